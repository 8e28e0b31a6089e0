// Stand-in for AndEngine GLES2 (org.andengine): keeps the sounds created for it (until they are released);
// nothing is heard.
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
	private final List<Sound> mSounds = new ArrayList<Sound>();

	void add(final Sound pSound) { this.mSounds.add(pSound); }

	void remove(final Sound pSound) { this.mSounds.remove(pSound); }
}
