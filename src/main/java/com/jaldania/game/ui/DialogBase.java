package com.jaldania.game.ui;

import com.jaldania.game.GameContext;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.script.IScript;

/**
 * Base for editor-built dialogs. loadUi attaches this script to the created item, and the item
 * then calls init(root), where subclasses look up their fields.
 */
public abstract class DialogBase implements IScript {

    private CompositeItem rootItem;

    public CompositeItem getRootItem() {
        return rootItem;
    }

    public void setRootItem(CompositeItem rootItem) {
        this.rootItem = rootItem;
    }

    /**
     * Subclasses call this from their constructor. The time taken to create the item is printed.
     */
    public void loadUi(String uiName) {
        long startTime = System.currentTimeMillis();
        CompositeItem ui = GameContext.resourceManager.createItem(uiName);
        ui.addScript(this);
        setRootItem(ui);
        long endTime = System.currentTimeMillis();
        System.out.println("create ui : " + uiName + "   \ttime : " + (endTime - startTime));
    }

    /**
     * Call only after loadUi, because rootItem is null until then.
     */
    public void removeUi() {
        rootItem.remove();
    }

    /**
     * The Back key closes the dialog by this. A dialog whose close, cancel or continue button does
     * more than removing the UI overrides it with what that button calls.
     */
    public void close() {
        removeUi();
    }

    public abstract void show();


}
