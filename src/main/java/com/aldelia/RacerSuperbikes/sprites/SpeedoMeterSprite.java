/*
 * A speed display: a frame sprite with a small grey title and a speed number. The number's right
 * edge stays 45 pixels from the frame's right side, so new digits grow leftward.
 */
package com.aldelia.RacerSuperbikes.sprites;

import com.aldelia.RacerSuperbikes.GameResources;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpeedoMeterSprite extends Sprite {

	private Text textSpeed;
	public SpeedoMeterSprite(float pX, float pY, GameResources resource,
			VertexBufferObjectManager objManager,  String title) {

		super(pX, pY, resource.resGameScene.tRegionSpeedoFrame, objManager);
		
		Text textTitle =  new Text(0, 0, resource.resGameFont.mYanoneFont, title, objManager);
		textTitle.setScale(0.4f);
		textTitle.setPosition(getWidth()-50, getHeight()/2-textTitle.getHeight()/2+12);
		textTitle.setColor(0.8f,0.8f,0.8f);
		
		// created with "000" so the text buffer holds three digits
		textSpeed  =  new Text(0, 0, resource.resGameFont.mSpeedoFont, "000", objManager);
		
		// The shown text starts at "0" after the buffer is sized for three characters.
		textSpeed.setText("0");
		
		// Position depends on the current text width, so it must run after setText, as
		// setSpeedText also does.
		textSpeed.setPosition(getWidth()-45-textSpeed.getWidth(), getHeight()/2-textSpeed.getHeight()/2);
		textSpeed.setColor(0.7f,0.7f,0.7f);
		
		attachChild(textSpeed);
		attachChild(textTitle);
	}
	
	public static float maxAngle = 256f;
	public float offset = 0f;
	/**
	 * Resets the text, then repositions it, because the width changes with the number of digits,
	 * e.g. 9 vs 120.
	 */
	public void setSpeedText(int speed){
		textSpeed.setText(Integer.toString(speed));
		textSpeed.setPosition(getWidth()-45-textSpeed.getWidth(), getHeight()/2-textSpeed.getHeight()/2);
	}
	
	
}
