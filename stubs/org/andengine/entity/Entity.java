// Stand-in for AndEngine GLES2 (org.andengine): the scene-tree node. Draws nothing; keeps the tree, the
// transformation (scale about the scale centre, then rotation about the rotation centre, then the x,y
// offset), colour, visibility, z-index, update handlers and entity modifiers.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;
import org.andengine.util.exception.AlreadyDisposedException;
import org.andengine.util.modifier.ModifierList;

public class Entity implements IEntity {
	private static final Comparator<IEntity> ZINDEX_COMPARATOR = new Comparator<IEntity>() {
		@Override
		public int compare(final IEntity pEntityA, final IEntity pEntityB) {
			return Integer.compare(pEntityA.getZIndex(), pEntityB.getZIndex());
		}
	};

	protected boolean mDisposed;
	protected boolean mVisible = true;
	protected int mZIndex = 0;

	protected IEntity mParent;
	protected ArrayList<IEntity> mChildren;
	private ModifierList<IEntity> mEntityModifiers;
	private UpdateHandlerList mUpdateHandlers;

	protected float mX;
	protected float mY;
	protected float mRotation = 0;
	protected float mRotationCenterX = 0;
	protected float mRotationCenterY = 0;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mScaleCenterX = 0;
	protected float mScaleCenterY = 0;

	protected final Color mColor = new Color(1, 1, 1, 1);

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	// ---------------- state ----------------

	@Override
	public boolean isDisposed() { return this.mDisposed; }

	@Override
	public void dispose() {
		if(this.mDisposed) {
			throw new AlreadyDisposedException();
		}
		this.mDisposed = true;
	}

	@Override
	public boolean isVisible() { return this.mVisible; }

	@Override
	public void setVisible(final boolean pVisible) { this.mVisible = pVisible; }

	@Override
	public int getZIndex() { return this.mZIndex; }

	@Override
	public void setZIndex(final int pZIndex) { this.mZIndex = pZIndex; }

	// ---------------- position, rotation, scale ----------------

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

	@Override
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	@Override
	public float getScaleX() { return this.mScaleX; }

	@Override
	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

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

	@Override
	public void setScaleCenterX(final float pScaleCenterX) { this.mScaleCenterX = pScaleCenterX; }

	// ---------------- colour ----------------

	@Override
	public float getRed() { return this.mColor.getRed(); }

	@Override
	public float getGreen() { return this.mColor.getGreen(); }

	@Override
	public float getBlue() { return this.mColor.getBlue(); }

	@Override
	public float getAlpha() { return this.mColor.getAlpha(); }

