package com.jaldania.game.manager;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import org.jaldania.m3g.Node;
import org.jaldania.m3g.SceneCamera;
import org.jaldania.m3g.World;

import com.jaldania.game.GameContext;

/**
 * The garage's 3D scene: the floor (node 0) and the shown car (node 1), seen by a camera that
 * circles the car.
 */
public class GarageScene {

	static final int CAMERA_ID = 100;
	static final int FLOOR_ID = 101;
	/** User id of the car with name index 0; the others follow. */
	static final int CAR_NODE_BASE = 200;
	/** Degrees the camera turns per second. */
	static final float TURN_SPEED = 20f;

	private final World world;
	public final SceneCamera camera;
	public final Matrix4 cameraTransform = new Matrix4();
	public final Node[] nodes = new Node[2];
	private float angle;

	public GarageScene(World world) {
		this.world = world;
		camera = world.findCamera(CAMERA_ID);
		nodes[0] = world.find(FLOOR_ID);
	}

	/** Puts a car's model in node 1. */
	public void loadCar(int car) {
		nodes[1] = world.find(CAR_NODE_BASE + GameContext.cars.getNameIndex(car));
	}

	/**
	 * Turns the camera around the car for the time passed, in milliseconds.
	 */
	public void update(int millis) {
		angle = (angle + TURN_SPEED * millis / 1000f) % 360f;
		cameraTransform.setToRotation(Vector3.Y, angle).translate(0f, 2f, 8f);
	}
}
