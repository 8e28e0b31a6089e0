// Stand-in for AndEngine GLES2 (org.andengine): a rectangle of a texture, sized from its image.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
	private final float mWidth;
	private final float mHeight;
	private final String mAssetPath;

	public TextureRegion(final float pWidth, final float pHeight, final String pAssetPath) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mAssetPath = pAssetPath;
	}

	@Override
	public float getWidth() { return this.mWidth; }

	@Override
	public float getHeight() { return this.mHeight; }

	@Override
	public String getAssetPath() { return this.mAssetPath; }
}
