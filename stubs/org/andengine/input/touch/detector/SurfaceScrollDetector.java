// Stand-in for AndEngine GLES2 (org.andengine): the game only declares a field of this type (LevelSelectScene)
// and never creates or calls one, so the stand-in has no members.
package org.andengine.input.touch.detector;

public class SurfaceScrollDetector {
}
