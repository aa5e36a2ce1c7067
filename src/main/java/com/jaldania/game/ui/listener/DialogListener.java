package com.jaldania.game.ui.listener;

/**
 * Answer of a confirm dialog.
 */
public interface DialogListener {

	void onConfirm();

	void onCancel();
}
