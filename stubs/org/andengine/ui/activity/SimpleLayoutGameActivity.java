// Stand-in for AndEngine GLES2 (org.andengine): a game activity with its own layout. onCreate builds everything
// at once (there is no GL surface to wait for): the engine options, the Engine, the layout, the engine as the
// render view's touch listener, the resources, the scene (set on the engine). The rest of the Activity
// lifecycle is Android's.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class SimpleLayoutGameActivity extends Activity {
	private Engine mEngine;

	protected abstract int getLayoutID();
	protected abstract int getRenderSurfaceViewID();
	public abstract EngineOptions onCreateEngineOptions();
	protected abstract void onCreateResources() throws java.io.IOException;
	protected abstract Scene onCreateScene();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());
		this.setContentView(this.getLayoutID());
		((RenderSurfaceView) this.findViewById(this.getRenderSurfaceViewID())).setOnTouchListener(this.mEngine);
		try {
			this.onCreateResources();
		} catch (final java.io.IOException e) {
			throw new RuntimeException(e);
		}
		this.mEngine.setScene(this.onCreateScene());
	}

	public Engine getEngine() { return this.mEngine; }
}
