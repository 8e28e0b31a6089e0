/*
 * Panel sprite for one bike that can show a greyed, locked look and an optional small icon. The
 * lock overlay is built in the constructor but attached only by lock(), and whether it has a
 * parent serves as the locked test. unlock() removes the lock and the icon and restores full
 * colour. isLocked mirrors that state for callers.
 */
package com.aldelia.RacerSuperbikes.sprites;

import com.aldelia.RacerSuperbikes.GameResources;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BikePanelSprite extends Sprite {

	public boolean isLocked;

	private VertexBufferObjectManager mObjManager;
	private GameResources mResource;

	private Sprite lockSprite;
	private Sprite spriteFacebook;

	public BikePanelSprite(float pX, float pY, ITextureRegion tRegion, GameResources resource, VertexBufferObjectManager objManager) {

		super(pX, pY, tRegion, objManager);

		mResource = resource;
		mObjManager = objManager;
		
		// The lock is placed at (140, 80) in panel coordinates, scaled about its top-left corner
		// and tinted light blue, but it is not attached here.
		lockSprite = new Sprite( 140, 80, resource.resBikeSelectScene.tRegionLock,objManager);
		lockSprite.setScaleCenter(0, 0);
		lockSprite.setScale(0.8f);
		lockSprite.setColor(0.6f, 0.8f, 1.0f);

	}

	public void setFacebookIcon()
	{
		// The icon is created and attached only on the first call.
		if(spriteFacebook == null)
		{
			spriteFacebook = new Sprite( 154, 130, mResource.resBikeSelectScene.tRegionFacebook, mObjManager);
			spriteFacebook.setScale(0.8f);
			attachChild(spriteFacebook);
		}

	}

	public void lock()
	{
		if (!lockSprite.hasParent())
		{
			
			// Each colour channel is halved to grey the panel while it is locked.
			this.setColor(0.5f, 0.5f, 0.5f);
			
			attachChild(lockSprite);
			isLocked = true;
		}
	}

	public void unlock() {

		if (lockSprite.hasParent())
			detachChild(lockSprite);

		if (spriteFacebook != null)
			detachChild(spriteFacebook);

		this.setColor(1f, 1f, 1f);
		isLocked = false;
	}

	public boolean isLocked() {
		return isLocked;
	}

}
