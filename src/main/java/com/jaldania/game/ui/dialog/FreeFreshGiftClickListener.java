package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FreeFreshGiftClickListener extends ClickListener {

    final FreeFreshGiftDialog dialog;

    FreeFreshGiftClickListener(FreeFreshGiftDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Every tap grants the reward and starts closing the dialog.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.dialog.grantReward();
    }
}
