/*
 * Holds the game's global state as public static fields: the shared handler, resources, physics
 * world, camera, user data, score system and one reference per scene, plus the player's current
 * bike, car, stage, level and setup selections. Lookup methods turn those selections into physics
 * values (torque, wheel mass, break forces, body outline vertices) and into display strings
 * (stage, bike and car names, timer text, level codes). Most lookups read the static selection
 * fields rather than taking parameters. So the selection indices must be set before the physics
 * values are read, for example by setUserCarSetting for a level. Box2D collision category and mask
 * bits and fixed polygon outlines for the rider and bike parts are also kept here. The camera
 * filters must be created with setCameraFilters before resetCameraFilters touches them.
 */
package com.aldelia.RacerSuperbikes;

import android.os.Handler;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.aldelia.RacerSuperbikes.game.Bike;
import com.aldelia.RacerSuperbikes.game.GameScoreSystem;
import com.aldelia.RacerSuperbikes.scenes.BikeSelectScene;
import com.aldelia.RacerSuperbikes.scenes.CarSelectScene;
import com.aldelia.RacerSuperbikes.scenes.CarSetupScene;
import com.aldelia.RacerSuperbikes.scenes.GameScene;
import com.aldelia.RacerSuperbikes.scenes.LevelSelectScene;
import com.aldelia.RacerSuperbikes.scenes.LoadingScreenHud;
import com.aldelia.RacerSuperbikes.scenes.OptionsScene;
import com.aldelia.RacerSuperbikes.scenes.PauseGameScene;
import com.aldelia.RacerSuperbikes.scenes.ResultGameScene;
import com.aldelia.RacerSuperbikes.scenes.StageCompleteScene;
import com.aldelia.RacerSuperbikes.scenes.StageSelectScene;
import com.aldelia.RacerSuperbikes.scenes.TitleScene;
import com.aldelia.RacerSuperbikes.scenes.UnlockBikeScene;
import com.aldelia.RacerSuperbikes.sprites.GaugeMeterSprite;
import com.aldelia.RacerSuperbikes.sprites.SpeedoMeterSprite;

import java.text.DecimalFormat;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Every member is static, so each field here is one value shared by every caller that reads or
 * writes it, for as long as the process lives.
 */
public class GameData {

	public static Handler gameHandler;

	public static GameResources mResource;

	/*MANAGERS FOR BOX2D, CAMERA, SCENES*/
	public static PhysicsWorld mPhysicsWorld;
	/**
	 * Null until assigned elsewhere; setUserCarSetting calls it without a null check, so it must
	 * be set before that method runs.
	 */
	public static UserData userData;
	public static SceneManager sceneManager;
	public static SmoothCamera mZoomCamera;
	public static GameScoreSystem scoreSystem; //score system

	/**
	 * Each category is a distinct power of two, so one fixture's category occupies exactly one bit
	 * of the 16-bit Box2D filter; the masks below add these bits, which equals OR-ing them because
	 * no bit is added twice.
	 */
	public static final short CATEGORYBIT_ALL = 1;
	public static final short CATEGORYBIT_BIKE = 2;
	public static final short CATEGORYBIT_WHEEL = 4;
	public static final short CATEGORYBIT_BRIDGE = 8;
	public static final short CATEGORYBIT_LEFTRIDERBODY = 16;
	public static final short CATEGORYBIT_RIGHTRIDERBODY = 32;
	/**
	 * Box2D lets two fixtures collide only when each one's mask contains the other's category bit;
	 * here 1 + 2 + 4 = 7.
	 */
	public static final short MASKBITS_BRIDGE = CATEGORYBIT_ALL + CATEGORYBIT_BIKE + CATEGORYBIT_WHEEL;  // Bridge must collide with bike, obstacles and wheels.
	public static final short MASKBITS_BIKE = CATEGORYBIT_BIKE + CATEGORYBIT_ALL;  // Bike collides with terrain and bike parts.
	public static final short MASKBITS_WHEEL = CATEGORYBIT_WHEEL + CATEGORYBIT_ALL; // wheels will collide with terrain.
	public static final short MASKBITS_LEFTBODY = CATEGORYBIT_LEFTRIDERBODY + CATEGORYBIT_ALL + CATEGORYBIT_WHEEL; // Left rider body will collide with left body, terrain and wheels
	public static final short MASKBITS_RIGHTBODY = CATEGORYBIT_RIGHTRIDERBODY + CATEGORYBIT_ALL + CATEGORYBIT_WHEEL; // Right rider body will collide with right body, terrain and wheels
	/**
	 * 1 + 2 + 4 + 8 + 16 + 32 = 63, covering every category defined above; a new category bit must
	 * be added here too for this mask to keep matching everything.
	 */
	public static final short MASKBITS_ALL = CATEGORYBIT_ALL + CATEGORYBIT_BIKE + CATEGORYBIT_WHEEL + CATEGORYBIT_BRIDGE + CATEGORYBIT_LEFTRIDERBODY + CATEGORYBIT_RIGHTRIDERBODY;  // collides with everything.

	private static String LOGFILTER = "SUPERBIKES";
	/**
	 * Built from LOGFILTER once, at class initialisation, giving "SUPERBIKES VALUE"; a later
	 * change to LOGFILTER would not update it.
	 */
	public static String LOGVALUE = LOGFILTER + " VALUE";
	
