/*
 * Builds and runs the car picker shown before a race. It holds a backdrop, stage and level badges,
 * back, SETUP and RACE buttons, and four scrolling tile frames of four car sprites each, so
 * sixteen cars are indexed 0 to 15 in GameData.selectedCar. The constructor lays everything out,
 * then applies lock state from UserData, then marks cars not applicable to GameData.selectedStage,
 * then selects the stored car; that order matters because selectCar reads both flags.
 * onAreaTouched zooms pressed sprites, drags all tiles together on move and snaps the visible tile
 * back on release through adjustTilesOnCenter. onSceneTouchEvent handles touches that no area
 * consumed, and scene changes go through SceneManager.
 */
package com.aldelia.RacerSuperbikes.scenes;

import com.aldelia.RacerSuperbikes.CommonTools;
import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;
import com.aldelia.RacerSuperbikes.SceneManager;
import com.aldelia.RacerSuperbikes.UserData;
import com.aldelia.RacerSuperbikes.sprites.ButtonWithTitleSprite;
import com.aldelia.RacerSuperbikes.sprites.CarSelectModelSprite;
import com.aldelia.RacerSuperbikes.sprites.LevelButtonSprite;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Registered in the constructor as its own area and scene touch listener; every touch area it
 * registers is a Sprite, which onAreaTouched relies on when it casts.
 */
public class CarSelectScene extends Scene  implements  IOnSceneTouchListener, IOnAreaTouchListener{

	private Engine mEngine;
	private GameResources mResource;
	private UserData mUserData;
	/**
	 * Integer copy of GameData.SCREEN_ADJ, subtracted from every hard-coded x so the whole layout
	 * shifts left by the same amount; the cast drops any fraction.
	 */
	private int xPosition=0;
	
	
	private VertexBufferObjectManager vertexObjManager;

	/**
	 * Of these, only the three buttons are touch areas; titleSprite is only slid in by
	 * animateInControls.
	 */
	private Sprite backButton, spriteSetupButton, spriteRaceButton,titleSprite;
	private Sprite levelSprite;
	private Sprite stageSprite;
	
	private Sprite tileFrame1Sprite;
	private Text carTitleText1;
	private CarSelectModelSprite carWranglerSprite, carUrusSprite, carEvoqueSprite, carHxSprite;

	private Sprite tileFrame2Sprite;
	private Text carTitleText2;
	private CarSelectModelSprite carAmgSlsSprite, carAventadorSprite, carF458Sprite, carMp4Sprite;

	private Sprite tileFrame3Sprite;
	private Text carTitleText3;
	private CarSelectModelSprite carGt40Sprite, carHuayraSprite, carAgeraSprite, carVeyronSprite;

	private Sprite tileFrame4Sprite;
	private Text carTitleText4;
	private CarSelectModelSprite carThePastSprite, carTheFutureSprite, carTheBatSprite, carTheConceptSprite; 
	
	/**
	 * Car used as the zoom origin by the SETUP button and loadCarSetupScene; only selectCar sets
	 * it, so it stays null until a selectCar call reaches a car that is not marked not applicable.
	 */
	private CarSelectModelSprite selectedCarSprite;

	/**
	 * Sprite last zoomed by a press, the one ZoomNormalButtonSprite shrinks; it starts as
	 * backButton so it is never null when the first move or release arrives.
	 */
	protected Sprite pressedSprite;
		
	/**
	 * True between ZoomButtonSprite and a ZoomNormalButtonSprite that actually shrank; it blocks a
	 * second zoom-in when a drag returns to the pressed sprite.
	 */
	private boolean isAreaButtonPressActive=false;

	/**
	 * Pair of flags that lets each zoom change happen once per transition during a drag: after a
	 * zoom-in zoomInOnce is true and zoomOutOnce false, after a shrink the reverse. The start
	 * values mean nothing is zoomed.
	 */
	private boolean zoomInOnce=false, zoomOutOnce=true;
	

	/**
	 * Tile frame counted as centered; adjustTilesOnCenter snaps it to x = 111 - xPosition, and
	 * checkTileOnCenter moves it one frame at a time while dragging.
	 */
	private Sprite spriteVisibleFrame;
	/**
	 * Drag origin: tile 1's x and the touch x when the drag began, so each move places tile 1 at
	 * carFrameTile1Xpos minus the finger's total travel instead of adding up per-event deltas.
	 */
	private float carFrameTile1Xpos, initialXscroll;
	
