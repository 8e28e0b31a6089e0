// Stand-in for AndEngine GLES2 (org.andengine): a scene laid over the game in screen coordinates, set on the camera.
// The Engine offers it each touch (in screen pixels) before the scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
