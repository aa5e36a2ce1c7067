/*
 * An action that removes the About dialog's UI on its first run.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;

class AboutCloseAction extends Action {
    final AboutDialog dialog;

    AboutCloseAction(AboutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean act(float delta) {
        this.dialog.removeUi();
        // Returning true ends the action, so the removal happens only once.
        return true;
    }
}
