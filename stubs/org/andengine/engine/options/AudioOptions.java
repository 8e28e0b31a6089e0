// Stand-in for AndEngine GLES2 (org.andengine): whether the game uses sound and music (kept; sound and music are
// made either way).
package org.andengine.engine.options;

public class AudioOptions {
	private boolean mNeedsSound;
	private boolean mNeedsMusic;

	public void setNeedsSound(final boolean pNeedsSound) { this.mNeedsSound = pNeedsSound; }

	public void setNeedsMusic(final boolean pNeedsMusic) { this.mNeedsMusic = pNeedsMusic; }
}
