/*
 * Counts the fail dialog's total label up toward the game's totalReward over 0.7 s of act time. It
 * plays sound 39 once, after 0.5 s, then writes the exact total and finishes, which lets the
 * dialog's sequence move on.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;

class FailCoinCountAction extends Action {
    final FailDialog dialog;
    float elapsed = 0;
    int displayedCoin = 0;
    boolean soundPlayed;

    FailCoinCountAction(FailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean act(float delta) {
        boolean result = false;
        this.elapsed += delta;
        // Each frame adds that frame's share of the reward. With totalReward 700 and delta 0.016,
        // that is 0.016 / 0.7 × 700 = 16. The int cast drops fractions, so the exact total is
        // written at the end.
        displayedCoin += (int) (delta / 0.7f * GameContext.game.totalReward);
        if ((this.elapsed > 0.5f) && !soundPlayed) {
            soundPlayed = true;
            GameContext.soundManager.playSound(39);

        }
        if (this.elapsed >= 0.7f) {
            dialog.totalLabel.setText(Strings.get(64, GameContext.game.totalReward));
            result = true;
        } else {
            dialog.totalLabel.setText(Strings.get(64, displayedCoin));
        }
        // Returns false while counting, which keeps the action running. It returns true once
        // elapsed reaches 0.7 s.
        return result;
    }

}
