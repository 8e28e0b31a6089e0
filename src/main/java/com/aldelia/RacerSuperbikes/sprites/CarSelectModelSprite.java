/*
 * Selectable tile for one model in a selection grid, with a black caption near the bottom and
 * overlays for selected, locked, not-available and an optional icon. Each overlay is built in the
 * constructor at the tile's own origin and size, so it covers the whole tile when attached. The
 * public flags record which overlays are attached and guard attach and detach. As a result,
 * selectButton, lockButton and their opposites do nothing when the state already matches. Overlays
 * are attached on demand, so the one attached last draws on top.
 */
package com.aldelia.RacerSuperbikes.sprites;

import android.opengl.GLES20;

import com.aldelia.RacerSuperbikes.GameResources;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CarSelectModelSprite extends Sprite
{

    public boolean isSelected = false;
    public boolean isLocked = false;
    public boolean isNA = false;

    private GameResources mResource;
    private VertexBufferObjectManager mObjManager;

    private Sprite spriteSelection;
    private Sprite spriteLock;
    private Sprite spriteNA;
    private Sprite spriteFacebook;

    public CarSelectModelSprite(float pX, float pY, GameResources resource, ITextureRegion tRegion, String title, VertexBufferObjectManager objManager)
    {
        super(pX, pY, tRegion, objManager);

        mResource = resource;
        mObjManager = objManager;

        spriteSelection = new Sprite( 0, 0, resource.resCarSelectScene.tRegionCarSelection, objManager);
        spriteLock = new Sprite( 0, 0, resource.resCarSelectScene.tRegionCarLock, objManager);
        spriteNA = new Sprite( 0, 0, resource.resCarSelectScene.tRegionCarNA, objManager);

        setSize(153.6f, 119.4f);
        spriteSelection.setSize(153.6f, 119.4f);
        spriteLock.setSize(153.6f, 119.4f);
        spriteNA.setSize(153.6f, 119.4f);


        Text textTitle = new Text( 0, 0, resource.resGameFont.mYanoneFont, title, objManager);
        textTitle.setScale(0.5f);
        // The source factor is ONE and the destination factor is ONE_MINUS_SRC_ALPHA, the blend
        // used for premultiplied-alpha textures.
        textTitle.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // The caption is centred horizontally with its top 10 px above the tile's bottom edge.
        // Because it is attached first, any overlay draws over it.
        textTitle.setPosition(this.getWidth()/2 - textTitle.getWidth()/2, this.getHeight() - 10);
        textTitle.setColor(0,0,0);
        attachChild( textTitle );
    }


    public void setFacebookIcon()
    {
        spriteFacebook = new Sprite( 90, 60, mResource.resCarSelectScene.tRegionFacebook, mObjManager);
        spriteFacebook.setScale(0.6f);
        attachChild(spriteFacebook);
    }

    public void selectButton()
    {
        if(!isSelected)
        {
            attachChild(spriteSelection);
            isSelected = true;
        }
    }

    public void unselectButton()
    {
        if(isSelected)
        {
            detachChild(spriteSelection);
            isSelected = false;
        }
    }

    public void lockButton()
    {
        if(!isLocked)
        {
            attachChild(spriteLock);
            isLocked = true;
        }
    }

    public void unlockButton()
    {

        if(isLocked)
        {
            detachChild(spriteLock);
            isLocked = false;
        }

        // The icon is removed whenever it has been created, whether or not the tile was locked.
        if(spriteFacebook != null)
            detachChild(spriteFacebook);
    }

    public void setNA()
    {
        // The lock is cleared first so the not-available overlay takes its place, and the flag
        // stays in step with what is attached.
        if(isLocked)
        {
            detachChild(spriteLock);
            isLocked = false;
        }

        attachChild(spriteNA);

        isNA = true;
    }
}
