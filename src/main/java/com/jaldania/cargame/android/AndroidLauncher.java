package com.jaldania.cargame.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.jaldania.cargame.CarGame;

/**
 * The Android activity of the game. A platform build's launcher overrides initPlatform to put its
 * platform objects into GameContext before the game starts.
 */
public class AndroidLauncher extends AndroidApplication {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initPlatform();
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		initialize(new CarGame(), config);
	}

	public void initPlatform() {
	}
}
