/*
 * Gauge dial with a caption and a pointer rotated from an input angle. The pointer rests at -127
 * degrees. setPointerAngle clamps its input to the range 0 to maxAngle - offset and then adds
 * offset, so the pointer sweeps from -127 + offset up to 129.
 */
package com.aldelia.RacerSuperbikes.sprites;

import com.aldelia.RacerSuperbikes.GameResources;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GaugeMeterSprite extends Sprite {
	
	 /**
	  * Because it is static, this limit is shared by every gauge.
	  */
	 public static float maxAngle = 256;
	 
	 public float offset = 0;
	 
	 private Sprite pointerSprite;
	 
	public GaugeMeterSprite(float pX, float pY, GameResources resource, VertexBufferObjectManager objManager, String title) 
	{
		super(pX, pY, resource.resGameScene.tRegionGuageBg, objManager);

		pointerSprite = new Sprite( 56, 9, resource.resGameScene.tRegionGuagePointer, objManager);

		Text textTitle = new Text( 0, 0, resource.resGameFont.mYanoneFont, title, objManager);
		textTitle.setScale(0.4f);
		textTitle.setPosition(getWidth()/2 - textTitle.getWidth()/2, getHeight()/2 - textTitle.getHeight()/2 + 32);
		textTitle.setColor(0.8f,0.8f,0.8f);
		attachChild( textTitle );

		attachChild( pointerSprite );
		
		// The pointer pivots about (7, 51) in its own coordinates.
		pointerSprite.setRotationCenter(7, 51);
		pointerSprite.setRotation(-127);
	}


	public void setPointerAngle(float angle)
	{
		
		if(angle > maxAngle - offset)
			angle = maxAngle - offset;

		if(angle < 0)
			angle = 0;

		// For example, with offset 20 an angle of 300 clamps to 236 and gives 129, and an angle of
		// -5 clamps to 0 and gives -107.
		float realAngle = angle - 127 + offset;
		pointerSprite.setRotation(realAngle);
		
	}

}