    /**
     * Default logical resolution; these fields are not final, so other code may change them, and
     * getScreenCenterX and getScreenCenterY read the current values on each call.
     */
    public static float CAMERA_WIDTH = 854;
    public static float CAMERA_HEIGHT = 480;
    
    public static float SCREEN_WIDTH = 854;
    public static float SCREEN_HEIGHT = 480;
    
    /**
     * Holds the last computed centre; only the two getScreenCenter methods write these.
     */
    private static float CAMERA_CENTER_X = 0f; 
	private static float CAMERA_CENTER_Y = 0f;
	
	public static float SCREEN_ADJ = 0f;
		
    /**
     * Indices into the bike and car lists below, plus the stage and level numbers that
     * getselectedDirString and getselectedLevelCode join into strings; all start at 0.
     */
    public static int selectedBike = 0;
    public static int selectedStage = 0;
    public static int selectedLevel = 0;
	public static int selectedCar = 0;
	

	// Environment Variables
	public static Bike bike;
		
	public static CarSelectScene carSelectScene;
	public static CarSetupScene carSetupScene;
	public static BikeSelectScene bikeSelectScene;
	public static StageCompleteScene stageCompleteScene;
	public static StageSelectScene stageSelectScene;
	public static LevelSelectScene levelSelectScene;
	public static OptionsScene optionsScene;
	public static TitleScene titleScene;
	public static PauseGameScene pauseGameScene;
	public static ResultGameScene resultGameScene;
	public static GameScene gameScene;
	public static LoadingScreenHud loadingHud;
	public static UnlockBikeScene unlockBikeScene;
	
	

	public static float cameraXOffset = 200f;
	public static boolean particleEffects = true;

	public static float GAME_GRAVITY = 10.296982f;
	
	public static boolean isCameraFocusOnBike = false;
	
	/**
	 * Android ARGB colour ints, where the leading ff byte means fully opaque.
	 */
	public static int TEXT_COLOR_BLUE = 0xff004B65;
	public static int TEXT_COLOR_DIRTYWHITE = 0xfffffff1;

	public static int androidSDKVersion;

	public static boolean isMotionStreakOn = true;
	
	/****************************** BIKE SETUP **********************************/
	public static final  String wheelSizeStr[] = {"60","65","70","75","80","85"};
	/**
	 * Index into wheelSizeStr; the default 2 selects "70". getWheelMass and
	 * getWheelArtificialSpeedFactor index the array with it, so a value outside 0 to 5 makes them
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public static short wheelSizeIndexSelected = 2;
	public static final int wheelSizeIndexDefault = 2;
	public static final int wheelDiam = 42; //estimated wheel diam
	
	public static final String carHeightStr[] = {"10", "15","20","25", "30","35"};
	/**
	 * Index into carHeightStr; the default 3 selects "25".
	 */
	public static short carHeightIndexSelected = 3;
	public static final int carHeightIndexDefault = 3;
	public static final int carHeight = 49; //estimated physical size
	public static final int carLength = 111; //estimated physical length
	
	public static final String suspensionTravelStr[] = {"1", "2","3","4", "5","6","7","8","9","10"};
	/**
	 * Index into suspensionTravelStr; the default 7 selects "8".
	 */
	public static int suspensionTravelIndexSelected = 7;
	public static final int suspensionTravelIndexDefault = 7;
	
	public static final String suspensionStiffnessStr[]= {"20", "21", "23" ,"25" ,"27" ,"29" ,"31" ,"33" ,"35" ,"37", "39" ,"41" ,"42" ,"43" ,"45" ,"47" ,"49" ,"51"};
	/**
	 * Index into the 18-entry suspensionStiffnessStr; the default 6 selects "31".
	 */
	public static int suspensionStiffnessIndexSelected = 6;
	public static final int suspensionStiffnessIndexDefault = 6;
	
	public static final float wheelPadding = 0.05f;
	/**
	 * Base wheel break forces for settings 0, 1 and 2; setWheelBreakForce adds a wheel-size bonus
	 * on top of the chosen one.
	 */
	private static final int wheelBreakForce0 = 8000;
	private static final int wheelBreakForce1 = 9800;
	private static final int wheelBreakForce2 = 14000;
	/**
	 * Starts at the mid base with no wheel-size bonus, and stays there until setWheelBreakForce
	 * runs.
	 */
	public static int wheelBreakForce = wheelBreakForce1 ;  //0 = lowest, 1 = mid, 2 = high
	
	private static final int bodyBreakForce0 = 18;
	private static final int bodyBreakForce1 = 22;
	private static final int bodyBreakForce2 = 30;
	public static int bodyBreakForce = bodyBreakForce1 ;  //0 = lowest, 1 = mid, 2 = high
	
	/**
	 * Picks the base by set (0, 1 or 2) and adds 100 for each step below the largest wheel index
	 * 5, so smaller wheels get a higher value. Example: set 1 with index 2 gives 9800 + 3 * 100 =
	 * 10100, and set 2 with index 5 gives 14000. Any other set leaves wheelBreakForce unchanged.
	 */
	public static void setWheelBreakForce(int set)
	{
		if (set == 0)
			wheelBreakForce= wheelBreakForce0 +((5-wheelSizeIndexSelected)*100);
		else if (set == 1)
			wheelBreakForce = wheelBreakForce1 +((5-wheelSizeIndexSelected)*100);
		else if (set == 2)
			wheelBreakForce = wheelBreakForce2 +((5-wheelSizeIndexSelected)*100);
	}

