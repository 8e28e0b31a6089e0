/*
 * Stores the player's settings and progress in two Android SharedPreferences files, "Settings" for
 * options and "GameData" for unlocks, records and counters. Each getter opens the file through the
 * held activity and returns the stored value or a fixed default. Each setter writes one key
 * through an editor and commits it at once. Per-level keys add a "stage-level" name such as "2-7"
 * to a prefix, and the stage totals loop over levels 1 to 10 by building those names. Counter
 * setters read the current value, add to it and write it back. Record setters write only when the
 * new value is larger.
 */
package com.aldelia.RacerSuperbikes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class UserData {

	// ===========================================================
	// Fields
	// ===========================================================
	
	private Activity mActivity;
	
	/**
	 * This is the best-time default when a level has no stored time. It is public, static and not
	 * final, so any change to it also changes the sums in getTotalStageTime.
	 */
	public static int NO_SCORE = 9999;
	public boolean isReplayEnabled = false;
	
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public UserData(Activity activity) {
		// Every method reaches storage through this activity, so it must be non-null before any
		// getter or setter runs.
		this.mActivity = activity;
	}
	
	// ===========================================================
	// Options Menu Settings
	// ===========================================================
	
	public boolean getSoundSetting() {
		SharedPreferences settings = mActivity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		// When the key has never been written, sound reads as on, so a fresh install starts with
		// sound enabled.
		return settings.getBoolean("SoundSetting", true);
	}
	
	public void setSoundSetting(boolean set) {
		SharedPreferences preferences = mActivity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putBoolean("SoundSetting", set);
		// commit writes to storage synchronously and returns a success boolean, which is ignored
		// here. Every setter in this class follows this pattern.
		prefEditor.commit();
	}
	
	public boolean getMusicSetting() {
		SharedPreferences settings = mActivity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		return settings.getBoolean("MusicSetting", true);
	}
	
	public void setMusicSetting(boolean set) {
		SharedPreferences preferences = mActivity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putBoolean("MusicSetting", set);
		prefEditor.commit();
	}
	
	public boolean getParticleEffectsSetting() {
		SharedPreferences settings = mActivity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		return settings.getBoolean("ParticleEffectsSetting", true);
	}
	
	public void setParticleEffectsSetting(boolean set) {
		SharedPreferences preferences = mActivity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putBoolean("ParticleEffectsSetting", set);
		prefEditor.commit();
	}
	
	public boolean getParticleEffectsTurnOffOnce() {
		SharedPreferences settings = mActivity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		// This one defaults to false, unlike the three option switches above, which default to
		// true.
		return settings.getBoolean("ParticleEffectsTurnOffOnce", false);
	}
	
	public void setParticleEffectsTurnOffOnce(boolean set) {
		SharedPreferences preferences = mActivity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putBoolean("ParticleEffectsTurnOffOnce", set);
		prefEditor.commit();
	}

	public int getUserRated() {
		SharedPreferences settings = mActivity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		// This value is an int, not a flag; before anything is stored it reads as 1.
		return settings.getInt("UserRated", 1);
	}
	
	public void setUserRated(int count) {
		SharedPreferences preferences = mActivity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putInt("UserRated", count);
		prefEditor.commit();
	}

	public boolean getScoreloopSetting() {
		SharedPreferences settings = mActivity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		return settings.getBoolean("ScoreloopSetting", false);
	}
	
	public void setScoreloopSetting(boolean set) {
		SharedPreferences preferences = mActivity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putBoolean("ScoreloopSetting", set);
		prefEditor.commit();
	}	
	
	public String getSelectedLevel() {
		// Builds the level name used by the per-level keys; for example, stage 2 and level 7 give
		// "2-7".
		String levelName = GameData.selectedStage + "-" + GameData.selectedLevel;
		return levelName;
	}
	
	// ===========================================================
	// Select Menus
	// ===========================================================
	
	public boolean getUnlockedBike(int bikeIndex) {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		// The key is the prefix plus the index, for example "BikeUnlocked_3". A missing key reads
		// as locked.
		return settings.getBoolean("BikeUnlocked_" + bikeIndex, false);
	}
	
	public void setUnlockedBike(int bikeIndex) {
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		// Only true is ever written, so nothing in this class locks a bike again.
		prefEditor.putBoolean("BikeUnlocked_" + bikeIndex, true);
		prefEditor.commit();
	}
	
	public boolean getAllBikeFlag() {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return settings.getBoolean("ALLBikeUnlocked", false);
	}
	
	public void setAllBikeUnlocked() {
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putBoolean("ALLBikeUnlocked", true);
		prefEditor.commit();
	}
	
	public boolean getAllStagesFlag() {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return settings.getBoolean("ALLBikeUnlocked", false);
	}
	
	public void setAllStagesUnlocked() {
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putBoolean("ALLBikeUnlocked", true);
		prefEditor.commit();
	}
	
	/**
	 * Unlocks indices 1 to 8, then sets the all-bikes flag and the no-ads flag. Each call commits
	 * on its own, so this makes ten separate writes.
	 */
	public void unlockAllBikes() {
		setUnlockedBike(1);
		setUnlockedBike(2);
		setUnlockedBike(3);
		setUnlockedBike(4);
		setUnlockedBike(5);
		setUnlockedBike(6);
		setUnlockedBike(7);
		setUnlockedBike(8);
		setAllBikeUnlocked();
		setNoAdsFlag();		
	}
	
	// ===========================================================
	// Google Play Flags
	// ===========================================================	
	
	public boolean getGPSLoginFlag() {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		// The login flag defaults to false and, unlike the unlock setters, can be written either
		// way.
		return settings.getBoolean("GPSLoginFlag", false);
	}
	
	public void setGPSLoginFlag(boolean set) {
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putBoolean("GPSLoginFlag", set);
		prefEditor.commit();
	}
	
	// ===========================================================
	// Car Flags
	// ===========================================================
	
	public boolean getUnlockedCar(int carIndex) {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		// Car keys mirror bike keys, for example "CarUnlocked_11". A missing key reads as locked.
		return settings.getBoolean("CarUnlocked_" + carIndex, false);
	}
	
	public void setUnlockedCar(int carIndex) {
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putBoolean("CarUnlocked_" + carIndex, true);
		prefEditor.commit();
	}
	
	public boolean getAllCarFlag() {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return settings.getBoolean("ALLCarUnlocked", false);
	}
	
	public void setAllCarUnlocked() {
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putBoolean("ALLCarUnlocked", true);
		prefEditor.commit();
	}
	
	public boolean getNoAdsFlag() {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return settings.getBoolean("NoAdsFlag", false);
	}
	
	public void setNoAdsFlag() {
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putBoolean("NoAdsFlag", true);
		prefEditor.commit();
	}

	public boolean getRunCheckPurchaseFlag() {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		// This flag is read under the key "CheckPurchaseFlag" and defaults to false.
		return settings.getBoolean("CheckPurchaseFlag", false);
	}
	
	public void setRunCheckPurchaseFlag() {
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putBoolean("CheckPurchaseFlag", true);
		// The setter takes no argument and writes only true, so once set the flag stays set.
		prefEditor.commit();
	}
	
	/**
	 * Unlocks car indices 1 to 11, then sets the all-cars flag and the no-ads flag, making
	 * thirteen separate commits.
	 */
	public void unlockAllCars() {
		setUnlockedCar(1);
		setUnlockedCar(2);
		setUnlockedCar(3);
		setUnlockedCar(4);
		setUnlockedCar(5);
		setUnlockedCar(6);
		setUnlockedCar(7);
		setUnlockedCar(8);
		setUnlockedCar(9);
		setUnlockedCar(10);
		setUnlockedCar(11);
		setAllCarUnlocked();
		setNoAdsFlag();
	}
	
	/**
	 * Unlocks cars 8 to 11 and sets the no-ads flag, but not ALLCarUnlocked, so getAllCarFlag
	 * stays false after this call alone.
	 */
	public void unlockHyperCars() {
		setUnlockedCar(8);
		setUnlockedCar(9);
		setUnlockedCar(10);
		setUnlockedCar(11);
		setNoAdsFlag();	
	}
	
	// ===========================================================
	// Level 
	// ===========================================================
	
	public int getMedal(String levelName) {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		// A level with no stored medal reads as 0. getTotalMedal counts such levels when asked for
		// medal index 0.
		return settings.getInt("GameMedal_" + levelName, 0);
	}
	
	public void setMedal(String levelName, int medal) {
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putInt("GameMedal_" + levelName, medal);
		prefEditor.commit();
	}
	
	public float getBestTimeFinished(String levelName) {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		// The int NO_SCORE is widened to the float default, so an unplayed level reads as 9999.0.
		return settings.getFloat("GameTime_" + levelName, NO_SCORE);
	}
	
	public void setBestTimeFinished(String levelName, float time) {
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putFloat("GameTime_" + levelName, time);
		prefEditor.commit();
	}
	
	public int getLevelStarNo(String levelName) {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		// Total, front and back star counts use three separate keys. Nothing here keeps them
		// consistent, and checkFinLevel reads only front and back.
		return settings.getInt("LevelStars_" + levelName, 0);
	}
	
	public int getLevelStarFrontNo(String levelName) {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return settings.getInt("LevelStarsFront_" + levelName, 0);
	}
	
	public int getLevelStarBackNo(String levelName) {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return settings.getInt("LevelStarsBack_" + levelName, 0);
	}
	
	public void setLevelStarNo(String levelName, int num) {
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putInt("LevelStars_" + levelName, num);
		prefEditor.commit();
	}
	
	public void setLevelStarFrontNo(String levelName, int num) {
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putInt("LevelStarsFront_" + levelName, num);
		prefEditor.commit();
	}
	
	public void setLevelStarBackNo(String levelName, int num) {
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putInt("LevelStarsBack_" + levelName, num);
		prefEditor.commit();
	}
	
	// ===========================================================
	// Bike Setup
	// ===========================================================
	
	public int getBikeUsed(String levelName) {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		// The value is stored under the "CarUsed_" prefix and reads as 99 when nothing has been
		// saved for the level.
		return settings.getInt("CarUsed_" + levelName, 99);
	}
	
	public void setBikeUsed(String levelName) {
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		// The value written is GameData.selectedBike, not a parameter, so the selection must be
		// set before this call.
		prefEditor.putInt("CarUsed_" + levelName, GameData.selectedBike);
		prefEditor.commit();
	}
	
	public int getBestCarWheelSize(String levelName) {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		// The default comes from GameData; no setter for the four "LevelCar…index_" keys exists in
		// this class.
		return settings.getInt("LevelCarWheelSizeindex_" + levelName, GameData.wheelSizeIndexDefault);
	}
	
	public int getBestCarHeight(String levelName) {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return settings.getInt("LevelCarHeightindex_" + levelName, GameData.carHeightIndexDefault);
	}
	
	public int getBestCarSuspensionTravel(String levelName) {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return settings.getInt("LevelCarSusTravelindex_" + levelName, GameData.suspensionTravelIndexDefault);
	}	
	
	public int getBestCarSuspensionStiff(String levelName) {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return settings.getInt("LevelCarSusStiffindex_" + levelName, GameData.suspensionStiffnessIndexDefault);
	}

	// ===========================================================
	// Game Achievements Flags
	// ===========================================================
	
	public int getCrashCounter(int stage) {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return settings.getInt("CrashCounter_" + stage, 0);
	}
	
	public void setCrashCounter(int stage) {
		// Despite its name, the method increments by one rather than setting a value. For example,
		// a stored 4 becomes 5, and the first call on a stage stores 1.
		int count = getCrashCounter(stage);
		count++;
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putInt("CrashCounter_" + stage, count);
		prefEditor.commit();		
	}
	
	public int getBurnCounter(int stage) {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return settings.getInt("BurnCounter_" + stage, 0);
	}
	
	public void setBurnCounter(int stage) {
		// Same read-add-write pattern as the crash counter, under a separate per-stage
		// "BurnCounter_" key.
		int count = getBurnCounter(stage);
		count++;
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putInt("BurnCounter_" + stage, count);
		prefEditor.commit();		
	}
	
	public float getLongestWheelie() {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return settings.getFloat("LongWheelie_", 0);
	}
	
	public void setLongestWheelie(float time) {
		// Only a strictly longer time is written. An equal or shorter time leaves the record and
		// the file unchanged, and the first positive time beats the default of 0.
		if (getLongestWheelie() < time) {
			SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
			SharedPreferences.Editor prefEditor = preferences.edit();
			prefEditor.putFloat("LongWheelie_", time);
			prefEditor.commit();					
		}
	}
	
	public float getLongestStoppie() {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return settings.getFloat("LongStoppie_", 0);
	}	
	
	public void setLongestStoppie(float time) {
		// Same keep-the-maximum rule as the wheelie record, under "LongStoppie_".
		if (getLongestStoppie() < time) {
			SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
			SharedPreferences.Editor prefEditor = preferences.edit();
			prefEditor.putFloat("LongStoppie_", time);
			prefEditor.commit();					
		}
	}	

	public float getLongestAir() {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return settings.getFloat("LongAir_", 0);
	}	
	
	public void setLongestAir(float time) {
		// Same keep-the-maximum rule, under "LongAir_".
		if (getLongestAir() < time) {
			SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
			SharedPreferences.Editor prefEditor = preferences.edit();
			prefEditor.putFloat("LongAir_", time);
			prefEditor.commit();					
		}
	}	

	public int getTotalBackFlip() {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return settings.getInt("BackFlip_", 0);
	}
	
	public void setAddBackFlip(int num) {
		// Adds num to the running total; for example, a stored 12 and num 3 store 15.
		int totalBFlip = getTotalBackFlip() + num;
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putInt("BackFlip_", totalBFlip);
		prefEditor.commit();							
	}
	
	public int getTotalFrontFlip() {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return settings.getInt("FrontFlip_", 0);
	}
	
	public void setAddFrontFlip(int num) {
		// Same accumulate-and-store pattern as the back flips, under "FrontFlip_".
		int totalFFlip = getTotalFrontFlip() + num;
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putInt("FrontFlip_", totalFFlip);
		prefEditor.commit();							
	}	
	
	public float getTotalStageTime(int stageNum) {
		float totalStageTime = 0;
		// Each stage is taken to have levels 1 to 10, named "stage-1" through "stage-10".
		for (int i = 1; i <= 10; i++) {
			int levelNo = i;
			String levelName = stageNum + "-" + levelNo;
			// A level with no stored time adds NO_SCORE. For example, seven played levels
			// totalling 300 and three unplayed ones give 300 + 3 × 9999 = 30297.
			totalStageTime += getBestTimeFinished(levelName);			
		}		
		return totalStageTime;
	}
	
	public int getTotalStageStars(int stageNum) {
		int totalStarCount = 0;
		for (int i = 1; i <= 10; i++) {
			int levelNo = i;
			String levelName = stageNum + "-" + levelNo;
			// Unplayed levels add the star default of 0, so the sum counts stars only for levels
			// that have been played.
			totalStarCount += getLevelStarNo(levelName);			
		}		
		return totalStarCount;
	}
	
	public int getTotalMedal(int stageNum, int medalIndex) {
		int totalMedal = 0;
		// This loop counts levels 1 to 10 from a zero-based i, the same range as the two loops
		// above.
		for (int i = 0; i < 10; i++) {
			int levelNo = i + 1;
			String levelName = stageNum + "-" + levelNo;
			// The check is exact equality, so each level adds to the count of just the one medal
			// index it holds.
			if (getMedal(levelName) == medalIndex) {
				totalMedal++;
			}
		}
		return totalMedal;
	}
	
	public boolean checkFinLevel(int stageNum, int levelNum) {
		String levelName = stageNum + "-" + levelNum;
		// These reads go through GameData.userData rather than this instance, so that static field
		// must be set before this is called.
		int numStarsFront = GameData.userData.getLevelStarFrontNo(levelName);
		int numStarsBack = GameData.userData.getLevelStarBackNo(levelName);
		
		// A level counts as finished only when both front and back counts are exactly 5; any other
		// value, including one above 5, returns false.
		if (numStarsFront == 5 && numStarsBack == 5) {
			return true;
		}
		else {
			return false;
		}
	}

	public int getLikePageFailCount() {
		SharedPreferences settings = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		return settings.getInt("LikePageFailCount", 0);
	}
	
	public void incrLikePageFailCount() {
		// Each call adds one to the stored count, starting from 0 when the key is absent.
		int totalFail = getLikePageFailCount() + 1;
		SharedPreferences preferences = mActivity.getSharedPreferences("GameData", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = preferences.edit();
		prefEditor.putInt("LikePageFailCount", totalFail);
		prefEditor.commit();							
	}
	
}
