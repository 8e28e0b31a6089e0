// Stand-in for AndEngine GLES2 (org.andengine): a list of update handlers run together.
package org.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		/* Last registered first, as AndEngine does; a handler may (un)register others meanwhile. */
		for(int i = this.size() - 1; i >= 0; i--) {
			if(i < this.size()) {
				this.get(i).onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public void reset() {
		for(int i = this.size() - 1; i >= 0; i--) {
			if(i < this.size()) {
				this.get(i).reset();
			}
		}
	}
}
