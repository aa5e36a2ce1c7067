// Stand-in for the M3G 3D renderer's Node (org.jaldania.m3g): a scene node with a user id, a
// translation and a transform. Nothing is drawn.
package org.jaldania.m3g;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public class Node {

	private final int userId;
	private final Vector3 translation = new Vector3();
	private final Matrix4 transform = new Matrix4();

	public Node(int userId) {
		this.userId = userId;
	}

	public int getUserID() {
		return userId;
	}

	public void setTranslation(float x, float y, float z) {
		translation.set(x, y, z);
	}

	public Vector3 getTranslation() {
		return translation;
	}

	public void setTransform(Matrix4 transform) {
		this.transform.set(transform);
	}

	public Matrix4 getTransform() {
		return transform;
	}
}
