// Stand-in for AndEngine GLES2 (org.andengine): holds the scene, the camera, the managers and the update
// handlers. There is no update thread and nothing is drawn: the host (launcher, tests) calls advance(seconds)
// to move time on, and touches come in through onTouch (the render view's OnTouchListener).
package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.engine.handler.runnable.RunnableHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {
	protected final Camera mCamera;
	protected Scene mScene;

	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	private final RunnableHandler mUpdateThreadRunnableHandler = new RunnableHandler();
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();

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

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.remove(pUpdateHandler); }

	public void clearUpdateHandlers() { this.mUpdateHandlers.clear(); }

	/** Queues pRunnable to run at the start of the next advance. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mUpdateThreadRunnableHandler.postRunnable(pRunnable);
	}

	/**
	 * Stand-in only: one engine update of pSecondsElapsed seconds, in AndEngine's order: the queued Runnables,
	 * the engine's update handlers, the camera (its HUD, the chase entity, a SmoothCamera's move toward its
	 * targets), then the current scene (background, entity modifiers, update handlers, children, child scene).
	 */
	public void advance(final float pSecondsElapsed) {
		this.mUpdateThreadRunnableHandler.onUpdate(pSecondsElapsed);
		this.mUpdateHandlers.onUpdate(pSecondsElapsed);
		this.mCamera.onUpdate(pSecondsElapsed);
		if(this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The MotionEvent's x,y are taken as pixels of the camera's screen (the camera's width x height, no view
	 * scaling). Pointer-down/up of further fingers count as down/up at that finger. Always consumes the event.
	 */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final int index = pMotionEvent.getActionIndex();
		final int action;
		switch(pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				action = TouchEvent.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				action = TouchEvent.ACTION_UP;
				break;
			default:
				action = pMotionEvent.getActionMasked();
		}
		this.onTouchEvent(TouchEvent.obtain(pMotionEvent.getX(index), pMotionEvent.getY(index), action, pMotionEvent.getPointerId(index), pMotionEvent));
		return true;
	}

	/**
	 * pSurfaceTouchEvent in screen pixels: converted to scene coordinates through the camera (centre and zoom),
	 * offered to the camera's HUD (which converts back to screen coordinates), then to the current scene.
	 * Returns whether something handled it.
	 */
	public boolean onTouchEvent(final TouchEvent pSurfaceTouchEvent) {
		final Camera camera = this.mCamera;
		camera.convertCameraSceneToSceneTouchEvent(pSurfaceTouchEvent);
		if(camera.hasHUD() && camera.getHUD().onSceneTouchEvent(pSurfaceTouchEvent)) {
			return true;
		}
		return this.mScene != null && this.mScene.onSceneTouchEvent(pSurfaceTouchEvent);
	}
}
