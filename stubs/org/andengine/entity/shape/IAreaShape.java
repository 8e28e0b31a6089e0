// Stand-in for AndEngine GLES2 (org.andengine): an entity with a width and a height.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;

public interface IAreaShape extends IEntity {
	public float getWidth();
	public float getHeight();
	public float getWidthScaled();
	public float getHeightScaled();
	public void setWidth(final float pWidth);
	public void setHeight(final float pHeight);
	public void setSize(final float pWidth, final float pHeight);
}
