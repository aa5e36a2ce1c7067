/*
 * Final step of FreeFreshGiftDialog.close. After the 0.1 s shrink it removes the dialog's UI and
 * returns true to finish.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;

class FreeFreshGiftCloseAction extends Action {
    final FreeFreshGiftDialog dialog;

    FreeFreshGiftCloseAction(FreeFreshGiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean act(float delta) {
        this.dialog.removeUi();
        return true;
    }
}
