// Stand-in for AndEngine GLES2 (org.andengine): makes music from audio assets. The asset is
// opened through the Context's AssetManager, so a missing one throws an IOException
// (FileNotFoundException) as AndEngine's does; nothing is decoded.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {
	private static String sAssetBasePath = "";

	/** Put before every asset path given later, e.g. "mfx/". */
	public static void setAssetBasePath(final String pAssetBasePath) {
		MusicFactory.sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		final String assetPath = MusicFactory.sAssetBasePath + pAssetPath;
		final InputStream in = pContext.getAssets().open(assetPath);
		in.close();
		final Music music = new Music(assetPath);
		pMusicManager.add(music);
		return music;
	}
}