	/**
	 * Lays out every sprite at fixed coordinates, registers the buttons and all sixteen cars as
	 * touch areas, then applies lock, not-applicable and selection state. With xPosition 0 the
	 * frames sit at x 111, 763, 1415 and 2067 (632 wide plus a 20 gap each), all at y 177, so only
	 * the first starts on screen.
	 */
	public CarSelectScene(Engine engine,GameResources resource,UserData userData) {
		mEngine=engine;
		mResource=resource;
		mUserData=userData;
		vertexObjManager=mEngine.getVertexBufferObjectManager();
		xPosition=(int) GameData.SCREEN_ADJ;

		this.setBackgroundEnabled(false);		
		// Attached first so every later child draws above it; the scene's own background is
		// switched off and this sprite supplies the backdrop.
		final Sprite BgSprite=new Sprite(0-xPosition,0,resource.resTitleScene.tRegionBackground,vertexObjManager);
		this.attachChild(BgSprite);
		

		stageSprite=new Sprite(510-xPosition, 50, resource.resLevelSelectScene.tRegionStageIcon,vertexObjManager);
		stageSprite.setScaleCenter(0, 0);
		stageSprite.setScale(0.55f);
		this.attachChild(stageSprite);

		// Badge for GameData.selectedLevel, kept in a Sprite field so animateInControls can slide
		// it in.
		levelSprite=new LevelButtonSprite(600-xPosition, 63, resource,vertexObjManager,GameData.selectedLevel);
		this.attachChild(levelSprite);
		
		titleSprite=new Sprite(46-xPosition, 87, resource.resCarSelectScene.tRegionTitle,vertexObjManager);
		this.attachChild(titleSprite);


		backButton = new Sprite(723-xPosition, 78, resource.resTitleScene.tRegionBack, vertexObjManager);
		backButton.setSize(92, 65);
		this.attachChild(backButton);
		// Only sprites registered as touch areas reach onAreaTouched; the title, stage and level
		// sprites are not, so touches on them go to onSceneTouchEvent.
		this.registerTouchArea(backButton);
		
		spriteRaceButton= new ButtonWithTitleSprite( 432-xPosition,  410, resource.resTitleScene.tRegionTitleMainButton, resource.resGameFont.mBostonFont,"RACE", vertexObjManager);
		spriteRaceButton.setSize(232,56);
		this.attachChild(spriteRaceButton);
		this.registerTouchArea(spriteRaceButton);
		
		spriteSetupButton= new ButtonWithTitleSprite( 190-xPosition,  410, resource.resTitleScene.tRegionTitleMainButton, resource.resGameFont.mBostonFont,"SETUP", vertexObjManager);
		spriteSetupButton.setSize(232,56);
		this.attachChild(spriteSetupButton);
		this.registerTouchArea(spriteSetupButton);
		
		tileFrame1Sprite = new Sprite(111-xPosition, 177, resource.resCarSelectScene.tRegionTileFrame , vertexObjManager);
		tileFrame1Sprite.setSize(632, 222);
		this.attachChild(tileFrame1Sprite);
		
		carTitleText1 = new Text(0-xPosition, 0, resource.resGameFont.mBostonFont, "4X4", vertexObjManager);
		carTitleText1.setColor(0, 0, 0);
		// This position replaces the 0 - xPosition given to the constructor. 316 is half of the
		// 632 frame width, which centers the unscaled text, and y -5 places it 5 px above the
		// frame's top in the frame's own coordinates, because the text is a child of the frame.
		carTitleText1.setPosition(316 - carTitleText1.getWidth() / 2, -5);
		carTitleText1.setScale(0.5f);
		tileFrame1Sprite.attachChild(carTitleText1);
		
		// Cars are children of the scene, not of their frame, so moving a frame does not move its
		// cars; the MOVE handler and adjustTilesOnCenter reposition every car explicitly. Each
		// first car sits 5 px in and 50 px down from its frame, and each next car 155 px further
		// right, giving frame-relative x of 5, 160, 315 and 470.
		carWranglerSprite = new CarSelectModelSprite(tileFrame1Sprite.getX() + 5, tileFrame1Sprite.getY() + 50,resource, resource.resCarSelectScene.tRegionCarTile1,GameData.getSelectedCarName(0), vertexObjManager);
		this.attachChild(carWranglerSprite);
		this.registerTouchArea(carWranglerSprite);

		carUrusSprite = new CarSelectModelSprite(carWranglerSprite.getX() + 155, tileFrame1Sprite.getY() + 50,resource, resource.resCarSelectScene.tRegionCarTile2,GameData.getSelectedCarName(1),vertexObjManager);
		this.attachChild(carUrusSprite);
		this.registerTouchArea(carUrusSprite);
		
		carEvoqueSprite = new CarSelectModelSprite(carUrusSprite.getX() + 155, tileFrame1Sprite.getY() + 50,resource, resource.resCarSelectScene.tRegionCarTile3,GameData.getSelectedCarName(2),vertexObjManager);
		this.attachChild(carEvoqueSprite);
		this.registerTouchArea(carEvoqueSprite);
		
		carHxSprite = new CarSelectModelSprite(carEvoqueSprite.getX() + 155, tileFrame1Sprite.getY() + 50,resource, resource.resCarSelectScene.tRegionCarTile4,GameData.getSelectedCarName(3), vertexObjManager);
		this.attachChild(carHxSprite);
		this.registerTouchArea(carHxSprite);
		
		// Each later frame starts at the previous frame's x plus its width plus 20, so the four
		// form one continuous row; the MOVE handler rebuilds the same chain from tile 1.
		tileFrame2Sprite = new Sprite(tileFrame1Sprite.getX() + tileFrame1Sprite.getWidth() + 20, 177, resource.resCarSelectScene.tRegionTileFrame , vertexObjManager);
		tileFrame2Sprite.setSize(632, 222);
		this.attachChild(tileFrame2Sprite);
		
		carTitleText2 = new Text(0-xPosition, 0, resource.resGameFont.mBostonFont, "SUPER CARS", vertexObjManager);
		carTitleText2.setColor(0, 0, 0);
		carTitleText2.setPosition(316 - carTitleText2.getWidth() / 2, -5);
		carTitleText2.setScale(0.5f);
		tileFrame2Sprite.attachChild(carTitleText2);
		
		carAmgSlsSprite = new CarSelectModelSprite(tileFrame2Sprite.getX() + 5, tileFrame2Sprite.getY() + 50,resource, resource.resCarSelectScene.tRegionCarTile5,GameData.getSelectedCarName(4),vertexObjManager);
		this.attachChild(carAmgSlsSprite);
		this.registerTouchArea(carAmgSlsSprite);
		
		carAventadorSprite = new CarSelectModelSprite(carAmgSlsSprite.getX() + 155, tileFrame2Sprite.getY() + 50,resource, resource.resCarSelectScene.tRegionCarTile6,GameData.getSelectedCarName(5), vertexObjManager);
		this.attachChild(carAventadorSprite);
		this.registerTouchArea(carAventadorSprite);
		
		carF458Sprite = new CarSelectModelSprite(carAventadorSprite.getX() + 155, tileFrame2Sprite.getY() + 50,resource, resource.resCarSelectScene.tRegionCarTile7,GameData.getSelectedCarName(6),vertexObjManager);
		this.attachChild(carF458Sprite);
		this.registerTouchArea(carF458Sprite);
		
		carMp4Sprite = new CarSelectModelSprite(carF458Sprite.getX() + 155, tileFrame2Sprite.getY() + 50,resource, resource.resCarSelectScene.tRegionCarTile8,GameData.getSelectedCarName(7),vertexObjManager);
		this.attachChild(carMp4Sprite);
		this.registerTouchArea(carMp4Sprite);
		

		tileFrame3Sprite = new Sprite(tileFrame2Sprite.getX() + tileFrame2Sprite.getWidth() + 20, 177, resource.resCarSelectScene.tRegionTileFrame , vertexObjManager);
		tileFrame3Sprite.setSize(632, 222);
		this.attachChild(tileFrame3Sprite);

		carTitleText3 = new Text(0-xPosition, 0, resource.resGameFont.mBostonFont, "HYPER CARS", vertexObjManager);
		carTitleText3.setColor(0, 0, 0);
		carTitleText3.setPosition(316 - carTitleText3.getWidth() / 2, -5);
		carTitleText3.setScale(0.5f);
		tileFrame3Sprite.attachChild(carTitleText3);

		carGt40Sprite = new CarSelectModelSprite(tileFrame3Sprite.getX() + 5, tileFrame3Sprite.getY() + 50, resource,resource.resCarSelectScene.tRegionCarTile9,GameData.getSelectedCarName(8), vertexObjManager);
		this.attachChild(carGt40Sprite);
		this.registerTouchArea(carGt40Sprite);
		
		carHuayraSprite = new CarSelectModelSprite(carGt40Sprite.getX() + 155, tileFrame3Sprite.getY() + 50,resource, resource.resCarSelectScene.tRegionCarTile10,GameData.getSelectedCarName(9), vertexObjManager);
		this.attachChild(carHuayraSprite);
		this.registerTouchArea(carHuayraSprite);
		
		carAgeraSprite = new CarSelectModelSprite(carHuayraSprite.getX() + 155, tileFrame3Sprite.getY() + 50,resource, resource.resCarSelectScene.tRegionCarTile11,GameData.getSelectedCarName(10), vertexObjManager);
		this.attachChild(carAgeraSprite);
		this.registerTouchArea(carAgeraSprite);
		
		carVeyronSprite = new CarSelectModelSprite(carAgeraSprite.getX() + 155, tileFrame3Sprite.getY() + 50,resource, resource.resCarSelectScene.tRegionCarTile12,GameData.getSelectedCarName(11), vertexObjManager);
		this.attachChild(carVeyronSprite);
		this.registerTouchArea(carVeyronSprite);
		

		tileFrame4Sprite = new Sprite(tileFrame3Sprite.getX() + tileFrame3Sprite.getWidth() + 20, 177, resource.resCarSelectScene.tRegionTileFrame , vertexObjManager);
		tileFrame4Sprite.setSize(632, 222);
		this.attachChild(tileFrame4Sprite);

		carTitleText4 = new Text(0-xPosition, 0, resource.resGameFont.mBostonFont, "COMING SOON", vertexObjManager);
		carTitleText4.setColor(0, 0, 0);
		carTitleText4.setPosition(316 - carTitleText4.getWidth() / 2, -5);
		carTitleText4.setScale(0.5f);
		tileFrame4Sprite.attachChild(carTitleText4);

		carThePastSprite = new CarSelectModelSprite(tileFrame4Sprite.getX() + 5, tileFrame4Sprite.getY() + 50, resource,resource.resCarSelectScene.tRegionCarTile13,GameData.getSelectedCarName(12), vertexObjManager);
		this.attachChild(carThePastSprite);
		this.registerTouchArea(carThePastSprite);
		
		carTheFutureSprite = new CarSelectModelSprite(carThePastSprite.getX() + 155, tileFrame4Sprite.getY() + 50,resource, resource.resCarSelectScene.tRegionCarTile14,GameData.getSelectedCarName(13),vertexObjManager);
		this.attachChild(carTheFutureSprite);
		this.registerTouchArea(carTheFutureSprite);
		
		carTheBatSprite = new CarSelectModelSprite(carTheFutureSprite.getX() + 155, tileFrame4Sprite.getY() + 50,resource, resource.resCarSelectScene.tRegionCarTile15,GameData.getSelectedCarName(14), vertexObjManager);
		this.attachChild(carTheBatSprite);
		this.registerTouchArea(carTheBatSprite);
		
		carTheConceptSprite = new CarSelectModelSprite(carTheBatSprite.getX() + 155, tileFrame4Sprite.getY() + 50,resource, resource.resCarSelectScene.tRegionCarTile16,GameData.getSelectedCarName(15), vertexObjManager);
		this.attachChild(carTheConceptSprite);
		this.registerTouchArea(carTheConceptSprite);
		
		this.setOnAreaTouchListener(this);
		this.setOnSceneTouchListener(this);
		
		pressedSprite =backButton;
		
		// Drag state starts with tile 1 centered and no touch recorded; setSelectedCar below may
		// switch spriteVisibleFrame.
		spriteVisibleFrame = tileFrame1Sprite;
		carFrameTile1Xpos = tileFrame1Sprite.getX();
		initialXscroll = 0f;
		// selectCar, reached through setSelectedCar, checks isNA and isLocked, so both must be
		// applied first for a stored car that is locked to fall back to index 0 or one not
		// applicable to be skipped.
		setLockedCars();
		setNotApplicableCars();
		setSelectedCar();
	}
	
