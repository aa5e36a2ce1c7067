// Stand-in for the M3G 3D renderer's World (org.jaldania.m3g): the root group of a loaded scene
// file. The model files are not written, so a world starts empty and each node is made on its
// first lookup by user id (the same node on later lookups).
package org.jaldania.m3g;

import java.util.HashMap;

public class World extends SceneGroup {

	private final HashMap<Integer, Node> nodes = new HashMap<Integer, Node>();

	/** The node with this user id, made on first lookup. */
	public Node find(int userId) {
		Node node = nodes.get(userId);
		if (node == null) {
			node = new Node(userId);
			nodes.put(userId, node);
		}
		return node;
	}

	/** The camera node with this user id, made on first lookup. */
	public SceneCamera findCamera(int userId) {
		Node node = nodes.get(userId);
		if (node == null) {
			node = new SceneCamera(userId);
			nodes.put(userId, node);
		}
		return (SceneCamera) node;
	}
}