	/**
	 * Same 0, 1 or 2 choice, with no wheel-size term: set 2 gives 30. Any other value leaves
	 * bodyBreakForce as it was.
	 */
	public static void setBodyBreakForce(int set)
	{
		if (set == 0)
			bodyBreakForce = bodyBreakForce0 ;
		else if (set == 1)
			bodyBreakForce = bodyBreakForce1;
		else if (set == 2)
			bodyBreakForce = bodyBreakForce2 ;
	}

	/***** BIKE LIST *********/
	public static final int	BIKE_600_R6 = 0;
	/**
	 * Values stored in selectedBike: 0 to 3 form one group and 4 to 8 another.
	 * getSelectedBikePower, getSelectedBikeBody and getBikeNames switch on these same values.
	 */
	public static final int	BIKE_600_CBR600 = 1;
	public static final int	BIKE_600_NINJA636 = 2;
	public static final int	BIKE_600_DAYTONA675 = 3;
	public static final int	BIKE_1000_R1 = 4;
	public static final int	BIKE_1000_PANIGALE = 5;
	public static final int	BIKE_1000_MVF4 = 6;
	public static final int	BIKE_1000_BMWS1000 = 7;
	public static final int	BIKE_1000_RSV4 = 8;

	/********** CAR LIST **********/
	public static final int CAR_4x4_WRANGLER = 0;
	/**
	 * Car indices come in groups of four. getCarType depends on this ascending order, because it
	 * tests the lowest index of each group from the top group down.
	 */
	public static final int CAR_4x4_URUS = 1;
	public static final int CAR_4x4_EVOQUE = 2;
	public static final int CAR_4x4_HX = 3;
	public static final int CAR_SUPER_AMGSLS = 4;
	public static final int CAR_SUPER_AVENTADOR = 5;
	public static final int CAR_SUPER_F458 = 6;
	public static final int CAR_SUPER_MP4 = 7;
	public static final int CAR_HYPER_GT40X = 8;
	public static final int CAR_HYPER_HUAYRA = 9;
	public static final int CAR_HYPER_AGERA = 10;
	public static final int CAR_HYPER_VEYRON = 11;
	public static final int CAR_SPECIAL_PAST = 12;
	public static final int CAR_SPECIAL_FUTURE = 13;
	public static final int CAR_SPECIAL_SCURO = 14;
	public static final int CAR_SPECIAL_CONCEPT = 15;
	
	/**
	 * Torque ceiling; getSelectedBikeTorque scales it by getSelectedBikePower divided by 100.
	 */
	public static final float carMaxTorque = 400f;
	
	private static final float POWER_4x4_WRANGLER = 55f;
	private static final float POWER_4x4_URUS = 58f;
	private static final float POWER_4x4_EVOQUE = 62f;
	private static final float POWER_4x4_HX = 65f;
	private static final float POWER_SUPER_AMGSLS = 70f;
	private static final float POWER_SUPER_AVENTADOR = 75f;
	private static final float POWER_SUPER_F458 = 80f;
	private static final float POWER_SUPER_MP4 = 85f;
	private static final float POWER_HYPER_GT40X = 90f;
	private static final float POWER_HYPER_HUAYRA = 94f;
	private static final float POWER_HYPER_AGERA = 97f;
	private static final float POWER_HYPER_VEYRON = 100f;
	private static final float POWER_SPECIAL_PAST = 97f;
	private static final float POWER_SPECIAL_FUTURE = 97f;
	private static final float POWER_SPECIAL_SCURO = 100f;
	private static final float POWER_SPECIAL_CONCEPT = 100f;
	
	
	private static final float MASS_4x4_WRANGLER = 53.43f;
	private static final float MASS_4x4_URUS = 60.97f;
	private static final float MASS_4x4_EVOQUE = 62.86f;
	private static final float MASS_4x4_HX = 58.01f;
	private static final float MASS_SUPER_AMGSLS = 51.20f;
	private static final float MASS_SUPER_AVENTADOR = 48.23f;
	private static final float MASS_SUPER_F458 = 51.58f;
	private static final float MASS_SUPER_MP4 = 50.96f;
	private static final float MASS_HYPER_GT40X = 47.29f;
	private static final float MASS_HYPER_HUAYRA = 50.81f;
	private static final float MASS_HYPER_AGERA = 48.78f;
	private static final float MASS_HYPER_VEYRON = 50.79f;
	
