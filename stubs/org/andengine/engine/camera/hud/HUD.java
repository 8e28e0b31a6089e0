// Stand-in for AndEngine GLES2 (org.andengine): a camera scene laid over the game in screen coordinates,
// without background; it gets touches before the scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
	public HUD() {
		super();
		this.setBackgroundEnabled(false);
	}
}
