/*
 * Shows and edits the player's options. init binds the widgets, sets the fixed texts and attaches
 * one listener per option; each shown listener flips a value in GameContext.settings and calls
 * refreshToggles to redraw. show pops the panel in and syncs the toggles with the current
 * settings. hide shrinks the panel out, saves the settings and, if the game screen is loaded, has
 * it apply them.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.ui.screen.GameScreen;
import com.jaldania.game.utils.ActorPadding;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;

public class SettingsDialog extends DialogBase implements Dialog {

	private ImageItem maskImage;
	private CompositeItem mainPanel;
	private LabelItem titleLabel;
	private LabelItem soundLabel;
	private LabelItem carmarkerLabel;
	private LabelItem vibrationLabel;
	private LabelItem controlLabel;
	private LabelItem controlText;
	private ImageItem soundButton;
	private ImageItem carmarkerButton;
	private ImageItem vibrationButton;
	private CompositeItem controlButton;
	private CompositeItem closeButton;

	// constructor
	public SettingsDialog() {
		this.loadUi("dlg_setting");
	}

	// ======= my functions =======================

	private void refreshLabels() {
		titleLabel.setText(Strings.get(3));
		soundLabel.setText(Strings.get(11));
		carmarkerLabel.setText(Strings.get(12));
		vibrationLabel.setText(Strings.get(13));
		controlLabel.setText(Strings.get(14));
		// Control type 0 shows string 15 and any other value shows string 16. refreshToggles
		// repeats this so the text follows changes.
		controlText.setText(Strings.get(GameContext.settings.getControlType() == 0 ? 15 : 16));
	}
	
	// set setting buttons
	final void refreshToggles() {
		// Each boolean setting picks the shared "on" or "off" drawable; for example, sound turned
		// off shows "off".
		soundButton.setDrawable(GameContext.resourceManager.getDrawable(GameContext.settings.isSoundOn() ? "on" : "off"));
		carmarkerButton.setDrawable(GameContext.resourceManager.getDrawable(GameContext.settings.isCarmarkerOn() ? "on" : "off"));
		vibrationButton.setDrawable(GameContext.resourceManager.getDrawable(GameContext.settings.isVibrationOn() ? "on" : "off"));
		controlText.setText(Strings.get(GameContext.settings.getControlType() == 0 ? 15 : 16));
	}
	
	// ---------------------- Setup Listeners here
	private void addListeners() {
		soundButton.addListener(new SettingSoundListener(this));
		vibrationButton.addListener(new SettingVibrationListener(this));
		carmarkerButton.addListener(new SettingCarmarkerListener(this));
		controlButton.addListener(new SettingControlListener(this));
		closeButton.addListener(new SettingCloseListener(this));
	}
	
	// ======= interface implements ===============
	@Override
	public void act(float delta) {
		
	}

	@Override public void close() { hide(); }

	@Override
	public void show() {
		mainPanel.clearActions();
		mainPanel.setOrigin(Align.center);
		mainPanel.setScale(0);
		mainPanel.addAction( Actions.scaleTo(1, 1, 0.2f, Interpolation.sineOut) );
		
		// Toggles are resynced on every show so they match the settings as they are when the
		// dialog opens.
		refreshToggles();
		
		GameContext.soundManager.playSound(15);
	}
	
	public void hide() {
		mainPanel.addAction( Actions.sequence( 
					Actions.scaleTo(0, 0, 0.1f),
					new SettingHideAction(this)
				) );
		// The sound and vibration listeners do not call save, so their changes are persisted here
		// when the dialog hides.
		GameContext.settings.save();
		GameContext.soundManager.playSound(7);
		
		// A loaded game screen has the new settings applied right away; otherwise only the save
		// above happens.
		if ( GameContext.resourceManager.isScreenLoaded("Game") ) {
			GameScreen gameScreen = (GameScreen) GameContext.resourceManager.getScreen("Game");
			gameScreen.applySettings();
		}
	}

	@Override
	public void dispose() {
		
	}
	
	// ---------------------- Assign CompositeItems/Services here
	@Override
	public void init(CompositeItem ui) {
		maskImage = ui.getImageById("mask");
		
		mainPanel = ui.getCompositeById("main");
		
		titleLabel = mainPanel.getLabelById("lb_title");
		soundLabel = mainPanel.getLabelById("lb_sound");
		carmarkerLabel = mainPanel.getLabelById("lb_carmarker");
		vibrationLabel = mainPanel.getLabelById("lb_vibration");
		controlLabel = mainPanel.getLabelById("lb_control");
		
		soundButton = mainPanel.getImageById("btn_sound");
		carmarkerButton = mainPanel.getImageById("btn_carmarker");
		vibrationButton = mainPanel.getImageById("btn_vibration");
		controlButton = mainPanel.getCompositeById("btn_control");
		closeButton = mainPanel.getCompositeById("btn_close");
		
		// controlText is the label inside the control button, and both refreshLabels and
		// refreshToggles write to it.
		controlText = controlButton.getLabelById("text");
		
		controlButton.addScript(new SimpleButtonScript());
		closeButton.addScript(new SimpleButtonScript());
		
		// padding
		ActorPadding.expandTouchArea(closeButton, 10, 10);
		ActorPadding.expandTouchArea(controlButton, 10, 10);
		
		// labels
		refreshLabels();
		addListeners();
		
		// For locale type 1, the control text drops to size 12. Its width is extended by 20 only
		// after renew has rebuilt the label from dataVO.
		if( GameContext.PlatformSdk.getLocaleType() == 1 ){
			controlText.dataVO.size = 12;
			controlText.renew();
			
			controlText.setBounds(controlText.getX(), controlText.getY(), controlText.getWidth()+20, controlText.getHeight());
		}
	}
	

}