	/**
	 * Parses the selected wheel-size string and maps it to a mass; index 2 gives 70 and returns
	 * 26.57. A size matching none of the six cases returns 0.
	 */
	public static float getWheelMass() 
	{
		float mass = 0;
		
		// The parsed int is widened to float, so the comparisons with whole-number float literals
		// below are exact.
		float wheelSize =  Integer.parseInt (wheelSizeStr[wheelSizeIndexSelected]);
		if (wheelSize == 60f)
			mass = 19.1f;
		else if (wheelSize == 65f)
			mass = 22.68f;
		else if (wheelSize == 70f)
			mass = 26.57f;
		else if (wheelSize == 75f)
			mass = 30.76f;
		else if (wheelSize == 80f)
			mass = 35.25f;
		else if (wheelSize == 85f)
			mass = 40.06f;
		
		return mass;
	}
	
	
	/**
	 * Maps wheel size to an amount that getSelectedBikeTorque subtracts from torque. Size 60 gives
	 * 0 and 85 gives 6, so larger wheels lose more torque.
	 */
	public static float getWheelArtificialSpeedFactor() 
	{
		float factor = 0;
		
		float wheelSize =  Integer.parseInt (wheelSizeStr[wheelSizeIndexSelected]);
		
		if (wheelSize == 60f)
			factor = 0f;
		else if (wheelSize == 65f)
			factor = 2f;
		else if (wheelSize == 70f)
			factor = 3f;
		else if (wheelSize == 75f)
			factor = 4.5f;
		else if (wheelSize == 80f)
			factor = 5.5f;
		else if (wheelSize == 85f)
			factor =  6f;
		
		
		return factor;
	}
	
	/**
	 * Stage numbers are 1-based here: 1 to 3 have names, 4 to 10 share a placeholder, and any
	 * other value, including 0, returns the empty string.
	 */
	public static String getStageNames(int stageNo){
		String title = "";
		switch (stageNo)
		{
			case 1: title = "Starter";
			break;
			case 2: title = "Hyper Jumps";
			break;
			case 3: title = "Super Loops";
			break;
			case 4: title = "Coming Soon";
			break;
			case 5: title = "Coming Soon";
			break;
			case 6: title = "Coming Soon";
			break;
			case 7: title = "Coming Soon";
			break;
			case 8: title = "Coming Soon";
			break;
			case 9: title = "Coming Soon";
			break;
			case 10: title = "Coming Soon";
			break;
		}
			
		return title;
	}
	
	
	
	/**
	 * Maps indices 0 to 8 to display names and 9 to a placeholder; any other value returns the
	 * empty string.
	 */
	public static String getBikeNames(int bikeIndex){
		String title = "";

		if (bikeIndex == BIKE_600_R6)
			title = "NY600";
		else if (bikeIndex == BIKE_600_CBR600)
			title = "CV600";
		else if (bikeIndex == BIKE_600_NINJA636)
			title = "KN636";
		else if (bikeIndex == BIKE_600_DAYTONA675)
			title = "TN675";
		else if (bikeIndex == BIKE_1000_R1)
			title = "NY1000";
		else if (bikeIndex == BIKE_1000_PANIGALE)
			title = "LP1000";
		else if (bikeIndex == BIKE_1000_MVF4)
			title = "MF1000";
		else if (bikeIndex == BIKE_1000_BMWS1000)
			title = "WP1000";
		else if (bikeIndex == BIKE_1000_RSV4)
			title = "AX1000";
		else if (bikeIndex == 9)
			title = "Coming Soon";
		return title;
	}

	/**
	 * Tests the group thresholds from highest to lowest, so the first match is the car's group.
	 * For example, 9 fails >= 12 and passes >= 8, giving "Hyper Car". Negative indices match
	 * nothing and keep "--", while any value above 15 other than 99 reads as "Special Car".
	 */
	public static String getCarType(int car){

		String carType = "--";

		// 99 is excluded first because the not-yet-played marker would otherwise pass the >= 12
		// test and be typed as a special car.
		if (car != 99)
		{
			if (car >= CAR_SPECIAL_PAST) 
				carType = "Special Car";
			else if (car >= CAR_HYPER_GT40X) 
				carType = "Hyper Car";
			else if (car >= CAR_SUPER_AMGSLS) 
				carType = "Super Car";
			else if (car >= CAR_4x4_WRANGLER) 
				carType = "4X4";
		}
		return carType;
	}
	
	/**
	 * Reads the static selectedCar rather than a parameter; an index outside 0 to 15 returns 0.
	 */
	public static float getSelectedCarMass(){
		float mass = 0f;

		switch (selectedCar){
			case CAR_4x4_WRANGLER:
				mass = 43.43f;
				break;
			case CAR_4x4_URUS:
				mass = 50.97f;
				break;
			case CAR_4x4_EVOQUE:
				mass = 52.86f;
				break;
			case CAR_4x4_HX:
				mass = 48.01f;
				break;
			case CAR_SUPER_AMGSLS:
				mass = 36.2f;
				break;
			case CAR_SUPER_AVENTADOR:
				mass = 33.23f;
				break;
			case CAR_SUPER_F458:
				mass = 36.58f;
				break;
			case CAR_SUPER_MP4:
				mass = 35.96f;
				break;
			case CAR_HYPER_GT40X:
				mass = 27.29f;
				break;
			case CAR_HYPER_HUAYRA:
				mass = 30.81f;
				break;
			case CAR_HYPER_AGERA:
				mass = 28.78f;
				break;
			case CAR_HYPER_VEYRON:
				mass = 30.79f;
				break;
			case CAR_SPECIAL_PAST:
				mass = 13.43f;
				break;
			case CAR_SPECIAL_FUTURE:
				mass = 13.43f;
				break;
			case CAR_SPECIAL_SCURO:
				mass = 13.43f;
				break;
			case CAR_SPECIAL_CONCEPT:
				mass = 13.43f;
				break;
		}

		return mass;
	}

