/*
 * Number-pad-styled sprite that shows a black label in the digital font, whose text can be
 * replaced.
 */
package com.aldelia.RacerSuperbikes.sprites;

import com.aldelia.RacerSuperbikes.GameResources;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ChangeableTextSprite extends Sprite {

	private Text textTitle;

	public ChangeableTextSprite(float pX, float pY, GameResources resource, String title,  VertexBufferObjectManager objManager) {

		super(pX, pY, resource.resCarSetupScene.tRegionNumPad, objManager);

		ITextureRegion tRegion = resource.resCarSetupScene.tRegionNumPad;

		textTitle = new Text( 0, 0, resource.resGameFont.mDigitalFont, title, objManager);
		textTitle.setScale(0.8f);
		// The label is centred on the region, then nudged 3 px left and 2 px up.
		textTitle.setPosition(tRegion.getWidth()/2 - textTitle.getWidth()/2 - 3, tRegion.getHeight()/2 - textTitle.getHeight()/2 - 2);
		textTitle.setColor(0,0,0);
		attachChild( textTitle );

	}

	public void setTextLabel(String pText)
	{
		// The new text is not recentred, and it must fit the character capacity set by the
		// constructor's title.
		textTitle.setText(pText);
	}
}
