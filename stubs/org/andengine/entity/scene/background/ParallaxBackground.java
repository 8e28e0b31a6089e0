// Stand-in for AndEngine GLES2 (org.andengine): a background of entities that scroll horizontally by the
// parallax value times each one's parallax factor. Draws nothing; keeps the entities and the value, which a plain
// parallax background leaves where it is.
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

public class ParallaxBackground {
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();
	protected float mParallaxValue;

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) { this.mParallaxEntities.add(pParallaxEntity); }

	/** Called with its scene's updates. */
	public void onUpdate(final float pSecondsElapsed) { }

	public static class ParallaxEntity {
		final float mParallaxFactor;
		final IEntity mEntity;

		public ParallaxEntity(final float pParallaxFactor, final IEntity pEntity) {
			this.mParallaxFactor = pParallaxFactor;
			this.mEntity = pEntity;
		}
	}
}
