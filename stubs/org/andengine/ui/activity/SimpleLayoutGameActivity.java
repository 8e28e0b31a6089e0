// Stand-in for AndEngine GLES2 (org.andengine): a game activity with its own layout. onCreate builds everything
// at once (there is no GL surface to wait for): the engine options, the Engine, the layout, the engine as the
// render view's touch listener, the resources, the scene (set on the engine). The rest of the Activity
// lifecycle is Android's.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;

public abstract class SimpleLayoutGameActivity extends Activity {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;

	protected abstract int getLayoutID();
	protected abstract int getRenderSurfaceViewID();
	public abstract EngineOptions onCreateEngineOptions();
	protected abstract void onCreateResources() throws java.io.IOException;
	protected abstract Scene onCreateScene();

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
		this.setContentView(this.getLayoutID());
		this.mRenderSurfaceView = (RenderSurfaceView) this.findViewById(this.getRenderSurfaceViewID());
		this.mRenderSurfaceView.setOnTouchListener(this.mEngine);
		try {
			this.onCreateResources();
		} catch (final java.io.IOException e) {
			throw new RuntimeException(e);
		}
		this.mEngine.setScene(this.onCreateScene());
	}

	public Engine getEngine() { return this.mEngine; }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mEngine.getVertexBufferObjectManager(); }

	public TextureManager getTextureManager() { return this.mEngine.getTextureManager(); }

	public FontManager getFontManager() { return this.mEngine.getFontManager(); }

	public SoundManager getSoundManager() { return this.mEngine.getSoundManager(); }

	public MusicManager getMusicManager() { return this.mEngine.getMusicManager(); }
}
