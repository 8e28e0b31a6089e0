// Stand-in for AndEngine GLES2 (org.andengine): makes texture regions from image assets. The
// asset is opened through the Context's AssetManager and only its size is decoded; a missing or
// undecodable image, or one that does not fit the atlas at the given position, throws
// IllegalArgumentException (after logging), so it fails visibly as it would on a device.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	/** Put before every asset path given later, e.g. "gfx/". */
	public static void setAssetBasePath(final String pAssetBasePath) {
		BitmapTextureAtlasTextureRegionFactory.sAssetBasePath = pAssetBasePath;
	}

	/** A region of the image's size at the given place in the atlas; the image must exist, decode and fit. */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final String assetPath = BitmapTextureAtlasTextureRegionFactory.sAssetBasePath + pAssetPath;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try(InputStream in = pContext.getAssets().open(assetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw failure("Image " + assetPath + " cannot be read", e);
		}
		final int width = options.outWidth;
		final int height = options.outHeight;
		if(width <= 0 || height <= 0) {
			throw failure("Image " + assetPath + " is no image", null);
		}
		if(pTexturePositionX < 0 || pTexturePositionY < 0 || pTexturePositionX + width > pBitmapTextureAtlas.mWidth || pTexturePositionY + height > pBitmapTextureAtlas.mHeight) {
			throw failure("Image " + assetPath + " (" + width + "x" + height + ") placed at " + pTexturePositionX + "," + pTexturePositionY
					+ " does not fit its " + pBitmapTextureAtlas.mWidth + "x" + pBitmapTextureAtlas.mHeight + " atlas", null);
		}
		return new TextureRegion(width, height, assetPath);
	}

	/** Logs the problem and gives the exception to throw. */
	private static IllegalArgumentException failure(final String pMessage, final Exception pCause) {
		Log.e("AndEngine", pMessage, pCause);
		return new IllegalArgumentException(pMessage, pCause);
	}
}