	/**
	 * The parameter shadows the static selectedCar, so this overload can name any index, not just
	 * the current one; unknown indices return "NA".
	 */
	public static String getSelectedCarName(int selectedCar)
	{
		String s="NA";
		
		switch (selectedCar)
		{
			case CAR_4x4_WRANGLER:	
				s = "Wangler";	break;
			case CAR_4x4_URUS:	
				s = "Yurus";	break;
			case CAR_4x4_EVOQUE:
				s = "Evogue";	break;
			case CAR_4x4_HX:	
				s = "Hammer";	break;
			case CAR_SUPER_AMGSLS:		
				s = "Adero SL";	break;
			case CAR_SUPER_AVENTADOR:	
				s = "Azima";	break;
			case CAR_SUPER_F458:		
				s = "Ferrous";	break;
			case CAR_SUPER_MP4:		
				s = "MAC4";	break;
			case CAR_HYPER_GT40X:		
				s = "GTX 6";	break;
			case CAR_HYPER_HUAYRA:		
				s = "Hasani";	break;
			case CAR_HYPER_AGERA:		
				s = "Adia";	break;
			case CAR_HYPER_VEYRON:		
				s = "Venron";	break;
		case CAR_SPECIAL_PAST:		
			s = "Passato";	break;
		case CAR_SPECIAL_FUTURE:		
			s = "Futuro";	break;
		case CAR_SPECIAL_SCURO:		
			s = "Scuro";	break;
		case CAR_SPECIAL_CONCEPT:		
			s = "Concepto";	break;
		}
		
		return s;
	}
	
	
	/**
	 * Names whatever car index selectedCar currently holds.
	 */
	public static String getSelectedCarName() {
		return getSelectedCarName(selectedCar);
	}


	/**
	 * Returns the factor that getSelectedBikeTorque divides by 100 and applies to carMaxTorque;
	 * unlisted indices return 0.
	 */
	public static float getSelectedBikePower(){
		float torqueFactor = 0.0f;

		switch (selectedBike){
			case BIKE_600_R6:
				torqueFactor = 24;
				break;
			case BIKE_600_CBR600:
				torqueFactor = 26;
				break;
			case BIKE_600_NINJA636:
				torqueFactor = 28;
				break;
			case BIKE_600_DAYTONA675:
				torqueFactor = 30;
				break;
			case BIKE_1000_R1:
				torqueFactor = 53;
				break;
			case BIKE_1000_PANIGALE:
				torqueFactor = 57;
				break;
			case BIKE_1000_MVF4:
				torqueFactor = 61;
				break;
			case BIKE_1000_BMWS1000:
				torqueFactor = 65;
				break;
			case BIKE_1000_RSV4:
				torqueFactor = 69;
				break;
		}

		return torqueFactor;
	}


	/**
	 * Scales carMaxTorque by the bike factor, then subtracts the wheel-size factor. Example: bike
	 * 4 (factor 53) with wheel index 2 gives 53 / 100 * 400 = 212, minus 3 = 209. The default bike
	 * 0 with index 2 gives 96 - 3 = 93.
	 */
	public static float getSelectedBikeTorque(){
		float torque = getSelectedBikePower()/100f * carMaxTorque;

		//adjust torque based on wheel size
		return torque-getWheelArtificialSpeedFactor();
	}


	/**
	 * Returns the shared static array itself, not a new one, for selectedBike; any index outside 0
	 * to 8 falls back to the bike 0 outline.
	 */
	public static Vector2[] getSelectedBikeBody()
	{
		Vector2[] vector;
		
		switch (selectedBike)
		{
		case BIKE_600_R6:
				vector =  bike_R6_Body_vertices;break;
		case BIKE_600_CBR600:
			vector =  bike_CBR600_Body_vertices;break;
		case BIKE_600_NINJA636:
			vector =  bike_Ninja636_Body_vertices;break;
		case BIKE_600_DAYTONA675:
			vector =  bike_Daytona675_Body_vertices;break;
		case BIKE_1000_R1:
			vector =  bike_R1_Body_vertices;break;
		case BIKE_1000_PANIGALE:
			vector =  bike_Panigale_Body_vertices;break;
		case BIKE_1000_MVF4:
			vector =  bike_MVF4_Body_vertices;break;
		case BIKE_1000_BMWS1000:
			vector =  bike_BMWS1000_Body_vertices;break;
		case BIKE_1000_RSV4:
			vector =  bike_RSV4_Body_vertices;break;
		default:
			vector =  bike_R6_Body_vertices;break;
		}
		return vector;
	}
	
	
	
	/*************************** VERTICES OF BODY ELEMENTS ***************************/
	public static final Vector2[] rider_Head_vertices = new Vector2[]
	{
		new Vector2(-12, -11),
		new Vector2(-8, -16),
		new Vector2(-1, -18),
		new Vector2(9, -14),
		new Vector2(14, -2),
		new Vector2(11, 8),
		new Vector2(2, 16),
		new Vector2(-6, 8),
		new Vector2(-13, -3)
	};
	
