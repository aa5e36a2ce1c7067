// Stand-in for the M3G 3D renderer's group node (org.jaldania.m3g): a Node holding child nodes
// and the camera they are rendered through.
package org.jaldania.m3g;

import java.util.ArrayList;
import java.util.List;

public class SceneGroup extends Node {

	private final List<Node> children = new ArrayList<Node>();
	private Node activeCamera;

	public SceneGroup() {
		this(0);
	}

	public SceneGroup(int userId) {
		super(userId);
	}

	public void addChild(Node child) {
		children.add(child);
	}

	public void clear() {
		children.clear();
	}

	public List<Node> getChildren() {
		return children;
	}

	public void setActiveCamera(Node camera) {
		activeCamera = camera;
	}

	public Node getActiveCamera() {
		return activeCamera;
	}
}