	/**
	 * Marks whole tiles as not applicable by GameData.selectedStage: stage 5 marks tiles 1 and 3,
	 * stage 4 marks tiles 2 and 3, and any other stage marks none. Tile 4 is never marked, and
	 * nothing here clears the flag.
	 */
	public void setNotApplicableCars(){
		if(GameData.selectedStage == 5){
			//4x4 cars are not applicable for this stage
			carWranglerSprite.setNA();
			carUrusSprite.setNA();
			carEvoqueSprite.setNA();
			carHxSprite.setNA();
		}
		if(GameData.selectedStage == 4){
			//Super cars are not applicable for this stage
			carAmgSlsSprite.setNA();
			carAventadorSprite.setNA();
			carF458Sprite.setNA();
			carMp4Sprite.setNA();
		}
		if (GameData.selectedStage == 4 || GameData.selectedStage == 5) {
			//Hyper cars are not applicable for these stages
			carGt40Sprite.setNA();
			carHuayraSprite.setNA();
			carAgeraSprite.setNA();
			carVeyronSprite.setNA();
		}
	}
	/**
	 * Applies lock state from UserData.getUnlockedCar for indices 1 to 15. Index 0 is never
	 * checked and keeps the lock state CarSelectModelSprite starts with; index 1 also gets an
	 * extra icon call when locked.
	 */
	public void setLockedCars(){
		//check if cars are unlocked now.
		if(!mUserData.getUnlockedCar(1)){
			carUrusSprite.setFacebookIcon();
			carUrusSprite.lockButton();
		}else{
			carUrusSprite.unlockButton();
		}
		
		if(!mUserData.getUnlockedCar(2)){
			carEvoqueSprite.lockButton();
		}else{
			carEvoqueSprite.unlockButton();
		}
		
		if(!mUserData.getUnlockedCar(3)){
			carHxSprite.lockButton();
		}else{
			carHxSprite.unlockButton();
		}
		
		
		if(!mUserData.getUnlockedCar(4)){
			carAmgSlsSprite.lockButton();
		}else{
			carAmgSlsSprite.unlockButton();
		}
		
		if(!mUserData.getUnlockedCar(5)){
			carAventadorSprite.lockButton();
		}else{
			carAventadorSprite.unlockButton();
		}

		if(!mUserData.getUnlockedCar(6)){
			carF458Sprite.lockButton();
		}else{
			carF458Sprite.unlockButton();
		}
		
		if(!mUserData.getUnlockedCar(7)){
			carMp4Sprite.lockButton();
		}else{
			carMp4Sprite.unlockButton();
		}
		
		if(!mUserData.getUnlockedCar(8)){
			carGt40Sprite.lockButton();
		}else{
			carGt40Sprite.unlockButton();
		}

		if(!mUserData.getUnlockedCar(9)){
			carHuayraSprite.lockButton();
		}else{
			carHuayraSprite.unlockButton();
		}
		
		if(!mUserData.getUnlockedCar(10)){
			carAgeraSprite.lockButton();
		}else{
			carAgeraSprite.unlockButton();
		}
		
		if(!mUserData.getUnlockedCar(11)){
			carVeyronSprite.lockButton();
		}else{
			carVeyronSprite.unlockButton();
		}

		// When the flag is set, indices 12 to 15 keep the lock state the sprites were built with.
		if(!mUserData.getAllCarFlag()){
			//skip the lock checks of the last 4 cars if the user has all cars 
			
			if(!mUserData.getUnlockedCar(12)){
				carThePastSprite.lockButton();
			}else{
				carThePastSprite.unlockButton();
			}
			
			if(!mUserData.getUnlockedCar(13)){
				carTheFutureSprite.lockButton();
			}else{
				carTheFutureSprite.unlockButton();
			}
			
			if(!mUserData.getUnlockedCar(14)){
				carTheBatSprite.lockButton();
			}else{
				carTheBatSprite.unlockButton();
			}
			
			if(!mUserData.getUnlockedCar(15)){
				carTheConceptSprite.lockButton();
			}else{
				carTheConceptSprite.unlockButton();
			}
	
		}
	}

