/*
 * One-shot step in the fail dialog's total-label sequence. It plays sound 38 and returns true so
 * the sequence moves on to the fade-in.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.jaldania.game.GameContext;

class FailSoundAction extends Action {
    final FailDialog dialog;

    FailSoundAction(FailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean act(float delta) {
        GameContext.soundManager.playSound(38);
        return true;
    }

}
