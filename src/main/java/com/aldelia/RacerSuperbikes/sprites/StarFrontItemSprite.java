/*
 * Shows a collectible star that scores when the bike's front wheel touches it. The constructor
 * layers a cyan-tinted root, a background that CommonTools.rotate animates and an orange-tinted
 * inner star, and listenToCollision adds a per-frame check to the given scene. On the first hit
 * the front-star count rises, a sound plays, the star shrinks while a burst grows, and after 0.4
 * seconds a timer on GameData.gameScene detaches the item. GameData.bike, scoreSystem, mResource
 * and gameScene must be set before the check runs.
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

public class StarFrontItemSprite extends Sprite {

	private Sprite starSprite;
	private Sprite starBgSprite;
	private Sprite starBurstSprite;
	/**
	 * Set on the first touch, so the front-star count is raised at most once per item.
	 */
	private boolean collided = false;
	
    public StarFrontItemSprite(float pX, float pY, GameResources resource,
        
			                         VertexBufferObjectManager objManager) {
		
		super(pX, pY, resource.resGameScene.tRegionStarBg, objManager);
		// The hit test below uses this inner star's bounds, offset 20 units into the root, not the
		// whole item.
		starSprite = new Sprite(20,20, resource.resGameScene.tRegionStar, objManager);
		starBgSprite = new Sprite(0,0, resource.resGameScene.tRegionStarBg, objManager);
		// Attached only when the star is collected, so it is not drawn before then.
		starBurstSprite = new Sprite(0,0, resource.resGameScene.tRegionStarBurst, objManager);
		attachChild(starBgSprite);
		attachChild(starSprite);
		CommonTools.rotate(starBgSprite, 3, 0, 360);
		setAlpha(0.6f);
		setColor(Color.CYAN);
		starSprite.setColor(1.0f,0.3f,0.0f);
		starBgSprite.setAlpha(0.7f);
	}

	public void listenToCollision(Scene scene, PhysicsWorld mPhysicsWorld) {
		// Poll each frame for overlap with the bike's front wheel.
		scene.registerUpdateHandler(new IUpdateHandler() {@Override
			public void reset() {}
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (starSprite.collidesWith(GameData.bike.frontWheelSprite)) {
					if (GameData.scoreSystem != null){
						if (!collided) {
							GameData.scoreSystem.incrementStarFrontCount();							
							GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_STARGET);
							
							attachChild(starBurstSprite);
							// The shrink to 0 and the burst's growth to 10 both last 0.4 seconds,
							// matching the timer that then removes the item from its parent.
							registerEntityModifier(new ScaleModifier(0.4f,1,0));
							starBurstSprite.registerEntityModifier(new ScaleModifier(0.4f,1,10));
							GameData.gameScene.registerUpdateHandler(new TimerHandler(0.4f, false, new ITimerCallback() {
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
	}
}
