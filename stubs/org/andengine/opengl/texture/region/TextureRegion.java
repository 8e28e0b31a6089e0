// Stand-in for AndEngine GLES2 (org.andengine): a rectangle of a texture, sized from its image.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final float mTextureX;
	private final float mTextureY;
	private final float mWidth;
	private final float mHeight;
	private final String mAssetPath;

	/** The asset path (stand-in only) is the image the region was created from, or null. */
	public TextureRegion(final ITexture pTexture, final float pTextureX, final float pTextureY, final float pWidth, final float pHeight, final String pAssetPath) {
		this.mTexture = pTexture;
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mAssetPath = pAssetPath;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}

	@Override
	public String getAssetPath() {
		return this.mAssetPath;
	}

	@Override
	public String toString() {
		return "TextureRegion[" + this.mAssetPath + " " + this.mWidth + "x" + this.mHeight + " at " + this.mTextureX + "," + this.mTextureY + "]";
	}
}
