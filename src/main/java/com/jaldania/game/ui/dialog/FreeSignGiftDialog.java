/*
 * Free gift panel worth 2000 coins. The constructor loads "dlg_freesigngift", and init finds the
 * panel, buy button and coin label, styles the label and writes the amount. show pops the panel in
 * with touch enabled. A tap calls grantReward, which adds the coins, shows one reward row, saves
 * and closes. close disables touch at once, so the grant cannot repeat during the 0.1 s shrink.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameContext;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.utils.ActorPadding;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;

public class FreeSignGiftDialog extends DialogBase implements Dialog {

    private CompositeItem panel;
    private CompositeItem buyButton;
    private LabelItem coinLabel;

    public FreeSignGiftDialog() {
        loadUi("dlg_freesigngift");
    }

    private void initTexts() {
    }

    private void setCoinText() {
        // Shows the same 2000 that grantReward adds; keep the two in step.
        coinLabel.setText(String.valueOf(2000));
    }

    private void addListeners() {
        buyButton.addListener(new FreeSignGiftClickListener(this));
    }

    final void grantReward() {
        GameContext.soundManager.playSound(19);
        // A single reward row, id 4 with amount 2000, matches the addCoins value and is passed to
        // showRewards under the "FreeFreshGift" tag.
        int[][] rewards = new int[][]{{4, 2000}};
        GameContext.settings.addCoins(2000);
        GameContext.resourceManager.showRewards(rewards, "FreeFreshGift");
        GameContext.settings.save();
        this.close();
    }

    private void onShown() {
    }

    @Override
    public void act(float delta) {

    }


    /**
     * Touch is re-enabled after any earlier close. clearActions stops a pending shrink so that
     * FreeSignGiftCloseAction cannot remove the UI again.
     */
    @Override
    public void show() {
        this.panel.clearActions();
        this.panel.setTouchable(Touchable.enabled);
        this.panel.setOrigin(Align.center);
        // The panel grows from scale 0 to 1 about its centre over 0.2 s with sineOut, and sound 15
        // plays.
        this.panel.setScale(0.0f);
        this.panel.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.sineOut));
        GameContext.soundManager.playSound(15);
        onShown();

    }

    /**
     * removeUi runs only after the 0.1 s shrink has ended; until then the panel takes no taps.
     */
    public void close() {
        this.panel.setTouchable(Touchable.disabled);
        this.panel.addAction(Actions.sequence(
                Actions.scaleTo(0.0f, 0.0f, 0.1f),
                new FreeSignGiftCloseAction(this)
                ));
        GameContext.soundManager.playSound(7);
    }

    @Override
    public void dispose() {

    }


    @Override
    public void init(CompositeItem root) {
        this.panel = root.getCompositeById("main");
        this.buyButton = this.panel.getCompositeById("btn_buy");
        this.coinLabel = this.panel.getLabelById("lb_coin");
        this.buyButton.addScript(new SimpleButtonScript());

        ActorPadding.expandTouchArea(this.buyButton, 10, 10);

        initTexts();
        addListeners();
        // Style font2 and size 38 are set on the label's data before renew, and setCoinText then
        // writes the amount.
        this.coinLabel.dataVO.style = "font2";
        this.coinLabel.dataVO.size = 38;
        this.coinLabel.renew();
        setCoinText();

    }
}
