// Stand-in for AndEngine GLES2 (org.andengine): an entity with an outline that can be touched and collide.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

public interface IShape extends IEntity, ITouchArea {
	public void setCullingEnabled(final boolean pCullingEnabled);
	public boolean collidesWith(final IShape pOtherShape);
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination);
}
