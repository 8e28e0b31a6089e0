// Stand-in for AndEngine GLES2 (org.andengine): one touch (down, move, up) at x,y in the receiver's coordinates.
package org.andengine.input.touch;

import android.view.MotionEvent;

/**
 * Unlike AndEngine, the action is fixed at construction, and set changes only x and y.
 */
public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;

	private float mX;
	private float mY;
	private final int mAction;

	public TouchEvent(final float pX, final float pY, final int pAction) {
		this.mX = pX;
		this.mY = pY;
		this.mAction = pAction;
	}

	public void set(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() { return this.mX; }

	public float getY() { return this.mY; }

	public int getAction() { return this.mAction; }

	public boolean isActionDown() { return this.mAction == ACTION_DOWN; }

	public boolean isActionUp() { return this.mAction == ACTION_UP; }

	public boolean isActionMove() { return this.mAction == ACTION_MOVE; }
}
