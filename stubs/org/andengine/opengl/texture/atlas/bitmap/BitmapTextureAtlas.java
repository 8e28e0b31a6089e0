// Stand-in for AndEngine GLES2 (org.andengine): a texture atlas of the given size; regions are
// placed in it by BitmapTextureAtlasTextureRegionFactory, load()/unload() go through the
// TextureManager. No pixels are kept and nothing is uploaded.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	private final TextureManager mTextureManager;
	private final int mWidth;
	private final int mHeight;
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mTextureManager = pTextureManager;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public boolean isLoadedToHardware() {
		return this.mLoadedToHardware;
	}

	@Override
	public void load() {
		this.mTextureManager.loadTexture(this);
		this.mLoadedToHardware = true;
	}

	@Override
	public void unload() {
		this.mTextureManager.unloadTexture(this);
		this.mLoadedToHardware = false;
	}
}