	/**
	 * Each rider and bike part outline lists polygon vertices in order around the shape, in
	 * coordinates relative to that part's own origin.
	 */
	public static final Vector2[] rider_Body_vertices = new Vector2[]
	{
		new Vector2(-10, -17),
		new Vector2(8, -27),
		new Vector2(24, -10),
		new Vector2(24, -5),
		new Vector2(1, 12),
		new Vector2(-21, 26),
		new Vector2(-30, 20),
		new Vector2(-30, 8)
	};
	
	public static final Vector2[] rider_LeftArm_vertices = new Vector2[]
	{
		new Vector2(-9, -7),
		new Vector2(-4, -12),
		new Vector2(1, -9),
		new Vector2(6, 4),
		new Vector2(6, 11),
		new Vector2(2, 15),
		new Vector2(-4, 3)
	};
	
	public static final Vector2[] rider_LeftHand_vertices = new Vector2[]
	{
		new Vector2(-18, -3),
		new Vector2(-14, -7),
		new Vector2(-6, -6),
		new Vector2(0, -6),
		new Vector2(15, -5),
		new Vector2(11, 8),
		new Vector2(-1, 6)
	};
	
	public static final Vector2[] rider_LeftThigh_vertices = new Vector2[]
	{
		new Vector2(-20, -9),
		new Vector2(-9, -9),
		new Vector2(23, -2),
		new Vector2(23, 5),
		new Vector2(1, 8),
		new Vector2(-18, 7),
		new Vector2(-23, 0)
	};
	
	
	public static final Vector2[] rider_LeftFeet_vertices = new Vector2[]
	{
		new Vector2(-1, -13),
		new Vector2(9, -25),
		new Vector2(15, -18),
		new Vector2(13, 11),
		new Vector2(-2, 11),
		new Vector2(3, 24),
		new Vector2(-15, 13),
		new Vector2(-9, 3)
	};
		
		
	public static final Vector2[] rider_RightArm_vertices = new Vector2[]
	{
		new Vector2(-10, -5),
		new Vector2(-10, -11),
		new Vector2(-7, -17),
		new Vector2(-1, -18),
		new Vector2(5, -13),
		new Vector2(5, -1),
		new Vector2(6, 14),
		new Vector2(-1, 16)
	};
	
	public static final Vector2[] rider_RightHand_vertices = new Vector2[]
	{
		new Vector2(-15, -3),
		new Vector2(2, 0),
		new Vector2(21, 0),
		new Vector2(21, 8),
		new Vector2(-20, 2)
	};
	
	public static final Vector2[] rider_RightThigh_vertices = new Vector2[]
	{
		new Vector2(-22, -12),
		new Vector2(-10, -12),
		new Vector2(20, 3),
		new Vector2(23, 12),
		new Vector2(-19, 7),
		new Vector2(-25, -1),
		new Vector2(-25, -7)
	};
	
	public static final Vector2[] rider_RightFeet_vertices = new Vector2[]
	{
		new Vector2(8, -24),
		new Vector2(17, -23),
		new Vector2(21, -16),
		new Vector2(-6, 11),
		new Vector2(0, 26),
		new Vector2(-14, 21),
		new Vector2(-21, 9)
	};
	
	/**
	 * The bike body outlines share every vertex from (-49, -33) onward and differ only in the one
	 * or two points after (-55, -21). That is why some arrays have 16 vertices and others 17.
	 */
	public static final Vector2[] bike_R6_Body_vertices = new Vector2[]
	{
		new Vector2(-55, -21),
		new Vector2(-80, -39),
		new Vector2(-49, -33),
		new Vector2(-40, -25),
		new Vector2(-15, -18),
		new Vector2(-3, -29),
		new Vector2(13, -35),
		new Vector2(37, -30),
		new Vector2(54, -30),
		new Vector2(59, -46),
		new Vector2(87, -13),
		new Vector2(46, 10),
		new Vector2(31, 26),
		new Vector2(31, 44),
		new Vector2(-10, 35),
		new Vector2(-14, 7),
	};

	public static final Vector2[] bike_CBR600_Body_vertices = new Vector2[]
	{
		new Vector2(-55, -21),
		new Vector2(-84, -28),
		new Vector2(-82, -39),
		new Vector2(-49, -33),
		new Vector2(-40, -25),
		new Vector2(-15, -18),
		new Vector2(-3, -29),
		new Vector2(13, -35),
		new Vector2(37, -30),
		new Vector2(54, -30),
		new Vector2(59, -46),
		new Vector2(87, -13),
		new Vector2(46, 10),
		new Vector2(31, 26),
		new Vector2(31, 44),
		new Vector2(-10, 35),
		new Vector2(-14, 7),
	};
	
	public static final Vector2[] bike_Ninja636_Body_vertices = new Vector2[]
	{
		new Vector2(-55, -21),
		new Vector2(-76, -41),
		new Vector2(-49, -33),
		new Vector2(-40, -25),
		new Vector2(-15, -18),
		new Vector2(-3, -29),
		new Vector2(13, -35),
		new Vector2(37, -30),
		new Vector2(54, -30),
		new Vector2(59, -46),
		new Vector2(87, -13),
		new Vector2(46, 10),
		new Vector2(31, 26),
		new Vector2(31, 44),
		new Vector2(-10, 35),
		new Vector2(-14, 7),
	};
	
