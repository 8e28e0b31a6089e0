/*
 * Button sprite with a text label drawn at half scale and centred on it.
 */
package com.aldelia.RacerSuperbikes.sprites;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonWithTitleSprite  extends Sprite
{

	private Text textTitle;

	public ButtonWithTitleSprite(float pX, float pY, ITextureRegion tRegion, Font mfont, String title,  VertexBufferObjectManager objManager)
	{
		super(pX, pY,  tRegion, objManager);

		textTitle = new Text( 0, 0, mfont, title, objManager);
		textTitle.setScale(0.5f);
		textTitle.setCullingEnabled(true);
		// The label is centred on the texture region and raised 2 px.
		textTitle.setPosition(tRegion.getWidth()/2 - textTitle.getWidth()/2, tRegion.getHeight()/2 - textTitle.getHeight()/2 - 2);
    	attachChild( textTitle );
	}

	public void setText(String text)
	{
		// The label is recentred on the sprite's current size. Its character capacity comes from
		// the constructor's title, so a longer string does not fit.
		textTitle.setText(text);
		textTitle.setPosition(getWidth()/2 - textTitle.getWidth()/2, getHeight()/2 - textTitle.getHeight()/2 - 2);
	}
}
