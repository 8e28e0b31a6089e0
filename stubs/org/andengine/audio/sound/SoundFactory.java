// Stand-in for AndEngine GLES2 (org.andengine): makes sounds from audio assets. The asset is
// opened through the Context's AssetManager, so a missing one throws an IOException
// (FileNotFoundException) as AndEngine's does; nothing is decoded.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SoundFactory {
	private static String sAssetBasePath = "";

	/** Put before every asset path given later, e.g. "mfx/". */
	public static void setAssetBasePath(final String pAssetBasePath) {
		SoundFactory.sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final String assetPath = SoundFactory.sAssetBasePath + pAssetPath;
		final InputStream in = pContext.getAssets().open(assetPath);
		in.close();
		final Sound sound = new Sound(pSoundManager, assetPath);
		pSoundManager.add(sound);
		return sound;
	}
}
