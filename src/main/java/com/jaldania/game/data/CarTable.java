package com.jaldania.game.data;

import com.badlogic.gdx.utils.JsonValue;
import com.jaldania.game.GameContext;

/**
 * The cars. Speeds, accelerations and torques are given in 20.12 fixed point (the data file holds
 * plain numbers).
 */
public class CarTable {

	private final JsonValue cars;

	public CarTable(JsonValue cars) {
		this.cars = cars;
	}

	public int getCarCount() {
		return cars.size;
	}

	/** Coin price. */
	public int getPrice(int car) {
		return cars.get(car).getInt("price");
	}

	public int getUpgradeBasePrice(int car) {
		return cars.get(car).getInt("upgradePrice");
	}

	/** The chapter that must be unlocked before the car can be bought. */
	public int getRequiredChapter(int car) {
		return cars.get(car).getInt("chapter");
	}

	/** Money cars are bought through the platform, as promotions. */
	public boolean isRmbCar(int car) {
		return cars.get(car).getBoolean("rmb");
	}

	/** The promotion row (and pay index less 14) that sells the car; -1 for coin cars. */
	public int getProductIndex(int car) {
		return cars.get(car).getInt("product");
	}

	/** Grade 1 (C) to 5 (SS). */
	public int getCarClass(int car) {
		return cars.get(car).getInt("class");
	}

	/** Index of the car's name image and picture. */
	public int getNameIndex(int car) {
		return cars.get(car).getInt("name");
	}

	public int getGearCount(int car) {
		return cars.get(car).get("gears").size;
	}

	/** Top speed of a gear. */
	public int getGearSpeed(int car, int gear) {
		return cars.get(car).get("gears").getInt(gear) << 12;
	}

	/** Acceleration in a gear. */
	public int getAcceleration(int car, int gear) {
		return cars.get(car).get("accels").getInt(gear) << 12;
	}

	public int getTorque(int car) {
		return cars.get(car).getInt("torque") << 12;
	}

	/** Number of race levels. */
	public int getLevelCount() {
		return GameContext.Stages.count();
	}
}
