/*
 * A button sprite that draws a background region and one image child, inset 7 pixels from its
 * top-left corner.
 */
package com.aldelia.RacerSuperbikes.sprites;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class RoundButtonSprite extends Sprite {
	public RoundButtonSprite(float pX, float pY, ITextureRegion tRegionBg, ITextureRegion tRegionImage,
			VertexBufferObjectManager objManager) {
		
		super(pX, pY, tRegionBg, objManager);
		// The image is a child, so it moves with the background sprite.
		Sprite image = new Sprite(7, 7, tRegionImage, objManager);
		attachChild(image);
	
	}
}
