/*
 * Shows a red-tinted collectible star that scores when the bike body touches it. The constructor
 * layers a root, a background that CommonTools.rotate animates and an inner star, and
 * setColorOverlay can retint the three child sprites from a color string. listenToCollision adds a
 * per-frame check to the given scene. On the first hit the star count rises, a sound plays, the
 * star shrinks while a burst grows, and after 0.8 seconds the item detaches. The check needs
 * GameData.bike, scoreSystem, mResource and gameScene to be set before frames run.
 */
package com.aldelia.RacerSuperbikes.sprites;

import com.aldelia.RacerSuperbikes.CommonTools;
import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.color.ColorUtils;

public class StarItemSprite extends Sprite {

	private Sprite starSprite;
	private Sprite starBgSprite;
	private Sprite starBurstSprite;
	/**
	 * Becomes true on the first touch, so one item adds to the star count only once.
	 */
	private boolean collided = false;
	
    public StarItemSprite(float pX, float pY, GameResources resource,
        
			                         VertexBufferObjectManager objManager) {
		
		super(pX, pY, resource.resGameScene.tRegionStarBg, objManager);
		// Only this inner star, offset 20 units into the root, is tested against the bike body.
		starSprite = new Sprite(20,20, resource.resGameScene.tRegionStar, objManager);
		starBgSprite = new Sprite(0,0, resource.resGameScene.tRegionStarBg, objManager);
		starBurstSprite = new Sprite(0,0, resource.resGameScene.tRegionStarBurst, objManager);
		attachChild(starBgSprite);
		attachChild(starSprite);
		CommonTools.rotate(starBgSprite, 3, 0, 360);
		setAlpha(0.6f);
		setColor(Color.RED);
		starBgSprite.setAlpha(0.8f);
	}

	public void listenToCollision(Scene scene, PhysicsWorld mPhysicsWorld) {
		// Poll each frame for overlap with the bike body.
		scene.registerUpdateHandler(new IUpdateHandler() {@Override
			public void reset() {}
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The test is against carSprite, the bike body, where the back and front variants
				// test a wheel.
				if (starSprite.collidesWith(GameData.bike.carSprite)) {					
					if (GameData.scoreSystem != null){
						if (!collided) {
							GameData.scoreSystem.incrementStarCount();
							
							
							GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_STARGET);
							
							attachChild(starBurstSprite);
							// The shrink and the burst's growth from 1 to 10 take 0.8 seconds, the
							// same as the timer below, so the item detaches just as the animation
							// ends.
							registerEntityModifier(new ScaleModifier(0.8f,1,0));
							starBurstSprite.registerEntityModifier(new ScaleModifier(0.8f,1,10));
							GameData.gameScene.registerUpdateHandler(new TimerHandler(0.8f, false, new ITimerCallback() {
				    			     public void onTimePassed(final TimerHandler pTimerHandler) {
									destroyStar();
								}
							}) );
						}
					}
					// Set even when scoreSystem is null, so a star touched before scoring exists
					// never counts later; this check is then done for good.
					collided = true;
					scene.unregisterUpdateHandler(this);
				}
			}
		});
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void destroyStar() {
		this.detachSelf();
	}

	public void setColorOverlay(String colorOverlayAttr) {
		// The string goes through android.graphics.Color.parseColor, so a form like "#FF8800" or a
		// known name such as "red" works, and an unknown string throws IllegalArgumentException.
		// The packed ARGB int is then turned into an AndEngine Color. Only the three children are
		// retinted, and the root keeps its red tint.
		starSprite.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.parseColor(colorOverlayAttr)));
		starBgSprite.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.parseColor(colorOverlayAttr)));
		starBurstSprite.setColor(ColorUtils.convertARGBPackedIntToColor(android.graphics.Color.parseColor(colorOverlayAttr)));
	}
}