	public static final Vector2[] bike_Daytona675_Body_vertices = new Vector2[]
	{
		new Vector2(-55, -21),
		new Vector2(-78, -38),
		new Vector2(-49, -33),
		new Vector2(-40, -25),
		new Vector2(-15, -18),
		new Vector2(-3, -29),
		new Vector2(13, -35),
		new Vector2(37, -30),
		new Vector2(54, -30),
		new Vector2(59, -46),
		new Vector2(87, -13),
		new Vector2(46, 10),
		new Vector2(31, 26),
		new Vector2(31, 44),
		new Vector2(-10, 35),
		new Vector2(-14, 7),
	};
	
	public static final Vector2[] bike_R1_Body_vertices = new Vector2[]
	{
		new Vector2(-55, -21),
		new Vector2(-77, -26),
		new Vector2(-83, -42),
		new Vector2(-49, -33),
		new Vector2(-40, -25),
		new Vector2(-15, -18),
		new Vector2(-3, -29),
		new Vector2(13, -35),
		new Vector2(37, -30),
		new Vector2(54, -30),
		new Vector2(59, -46),
		new Vector2(87, -13),
		new Vector2(46, 10),
		new Vector2(31, 26),
		new Vector2(31, 44),
		new Vector2(-10, 35),
		new Vector2(-14, 7),
	};
	
	public static final Vector2[] bike_Panigale_Body_vertices = new Vector2[]
	{
		new Vector2(-55, -21),
		new Vector2(-75, -41),
		new Vector2(-49, -33),
		new Vector2(-40, -25),
		new Vector2(-15, -18),
		new Vector2(-3, -29),
		new Vector2(13, -35),
		new Vector2(37, -30),
		new Vector2(54, -30),
		new Vector2(59, -46),
		new Vector2(87, -13),
		new Vector2(46, 10),
		new Vector2(31, 26),
		new Vector2(31, 44),
		new Vector2(-10, 35),
		new Vector2(-14, 7),
	};
	
	public static final Vector2[] bike_RSV4_Body_vertices = new Vector2[]
	{
		new Vector2(-55, -21),
		new Vector2(-75, -36),
		new Vector2(-49, -33),
		new Vector2(-40, -25),
		new Vector2(-15, -18),
		new Vector2(-3, -29),
		new Vector2(13, -35),
		new Vector2(37, -30),
		new Vector2(54, -30),
		new Vector2(59, -46),
		new Vector2(87, -13),
		new Vector2(46, 10),
		new Vector2(31, 26),
		new Vector2(31, 44),
		new Vector2(-10, 35),
		new Vector2(-14, 7),
	};
	
	public static final Vector2[] bike_MVF4_Body_vertices = new Vector2[]
	{
		new Vector2(-55, -21),
		new Vector2(-93, -28),
		new Vector2(-81, -38),
		new Vector2(-49, -33),
		new Vector2(-40, -25),
		new Vector2(-15, -18),
		new Vector2(-3, -29),
		new Vector2(13, -35),
		new Vector2(37, -30),
		new Vector2(54, -30),
		new Vector2(59, -46),
		new Vector2(87, -13),
		new Vector2(46, 10),
		new Vector2(31, 26),
		new Vector2(31, 44),
		new Vector2(-10, 35),
		new Vector2(-14, 7),
	};
	
	public static final Vector2[] bike_BMWS1000_Body_vertices = new Vector2[]
	{
		new Vector2(-55, -21),
		new Vector2(-88, -41),
		new Vector2(-49, -33),
		new Vector2(-40, -25),
		new Vector2(-15, -18),
		new Vector2(-3, -29),
		new Vector2(13, -35),
		new Vector2(37, -30),
		new Vector2(54, -30),
		new Vector2(59, -46),
		new Vector2(87, -13),
		new Vector2(46, 10),
		new Vector2(31, 26),
		new Vector2(31, 44),
		new Vector2(-10, 35),
		new Vector2(-14, 7),
	};
	
	public static final Vector2[] bike_FrontBrake_vertices = new Vector2[]
	{
		new Vector2(-16, -9),
		new Vector2(0, -18),
		new Vector2(21, -15),
		new Vector2(9, -1),
		new Vector2(13, 13),
		new Vector2(4, 17),
		new Vector2(-9, 17),
		new Vector2(-8, 3),
		new Vector2(-22, 2),
	};
	
	public static final Vector2[] bike_SwingArm_vertices = new Vector2[]
	{
		new Vector2(-2, -5),
		new Vector2(7, -8),
		new Vector2(17, -1),
		new Vector2(30, 0),
		new Vector2(30, 7),
		new Vector2(-23, 17),
		new Vector2(-29, 15),
		new Vector2(-27, 10),
	};
	
	/**
	 * A second swing-arm outline with six points, against eight in bike_SwingArm_vertices.
	 */
	public static final Vector2[] bike_SwingArm1000_vertices = new Vector2[]
	{
		new Vector2(0, -4),
		new Vector2(30, 2),
		new Vector2(30, 8),
		new Vector2(-22, 19),
		new Vector2(-29, 19),
		new Vector2(-29, 13),
	};
	
	
	/**
	 * Writes debug-level messages under the LOGFILTER tag, and only while
	 * MainActivity.isDebuggable is true; otherwise the call does nothing.
	 */
	public static void log(String msg)
	{
		if (MainActivity.isDebuggable)
	    {
			Log.d(GameData.LOGFILTER, msg);
	    }
	}
	
