/*
 * Builds one tile of a level-select grid from saved progress in GameData.userData for the selected
 * stage. The constructor adds the level number, a lock overlay if the previous level's front or
 * back star count is below 5, the icon for the stored medal, and two star counters unless the
 * medal is gold. After construction, lock, unlock, setMedal and setStars change the same overlays,
 * and reuse the lock and medal sprite fields the constructor may already have filled.
 */
package com.aldelia.RacerSuperbikes.sprites;

import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;
import com.aldelia.RacerSuperbikes.game.GameScoreSystem;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LevelButtonSprite extends Sprite {

	/**
	 * Kept so lock, setMedal and setStars can build sprites after construction with the same
	 * resources.
	 */
	private GameResources mResource;
	private VertexBufferObjectManager mObjManager;
	/**
	 * Each stays null until the constructor or lock/setMedal creates it; the null checks in those
	 * methods depend on that.
	 */
	private Sprite lockSprite,goldSprite,silverSprite,bronzeSprite;
	public boolean isLocked;

	public LevelButtonSprite(float pX, float pY, GameResources resource,
			VertexBufferObjectManager objManager, int num) {

		super(pX, pY, resource.resLevelSelectScene.tRegionLevelTile, objManager);
		mResource = resource;
		mObjManager = objManager;

		int textX = 10;
		// Level 10 is the only two-digit label here, so it starts at x 0 instead of 10 to fit on
		// the tile.
		if (num == 10) textX = 0;
		
		String textNum = Integer.toString(num);
		Text textTitle =  new Text(textX, -5, mResource.resGameFont.mDigitalFont, textNum, objManager);
		textTitle.setScale(0.5f);
		attachChild(textTitle);
	
		//lock or unlock display
		if (num > 1){
			String levelNamePrev = GameData.selectedStage + "-" + Integer.toString(num-1);
			GameData.userData.getMedal(levelNamePrev); 

			int numStarsPrevFront = GameData.userData.getLevelStarFrontNo(levelNamePrev);
			int numStarsPrevBack = GameData.userData.getLevelStarBackNo(levelNamePrev);
			// Either count below 5 locks the tile: front 5 and back 4 gives 5 < 5 false, 4 < 5
			// true, so locked.
			if ( (numStarsPrevFront < 5 || numStarsPrevBack < 5) ){
				lockSprite = new Sprite(41, 27, resource.resLevelSelectScene.tRegionLock, objManager);
				lockSprite.setAlpha(0.5f);
				attachChild(lockSprite);
				isLocked = true;
			}
		}
		
		// Keys have the form "<stage>-<level>", matching the key built for the previous level
		// above.
		String levelName = GameData.selectedStage + "-" + textNum;
		int medalNo = GameData.userData.getMedal(levelName);

		int numStarsFront = GameData.userData.getLevelStarFrontNo(levelName);
		int numStarsBack = GameData.userData.getLevelStarBackNo(levelName);
		

		
		// Gold is scaled to 0.6 from its top-left corner at (30,30); silver and bronze sit
		// unscaled at (64,64).
		if (medalNo == GameScoreSystem.MEDALGOLD){
			goldSprite = new Sprite(30, 30, resource.resLevelSelectScene.tRegionGold, objManager);
			goldSprite.setScaleCenter(0, 0);
			goldSprite.setScale(0.6f);
			attachChild(goldSprite);
		}else if (medalNo == GameScoreSystem.MEDALSILVER){
			silverSprite = new Sprite(64, 64, resource.resLevelSelectScene.tRegionSilver, objManager);
			attachChild(silverSprite);
		}else if (medalNo == GameScoreSystem.MEDALBRONZE){
			bronzeSprite = new Sprite(64, 64, resource.resLevelSelectScene.tRegionBronze, objManager);
			attachChild(bronzeSprite);
		}
		// Counters appear only without gold and when at least one count is non-zero; front 0, back
		// 3 still shows both stars.
		if (medalNo != GameScoreSystem.MEDALGOLD && (numStarsFront != 0 || numStarsBack != 0)){
	
			Sprite star = new Sprite(5, 52, resource.resLevelSelectScene.tRegionStar, objManager);
			star.setColor(1, 0.4f, 0);
			star.setScale(1.2f);
			attachChild(star);
			// The count is a child of the star, so it takes the star's position and 1.2 scale and
			// stays inside it.
			Text textStarNum =  new Text(4,-9, mResource.resGameFont.mStrokeScreenFont, ""+numStarsFront, objManager);
			textStarNum.setScale(0.6f);
			textStarNum.setAlpha(0.7f);
			star.attachChild(textStarNum);
			
			Sprite star2 = new Sprite(50, 5, resource.resLevelSelectScene.tRegionStar, objManager);			
			star2.setColor(1, 0.8f, 0);
			star2.setScale(1.2f);
			attachChild(star2);
			Text textStarNum2 =  new Text(4,-9, mResource.resGameFont.mStrokeScreenFont, ""+numStarsBack, objManager);
			textStarNum2.setScale(0.6f);
			textStarNum2.setAlpha(0.7f);
			star2.attachChild(textStarNum2);		
		}
	}
	
	public void lock(){
		// The lock is made here when the constructor did not, and attached once.
		if (lockSprite == null){
			lockSprite = new Sprite(41, 27, mResource.resLevelSelectScene.tRegionLock, mObjManager);
			lockSprite.setAlpha(0.5f);
		}
		if (!lockSprite.hasParent())
			attachChild(lockSprite);
		isLocked = true;
	}
	
	/**
	 * Detaches only; the sprite stays in lockSprite, so a later lock() reattaches the same object.
	 */
	public void unlock(){
		detachChild(lockSprite);
		isLocked = false;
	}
	
	public boolean isLocked(){
		return isLocked;
	}
	
	/**
	 * Each call adds new stars and keeps earlier ones. Stars step up and right, e.g. 3 stars sit
	 * at (3,63), (19,48), (35,33).
	 */
	public void setStars(int number){
		int pX = 3;
		int pY = 63;
		for (int i = 0; i < number; i++) {
			Sprite star = new Sprite(pX, pY, mResource.resLevelSelectScene.tRegionStar, mObjManager);
			star.setScaleCenter(0, 0);
			star.setScale(0.7f);
			attachChild(star);
	
			pX += 16;
			pY -= 15;
		}
	}
	
	public void setMedal(int medal){
		// 0 = gold, 1 = silver, 2 = bronze. A medal not shown at construction is made here, as
		// the constructor makes it, and each is attached once.
		if (medal == 0){
			if (goldSprite == null){
				goldSprite = new Sprite(30, 30, mResource.resLevelSelectScene.tRegionGold, mObjManager);
				goldSprite.setScaleCenter(0, 0);
				goldSprite.setScale(0.6f);
			}
			if (!goldSprite.hasParent())
				attachChild(goldSprite);
		}else if (medal == 1){
			if (silverSprite == null)
				silverSprite = new Sprite(64, 64, mResource.resLevelSelectScene.tRegionSilver, mObjManager);
			if (!silverSprite.hasParent())
				attachChild(silverSprite);
		}else if (medal == 2){
			if (bronzeSprite == null)
				bronzeSprite = new Sprite(64, 64, mResource.resLevelSelectScene.tRegionBronze, mObjManager);
			if (!bronzeSprite.hasParent())
				attachChild(bronzeSprite);
		}
	}
	
}
