// Stand-in for AndEngine GLES2 (org.andengine): a plain colour background.
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background implements IBackground {
	private final Color mColor = new Color(0, 0, 0, 1);

	public Background(final Color pColor) {
		this.mColor.set(pColor);
	}

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this.mColor.set(pRed, pGreen, pBlue, 1);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) { }

	@Override
	public void reset() { }
}