	/**
	 * DOWN zooms the touched button or applicable car and, for cars, records the drag origin. MOVE
	 * undoes or redoes the zoom as the finger leaves or returns to the pressed sprite, or else
	 * scrolls the tiles. UP recenters the tiles and runs the sprite's action only when it is the
	 * pressed one and still zoomed. Returning true consumes the event; the early false returns
	 * pass it on to the scene listener.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// The cast holds because every area registered in the constructor is a Sprite.
		Sprite sprite=(Sprite)pTouchArea;

        switch(pSceneTouchEvent.getAction()) {
        case TouchEvent.ACTION_DOWN:
        	if(sprite==backButton || sprite==spriteSetupButton || sprite== spriteRaceButton){
    			ZoomButtonSprite(sprite);
    			pressedSprite = sprite;
    			zoomInOnce=true;
    			zoomOutOnce=false;
        	}else if(sprite==carWranglerSprite || sprite==carUrusSprite || sprite==carEvoqueSprite || sprite==carHxSprite || 
        			sprite==carAmgSlsSprite || sprite==carAventadorSprite || sprite==carF458Sprite || sprite==carMp4Sprite ||
        			sprite==carGt40Sprite || sprite==carHuayraSprite || sprite==carAgeraSprite || sprite==carVeyronSprite ||
        			sprite==carThePastSprite || sprite==carTheFutureSprite || sprite==carTheBatSprite || sprite==carTheConceptSprite){
        		CarSelectModelSprite c = (CarSelectModelSprite) sprite;
        		boolean checkHold = false;

       			// A car not applicable here is not zoomed and does not become pressedSprite, so
       			// its release hits the scale-1 check and does nothing; it still records the drag
       			// origin below so the strip can be dragged from it.
       			if(c.isNA == true){
       				//this car is not applicable to the selected level
       				checkHold = true;
       			}
        		if(checkHold==false ){
        			ZoomButtonSprite(sprite);
        			pressedSprite = sprite;
        			zoomInOnce=true;
        			zoomOutOnce=false;
        		}
        		
    			// Makes the MOVE scroll relative to this press. Example: press at x 400 and drag
    			// to 300, xScrollDist is 100 and tile 1 moves 100 px left of where it was at the
    			// press.
    			carFrameTile1Xpos = tileFrame1Sprite.getX();
    			initialXscroll = pSceneTouchEvent.getX();
        	}


        	break;

        case TouchEvent.ACTION_UP:

    		// Runs on every release before any early return, so the strip always snaps to
    		// spriteVisibleFrame even when the release does nothing else.
    		adjustTilesOnCenter();
    		

        	
        	// Scale exactly 1 means this sprite was never zoomed or was already shrunk when the
        	// finger moved off, so the release is treated as cancelled and passed on.
        	if(sprite.getScaleX() == 1){
        		return false;
        	}
        
        	// Acts only when the finger is released on the same sprite it pressed; a release on
        	// any other zoomed sprite does nothing here.
        	if(pressedSprite==sprite){

        		ZoomNormalButtonSprite();
        		
    			if(sprite == backButton){
        			//go back to Level Select Scene
        			SceneManager.loadLevelSelectScene(true);
        			SceneManager.unloadCarSelectScene();
        		}else if(sprite == spriteSetupButton && selectedCarSprite != null){
        			//go to Setup Car scene; a stored car not applicable here selects none
	        		SceneManager.loadCarSetupScene(selectedCarSprite.getX()+selectedCarSprite.getWidth()/2, selectedCarSprite.getY()+selectedCarSprite.getHeight()/2);
        		}else if(sprite == spriteRaceButton){
        			//start race.
	        		GameData.loadingHud.setHud();
	        		// setHud shows the loading overlay before the game scene loads; startScene
	        		// calls unsetHud when this scene is shown again.
	        		SceneManager.loadGameScene(true);
	        		SceneManager.unloadCarSelectScene();
        		}else if( sprite == carWranglerSprite){
        			if( carWranglerSprite.isNA == true){
        				return false;
        			}
        			if( carWranglerSprite.isLocked == false){
        				selectCar(carWranglerSprite);
                		// A locked car never reaches this branch, so selectCar does not fall back
                		// and the index stored matches the selected sprite.
                		GameData.selectedCar = 0;
        			}
        		}else if( sprite == carUrusSprite){
        			if( carUrusSprite.isNA == true){
        				return false;
        			}
        			// A locked car opens UnlockBikeScene with its index and leaves the current
        			// selection as it is.
        			if( carUrusSprite.isLocked == true ){
        				//show unlock car scene
        				this.showUnlockCarScene(1,carUrusSprite);
        			}else{
        				selectCar(carUrusSprite);
            			GameData.selectedCar = 1;
            		}
        		}else if( sprite == carEvoqueSprite){
        			if( carEvoqueSprite.isNA == true){
        				return false;
        			}
        			if( carEvoqueSprite.isLocked == true ){
        				this.showUnlockCarScene(2, carEvoqueSprite);
        			}else{
	        			selectCar(carEvoqueSprite);
	        			GameData.selectedCar = 2;
	        		}
        		}else if( sprite == carHxSprite){
        			if( carHxSprite.isNA == true){
        				return false;
        			}
        			if( carHxSprite.isLocked == true  ){
        				this.showUnlockCarScene(3, carHxSprite);
        			}else{
	        			selectCar(carHxSprite);
	        			GameData.selectedCar = 3;
	        		}
        		}else if( sprite == carAmgSlsSprite){
        			if( carAmgSlsSprite.isNA == true){
        				return false;
        			}
        			if( carAmgSlsSprite.isLocked == true ){
        				this.showUnlockCarScene(4, carAmgSlsSprite);
        			}else{
	        			selectCar(carAmgSlsSprite);
	        			GameData.selectedCar = 4;
	        		}
        		}else if( sprite == carAventadorSprite){
        			if( carAventadorSprite.isNA == true){
        				return false;
        			}
        			if( carAventadorSprite.isLocked == true ){
        				this.showUnlockCarScene(5, carAventadorSprite);
        			}else{
	        			selectCar(carAventadorSprite);
	        			GameData.selectedCar = 5;
	        		}
        		}else if( sprite == carF458Sprite){
        			if( carF458Sprite.isNA == true){
        				return false;
        			}
        			if( carF458Sprite.isLocked == true ){
        				this.showUnlockCarScene(6, carF458Sprite);
        			}else{
	        			selectCar(carF458Sprite);
	        			GameData.selectedCar = 6;
	        		}
        		}else if( sprite == carMp4Sprite){
        			if( carMp4Sprite.isNA == true){
        				return false;
        			}
        			if( carMp4Sprite.isLocked == true ){
        				this.showUnlockCarScene(7, carMp4Sprite);
        			}else{
	        			selectCar(carMp4Sprite);
	        			GameData.selectedCar = 7;
	        		}
        		}else if( sprite == carGt40Sprite){
        			if( carGt40Sprite.isNA == true){
        				return false;
        			}
        			if( carGt40Sprite.isLocked == true ){
        				this.showUnlockCarScene(8, carGt40Sprite);
        			}else{
	        			selectCar(carGt40Sprite);
	        			GameData.selectedCar = 8;
	        		}
        		}else if( sprite == carHuayraSprite){
        			if( carHuayraSprite.isNA == true){
        				return false;
        			}
        			if( carHuayraSprite.isLocked == true ){
        				this.showUnlockCarScene(9, carHuayraSprite);
        			}else{
	        			selectCar(carHuayraSprite);
	        			GameData.selectedCar = 9;
	        		}
        		}else if( sprite == carAgeraSprite){
        			if( carAgeraSprite.isNA == true){
        				return false;
        			}
        			if( carAgeraSprite.isLocked == true){
        				this.showUnlockCarScene(10, carAgeraSprite);
        			}else{
	        			selectCar(carAgeraSprite);
	        			GameData.selectedCar = 10;
	        		}
        		}else if( sprite == carVeyronSprite){
        			if( carVeyronSprite.isNA == true){
        				return false;
        			}
        			if(carVeyronSprite.isLocked == true ){
        				this.showUnlockCarScene(11, carVeyronSprite);
        			}else{
	        			selectCar(carVeyronSprite);
	        			GameData.selectedCar = 11;
	        		}
        		}else if( sprite == carThePastSprite){
        			if( carThePastSprite.isNA == true){
        				return false;
        			}
        			if(carThePastSprite.isLocked == false ){
        				selectCar(carThePastSprite);
	        			GameData.selectedCar = 12;
        			}
        		}else if( sprite == carTheFutureSprite){
        			if( carTheFutureSprite.isNA == true){
        				return false;
        			}
        			if(carTheFutureSprite.isLocked == false ){
	        			selectCar(carTheFutureSprite);
	        			GameData.selectedCar = 13;
        			}
        		}else if( sprite == carTheBatSprite){
        			if( carTheBatSprite.isNA == true){
        				return false;
        			}
        			if( carTheBatSprite.isLocked == false){
	        			selectCar(carTheBatSprite);
	        			GameData.selectedCar = 14;
        			}
        		}else if( sprite == carTheConceptSprite){
        			if( carTheConceptSprite.isNA == true){
        				return false;
        			}
        			if(carTheConceptSprite.isLocked == false ){
	        			selectCar(carTheConceptSprite);
	        			GameData.selectedCar = 15;
        			}
        		}

    			// Plays for every accepted release, including locked cars without an unlock path;
    			// cars not applicable here returned false earlier and stay silent.
    			GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_BUTTON);
    		}
        	break;
        case TouchEvent.ACTION_MOVE:
        	
        	// The finger is over a sprite other than the pressed one while the pressed one is
        	// still zoomed. If the sprite under the finger is at scale 1, the event is returned
        	// unhandled and onSceneTouchEvent does the shrink instead.
        	if(pressedSprite!=sprite && zoomOutOnce==false){

        		//this is to handle when finger is not inside the same sprite area
        		if(sprite.getScaleX() == 1){
            		return false;
            	}
        		ZoomNormalButtonSprite();
        		
        		zoomOutOnce = true;
        		zoomInOnce = false;
        		
        	}else if(pressedSprite==sprite  && zoomInOnce==false){
        		//this is to handle when return to the same sprite after moving out
        		if(isAreaButtonPressActive==true){
        			return false;
        		}
        		
    			ZoomButtonSprite(sprite);
    			pressedSprite = sprite;
    			zoomInOnce = true;
    			zoomOutOnce = false;
    			
        	}else if(sprite!=spriteSetupButton && sprite!=spriteRaceButton && sprite!=backButton ){
        		float xScrollDist = initialXscroll - pSceneTouchEvent.getX();
        		tileFrame1Sprite.setPosition(carFrameTile1Xpos - xScrollDist, 177);
        		carWranglerSprite.setPosition(tileFrame1Sprite.getX() + 5, tileFrame1Sprite.getY() + 50);
        		carUrusSprite.setPosition(carWranglerSprite.getX() + 155, tileFrame1Sprite.getY() + 50);
        		carEvoqueSprite.setPosition(carUrusSprite.getX() + 155, tileFrame1Sprite.getY() + 50);
        		carHxSprite.setPosition(carEvoqueSprite.getX() + 155, tileFrame1Sprite.getY() + 50);
        		
        		tileFrame2Sprite.setPosition(tileFrame1Sprite.getX() + tileFrame1Sprite.getWidth() + 20, 177);
        		carAmgSlsSprite.setPosition(tileFrame2Sprite.getX() + 5, tileFrame2Sprite.getY() + 50);
        		carAventadorSprite.setPosition(carAmgSlsSprite.getX() + 155, tileFrame2Sprite.getY() + 50);
        		carF458Sprite.setPosition(carAventadorSprite.getX() + 155, tileFrame2Sprite.getY() + 50);
        		carMp4Sprite.setPosition(carF458Sprite.getX() + 155, tileFrame2Sprite.getY() + 50);
        		
        		tileFrame3Sprite.setPosition(tileFrame2Sprite.getX() + tileFrame2Sprite.getWidth() + 20, 177);
        		carGt40Sprite.setPosition(tileFrame3Sprite.getX() + 5, tileFrame3Sprite.getY() + 50);
        		carHuayraSprite.setPosition(carGt40Sprite.getX() + 155, tileFrame3Sprite.getY() + 50);
        		carAgeraSprite.setPosition(carHuayraSprite.getX() + 155, tileFrame3Sprite.getY() + 50);
        		carVeyronSprite.setPosition(carAgeraSprite.getX() + 155, tileFrame3Sprite.getY() + 50);

        		tileFrame4Sprite.setPosition(tileFrame3Sprite.getX() + tileFrame3Sprite.getWidth() + 20, 177);
        		carThePastSprite.setPosition(tileFrame4Sprite.getX() + 5, tileFrame4Sprite.getY() + 50);
        		carTheFutureSprite.setPosition(carThePastSprite.getX() + 155, tileFrame4Sprite.getY() + 50);
        		carTheBatSprite.setPosition(carTheFutureSprite.getX() + 155, tileFrame4Sprite.getY() + 50);
        		carTheConceptSprite.setPosition(carTheBatSprite.getX() + 155, tileFrame4Sprite.getY() + 50);
        		
        		// May switch spriteVisibleFrame, which decides where the strip snaps on release.
        		checkTileOnCenter();
        	}
        	
        	break;
        }
		
		// Events not returned early are consumed, including a DOWN on any registered sprite.
		return true;
	}
	
	/**
	 * Builds a new UnlockBikeScene for the car index, keeps it in GameData.unlockBikeScene and
	 * starts it from the tapped car's center in scene coordinates (x plus half the width, y plus
	 * half the height).
	 */
	private void showUnlockCarScene(int carNumber, Sprite s){
		GameData.unlockBikeScene = new UnlockBikeScene(mEngine,mResource,mUserData,carNumber);
		GameData.unlockBikeScene.startScene(s.getX()+s.getWidth()/2,s.getY()+s.getHeight()/2);
	}

