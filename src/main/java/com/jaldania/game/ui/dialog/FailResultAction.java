/*
 * Last step of the total label's sequence. It shows the "CarTry" dialog when FailDialog set carTry
 * and otherwise calls proceed(true), finishing at once.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.jaldania.game.GameContext;

class FailResultAction extends Action {
    final FailDialog dialog;

    FailResultAction(FailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean act(float delta) {
        if (dialog.carTry) {
            GameContext.resourceManager.showDialog("CarTry");
        } else {
            GameContext.resourceManager.proceed(true);
        }
        return true;
    }
}
