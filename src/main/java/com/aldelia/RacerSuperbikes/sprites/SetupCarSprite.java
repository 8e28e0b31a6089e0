/*
 * A car-setup preview: a bike body sprite with separately positioned front and back wheels and a
 * name label. The constructor reads the selected setup indexes from GameData. Each
 * increase/decrease method steps one index within its string array, plays a sound, and writes the
 * new index back to GameData. Wheel and height changes also move the wheels, and height changes
 * move the body. For cars at or above CAR_SPECIAL_PAST, the layout uses different wheel sizes and
 * offsets and a 4-degree tilt.
 */
package com.aldelia.RacerSuperbikes.sprites;

import com.aldelia.RacerSuperbikes.GameData;
import com.aldelia.RacerSuperbikes.GameResources;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SetupCarSprite extends Sprite {
	
	/**
	 * Copied once at construction; later changes made directly to GameData are not seen until a
	 * new sprite is built.
	 */
	private int wheelSizeIndex = GameData.wheelSizeIndexSelected;
	private int carHeightIndex = GameData.carHeightIndexSelected;
	private int suspensionTravelIndex = GameData.suspensionTravelIndexSelected;
	private int suspensionStiffnessIndex = GameData.suspensionStiffnessIndexSelected;
	/**
	 * Wheel centres sit at carBodyHeight plus the selected height, in body coordinates.
	 */
	private final short carBodyHeight = 63;
	/**
	 * The construction y is the base that every body move is measured from.
	 */
	private float yPosition = 0f;
	private Sprite backWheelSprite,frontWheelSprite;
	
	public SetupCarSprite(float pX, float pY, GameResources resource, String carName,
			VertexBufferObjectManager objManager) {

		super(pX, pY, resource.resMainCarSprite.tRegionBikeBody, objManager);
		yPosition = pY;
		backWheelSprite = new Sprite(0, 0,
						resource.resMainCarSprite.tRegionBackWheel, objManager);
				frontWheelSprite = new Sprite(0, 0,
						resource.resMainCarSprite.tRegionFrontWheel, objManager);
		
		// E.g. selected height 10 puts both wheel centres at y 73 inside the body.
		float carHeight = carBodyHeight + getSelectedCarHeight();
		
		
		Text textTitle =  new Text(0, 0, resource.resGameFont.mYanoneFont, carName, objManager);
		textTitle.setScale(0.7f);
		textTitle.setColor(0,0,0);
		// Centres the scaled label over the body, shifted 10 left, 60 above its top.
		textTitle.setPosition((getWidth()/2-textTitle.getWidth()/2)-10, -60);
		attachChild(textTitle);
		
	
		
		if (GameData.selectedCar >= GameData.CAR_SPECIAL_PAST){
			// Special layout: front wheel 10 smaller and back wheel 4 larger than the listed size,
			// e.g. size 40 gives 30 and 44.
			frontWheelSprite.setSize(getWheelSize(wheelSizeIndex)-10, getWheelSize(wheelSizeIndex)-10);
			backWheelSprite.setSize(getWheelSize(wheelSizeIndex)+4, getWheelSize(wheelSizeIndex)+4);
			
			// Subtracting half the width from the top-left puts the back wheel's centre at (40,
			// carHeight) whatever its size.
			backWheelSprite.setPosition(40-backWheelSprite.getWidth()/2, carHeight
					- backWheelSprite.getWidth()/2);	
			
			frontWheelSprite.setPosition(getWidth()-frontWheelSprite.getWidth()/2-23, carHeight
					- frontWheelSprite.getWidth()/2-5);
			
			
			// The body and its wheels turn 4 degrees about the back wheel's top-left corner; the
			// label turns back by the same angle.
			setRotationCenter(backWheelSprite.getX(), backWheelSprite.getY());
			setRotation(4f);
			textTitle.setRotation(-4f);
		}else{
			frontWheelSprite.setSize(getWheelSize(wheelSizeIndex), getWheelSize(wheelSizeIndex));
			backWheelSprite.setSize(getWheelSize(wheelSizeIndex), getWheelSize(wheelSizeIndex));
			backWheelSprite.setPosition(30-backWheelSprite.getWidth()/2, carHeight
					- backWheelSprite.getWidth()/2);	
	
			frontWheelSprite.setPosition(getWidth()-frontWheelSprite.getWidth()/2-40, carHeight
					- frontWheelSprite.getWidth()/2);
		}	
		// Children draw in attach order, so the extra body sprite added for CAR_SPECIAL_SCURO
		// covers the front wheel, and the back wheel is drawn over both.
		attachChild(frontWheelSprite);

		if (GameData.selectedCar == GameData.CAR_SPECIAL_SCURO){
			Sprite carSprite = new Sprite(0, 0,
					resource.resMainCarSprite.tRegionBikeBody, objManager);
			attachChild(carSprite);
		}

		
		attachChild(backWheelSprite);
		// Moving the body up by the height cancels the wheels' shift down. E.g. height 10 gives
		// body y pY+25 with wheel centres at local 73, so absolute pY+98 for any height.
		setPosition(getX(), yPosition+35-getSelectedCarHeight()); 
		
	}
	
	private int getWheelSize(int pos){
		// Values are parsed from strings on each call; a non-numeric entry makes Integer.parseInt
		// throw NumberFormatException.
		return Integer.parseInt(GameData.wheelSizeStr[pos]);
	}
	
	/**
	 * Returns false with no sound at the last index; otherwise steps once and relayouts the wheels
	 * around fixed centres. The body is not moved.
	 */
	public boolean increaseWheelSize(){
		if (GameData.wheelSizeStr.length == wheelSizeIndex+1)
			return false; //wheel size limit reached , update wheel text unneeded
		else{
			GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_CARSETUP);
		}
		wheelSizeIndex++;
		
		
		// Stored as a short in GameData.
		GameData.wheelSizeIndexSelected = (short)wheelSizeIndex;
		float carHeight = carBodyHeight + getSelectedCarHeight();
		
		if (GameData.selectedCar >= GameData.CAR_SPECIAL_PAST){
			frontWheelSprite.setSize(getWheelSize(wheelSizeIndex)-10, getWheelSize(wheelSizeIndex)-10);
			backWheelSprite.setSize(getWheelSize(wheelSizeIndex)+4, getWheelSize(wheelSizeIndex)+4);
			
			backWheelSprite.setPosition(40-backWheelSprite.getWidth()/2, carHeight
					- backWheelSprite.getWidth()/2);	
			
			frontWheelSprite.setPosition(getWidth()-frontWheelSprite.getWidth()/2-23, carHeight
					- frontWheelSprite.getWidth()/2-5);
			
		}else{
			// set wheelsize and set wheel pos accordingly
			frontWheelSprite.setSize(getWheelSize(wheelSizeIndex), getWheelSize(wheelSizeIndex));
			backWheelSprite.setSize(getWheelSize(wheelSizeIndex), getWheelSize(wheelSizeIndex));
			backWheelSprite.setPosition(30-backWheelSprite.getWidth()/2, carHeight
					- backWheelSprite.getWidth()/2);	
	
			frontWheelSprite.setPosition(getWidth()-frontWheelSprite.getWidth()/2-40, carHeight
					- frontWheelSprite.getWidth()/2);

		}
		return true;
	}
	
	/**
	 * Mirrors increaseWheelSize: false at index 0, otherwise one step down with the same relayout.
	 */
	public boolean decreaseWheelSize(){
		if (wheelSizeIndex-1 < 0){
			return false; //wheel size limit reached , update wheel text unneeded
		}else{
			GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_CARSETUP);
			}
		wheelSizeIndex--;
		
		GameData.wheelSizeIndexSelected = (short)wheelSizeIndex;
		float carHeight = carBodyHeight + getSelectedCarHeight();
		// set wheelsize and set wheel pos accordingly
		
		if (GameData.selectedCar >= GameData.CAR_SPECIAL_PAST){
			frontWheelSprite.setSize(getWheelSize(wheelSizeIndex)-10, getWheelSize(wheelSizeIndex)-10);
			backWheelSprite.setSize(getWheelSize(wheelSizeIndex)+4, getWheelSize(wheelSizeIndex)+4);
			
			backWheelSprite.setPosition(40-backWheelSprite.getWidth()/2, carHeight
					- backWheelSprite.getWidth()/2);	
			
			frontWheelSprite.setPosition(getWidth()-frontWheelSprite.getWidth()/2-23, carHeight
					- frontWheelSprite.getWidth()/2-5);
			
		}else{
			frontWheelSprite.setSize(getWheelSize(wheelSizeIndex), getWheelSize(wheelSizeIndex));
			backWheelSprite.setSize(getWheelSize(wheelSizeIndex), getWheelSize(wheelSizeIndex));
			backWheelSprite.setPosition(30-backWheelSprite.getWidth()/2, carHeight
					- backWheelSprite.getWidth()/2);	
	
			frontWheelSprite.setPosition(getWidth()-frontWheelSprite.getWidth()/2-40, carHeight
					- frontWheelSprite.getWidth()/2);
		}
		return true;
	}
	
	public int getSelectedWheelSize(){
		return Integer.parseInt(GameData.wheelSizeStr[wheelSizeIndex]);
	}
	
	/**
	 * Moves only the wheels' centre height, not their size, and then shifts the body so the wheels
	 * stay put on screen.
	 */
	public boolean increaseCarHeight(){
		if (GameData.carHeightStr.length == carHeightIndex+1){
			return false; //car height limit reached , update car height text unneeded
		}else{
			GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_CARSETUP);
			}
		carHeightIndex++;
		
		GameData.carHeightIndexSelected = (short)carHeightIndex;
		float carHeight = carBodyHeight + getSelectedCarHeight();
		if (GameData.selectedCar >= GameData.CAR_SPECIAL_PAST){
			backWheelSprite.setPosition(40-backWheelSprite.getWidth()/2, carHeight
					- backWheelSprite.getWidth()/2);	
			
			frontWheelSprite.setPosition(getWidth()-frontWheelSprite.getWidth()/2-23, carHeight
					- frontWheelSprite.getWidth()/2-5);
		}else{
			backWheelSprite.setPosition(30-backWheelSprite.getWidth()/2, carHeight
					- backWheelSprite.getWidth()/2);	
	
			frontWheelSprite.setPosition(getWidth()-frontWheelSprite.getWidth()/2-40, carHeight
					- frontWheelSprite.getWidth()/2);
		}
		setPosition(getX(), yPosition+35-getSelectedCarHeight()); 
		return true;
	}
	
	/**
	 * Mirrors increaseCarHeight: false at index 0, otherwise one step down.
	 */
	public boolean decreaseCarHeight(){
		if (carHeightIndex-1 < 0){
			return false; //car height limit reached , update car height text unneeded
		}else{
			GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_CARSETUP);
			}
		carHeightIndex--;
		
		GameData.carHeightIndexSelected = (short)carHeightIndex;
		float carHeight = carBodyHeight + getSelectedCarHeight();
		// set wheel pos accordingly
		if (GameData.selectedCar >= GameData.CAR_SPECIAL_PAST){
			backWheelSprite.setPosition(40-backWheelSprite.getWidth()/2, carHeight
					- backWheelSprite.getWidth()/2);	
			
			frontWheelSprite.setPosition(getWidth()-frontWheelSprite.getWidth()/2-23, carHeight
					- frontWheelSprite.getWidth()/2-5);
		}else{
			backWheelSprite.setPosition(30-backWheelSprite.getWidth()/2, carHeight
					- backWheelSprite.getWidth()/2);	
	
			frontWheelSprite.setPosition(getWidth()-frontWheelSprite.getWidth()/2-40, carHeight
					- frontWheelSprite.getWidth()/2);
		}
		setPosition(getX(), yPosition+35-getSelectedCarHeight()); 
		return true;
	}
	
	
	public int getSelectedCarHeight(){
		return Integer.parseInt(GameData.carHeightStr[carHeightIndex]);
	}
	
	/**
	 * Returns the current value both at the limit and after a step, so callers cannot tell whether
	 * anything changed; only a change plays the sound.
	 */
	public int increaseCarSuspensionStiffness(){
		if (GameData.suspensionStiffnessStr.length == suspensionStiffnessIndex+1){
			return getSelectedSuspensionStiffness(); //value limit reached 
		}else{
			GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_CARSETUP);
			}
		suspensionStiffnessIndex++;
		
		GameData.suspensionStiffnessIndexSelected = suspensionStiffnessIndex;
		return getSelectedSuspensionStiffness();
	}
	
	/**
	 * At index 0 it returns the unchanged value with no sound.
	 */
	public int decreaseCarSuspensionStiffness(){
		if (suspensionStiffnessIndex-1 < 0){
			return getSelectedSuspensionStiffness(); //value limit reached 
		}else{
			GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_CARSETUP);
			}
		suspensionStiffnessIndex--;
		
		GameData.suspensionStiffnessIndexSelected = suspensionStiffnessIndex;
		return getSelectedSuspensionStiffness();
	}
	
	public int getSelectedSuspensionStiffness(){
		return Integer.parseInt(GameData.suspensionStiffnessStr[suspensionStiffnessIndex]);
	}

	
	
	/**
	 * Same contract as increaseCarSuspensionStiffness, for the travel array.
	 */
	public int increaseCarSuspensionTravel(){
		if (GameData.suspensionTravelStr.length == suspensionTravelIndex+1){
			return getSelectedSuspensionTravel(); //value limit reached 
		}else{
			GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_CARSETUP);
			}
		suspensionTravelIndex++;
		
		GameData.suspensionTravelIndexSelected = suspensionTravelIndex;
		return getSelectedSuspensionTravel();
	}
	
	/**
	 * At index 0 it returns the unchanged value with no sound.
	 */
	public int decreaseCarSuspensionTravel(){
		if (suspensionTravelIndex-1 < 0){
			return getSelectedSuspensionTravel(); //value limit reached 
		}else{
			GameData.mResource.resSoundEffects.playSound(GameResources.SOUND_CARSETUP);
			}
		suspensionTravelIndex--;
		
		GameData.suspensionTravelIndexSelected = suspensionTravelIndex;
		return getSelectedSuspensionTravel();
	}
	
	public int getSelectedSuspensionTravel(){
		return Integer.parseInt(GameData.suspensionTravelStr[suspensionTravelIndex]);
	}
	
	
}
