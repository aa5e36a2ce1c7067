/*
 * Animates a full-screen panel in and out. init stretches the loaded layout to the screen, keeps
 * its "main" panel and makes the whole layout close on tap. show scales the panel from 0 to 1 over
 * 0.2 s with a sine ease and plays sound 15, and hide plays sound 7. mainPanel is set only in
 * init, so init must run before show or hide.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameContext;
import com.jaldania.game.manager.ResourceManager;
import com.jaldania.game.ui.DialogBase;
import com.uwsoft.editor.renderer.actor.CompositeItem;

/**
 * Shown after each car or leader upgrade; a tap anywhere on it closes it.
 */
public class UpgradeCompleteDialog extends DialogBase implements Dialog {

	private CompositeItem mainPanel;

	public UpgradeCompleteDialog() {
		loadUi("dlg_upgradecomplete");
	}

	@Override
	public void show() {
		// Clearing first drops a hide sequence that is still running, so it cannot remove the
		// layout after the panel reappears.
		mainPanel.clearActions();
		// The panel scales about its centre, not its corner.
		mainPanel.setOrigin(Align.center);
		mainPanel.setScale(0);
		mainPanel.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.sineOut));
		GameContext.soundManager.playSound(15);
	}

	@Override public void close() { hide(); }

	/**
	 * The panel shrinks over 0.1 s, then the dialog's UI is removed.
	 */
	public void hide() {
		mainPanel.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.1f), Actions.removeActor(getRootItem())));
		GameContext.soundManager.playSound(7);
	}

	@Override
	public void init(CompositeItem ui) {
		ui.setBounds(0, 0, ResourceManager.WIDTH, ResourceManager.HEIGHT);
		mainPanel = ui.getCompositeById("main");
		ui.addListener(new UpgradeCompleteCloseListener(this));
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void dispose() {
	}
}
