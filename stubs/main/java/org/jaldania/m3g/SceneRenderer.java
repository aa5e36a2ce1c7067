// Stand-in for the M3G 3D renderer's SceneRenderer (org.jaldania.m3g): one shared renderer whose
// render(group) counts the frames it is asked for. There is no 3D art, so it draws nothing.
package org.jaldania.m3g;

public final class SceneRenderer {

	private static final SceneRenderer instance = new SceneRenderer();

	private int frameCount;

	private SceneRenderer() {
	}

	public static SceneRenderer getInstance() {
		return instance;
	}

	public void render(SceneGroup group) {
		frameCount++;
	}

	public int getFrameCount() {
		return frameCount;
	}
}