    /**
     * Recomputes from the current CAMERA_WIDTH on every call, so a changed width takes effect at
     * once; 854 gives 427.
     */
    public static float getScreenCenterX()
	{
    	CAMERA_CENTER_X = (CAMERA_WIDTH/2);
    	return CAMERA_CENTER_X;
	}
	
    /**
     * Same approach for height: 480 gives 240.
     */
    public static float getScreenCenterY()
	{
		CAMERA_CENTER_Y = (CAMERA_HEIGHT/2);
		return CAMERA_CENTER_Y;
	}

    /**
     * Stage 2, level 5 gives "stage2/2-5": a stage folder followed by the stage-level code.
     */
    public static String getselectedDirString()
    {
    	return "stage" +selectedStage + "/" + selectedStage +"-"+selectedLevel;
    }
    
    /**
     * The stage-level pair alone, for example "2-5" for stage 2, level 5.
     */
    public static String getselectedLevelCode()
    {
    	return selectedStage +"-"+selectedLevel;
    }
    
	/**
	 * Formats a time in seconds as minutes and tenths of seconds; the UserData.NO_SCORE marker is
	 * shown as "--" instead.
	 */
	public static String getTimerString(float timerSec)
	{
		//format timer to mm:ss.0
		String timerString ;
		
				
		if (timerSec == UserData.NO_SCORE)
			timerString = "--";
		else
		{
			// DecimalFormat built this way uses the default locale's symbols, so the tenths
			// separator may print as a comma on some devices.
			DecimalFormat nft = new DecimalFormat("00"); 
			nft.setDecimalSeparatorAlwaysShown(false); 
			DecimalFormat nft2 = new DecimalFormat("00.0"); 
			nft2.setDecimalSeparatorAlwaysShown(false);
			// Rounded to tenths before the minutes are split off, so 59.96 carries to "01:00.0".
			int tenths = Math.round(timerSec * 10);
			// A minute is 600 tenths: 75.34 s rounds to 753 tenths, and 753 / 600 gives 1 minute.
			int iMin = tenths / 600;
			// The remainder of 153 tenths becomes 15.3 seconds; dividing by 10f keeps the single
			// decimal place.
			float iSec = (tenths % 600) / 10f;
					
			// The "00" and "00.0" patterns pad both parts, so 5 seconds prints as "00:05.0";
			// minutes past 99 simply print more digits.
			timerString = nft.format(iMin) + ":" + nft2.format(iSec);
		}

		return timerString;
	}
	
	
	/**
	 * Loads the car and setup indices recorded for levelName from userData, overwriting the
	 * current selection that the physics lookups read.
	 */
	public static void setUserCarSetting(String levelName )
	{
		// The car index for the level comes from getBikeUsed.
		int userCar = userData.getBikeUsed(levelName);
		
		if (userCar != 99) //99 means not yet played
			selectedCar =userCar ;
		else
			selectedCar = GameData.CAR_4x4_WRANGLER;
					
		
		// Each stored value is narrowed to short. getWheelMass and getWheelArtificialSpeedFactor
		// later index wheelSizeStr with the wheel value, so one outside 0 to 5 throws there rather
		// than here.
		wheelSizeIndexSelected = (short)userData.getBestCarWheelSize(levelName);
		carHeightIndexSelected = (short)userData.getBestCarHeight(levelName);
		suspensionTravelIndexSelected = (short)userData.getBestCarSuspensionTravel(levelName);
		suspensionStiffnessIndexSelected= (short)userData.getBestCarSuspensionStiff(levelName);

	}
	
	/**
	 * Null until setCameraFilters creates all three.
	 */
	public static AnimationFilter lowPassFilterCamMovementX;
	public static AnimationFilter lowPassFilterCamMovementY;
	public static AnimationFilter lowPassFilterZoom;

	/**
	 * Replaces all three filters with new instances initialised with the same (3, 1f) arguments,
	 * dropping any state the old ones held.
	 */
	public static void setCameraFilters()
	{
		lowPassFilterCamMovementX = new AnimationFilter();
		lowPassFilterCamMovementX.lowPassFilterInit(3, 1f);

		lowPassFilterCamMovementY = new AnimationFilter();
		lowPassFilterCamMovementY.lowPassFilterInit(3, 1f);

		lowPassFilterZoom = new AnimationFilter();
		lowPassFilterZoom.lowPassFilterInit(3, 1f);
	}

	/**
	 * Clears lastValue on the existing filters without creating new ones; calling this before
	 * setCameraFilters throws NullPointerException.
	 */
	public static void resetCameraFilters() {
		lowPassFilterCamMovementX.lastValue = 0f;
		lowPassFilterCamMovementY.lastValue = 0f;

		lowPassFilterZoom.lastValue = 0f;
	}

	  /************** background and HUD elements ****************************************/  
    public static AutoParallaxBackground autoParallaxBackground;
    public static Sprite bgBottomLayerSprite;
    public static Sprite bgMidLayerSprite;
    
    public static Sprite cqFlagSprite;
    
    public static SpeedoMeterSprite speedGaugeSprite ;
    public static GaugeMeterSprite rpmGaugeSprite ;
}
