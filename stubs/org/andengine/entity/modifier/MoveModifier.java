// Stand-in for AndEngine GLES2 (org.andengine): moves an entity's x,y linearly over the duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends TimedModifier {
	private final float mFromY;
	private final float mSpanY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		super(pDuration, pFromX, pToX);
		this.mFromY = pFromY;
		this.mSpanY = pToY - pFromY;
	}

	@Override
	void apply(final IEntity pEntity, final float pDone, final float pX) {
		pEntity.setPosition(pX, this.mFromY + pDone * this.mSpanY);
	}
}
