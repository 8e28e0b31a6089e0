/*
 * A stage-select panel that shows a tinted lock overlay when the stage is locked. Debuggable
 * builds never lock at construction. lock and unlock attach or detach the overlay and keep
 * isLocked in step with it.
 */
package com.aldelia.RacerSuperbikes.sprites;

import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;
import com.aldelia.RacerSuperbikes.MainActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class StagePanelSprite extends Sprite {

	private Sprite lockSprite;
	public boolean isLocked;
	
	public StagePanelSprite(float pX, float pY, ITextureRegion tRegion,
			GameResources resource, VertexBufferObjectManager objManager,
			int stageNum) {
										
		super(pX, pY, tRegion, objManager);
	
		// stage stays locked until all 10 levels of the previous stage are finished
		if (!MainActivity.isDebuggable && stageNum > 1
				 && !GameData.userData.checkFinLevel(stageNum-1, 10)){
			// The lock icon is tinted light blue with setColor.
			lockSprite = new Sprite(57, 45, resource.resStageSelectScene.tRegionLock, objManager);
			lockSprite.setColor(0.7f,0.9f,1f);
			attachChild(lockSprite);
			isLocked = true;			
		}
		
	}
	
	
	/**
	 * Reuses the overlay made by the constructor; it does not create one.
	 */
	public void lock(){
		attachChild(lockSprite);
		isLocked = true;
	}
	
	public void unlock(){
		detachChild(lockSprite);
		isLocked = false;
	}
	
	public boolean isLocked(){
		return isLocked;
	}
}
