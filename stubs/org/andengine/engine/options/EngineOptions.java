// Stand-in for AndEngine GLES2 (org.andengine): what the Engine is built from. Full screen, orientation and the
// resolution policy have no effect here (nothing is shown); the camera and the audio options are kept.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public Camera getCamera() { return this.mCamera; }

	public AudioOptions getAudioOptions() { return this.mAudioOptions; }
}
