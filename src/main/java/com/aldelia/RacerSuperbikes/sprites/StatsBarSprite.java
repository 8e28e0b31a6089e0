/*
 * Draws a labeled meter whose green fill is scaled to a percentage, with a black title placed to
 * the left of the bar.
 */
package com.aldelia.RacerSuperbikes.sprites;

import javax.microedition.khronos.opengles.GL10;

import com.aldelia.RacerSuperbikes.GameResources;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class StatsBarSprite extends Sprite {

	private Sprite greenBarSprite;
	private Text textTitle;


    public StatsBarSprite(float pX, float pY, GameResources resource,
        						  String title,
			                      VertexBufferObjectManager objManager) {
		
		super(pX, pY, resource.resCarSetupScene.tRegionBarMeter, objManager);
		greenBarSprite = new Sprite(17,4, resource.resCarSetupScene.tRegionGreenBar, objManager);
		
		

		textTitle = new Text(0,0,resource.resGameFont.mYanoneFont, title, 200, objManager);	
		textTitle.setScale(0.5f);		
		textTitle.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The title is a child, so this is in the bar's own space, but it subtracts the bar's own
		// x. With pX 300 and a text width of 100 it lands at 300 - 50 - 200 = 50, and vertically
		// it is centered on the bar, 4 units higher.
		textTitle.setPosition(getX() - textTitle.getWidth() / 2 - 200, getHeight() / 2 - textTitle.getHeight()/2 -4);
		textTitle.setColor(0.0f,0.0f,0.0f);
		
		
		greenBarSprite.setScaleCenterX(0);
		attachChild(textTitle);
		attachChild(greenBarSprite);
	}
	
	public void setTextLabel(String pText){
		// The Text holds up to 200 characters, whatever the constructor title's length.
		textTitle.setText(pText);
	}
	
	public void setBarPercentage(float percent){
		// The width factor runs from 0 to 28 as the percent goes from 0 to 100, so 50 gives 14.
		// The scale center set at 0 makes the bar grow rightward from its left edge.
		float newLength = 28 * (percent / 100.0f);
		greenBarSprite.setScale(newLength, 1);
	}

}
