// Stand-in for AndEngine GLES2 (org.andengine): how the render surface is sized on the screen.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
