package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FreeSignGiftClickListener extends ClickListener {

    final FreeSignGiftDialog dialog;

    FreeSignGiftClickListener(FreeSignGiftDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * A tap grants the coins and starts closing the dialog; the closing panel takes no more taps.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.dialog.grantReward();
    }
}
