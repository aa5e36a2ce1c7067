/*
 * Opens the rank dialog from the garage and checks its rows, each flattened by rows into "rank
 * name score". For the top three places the rank text is the medal image name instead of a number.
 * The own entry, labelled with Strings 200, sits among fixed records and moves up when the coin
 * balance grows. To see that, the dialog is rebuilt with removeUi and showDialog, then closed with
 * its button.
 */
package com.jaldania.game.ui.dialog;

import static com.jaldania.tw.GameRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.ui.DialogBase;
import com.jaldania.tw.GameRun;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankDialogTest {

    /**
     * Walks the actor tree depth first in child order, adding one string per visible itm_rank row
     * and descending into any other group, so the list follows the order of the rows in the tree.
     */
    private static List<String> rows(Group group, List<String> rows) {
        for (Actor actor : group.getChildren()) {
            if ("itm_rank".equals(actor.getName()) && actor.isVisible()) {
                CompositeItem row = (CompositeItem) actor;
                String rank = GameRun.<Label>find(row, "lb_rank").getText().toString();
                // The rank text becomes jing, yin or tong only when img_rank is visible and holds
                // that exact drawable, so a hidden medal keeps the numeric label.
                for (String image : new String[] {"jing", "yin", "tong"}) {
                    rank = GameRun.<Image>find(row, "img_rank").getDrawable() == GameContext.resourceManager.getDrawable(image)
                            && find(row, "img_rank").isVisible() ? image : rank;
                }
                rows.add(rank + " " + GameRun.<Label>find(row, "lb_name").getText() + " " + GameRun.<Label>find(row, "lb_score").getText());
            } else if (actor instanceof Group) {
                rows((Group) actor, rows);
            }
        }
        return rows;
    }

    @Test
    public void rankShowsTheRecordsAndTheOwnRankedByCoinsAndCloses() {
        GameRun.toGarage();
        GameContext.resourceManager.showDialog("Rank");
        DialogBase rank = GameContext.resourceManager.getScreen("Rank");
        String me = Strings.get(200);
        assertEquals(List.of("jing Ace 98000", "yin Blaze 85000", "tong Comet 72000", "4 Dash 60000", "5 Echo 45000",
                "6 " + me + " 1000"), rows(rank.getRootItem(), new ArrayList<>()));

        // Adding 79000 to the starting 1000 gives 80000, between Blaze's 85000 and Comet's 72000,
        // so the own entry takes third place with tong and Comet, Dash and Echo each drop one
        // place.
        GameContext.settings.addCoins(79000);
        rank.removeUi();
        GameContext.resourceManager.showDialog("Rank");
        assertEquals(List.of("jing Ace 98000", "yin Blaze 85000", "4 Comet 72000", "5 Dash 60000", "6 Echo 45000",
                "tong " + me + " 80000"), rows(rank.getRootItem(), new ArrayList<>()));

        // Time is passed before and after the close tap so the dialog has left the stage when it
        // is checked.
        GameRun.pass(0.3f);
        GameRun.tap(find(rank.getRootItem(), "main", "btn_close"));
        GameRun.pass(0.2f);
        assertFalse(UiLog.showing(rank));
    }
}
