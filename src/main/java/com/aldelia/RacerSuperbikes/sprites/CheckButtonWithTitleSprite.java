/*
 * Toggle button with a title and a check mark that is red when unchecked and green when checked.
 * Both marks are created up front at the same spot and size, and only one is attached at a time.
 * The constructor starts with red, and checkButton and uncheckButton swap the marks only when
 * isChecked shows the state is changing. Setting isChecked directly would break this pairing.
 */
package com.aldelia.RacerSuperbikes.sprites;

import android.opengl.GLES20;

import com.aldelia.RacerSuperbikes.GameResources;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CheckButtonWithTitleSprite extends Sprite
{

	public boolean isChecked = false;

	private Sprite spriteRedCheck;
	private Sprite spriteGreenCheck;

	public CheckButtonWithTitleSprite(float pX, float pY, GameResources resource, String title,  VertexBufferObjectManager objManager)
	{
		super(pX, pY,  resource.resTitleScene.tRegionTitleMainButton, objManager);

		ITextureRegion tRegion = resource.resTitleScene.tRegionTitleMainButton;

		spriteRedCheck = new Sprite( 9, 7, resource.resTitleScene.tRegionRedCheck, objManager);
		spriteGreenCheck = new Sprite( 9, 7, resource.resTitleScene.tRegionGreenCheck, objManager);

		spriteRedCheck.setSize(38f, 38f);
		spriteGreenCheck.setSize(38f, 38f);

		Text textTitle = new Text( 0, 0, resource.resGameFont.mBostonFont, title, objManager);
		textTitle.setScale(0.5f);
		textTitle.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// The title sits 10 px right of centre to leave room for the check mark near the left
		// edge.
		textTitle.setPosition(tRegion.getWidth()/2 - textTitle.getWidth()/2 + 10, tRegion.getHeight()/2 - textTitle.getHeight()/2 - 2);
		attachChild( textTitle );


		attachChild( spriteRedCheck );
	}

	public void checkButton()
	{
		if(!isChecked)
		{
			detachChild( spriteRedCheck );
			attachChild( spriteGreenCheck );
			isChecked = true;
		}
	}

	public void uncheckButton()
	{
		if(isChecked)
		{
			detachChild( spriteGreenCheck );
			attachChild( spriteRedCheck );
			isChecked = false;
		}
	}

}
