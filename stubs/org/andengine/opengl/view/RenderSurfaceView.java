// Stand-in for AndEngine GLES2 (org.andengine): the view the game is shown in, inflated from the layout. Nothing is
// rendered; it is a plain View that the activity gives the Engine as its OnTouchListener.
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RenderSurfaceView extends View {
	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}
}
