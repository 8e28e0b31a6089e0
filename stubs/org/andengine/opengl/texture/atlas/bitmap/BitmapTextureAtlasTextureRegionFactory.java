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
	private static final String TAG = "AndEngine";
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		if(pAssetBasePath.endsWith("/") || pAssetBasePath.length() == 0) {
			BitmapTextureAtlasTextureRegionFactory.sAssetBasePath = pAssetBasePath;
		} else {
			throw new IllegalArgumentException("pAssetBasePath must end with '/' or be lenght zero.");
		}
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final String assetPath = BitmapTextureAtlasTextureRegionFactory.sAssetBasePath + pAssetPath;

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			final InputStream in = pContext.getAssets().open(assetPath);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (final IOException e) {
			Log.e(TAG, "Failed loading Bitmap in AssetBitmapTextureAtlasSource. AssetPath: " + assetPath, e);
			throw new IllegalArgumentException("Failed loading Bitmap asset: " + assetPath, e);
		}
		final int width = options.outWidth;
		final int height = options.outHeight;
		if(width <= 0 || height <= 0) {
			Log.e(TAG, "Could not decode Bitmap asset: " + assetPath);
			throw new IllegalArgumentException("Could not decode Bitmap asset: " + assetPath);
		}

		if(pTexturePositionX < 0 || pTexturePositionY < 0) {
			throw new IllegalArgumentException("Illegal negative texture position (" + pTexturePositionX + "," + pTexturePositionY + ") for " + assetPath);
		}
		if(pTexturePositionX + width > pBitmapTextureAtlas.getWidth() || pTexturePositionY + height > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException("Supplied pTextureAtlasSource must not exceed bounds of Texture: " + assetPath + " (" + width + "x" + height + " at "
					+ pTexturePositionX + "," + pTexturePositionY + ") in a " + pBitmapTextureAtlas.getWidth() + "x" + pBitmapTextureAtlas.getHeight() + " atlas.");
		}

		return new TextureRegion(pBitmapTextureAtlas, pTexturePositionX, pTexturePositionY, width, height, assetPath);
	}
}
