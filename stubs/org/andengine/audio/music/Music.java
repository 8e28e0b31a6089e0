// Stand-in for AndEngine GLES2 (org.andengine): a music track that keeps its state (playing,
// paused, looping, volume) and is never heard; it never reaches its end. toString() shows the state.
package org.andengine.audio.music;

public class Music {
	private final String mAssetPath;
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;
	private float mVolume = 1.0f;

	Music(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void play() {
		this.mPlaying = true;
		this.mPaused = false;
	}

	public void pause() {
		if(this.mPlaying) {
			this.mPlaying = false;
			this.mPaused = true;
		}
	}

	public void resume() {
		this.mPlaying = true;
		this.mPaused = false;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	@Override
	public String toString() {
		return "Music[" + this.mAssetPath + (this.mPlaying ? " playing" : "") + (this.mPaused ? " paused" : "") + (this.mLooping ? " looping" : "")
				+ " volume=" + this.mVolume + "]";
	}
}
