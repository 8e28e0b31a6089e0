// Stand-in for AndEngine GLES2 (org.andengine): keeps the surface at a width:height ratio. Nothing is laid out
// here (the surface is taken to be the camera's size), so it holds nothing.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) { }
}
