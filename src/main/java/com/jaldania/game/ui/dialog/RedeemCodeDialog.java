/*
 * Lets the player enter and submit an invite code, with inviteCode as the state shared with the
 * listeners. Tapping the input image asks the SDK for text, and RedeemInputCallback stores what
 * comes back. show and that callback both display the code. The submit listener sends it to the
 * SDK, whose callback hides the dialog on success.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.utils.ActorPadding;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;

public class RedeemCodeDialog extends DialogBase implements Dialog {

	private CompositeItem mainPanel;
	private ImageItem inputImage;
	private LabelItem codeLabel;
	private LabelItem submitLabel;
	private CompositeItem submitButton;
	private CompositeItem closeButton;
	
	/**
	 * Starts as localized string 198 and is replaced only by accepted input. It is package-private
	 * so the listeners and callbacks can read and write it.
	 */
	String inviteCode = Strings.get(198);
	
	// constructor
	public RedeemCodeDialog() {
		this.loadUi("dlg_redeem");
	}
	
	
	// ======= my functions =======================
	// ---------------------- 在此调整固定文字
	private void setSubmitText() {
		submitLabel.setText( Strings.get(9) );
	}
	
	// ---------------------- Setup Listeners here
	private void addListeners() {
		inputImage.addListener(new RedeemInputClickListener(this));
		submitButton.addListener(new RedeemSubmitClickListener(this));
		closeButton.addListener(new RedeemCloseListener(this));
	}

	// shows the current invite code
	final void showInviteCode() {
		codeLabel.setText(inviteCode);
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
		
		GameContext.soundManager.playSound(15);
		
		// Redisplays inviteCode on each show, so text accepted before a close reappears on this
		// instance.
		showInviteCode(); //set inviteCode
		
	}
	
	public void hide() {
		mainPanel.addAction( Actions.sequence( 
					Actions.scaleTo(0, 0, 0.1f),
					new RedeemHideAction(this)
				) );
		GameContext.soundManager.playSound(7);
	}

	@Override
	public void dispose() {
		
	}
	
	// ---------------------- Assign CompositeItems/Services here
	@Override
	public void init(CompositeItem ui) {
		mainPanel = ui.getCompositeById("main");
		inputImage = mainPanel.getImageById("input");
		codeLabel = mainPanel.getLabelById("lb_code");
		submitButton = mainPanel.getCompositeById("btn_submit");
		closeButton = mainPanel.getCompositeById("btn_close");
		submitLabel = submitButton.getLabelById("text");
		
		submitButton.addScript(new SimpleButtonScript());
		closeButton.addScript(new SimpleButtonScript());
		
		// padding
		ActorPadding.expandTouchArea(submitButton, 10, 10);
		ActorPadding.expandTouchArea(closeButton, 10, 10);
		
		setSubmitText();
		
		// Listeners are attached once during init, so repeated shows do not duplicate them.
		addListeners();
		
		// disable touch on invite label
		codeLabel.setTouchable( Touchable.disabled );
	}
	

}