	/**
	 * Receives touches no touch area consumed. A MOVE shrinks the pressed sprite and resets the
	 * flags so returning to it can zoom it again; every other action recenters the strip and is
	 * reported unhandled.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if(pSceneTouchEvent.isActionMove()){
		
			ZoomNormalButtonSprite();
			
			zoomOutOnce = true;
    		zoomInOnce = false;
			
    		return true;
    		
		}
		adjustTilesOnCenter();
		return false;
	}
	
	
	//start the car select scene
	public void startScene(boolean isBack, boolean isSetup){
		if(mEngine.getScene()!=this){
			mEngine.setScene(this);
			
			animateInControls();
			
			// Resets the zoom camera held in GameData to factor 1, centered on the screen.
			GameData.mZoomCamera.setZoomFactor(1.0f);
	        GameData.mZoomCamera.setCenter(GameData.getScreenCenterX(), GameData.getScreenCenterY());
	  
	        //load car setup scene after a short delay
	        if(isSetup == true){
	        	// One-shot timer (autoReset false) registered on this scene, so it only counts
	        	// down while this scene is updated.
	        	registerUpdateHandler(new TimerHandler(.7f,false,new ITimerCallback() {                      
                    @Override
                    public void onTimePassed(final TimerHandler pTimerHandler) {
			        	loadCarSetupScene();
                    }
                }));
	        	
	        }

			GameData.loadingHud.unsetHud();
			GameData.mResource.resMusic.playMenuMusic(true);
		}
	}

	//close car select scene
	public void closeScene(){
		this.detachSelf();
		this.dispose();
	}
	
	///
	//Animations and Helpers
	///
	private void ZoomButtonSprite(Sprite s){
		CommonTools.zoomAnimateSprite(s,0.05f,1,1.1f );
		isAreaButtonPressActive=true;
	}
	/**
	 * Reverses the zoom on pressedSprite with 1.1 and 1 swapped, only when its scale is not 1, so
	 * a call on an unzoomed sprite does nothing and leaves isAreaButtonPressActive unchanged.
	 */
	private void ZoomNormalButtonSprite(){
		if(pressedSprite.getScaleX() != 1){
			CommonTools.zoomAnimateSprite(pressedSprite,0.05f,1.1f,1f );
			isAreaButtonPressActive=false;
		}
	}
	/**
	 * Slides the title, back button and badges in from x 525 or 894 (less xPosition) to the
	 * resting spots the constructor used, keeping y fixed; initialDelay + duration gives 0.5.
	 */
	private void animateInControls(){
		float initialDelay = 0f;
		float duration = 0.5f;
		
		CommonTools.alphaMoveSprite(titleSprite,525-xPosition , 46-xPosition, 87, 87, initialDelay + duration);
		CommonTools.alphaMoveSprite(backButton, 894-xPosition, 723-xPosition, 78, 78, initialDelay + duration);

		CommonTools.alphaMoveSprite(stageSprite,894-xPosition , 510-xPosition, 50, 50, initialDelay + duration);
		CommonTools.alphaMoveSprite(levelSprite, 894 -xPosition, 600-xPosition, 63, 63, initialDelay + duration);
	}
	/**
	 * Clears the selected look on all sixteen cars, so selectCar can then mark exactly one.
	 */
	private void unselectAllCars(){
		carWranglerSprite.unselectButton();
		carUrusSprite.unselectButton();
		carEvoqueSprite.unselectButton();
		carHxSprite.unselectButton();

		carAmgSlsSprite.unselectButton();
		carAventadorSprite.unselectButton();
		carF458Sprite.unselectButton();
		carMp4Sprite.unselectButton();

		carGt40Sprite.unselectButton();
		carHuayraSprite.unselectButton();
		carAgeraSprite.unselectButton();
		carVeyronSprite.unselectButton();

		carThePastSprite.unselectButton();
		carTheFutureSprite.unselectButton();
		carTheBatSprite.unselectButton();
		carTheConceptSprite.unselectButton();
	}
	/**
	 * Maps GameData.selectedCar to its car and frame: indices 0-3 are tile 1, 4-7 tile 2, 8-11
	 * tile 3, 12-15 tile 4. An index outside 0-15 matches no case and leaves spriteVisibleFrame
	 * unchanged. The frame is set even when selectCar falls back or skips. Example: index 6
	 * selects the third car of tile 2, and the strip recenters with tile 2 at x 111 - xPosition.
	 */
	private void setSelectedCar(){
		switch(GameData.selectedCar){
		case 0: 
			selectCar(carWranglerSprite);
			spriteVisibleFrame = tileFrame1Sprite;
			break;
		case 1: 
			selectCar(carUrusSprite);
			spriteVisibleFrame = tileFrame1Sprite;
			break;
		case 2: 
			selectCar(carEvoqueSprite);
			spriteVisibleFrame = tileFrame1Sprite;
			break;
		case 3: 
			selectCar(carHxSprite);
			spriteVisibleFrame = tileFrame1Sprite;
			break;
		case 4: 
			selectCar(carAmgSlsSprite);
			spriteVisibleFrame = tileFrame2Sprite;
			break;
		case 5: 
			selectCar(carAventadorSprite);
			spriteVisibleFrame = tileFrame2Sprite;
			break;
		case 6: 
			selectCar(carF458Sprite);
			spriteVisibleFrame = tileFrame2Sprite;
			break;
		case 7: 
			selectCar(carMp4Sprite);
			spriteVisibleFrame = tileFrame2Sprite;
			break;
		case 8: 
			selectCar(carGt40Sprite);
			spriteVisibleFrame = tileFrame3Sprite;
			break;
		case 9: 
			selectCar(carHuayraSprite);
			spriteVisibleFrame = tileFrame3Sprite;
			break;
		case 10: 
			selectCar(carAgeraSprite);
			spriteVisibleFrame = tileFrame3Sprite;
			break;
		case 11: 
			selectCar(carVeyronSprite);
			spriteVisibleFrame = tileFrame3Sprite;
			break;
		case 12: 
			selectCar(carThePastSprite);
			spriteVisibleFrame = tileFrame4Sprite;
			break;
		case 13: 
			selectCar(carTheFutureSprite);
			spriteVisibleFrame = tileFrame4Sprite;
			break;
		case 14: 
			selectCar(carTheBatSprite);
			spriteVisibleFrame = tileFrame4Sprite;
			break;
		case 15: 
			selectCar(carTheConceptSprite);
			spriteVisibleFrame = tileFrame4Sprite;
			break;
		}
		adjustTilesOnCenter();
	}
	/**
	 * A car not applicable here changes nothing. A locked car falls back to index 0: the first car
	 * is marked selected and GameData.selectedCar reset to 0, without calling unselectAllCars.
	 * Otherwise every car is unselected and only c is marked.
	 */
	private void selectCar(CarSelectModelSprite c){
		if(c.isNA == true){
			return; //this car is not applicable for this level.
		}

		if(c.isLocked == true){
			carWranglerSprite.selectButton();
    		GameData.selectedCar = 0;
			selectedCarSprite = carWranglerSprite;
		}else{
			unselectAllCars();
			c.selectButton();
			selectedCarSprite = c;
		}
	}
	
