// Stand-in for AndEngine GLES2 (org.andengine): a texture atlas of the given size; regions are
// placed in it by BitmapTextureAtlasTextureRegionFactory, load()/unload() go through the
// TextureManager. No pixels are kept and nothing is uploaded.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	private final TextureManager mTextureManager;
	final int mWidth;
	final int mHeight;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mTextureManager = pTextureManager;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void load() { this.mTextureManager.loadTexture(this); }

	public void unload() { this.mTextureManager.unloadTexture(this); }
}
