// Stand-in for AndEngine GLES2 (org.andengine): what a Scene shows behind its entities; updated with the scene.
package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IUpdateHandler;

public interface IBackground extends IUpdateHandler {
}
