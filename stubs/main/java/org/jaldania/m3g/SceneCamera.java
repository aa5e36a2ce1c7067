// Stand-in for the M3G 3D renderer's camera node (org.jaldania.m3g): a Node that a SceneGroup can
// take as its active camera.
package org.jaldania.m3g;

public class SceneCamera extends Node {

	public SceneCamera(int userId) {
		super(userId);
	}
}
