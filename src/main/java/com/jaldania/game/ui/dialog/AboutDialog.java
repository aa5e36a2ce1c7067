/*
 * Shows the about panel. The constructor loads the "dlg_about" layout, and loadUi attaches this
 * object as its script. init, given the root item, finds the panel, its labels and the close
 * button, fills the texts and wires the close listener. show pops the panel in, and close shrinks
 * it before AboutCloseAction runs. Both need init to have set panel first.
 */
package com.jaldania.game.ui.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.game.utils.ActorPadding;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;

public class AboutDialog extends DialogBase implements Dialog {

    private CompositeItem panel;
    private LabelItem titleLabel;
    private LabelItem contentLabel;
    private LabelItem closeLabel;
    private CompositeItem closeButton;

    public AboutDialog() {
        loadUi("dlg_about");
    }

    private void setTexts() {
        this.titleLabel.setText(Strings.get(2));
        // The body text is taken from the platform SDK's declaration, not from the Strings table.
        this.contentLabel.setText(GameContext.PlatformSdk.getDeclaration());
        this.closeLabel.setText(Strings.get(10));
    }

    private void addListeners() {
        // 关闭
        this.closeButton.addListener(new AboutCloseClickListener(this));
    }

    @Override
    public void act(float delta) {

    }


    /**
     * clearActions first stops any shrink that is still running. The panel then grows about its
     * centre from scale 0 to 1 over 0.2 s with sineOut, and sound 15 plays.
     */
    @Override
    public void show() {
        this.panel.clearActions();
        this.panel.setOrigin(Align.center);
        this.panel.setScale(0.0f);
        this.panel.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.sineOut));
        GameContext.soundManager.playSound(15);

    }

    /**
     * Overrides DialogBase.close, which the Back key calls. Sound 7 plays at once, while
     * AboutCloseAction runs only after the 0.1 s shrink has finished.
     */
    public void close() {
        this.panel.addAction(Actions.sequence(
                Actions.scaleTo(0.0f, 0.0f, 0.1f),
                new AboutCloseAction(this)
                ));
        GameContext.soundManager.playSound(7);
    }

    @Override
    public void dispose() {

    }


    /**
     * Each lookup goes by layout id under "main". The close button's own "text" label must be
     * found before setTexts writes into it.
     */
    @Override
    public void init(CompositeItem root) {
        this.panel = root.getCompositeById("main");
        this.titleLabel = this.panel.getLabelById("lb_title");
        this.contentLabel = this.panel.getLabelById("lb_content");
        this.closeButton = this.panel.getCompositeById("btn_close");
        this.closeLabel = this.closeButton.getLabelById("text");
        this.closeButton.addScript(new SimpleButtonScript());
        ActorPadding.expandTouchArea(this.closeButton, 10, 10);

        setTexts();
        addListeners();

    }
}
