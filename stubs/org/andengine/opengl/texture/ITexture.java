// Stand-in for AndEngine GLES2 (org.andengine): a texture; nothing is uploaded to a GPU.
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();
	public int getHeight();
	public boolean isLoadedToHardware();
	public void load();
	public void unload();
}
