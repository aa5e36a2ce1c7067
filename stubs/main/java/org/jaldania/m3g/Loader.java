// Stand-in for the M3G 3D renderer's file loader (org.jaldania.m3g): the model files are not
// written, so each load of a named file gives a new empty World.
package org.jaldania.m3g;

public final class Loader {

	private Loader() {
	}

	public static World load(String name) {
		return new World();
	}
}