	/**
	 * Animates every frame and car by one shared offset over 0.2 s so spriteVisibleFrame lands at
	 * x 111 - xPosition, tile 1's starting x. Example with xPosition 0: tile 2 visible at 700
	 * gives xPos 589, so every sprite moves 589 px left, tile 2 ends at 111 and tile 1 at -541.
	 */
	private void adjustTilesOnCenter(){
		
		int centerPosX = 111 -xPosition; //center pos of X from left
		float xPos = spriteVisibleFrame.getX() - centerPosX;
		// Cars target y 227 (177 + 50), the row the constructor and MOVE handler use, and frames
		// target y 177.
		float carsYpos = tileFrame1Sprite.getY() + 50;
		float animationDuration = 0.2f;
		
		//set display to center
		tileFrame1Sprite.registerEntityModifier(new MoveModifier(animationDuration, tileFrame1Sprite.getX(), tileFrame1Sprite.getX() - xPos, 177, 177 ));
		carWranglerSprite.registerEntityModifier(new MoveModifier(animationDuration, carWranglerSprite.getX(), carWranglerSprite.getX() - xPos, carsYpos, carsYpos ));
		carUrusSprite.registerEntityModifier(new MoveModifier(animationDuration, carUrusSprite.getX(), carUrusSprite.getX() - xPos, carsYpos, carsYpos ));
		carEvoqueSprite.registerEntityModifier(new MoveModifier(animationDuration, carEvoqueSprite.getX(), carEvoqueSprite.getX() - xPos, carsYpos, carsYpos ));
		carHxSprite.registerEntityModifier(new MoveModifier(animationDuration, carHxSprite.getX(), carHxSprite.getX() - xPos, carsYpos, carsYpos ));

		tileFrame2Sprite.registerEntityModifier(new MoveModifier(animationDuration, tileFrame2Sprite.getX(), tileFrame2Sprite.getX() - xPos, 177, 177 ));
		carAmgSlsSprite.registerEntityModifier(new MoveModifier(animationDuration, carAmgSlsSprite.getX(), carAmgSlsSprite.getX() - xPos, carsYpos, carsYpos ));
		carAventadorSprite.registerEntityModifier(new MoveModifier(animationDuration, carAventadorSprite.getX(), carAventadorSprite.getX() - xPos, carsYpos, carsYpos ));
		carF458Sprite.registerEntityModifier(new MoveModifier(animationDuration, carF458Sprite.getX(), carF458Sprite.getX() - xPos, carsYpos, carsYpos ));
		carMp4Sprite.registerEntityModifier(new MoveModifier(animationDuration, carMp4Sprite.getX(), carMp4Sprite.getX() - xPos, carsYpos, carsYpos ));
		
		tileFrame3Sprite.registerEntityModifier(new MoveModifier(animationDuration, tileFrame3Sprite.getX(), tileFrame3Sprite.getX() - xPos, 177, 177 ));
		carGt40Sprite.registerEntityModifier(new MoveModifier(animationDuration, carGt40Sprite.getX(), carGt40Sprite.getX() - xPos, carsYpos, carsYpos ));
		carHuayraSprite.registerEntityModifier(new MoveModifier(animationDuration, carHuayraSprite.getX(), carHuayraSprite.getX() - xPos, carsYpos, carsYpos ));
		carAgeraSprite.registerEntityModifier(new MoveModifier(animationDuration, carAgeraSprite.getX(), carAgeraSprite.getX() - xPos, carsYpos, carsYpos ));
		carVeyronSprite.registerEntityModifier(new MoveModifier(animationDuration, carVeyronSprite.getX(), carVeyronSprite.getX() - xPos, carsYpos, carsYpos ));
		
		tileFrame4Sprite.registerEntityModifier(new MoveModifier(animationDuration, tileFrame4Sprite.getX(), tileFrame4Sprite.getX() - xPos, 177, 177 ));
		carThePastSprite.registerEntityModifier(new MoveModifier(animationDuration, carThePastSprite.getX(), carThePastSprite.getX() - xPos, carsYpos, carsYpos ));
		carTheFutureSprite.registerEntityModifier(new MoveModifier(animationDuration, carTheFutureSprite.getX(), carTheFutureSprite.getX() - xPos, carsYpos, carsYpos ));
		carTheBatSprite.registerEntityModifier(new MoveModifier(animationDuration, carTheBatSprite.getX(), carTheBatSprite.getX() - xPos, carsYpos, carsYpos ));
		carTheConceptSprite.registerEntityModifier(new MoveModifier(animationDuration, carTheConceptSprite.getX(), carTheConceptSprite.getX() - xPos, carsYpos, carsYpos ));

		// Updates the drag origin that the next MOVE uses, unless a DOWN on a car records a newer
		// one first.
		carFrameTile1Xpos = tileFrame1Sprite.getX();
	}
	
