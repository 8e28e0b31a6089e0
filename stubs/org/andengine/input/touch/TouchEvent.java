// Stand-in for AndEngine GLES2 (org.andengine): one touch (down, move, up) at x,y in the receiver's coordinates.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;

	protected int mPointerID;
	protected float mX;
	protected float mY;
	protected int mAction;
	protected MotionEvent mMotionEvent;

	protected TouchEvent() { }

	public static TouchEvent obtain(final float pX, final float pY, final int pAction, final int pPointerID, final MotionEvent pMotionEvent) {
		final TouchEvent touchEvent = new TouchEvent();
		touchEvent.set(pX, pY, pAction, pPointerID, pMotionEvent);
		return touchEvent;
	}

	private void set(final float pX, final float pY, final int pAction, final int pPointerID, final MotionEvent pMotionEvent) {
		this.mX = pX;
		this.mY = pY;
		this.mAction = pAction;
		this.mPointerID = pPointerID;
		this.mMotionEvent = pMotionEvent;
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

	@Override
	public String toString() {
		return "TouchEvent[action=" + this.mAction + ", x=" + this.mX + ", y=" + this.mY + ", pointer=" + this.mPointerID + "]";
	}
}
