package com.jaldania.game;

import org.jaldania.m3g.Node;
import org.jaldania.m3g.World;

import com.jaldania.game.utils.Log;

/**
 * Plays sounds and music by id. The game ships no audio, so playing logs the id. Nothing plays
 * while sound is off in the settings.
 */
public class SoundPlayer {

	/** The node that hears 3D sounds, and its world. */
	static Node listener;
	static World listenerWorld;

	private int music = -1;

	public static void attach(Node node, World world) {
		listener = node;
		listenerWorld = world;
	}

	public void playSound(int id) {
		if (GameContext.settings.isSoundOn()) {
			Log.debug("sound " + id);
		}
	}

	/** Starts a music track; it replaces the one playing. */
	public void playMusic(int id) {
		music = id;
		if (GameContext.settings.isSoundOn()) {
			Log.debug("music " + music);
		}
	}
}
