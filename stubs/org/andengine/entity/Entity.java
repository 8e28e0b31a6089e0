// Stand-in for AndEngine GLES2 (org.andengine): the scene-tree node. Draws nothing; keeps the tree, the
// transformation (scale about the scale centre, then rotation about the rotation centre, then the x,y offset),
// colour, visibility, update handlers and entity modifiers, and runs the last two and the children on onUpdate.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	private boolean mDisposed;
	private boolean mVisible = true;

	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	protected float mX;
	protected float mY;
	protected float mRotation;
	protected float mRotationCenterX;
	protected float mRotationCenterY;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX;
	protected float mScaleCenterY;

	private final Color mColor = new Color(1, 1, 1, 1);

	public Entity() { }

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	/** Marks the entity disposed; disposing it again is an error. */
	public void dispose() {
		if(this.mDisposed) {
			throw new IllegalStateException(this.getClass().getSimpleName() + " is disposed twice");
		}
		this.mDisposed = true;
	}

	@Override
	public boolean isVisible() { return this.mVisible; }

	public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }

	// ---------------- position, rotation, scale, colour ----------------

	@Override
	public float getX() { return this.mX; }

	@Override
	public float getY() { return this.mY; }

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getRotation() { return this.mRotation; }

	@Override
	public void setRotation(final float pRotation) { this.mRotation = pRotation; }

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	public float getScaleX() { return this.mScaleX; }

	public void setScale(final float pScale) { this.setScale(pScale, pScale); }

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		this.mScaleX = pScaleX;
		this.mScaleY = pScaleY;
	}

	@Override
	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	public void setScaleCenterX(final float pScaleCenterX) { this.mScaleCenterX = pScaleCenterX; }

	@Override
	public float getAlpha() { return this.mColor.getAlpha(); }

	@Override
	public void setAlpha(final float pAlpha) { this.mColor.setAlpha(pAlpha); }

	public void setColor(final Color pColor) { this.mColor.set(pColor); }

	public void setColor(final float pRed, final float pGreen, final float pBlue) { this.mColor.set(pRed, pGreen, pBlue); }

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) { this.mColor.set(pRed, pGreen, pBlue, pAlpha); }

	// ---------------- tree ----------------

	@Override
	public boolean hasParent() { return this.mParent != null; }

	@Override
	public int getChildCount() { return this.mChildren.size(); }

	@Override
	public IEntity getChildByIndex(final int pIndex) { return this.mChildren.get(pIndex); }

	/** An entity has one parent at a time: attaching one that has a parent is an error. */
	@Override
	public void attachChild(final IEntity pEntity) {
		final Entity child = (Entity) pEntity;
		if(child.mParent != null) {
			throw new IllegalStateException(child.getClass().getSimpleName() + " is attached to a " + child.mParent.getClass().getSimpleName()
					+ " already; detach it before attaching it to a " + this.getClass().getSimpleName());
		}
		this.mChildren.add(child);
		child.mParent = this;
	}

	public boolean detachChild(final IEntity pEntity) {
		if(pEntity == null || !this.mChildren.remove(pEntity)) {
			return false;
		}
		((Entity) pEntity).mParent = null;
		return true;
	}

	public boolean detachSelf() {
		return this.mParent != null && this.mParent.detachChild(this);
	}

	/** The children are drawn in z-index order; the game sets no z-index, so their order stays as attached. */
	public void sortChildren() { }

	// ---------------- update ----------------

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { return this.mUpdateHandlers.remove(pUpdateHandler); }

	public void clearUpdateHandlers() { this.mUpdateHandlers.clear(); }

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) { this.mEntityModifiers.add(pEntityModifier); }

	public void clearEntityModifiers() { this.mEntityModifiers.clear(); }

	/** The entity modifiers, then the update handlers, then the children (each last registered first). */
	public void onUpdate(final float pSecondsElapsed) {
		/* Where two modifiers change the same value, the first registered has the last word. */
		for(int i = this.mEntityModifiers.size() - 1; i >= 0; i--) {
			final IEntityModifier modifier = this.mEntityModifiers.get(i);
			modifier.onUpdate(pSecondsElapsed, this);
			if(modifier.isFinished()) {
				this.mEntityModifiers.remove(i);
			}
		}
		/* A handler may (un)register handlers meanwhile: the index is checked against the list as it is then. */
		for(int i = this.mUpdateHandlers.size() - 1; i >= 0; i--) {
			if(i < this.mUpdateHandlers.size()) {
				this.mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
			}
		}
		/* A child detached meanwhile (by a handler or a sibling) is skipped. */
		for(final Entity child : this.mChildren.toArray(new Entity[this.mChildren.size()])) {
			if(child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	// ---------------- coordinates ----------------

	/** The scene point of the entity's local 0,0. */
	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(0, 0);
	}

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] point = { pX, pY };
		for(Entity entity = this; entity != null; entity = entity.mParent) {
			float x = point[0];
			float y = point[1];
			if(entity.mScaleX != 1 || entity.mScaleY != 1) {
				x = entity.mScaleCenterX + (x - entity.mScaleCenterX) * entity.mScaleX;
				y = entity.mScaleCenterY + (y - entity.mScaleCenterY) * entity.mScaleY;
			}
			entity.rotate(point, x, y, entity.mRotation);
			point[0] += entity.mX;
			point[1] += entity.mY;
		}
		return point;
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] point = (this.mParent == null) ? new float[] { pX, pY } : this.mParent.convertSceneToLocalCoordinates(pX, pY);
		this.rotate(point, point[0] - this.mX, point[1] - this.mY, -this.mRotation);
		if(this.mScaleX != 1 || this.mScaleY != 1) {
			point[0] = this.mScaleCenterX + (point[0] - this.mScaleCenterX) / this.mScaleX;
			point[1] = this.mScaleCenterY + (point[1] - this.mScaleCenterY) / this.mScaleY;
		}
		return point;
	}

	/** Writes pX,pY turned by pDegrees about the rotation centre into pPoint. */
	private void rotate(final float[] pPoint, final float pX, final float pY, final float pDegrees) {
		if(pDegrees == 0) {
			pPoint[0] = pX;
			pPoint[1] = pY;
			return;
		}
		final double radians = Math.toRadians(pDegrees);
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		final float dx = pX - this.mRotationCenterX;
		final float dy = pY - this.mRotationCenterY;
		pPoint[0] = this.mRotationCenterX + dx * cos - dy * sin;
		pPoint[1] = this.mRotationCenterY + dx * sin + dy * cos;
	}
}
