// Stand-in for AndEngine GLES2 (org.andengine): base of drawable entities; keeps blend function and culling flag,
// touch via contains() and collisions via the scene-space outline. Draws nothing.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape {
	protected int mBlendFunctionSource = 0x0302; /* GL_SRC_ALPHA */
	protected int mBlendFunctionDestination = 0x0303; /* GL_ONE_MINUS_SRC_ALPHA */
	protected boolean mCullingEnabled;

	public Shape(final float pX, final float pY) {
		super(pX, pY);
	}

	@Override
	public void setCullingEnabled(final boolean pCullingEnabled) { this.mCullingEnabled = pCullingEnabled; }

	@Override
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.mBlendFunctionSource = pBlendFunctionSource;
		this.mBlendFunctionDestination = pBlendFunctionDestination;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** Called when the shape's vertices change (size, text); nothing is uploaded here. */
	protected void onUpdateVertices() { }

	/** The outline's corners in scene coordinates as x0,y0,x1,y1,...; null when it has none. */
	protected abstract float[] getSceneVertices();

	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		if(!(pOtherShape instanceof Shape)) {
			return false;
		}
		final float[] a = this.getSceneVertices();
		final float[] b = ((Shape) pOtherShape).getSceneVertices();
		return a != null && b != null && ShapeCollisionChecker.checkCollision(a, b);
	}
}
