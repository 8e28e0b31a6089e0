// Stand-in for AndEngine GLES2 (org.andengine): a music track that keeps its state (playing,
// paused, looping, volume, released) and is never heard; it never reaches its end. toString() shows
// the state. Using it after release() throws IllegalStateException.
package org.andengine.audio.music;

public class Music {
	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;
	private float mVolume = 1.0f;
	private boolean mReleased;

	Music(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		this.assertNotReleased();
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
		this.mPlaying = true;
		this.mPaused = false;
	}

	public void setLooping(final boolean pLooping) {
		this.assertNotReleased();
		this.mLooping = pLooping;
	}

	public void setVolume(final float pVolume) {
		this.assertNotReleased();
		this.mVolume = pVolume;
	}

	public void release() {
		this.assertNotReleased();
		this.mPlaying = false;
		this.mPaused = false;
		this.mReleased = true;
	}

	private void assertNotReleased() {
		if(this.mReleased) {
			throw new IllegalStateException("Music already released: " + this.mAssetPath);
		}
	}

	@Override
	public String toString() {
		return "Music[" + this.mAssetPath + (this.mPlaying ? " playing" : "") + (this.mPaused ? " paused" : "") + (this.mLooping ? " looping" : "")
				+ " volume=" + this.mVolume + (this.mReleased ? " released" : "") + "]";
	}
}
