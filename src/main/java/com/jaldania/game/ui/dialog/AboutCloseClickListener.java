package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AboutCloseClickListener extends ClickListener {

    final AboutDialog dialog;

    AboutCloseClickListener(AboutDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Starts the animated close; the UI is removed by AboutCloseAction.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.dialog.close();
    }
}
