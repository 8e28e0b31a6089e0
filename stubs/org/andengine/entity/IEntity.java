// Stand-in for AndEngine GLES2 (org.andengine): a node of the scene tree (x,y is its top-left, y grows downward).
// Every IEntity here is an Entity; the interface holds what the game calls through it.
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public interface IEntity {
	public boolean isVisible();

	public boolean hasParent();
	public int getChildCount();
	public IEntity getChildByIndex(final int pIndex);
	public void attachChild(final IEntity pEntity);

	public float getX();
	public float getY();
	public void setPosition(final float pX, final float pY);
	public float getRotation();
	public void setRotation(final float pRotation);
	public void setScale(final float pScaleX, final float pScaleY);
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY);
	public float getAlpha();
	public void setAlpha(final float pAlpha);
	public void setColor(final Color pColor);

	public void registerEntityModifier(final IEntityModifier pEntityModifier);

	public float[] getSceneCenterCoordinates();
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY);
}
