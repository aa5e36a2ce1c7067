/*
 * Free gift panel with four item counts. The constructor loads "dlg_freefreshgift", and init finds
 * the panel, the item group and the buy button, restyles the four count labels and writes their
 * texts. show pops the panel in with touch enabled. A tap calls grantReward, which adds the items,
 * records the promotion, shows the rewards, saves and closes. Because close disables touch before
 * the shrink, the grant cannot run again while the panel closes.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.SaveData;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.utils.ActorPadding;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;

public class FreeFreshGiftDialog extends DialogBase implements Dialog {

    private CompositeItem panel;
    private CompositeItem itemsGroup;
    private CompositeItem buyButton;
    private LabelItem missileLabel;
    private LabelItem shieldLabel;
    private LabelItem nitroLabel;
    private LabelItem speedLabel;

    public FreeFreshGiftDialog() {
        loadUi("dlg_freefreshgift");
    }

    private void initTexts() {
    }

    /**
     * These texts match the 10 per item that grantReward adds; change both together.
     */
    private void setCounts() {
        missileLabel.setText("x10");
        shieldLabel.setText("x10");
        nitroLabel.setText("x10");
        speedLabel.setText("x10");
    }

    private void addListeners() {
        buyButton.addListener(new FreeFreshGiftClickListener(this));
    }

    final void grantReward() {
        GameContext.soundManager.playSound(19);
        // Each row is {item id, amount}. The same rows are passed to showRewards for display.
        int[][] rewards = new int[][]{{0, 10}, {2, 10}, {3, 10}, {1, 10}};
        // Item ids 0, 1, 2 and 3 each get 10 added, with the amount read from the rows.
        GameContext.settings.addItem(0, rewards[0][1]);
        GameContext.settings.addItem(2, rewards[1][1]);
        GameContext.settings.addItem(1, rewards[2][1]);
        GameContext.settings.addItem(3, rewards[3][1]);
        // Sets the newbie promotion before the rewards are shown and the settings saved.
        GameConfig.promotionIndex = SaveData.NEWBIE_PROMOTION;
        GameContext.resourceManager.showRewards(rewards, "Promotion");
        GameContext.settings.save();
        this.close();
    }

    private void onShown() {
    }

    @Override
    public void act(float delta) {

    }


    /**
     * Re-enables touch that an earlier close disabled. clearActions drops any shrink still
     * running, so its FreeFreshGiftCloseAction cannot remove the UI after the panel is shown
     * again.
     */
    @Override
    public void show() {
        this.panel.clearActions();
        this.panel.setTouchable(Touchable.enabled);
        // With the origin at the centre, the 0.2 s pop-in grows from the middle.
        this.panel.setOrigin(Align.center);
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
                new FreeFreshGiftCloseAction(this)
                ));
        GameContext.soundManager.playSound(7);
    }

    @Override
    public void dispose() {

    }


    @Override
    public void init(CompositeItem root) {
        // Every lookup goes by layout id. The count labels sit inside the "items" composite under
        // "main".
        this.panel = root.getCompositeById("main");
        this.itemsGroup = this.panel.getCompositeById("items");
        this.buyButton = this.panel.getCompositeById("btn_buy");
        this.missileLabel = this.itemsGroup.getLabelById("lb_count_missile");
        this.shieldLabel = this.itemsGroup.getLabelById("lb_count_shield");
        this.nitroLabel = this.itemsGroup.getLabelById("lb_count_nitro");
        this.speedLabel = this.itemsGroup.getLabelById("lb_count_speed");
        this.buyButton.addScript(new SimpleButtonScript());

        ActorPadding.expandTouchArea(this.buyButton, 10, 10);

        initTexts();
        addListeners();

        // Each count label gets style font3 and is renewed. setCounts then writes the texts into
        // the restyled labels.
        this.missileLabel.dataVO.style = "font3";
        this.missileLabel.renew();
        this.shieldLabel.dataVO.style = "font3";
        this.shieldLabel.renew();
        this.nitroLabel.dataVO.style = "font3";
        this.nitroLabel.renew();
        this.speedLabel.dataVO.style = "font3";
        this.speedLabel.renew();
        setCounts();

    }
}
