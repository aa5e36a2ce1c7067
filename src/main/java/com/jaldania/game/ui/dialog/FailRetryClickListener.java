/*
 * Retry button handler. It closes the fail dialog, which calls onFailHidden and removes the UI,
 * and then restarts the game.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jaldania.game.GameContext;

class FailRetryClickListener extends ClickListener {

    final FailDialog dialog;

    FailRetryClickListener(FailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // close runs first, so onFailHidden fires before restart.
        this.dialog.close();
        GameContext.game.restart();
    }
}
