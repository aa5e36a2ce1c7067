package com.jaldania.game.ui.dialog;

/**
 * Runs once the retry button has scaled in, and checks the tutorial with the retry button as the
 * hint target.
 */
class FailRetryShownAction extends TryCarHintAction {

    FailRetryShownAction(FailDialog dialog) {
        super(new HintTarget(dialog.getRootItem().getCompositeById("btn_retry")));
    }
}