	@Override
	public void setColor(final Color pColor) { this.mColor.set(pColor); }

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) { this.mColor.set(pRed, pGreen, pBlue); }

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) { this.mColor.set(pRed, pGreen, pBlue, pAlpha); }

	@Override
	public void setAlpha(final float pAlpha) { this.mColor.setAlpha(pAlpha); }

	// ---------------- tree ----------------

	@Override
	public boolean hasParent() { return this.mParent != null; }

	@Override
	public IEntity getParent() { return this.mParent; }

	@Override
	public void setParent(final IEntity pEntity) { this.mParent = pEntity; }

	@Override
	public void onAttached() { }

	@Override
	public void onDetached() { }

	@Override
	public int getChildCount() { return (this.mChildren == null) ? 0 : this.mChildren.size(); }

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		if(this.mChildren == null) {
			throw new IndexOutOfBoundsException("Index: " + pIndex + ", Size: 0");
		}
		return this.mChildren.get(pIndex);
	}

	@Override
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		if(pEntity.hasParent()) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName() + "' already has a parent: '" + pEntity.getParent().getClass().getSimpleName() + "'. New parent: '" + this.getClass().getSimpleName() + "'!");
		}
		if(this.mChildren == null) {
			this.mChildren = new ArrayList<IEntity>(4);
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
		pEntity.onAttached();
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if(this.mChildren == null || pEntity == null) {
			return false;
		}
		final boolean removed = this.mChildren.remove(pEntity);
		if(removed) {
			pEntity.setParent(null);
			pEntity.onDetached();
		}
		return removed;
	}

	@Override
	public boolean detachSelf() {
		final IEntity parent = this.mParent;
		return (parent != null) && parent.detachChild(this);
	}

	/** Stable sort of the children by z-index (equal z-indexes keep their attach order). */
	@Override
	public void sortChildren() {
		if(this.mChildren != null) {
			Collections.sort(this.mChildren, ZINDEX_COMPARATOR);
		}
	}

	// ---------------- update handlers and modifiers ----------------

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		if(this.mUpdateHandlers == null) {
			this.mUpdateHandlers = new UpdateHandlerList();
		}
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mUpdateHandlers != null && this.mUpdateHandlers.remove(pUpdateHandler);
	}

	@Override
	public void clearUpdateHandlers() {
		if(this.mUpdateHandlers != null) {
			this.mUpdateHandlers.clear();
		}
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		if(this.mEntityModifiers == null) {
			this.mEntityModifiers = new ModifierList<IEntity>(this);
		}
		this.mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mEntityModifiers != null && this.mEntityModifiers.remove(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		if(this.mEntityModifiers != null) {
			this.mEntityModifiers.clear();
		}
	}

	@Override
	public final void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	/** Runs the entity modifiers, then the update handlers, then the children's onUpdate. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if(this.mEntityModifiers != null) {
			this.mEntityModifiers.onUpdate(pSecondsElapsed);
		}
		if(this.mUpdateHandlers != null) {
			this.mUpdateHandlers.onUpdate(pSecondsElapsed);
		}
		if(this.mChildren != null && !this.mChildren.isEmpty()) {
			/* A child detached meanwhile (by a handler or a sibling) is skipped. */
			for(final IEntity child : this.mChildren.toArray(new IEntity[this.mChildren.size()])) {
				if(child.getParent() == this) {
					child.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	@Override
	public void reset() {
		this.mVisible = true;
		this.mRotation = 0;
		this.mScaleX = 1;
		this.mScaleY = 1;
		this.mColor.set(1, 1, 1, 1);
		if(this.mEntityModifiers != null) {
			this.mEntityModifiers.reset();
		}
		if(this.mChildren != null) {
			for(final IEntity child : new ArrayList<IEntity>(this.mChildren)) {
				child.reset();
			}
		}
	}

	// ---------------- coordinates ----------------

	/** Maps a point of this entity's local space into its parent's space, in place. */
	protected void applyLocalToParent(final float[] pPoint) {
		float x = pPoint[0];
		float y = pPoint[1];
		if(this.mScaleX != 1 || this.mScaleY != 1) {
			x = this.mScaleCenterX + (x - this.mScaleCenterX) * this.mScaleX;
			y = this.mScaleCenterY + (y - this.mScaleCenterY) * this.mScaleY;
		}
		if(this.mRotation != 0) {
			final double radians = Math.toRadians(this.mRotation);
			final float cos = (float) Math.cos(radians);
			final float sin = (float) Math.sin(radians);
			final float dx = x - this.mRotationCenterX;
			final float dy = y - this.mRotationCenterY;
			x = this.mRotationCenterX + dx * cos - dy * sin;
			y = this.mRotationCenterY + dx * sin + dy * cos;
		}
		pPoint[0] = x + this.mX;
		pPoint[1] = y + this.mY;
	}

	/** Maps a point of the parent's space into this entity's local space, in place. */
	protected void applyParentToLocal(final float[] pPoint) {
		float x = pPoint[0] - this.mX;
		float y = pPoint[1] - this.mY;
		if(this.mRotation != 0) {
			final double radians = Math.toRadians(-this.mRotation);
			final float cos = (float) Math.cos(radians);
			final float sin = (float) Math.sin(radians);
			final float dx = x - this.mRotationCenterX;
			final float dy = y - this.mRotationCenterY;
			x = this.mRotationCenterX + dx * cos - dy * sin;
			y = this.mRotationCenterY + dx * sin + dy * cos;
		}
		if(this.mScaleX != 1 || this.mScaleY != 1) {
			x = this.mScaleCenterX + (x - this.mScaleCenterX) / this.mScaleX;
			y = this.mScaleCenterY + (y - this.mScaleCenterY) / this.mScaleY;
		}
		pPoint[0] = x;
		pPoint[1] = y;
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalToSceneCoordinates(0, 0);
	}

	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] point = new float[] { pX, pY };
		IEntity entity = this;
		while(entity != null) {
			if(entity instanceof Entity) {
				((Entity) entity).applyLocalToParent(point);
			}
			entity = entity.getParent();
		}
		return point;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final ArrayList<Entity> chain = new ArrayList<Entity>();
		IEntity entity = this;
		while(entity != null) {
			if(entity instanceof Entity) {
				chain.add((Entity) entity);
			}
			entity = entity.getParent();
		}
		final float[] point = new float[] { pX, pY };
		for(int i = chain.size() - 1; i >= 0; i--) {
			chain.get(i).applyParentToLocal(point);
		}
		return point;
	}
}
