// Stand-in for AndEngine GLES2 (org.andengine): records which texture atlases are loaded; no GL.
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	private final Set<BitmapTextureAtlas> mTexturesLoaded = new HashSet<BitmapTextureAtlas>();

	public void loadTexture(final BitmapTextureAtlas pTexture) { this.mTexturesLoaded.add(pTexture); }

	public void unloadTexture(final BitmapTextureAtlas pTexture) { this.mTexturesLoaded.remove(pTexture); }
}
