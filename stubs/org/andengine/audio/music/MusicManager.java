// Stand-in for AndEngine GLES2 (org.andengine): keeps the music created for it; nothing is heard.
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
	private final List<Music> mMusics = new ArrayList<Music>();

	void add(final Music pMusic) { this.mMusics.add(pMusic); }
}
