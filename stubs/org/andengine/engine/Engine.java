// Stand-in for AndEngine GLES2 (org.andengine): holds the scene, the camera, the managers and the update
// handlers. There is no update thread and nothing is drawn: the host (launcher, tests) calls advance(seconds)
// to move time on, and touches come in through onTouch (the render view's OnTouchListener).
package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {
	private final Camera mCamera;
	private Scene mScene;

	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	private final ArrayList<Runnable> mRunnables = new ArrayList<Runnable>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() { return this.mCamera; }

	public Scene getScene() { return this.mScene; }

	public void setScene(final Scene pScene) { this.mScene = pScene; }

	public TextureManager getTextureManager() { return this.mTextureManager; }

	public FontManager getFontManager() { return this.mFontManager; }

	public SoundManager getSoundManager() { return this.mSoundManager; }

	public MusicManager getMusicManager() { return this.mMusicManager; }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mVertexBufferObjectManager; }

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }

	/** Queues pRunnable to run at the start of the next advance. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mRunnables.add(pRunnable);
	}

	/**
	 * Stand-in only: one engine update of pSecondsElapsed seconds: the Runnables queued so far, the engine's update
	 * handlers (last registered first), the camera (its HUD, then a SmoothCamera's glide), then the current scene.
	 */
	public void advance(final float pSecondsElapsed) {
		final Runnable[] runnables = this.mRunnables.toArray(new Runnable[this.mRunnables.size()]);
		this.mRunnables.clear();
		for(final Runnable runnable : runnables) {
			runnable.run();
		}
		/* A handler may (un)register handlers meanwhile: the index is checked against the list as it is then. */
		for(int i = this.mUpdateHandlers.size() - 1; i >= 0; i--) {
			if(i < this.mUpdateHandlers.size()) {
				this.mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
			}
		}
		this.mCamera.onUpdate(pSecondsElapsed);
		if(this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The MotionEvent's x,y are taken as pixels of the camera's screen (the camera's width x height, no view
	 * scaling); a further finger's down or up counts as a down or up. The touch goes to the camera's HUD as it is;
	 * when the HUD does not take it, it is moved to scene coordinates through the camera and goes to the scene.
	 * Always consumes the event.
	 */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final int index = pMotionEvent.getActionIndex();
		int action = pMotionEvent.getActionMasked();
		if(action == MotionEvent.ACTION_POINTER_DOWN) {
			action = TouchEvent.ACTION_DOWN;
		} else if(action == MotionEvent.ACTION_POINTER_UP) {
			action = TouchEvent.ACTION_UP;
		}
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getX(index), pMotionEvent.getY(index), action);
		final HUD hud = this.mCamera.getHUD();
		if(hud == null || !hud.onSceneTouchEvent(touchEvent)) {
			this.mCamera.convertScreenToSceneTouchEvent(touchEvent);
			if(this.mScene != null) {
				this.mScene.onSceneTouchEvent(touchEvent);
			}
		}
		return true;
	}
}
