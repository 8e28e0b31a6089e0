// Stand-in for AndEngine GLES2 (org.andengine): a rectangle of a texture. getAssetPath() is a
// stand-in-only member (the image asset the region was made from, base path included).
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	public float getWidth();
	public float getHeight();

	/** Stand-in only: the asset path the region was created from (e.g. "gfx/buttons/play.png"). */
	public String getAssetPath();
}
