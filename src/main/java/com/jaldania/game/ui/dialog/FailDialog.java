/*
 * Runs the level-failed screen. show restarts the fail animation, then refresh fills the coin and
 * drift results and sets the divider, rows, total and retry button animating on fixed delays; it
 * may also pick a trial car. The total label's sequence passes through FailSoundAction,
 * FailCoinCountAction and finally FailResultAction. That last step opens the CarTry dialog when
 * carTry is set, and otherwise calls proceed(true). failCount and threshold stay on the instance
 * between refresh calls and set how often a car is offered. init must have filled the fields
 * before show runs.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.utils.ActorPadding;
import com.jaldania.game.utils.RandomUtils;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.actor.SpriterActor;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;

public class FailDialog extends DialogBase implements Dialog {

    private ImageItem mask;
    private ImageItem line;
    private CompositeItem retryButton;
    private LabelItem retryText;
    private LabelItem coinLabel;
    private LabelItem driftLabel;
    private LabelItem coinValueLabel;
    private LabelItem driftValueLabel;
    /**
     * Package-private so that FailCoinCountAction can write the counting total.
     */
    LabelItem totalLabel;

    private SpriterActor failActor;
    private int failCount;
    /**
     * Written by refresh. FailResultAction reads it to choose between the CarTry dialog and
     * proceeding, and it adds 2 s to the retry button's delay.
     */
    boolean carTry;
    /**
     * How many failures are needed before the next car offer. It starts at 1 or 2 and rises by one
     * after each offer, to at most 3.
     */
    private int threshold;

    public FailDialog() {
        carTry = false;
        loadUi("dlg_fail");
        // maxStage ends as the highest unlocked stage index, or 0 if none is unlocked. At 5 or
        // below the first offer comes after one failure; otherwise it comes after two.
        int maxStage = 0;
        for (int i = 0; i < GameContext.Stages.count(); i++) {
            if (GameContext.settings.isStageUnlocked(i)) {
                maxStage = i;
            }
        }
        if (maxStage <= 5)
            threshold = 1;
        else
            threshold = 2;
    }

    /**
     * Fades a name/value pair in from transparent. The name slides from 100 units left of x = 0
     * and the value from 100 units right of x = 100. Each row starts after 1 s plus 0.1 s per row:
     * row 1 sits at y = -20 and starts at 1.1 s.
     */
    private void animateRow(LabelItem nameLabel, LabelItem valueLabel, int row) {
        int y = -20 * row;
        float xName = 0;
        float xValue = 100;
        valueLabel.setPosition(valueLabel.getX(), y);
        nameLabel.setVisible(true);
        valueLabel.setVisible(true);
        nameLabel.clearActions();
        // Alpha is zeroed so that Actions.alpha fades the label in from fully transparent.
        Color c = nameLabel.getColor();
        c.a = 0;
        nameLabel.setColor(c);
        nameLabel.setPosition(xName - 100, y);
        nameLabel.addAction(Actions.sequence(
                Actions.delay(1.0f + row * 0.1f),
                Actions.parallel(
                        Actions.alpha(1, 0.3f),
                        Actions.moveTo(xName, y, 0.3f)
                )
        ));
        valueLabel.clearActions();
        c = valueLabel.getColor();
        c.a = 0;
        valueLabel.setColor(c);
        valueLabel.setPosition(xValue + 100, y);
        valueLabel.addAction(Actions.sequence(
                Actions.delay(1.0f + row * 0.1f),
                Actions.parallel(
                        Actions.alpha(1, 0.3f),
                        Actions.moveTo(xValue, y, 0.3f)
                )
        ));
    }


    private void setTexts() {
        this.retryText.setText(Strings.get(32));
        this.coinLabel.setText(Strings.get(69));
        this.driftLabel.setText(Strings.get(68));
    }


    private void addListeners() {
        this.retryButton.addListener( new FailRetryClickListener(this));
    }


    /**
     * Runs on every show. It updates the car-offer counters, then resets and restarts every
     * animation so that a repeated show starts from the beginning.
     */
    private void refresh() {
        carTry = false;
        int maxStage = 0;
        for (int i = 0; i < GameContext.Stages.count(); i++) {
            if (GameContext.settings.isStageUnlocked(i)) {
                maxStage = i;
            }

        }
        // after enough failures, offer one of the two trial cars if neither is owned
        if (maxStage < 18) {
            // Trace: threshold 1 means the first failure triggers, and threshold becomes 2. The
            // next trigger needs 2 failures, the one after needs 3, and from then on it stays at
            // 3. failCount resets whether or not a car is offered.
            failCount++;
            if (failCount >= threshold) {
                threshold++;
                if (threshold > 3) {
                    threshold = 3;
                }
                failCount = 0;
                if (!GameContext.settings.isCarOwned((byte) 6) && !GameContext.settings.isCarOwned((byte) 7)) {
                    // Picks car 6 when randomInt(0, 100) is below 50 and car 7 otherwise, storing
                    // the choice in GameConfig.tryCarId.
                    GameConfig.tryCarId = RandomUtils.randomInt(0, 100) < 50 ? 6 : 7;
                    carTry = true;
                }
            }
        }
        coinValueLabel.setText(String.valueOf(GameContext.game.coins));
        driftValueLabel.setText(String.valueOf(GameContext.game.drift));
        totalLabel.setText(Strings.get(64, GameContext.game.totalReward));
        line.clearActions();
        // The divider starts invisible and fades in from 0.5 s to 0.8 s.
        line.setColor(1, 1, 1, 0);
        line.addAction(
                Actions.sequence(
                        Actions.delay(0.5f),
                        Actions.alpha(1.0f, 0.3f)
                )
        );

        animateRow(coinLabel, coinValueLabel, 0);
        animateRow(driftLabel, driftValueLabel, 1);

        // The total starts at 0 so that FailCoinCountAction can count it up.
        totalLabel.setText(Strings.get(64, 0));
        totalLabel.clearActions();
        Color c = totalLabel.getColor();
        c.a = 0;
        totalLabel.setColor(c);
        // At 1.5 s, sound 38 plays and the label fades in over 0.1 s. It then counts for about 0.7
        // s and waits 0.5 s, so FailResultAction runs about 2.8 s after show.
        totalLabel.addAction(
                Actions.sequence(
                        Actions.delay(0.5f + 1.0f),
                        new FailSoundAction(this),
                        Actions.alpha(1.0f, 0.1f),
                        new FailCoinCountAction(this),
                        Actions.delay(0.5f),
                        new FailResultAction(this)
                )
        );
        // The retry button starts growing at 2.5 s, or at 4.5 s when a car is offered. Without an
        // offer it appears before FailResultAction runs.
        float totalDelay = 0.5f + 1.0f + 1.0f;
        if (carTry) {
            totalDelay += 2.0f;
        }
        retryButton.clearActions();
        retryButton.setScale(0);
        retryButton.addAction(
                Actions.sequence(
                        Actions.delay(totalDelay),
                        Actions.scaleTo(1.0f, 1.0f, 0.3f),
                        new FailRetryShownAction(this)
                )
        );
    }


    @Override
    public void act(float delta) {

    }


    @Override
    public void show() {
        // Looping is turned off and time set to 0, so the fail animation plays once from its start
        // on each show.
        this.failActor.getPlayer().getAnimation().looping = false;
        this.failActor.getPlayer().setTime(0);
        refresh();
        if (GameContext.game != null)
            GameContext.game.onFailShown();

    }

    /**
     * Notifies the game listener and removes the UI.
     */
    public void close() {

        if (GameContext.game != null)
            GameContext.game.onFailHidden();
        removeUi();
    }

    @Override
    public void dispose() {

    }


    /**
     * The row labels and their values live under the "status" composite, while the total label and
     * retry button sit on the root.
     */
    @Override
    public void init(CompositeItem root) {
        this.mask = root.getImageById("mask");
        this.line = root.getImageById("line");
        this.retryButton = root.getCompositeById("btn_retry");
        this.retryText = this.retryButton.getLabelById("text");

        this.failActor = root.getSpriterActorById("fail");

        CompositeItem status = root.getCompositeById("status");

        this.coinLabel = status.getLabelById("lb_coin");
        this.driftLabel = status.getLabelById("lb_drift");


        this.coinValueLabel = status.getLabelById("lb_coin_value");
        this.driftValueLabel = status.getLabelById("lb_drift_value");

        this.totalLabel = root.getLabelById("lb_total");

        this.retryButton.addScript(new SimpleButtonScript());
        ActorPadding.expandTouchArea(this.retryButton, 10, 10);

        setTexts();
        addListeners();

    }
}