	/**
	 * During a drag, moves spriteVisibleFrame one frame once the current frame has travelled more
	 * than 100 px past the snap x, using tile 1's x against carFrameTile1Xpos for direction.
	 * Example with xPosition 0: with tile 2 visible, dragging left until it is below 11 makes tile
	 * 3 visible, and dragging right past 211 makes tile 1 visible. Tile 1 can only advance and
	 * tile 4 only go back.
	 */
	private void checkTileOnCenter(){
		int centerPosX = 111 - xPosition; //center pos of X from left
		if(spriteVisibleFrame == tileFrame1Sprite){
			if(tileFrame1Sprite.getX() < carFrameTile1Xpos && tileFrame1Sprite.getX() < centerPosX - 100){
				//scrolling to the left and tileFrame1 is no longer in the center
				spriteVisibleFrame = tileFrame2Sprite;
				ZoomNormalButtonSprite();
			}
		}else if(spriteVisibleFrame == tileFrame2Sprite){

			if(tileFrame1Sprite.getX() < carFrameTile1Xpos && tileFrame2Sprite.getX() < centerPosX - 100){
				//scrolling to the left and tileFrame2 is no longer in the center
				spriteVisibleFrame = tileFrame3Sprite;
				ZoomNormalButtonSprite();
				
			}else if(tileFrame1Sprite.getX() > carFrameTile1Xpos && tileFrame2Sprite.getX() > centerPosX + 100){
				//scrolling to the right and tileFrame2 is no longer in the center
				spriteVisibleFrame = tileFrame1Sprite;
				ZoomNormalButtonSprite();
				
			}
		}else if(spriteVisibleFrame == tileFrame3Sprite){
			if(tileFrame1Sprite.getX() < carFrameTile1Xpos && tileFrame3Sprite.getX() < centerPosX - 100){
				//scrolling to the left and tileFrame3 is no longer in the center
				spriteVisibleFrame = tileFrame4Sprite;
				ZoomNormalButtonSprite();
				
			}else if(tileFrame1Sprite.getX() > carFrameTile1Xpos && tileFrame3Sprite.getX() > centerPosX + 100){
				//scrolling to the right and tileFrame3 is no longer in the center
				spriteVisibleFrame = tileFrame2Sprite;
				ZoomNormalButtonSprite();
				
			}
		}else if(spriteVisibleFrame == tileFrame4Sprite){
			if(tileFrame1Sprite.getX() > carFrameTile1Xpos && tileFrame4Sprite.getX() > centerPosX + 100){
				//scrolling to the right and tileFrame4 is no longer in the center
				spriteVisibleFrame = tileFrame3Sprite;
				ZoomNormalButtonSprite();
				
			}
		}
	}
	
	/**
	 * Opens car setup from the center of selectedCarSprite; the isSetup timer in startScene calls
	 * it, and it needs selectedCarSprite to be set.
	 */
	public void loadCarSetupScene(){
		SceneManager.loadCarSetupScene(selectedCarSprite.getX() + selectedCarSprite.getWidth() / 2, selectedCarSprite.getY() + selectedCarSprite.getHeight() / 2);
	}

}
