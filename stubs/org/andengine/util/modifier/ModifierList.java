// Stand-in for AndEngine GLES2 (org.andengine): the modifiers registered on one item.
package org.andengine.util.modifier;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

public class ModifierList<T> extends ArrayList<IModifier<T>> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	private final T mTarget;

	public ModifierList(final T pTarget) {
		this.mTarget = pTarget;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		/* Last registered first, as AndEngine does; a listener may add or remove modifiers meanwhile. */
		for(int i = this.size() - 1; i >= 0; i--) {
			if(i >= this.size()) {
				continue;
			}
			final IModifier<T> modifier = this.get(i);
			modifier.onUpdate(pSecondsElapsed, this.mTarget);
			if(modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
				this.remove(modifier);
			}
		}
	}

	@Override
	public void reset() {
		for(int i = this.size() - 1; i >= 0; i--) {
			this.get(i).reset();
		}
	}
}
