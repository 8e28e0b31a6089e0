// Stand-in for AndEngine GLES2 (org.andengine): a sound effect that keeps its state (playing,
// paused, looping, volume, rate, released) and is never heard; toString() shows the state. Using it
// after release() throws IllegalStateException.
package org.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private final String mAssetPath;
	/**
	 * Loaded from the start in this stub; in AndEngine a sound loads into the SoundPool
	 * asynchronously, and isLoaded is false until then.
	 */
	private boolean mLoaded = true;
	private boolean mReleased;
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;
	private float mVolume = 1.0f;
	private float mRate = 1.0f;

	Sound(final SoundManager pSoundManager, final String pAssetPath) {
		this.mSoundManager = pSoundManager;
		this.mAssetPath = pAssetPath;
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public void play() {
		this.assertNotReleased();
		// Sets flags only, where AndEngine plays through its SoundPool.
		this.mPlaying = true;
		this.mPaused = false;
	}

	public void pause() {
		this.assertNotReleased();
		if(this.mPlaying) {
			this.mPlaying = false;
			this.mPaused = true;
		}
	}

	public void resume() {
		this.assertNotReleased();
		if(this.mPaused) {
			this.mPaused = false;
			this.mPlaying = true;
		}
	}

	public void setLooping(final boolean pLooping) {
		this.assertNotReleased();
		this.mLooping = pLooping;
	}

	public void setVolume(final float pVolume) {
		this.assertNotReleased();
		this.mVolume = pVolume;
	}

	public void setRate(final float pRate) {
		this.assertNotReleased();
		this.mRate = pRate;
	}

	public void release() {
		this.assertNotReleased();
		this.mPlaying = false;
		this.mPaused = false;
		this.mLoaded = false;
		this.mReleased = true;
		this.mSoundManager.remove(this);
	}

	private void assertNotReleased() {
		if(this.mReleased) {
			throw new IllegalStateException("Sound already released: " + this.mAssetPath);
		}
	}

	@Override
	public String toString() {
		return "Sound[" + this.mAssetPath + (this.mPlaying ? " playing" : "") + (this.mPaused ? " paused" : "") + (this.mLooping ? " looping" : "")
				+ " volume=" + this.mVolume + " rate=" + this.mRate + (this.mReleased ? " released" : "") + "]";
	}
}
