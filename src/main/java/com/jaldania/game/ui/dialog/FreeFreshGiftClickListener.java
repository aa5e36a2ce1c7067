package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FreeFreshGiftClickListener extends ClickListener {

    final FreeFreshGiftDialog dialog;

    FreeFreshGiftClickListener(FreeFreshGiftDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * A tap grants the reward and starts closing the dialog; the closing panel takes no more taps.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.dialog.grantReward();
    }
}
