/*
 * Attaches item scripts to freshly created composite items and reads back what they show:
 * visibility, drawables, widths, scales, colours and texts. attach puts the item on the stage
 * before adding the script. showing turns the visibility of the named children into a string of 1s
 * and 0s in argument order. The tests cover the plain and selectable item slots, the width and
 * texture-cut progress bars, the toggled text button and the rank row's range.
 */
package com.jaldania.game.ui.item;

import static com.jaldania.tw.GameRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.jaldania.game.GameContext;
import com.jaldania.tw.GameRun;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.script.IScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemSlotTest {

    private CompositeItem item;

    /**
     * The item is created and added to the stage first, then the script is added; item keeps the
     * latest one for showing and find.
     */
    private void attach(IScript script) {
        item = GameContext.resourceManager.createItem("itm");
        GameContext.resourceManager.getStage().addActor(item);
        item.addScript(script);
    }

    /** 1 for each id showing, else 0. */
    private String showing(String... ids) {
        String shown = "";
        for (String id : ids) {
            shown += find(item, id).isVisible() ? "1" : "0";
        }
        return shown;
    }

    @Test
    public void slotsShowIconCountBadgeSelectionAndTheHalos() {
        GameRun.toGarage();
        ItemSlot slot = new ItemSlot();
        attach(slot);
        // setData(2, 3, 2, true, false) shows icon danqi and count x3, with all five checked
        // children visible.
        slot.setData(2, 3, 2, true, false);
        assertSame(GameContext.resourceManager.getDrawable("danqi"), GameRun.<Image>find(item, "icon").getDrawable());
        assertEquals("x3", GameRun.<Label>find(item, "lb_count").getText().toString());
        assertEquals("11111", showing("lb_count", "bg_times", "lb_times", "selected", "mask"));
        slot.setData(5, 1, 1, false, false);
        // After setData(5, 1, 1, false, false) and selecting, the count and times badge hide while
        // selected and mask show.
        slot.setSelected(true);
        assertEquals("00011", showing("lb_count", "bg_times", "lb_times", "selected", "mask"));

        SelectableItemSlot selectable = new SelectableItemSlot();
        attach(selectable);
        selectable.setData(1, 4, 3, false, true);
        assertEquals("111011", showing("lb_count", "bg_mul", "lb_mul", "bg", "light", "light1"));
        // With the last flag true both lights show, and after 0.3 s of acting the icon has grown
        // to 1.1 scale; setHighlight(false) snaps it back to 1 and swaps the lights for bg.
        item.act(0.3f);
        assertEquals(1.1f, find(item, "icon").getScaleX(), 0.001f);
        selectable.setHighlight(false);
        assertEquals(1f, find(item, "icon").getScaleX(), 0);
        assertEquals("100", showing("bg", "light", "light1"));
        selectable.setData(5, 4, 1, false, false);
        // A later setData(5, 4, 1, false, false) hides the count and shows bg with both lights.
        assertEquals("0111", showing("lb_count", "bg", "light", "light1"));
    }

    @Test
    public void barsTakeTheirShareOfTheFullWidthUpToAllAndTheMiddleHidesAtZero() {
        GameRun.toGarage();
        ProgressBarScript bar = new ProgressBarScript();
        item = GameContext.resourceManager.createItem("itm_bar");
        item.getImageById("fg").setWidth(200); // the scene's layout, laid before init
        item.addScript(bar);
        bar.setForegroundPercent(37);
        // 37 percent of the 200 wide fg is 74; 150 percent is clamped to the full 200.
        assertEquals(74, find(item, "fg").getWidth(), 0);
        bar.setForegroundPercent(150);
        assertEquals(200, find(item, "fg").getWidth(), 0);
        bar.setMiddlePercent(60);
        bar.setMiddlePercent(0);
        // Setting the middle bar to 60 then 0 leaves mg hidden.
        assertEquals("0", showing("mg"));

        TextureBarScript cut = new TextureBarScript();
        item = GameContext.resourceManager.createItem("itm_bar");
        TextureRegion art = GameContext.resourceManager.getDrawable("jinbi").getRegion();
        // The fg art is cut to a 150 by 20 region at 8, 2 so the script's cut can be checked
        // against known bounds.
        item.getImageById("fg").setDrawable(new TextureRegionDrawable(new TextureRegion(art.getTexture(), 8, 2, 150, 20)));
        item.addScript(cut);
        cut.setForegroundPercent(37);
        TextureRegion shown = ((TextureRegionDrawable) GameRun.<Image>find(item, "fg").getDrawable()).getRegion();
        // 37 percent of 150 is 55.5, cut to 55: the region keeps its origin at 8, 2, narrows to
        // 55, and the image is 55 wide; 120 percent is clamped to the full 150.
        assertEquals("8 2 55 55.0", shown.getRegionX() + " " + shown.getRegionY() + " " + shown.getRegionWidth() + " "
                + find(item, "fg").getWidth());
        cut.setForegroundPercent(120);
        assertEquals(150, find(item, "fg").getWidth(), 0);
    }

    @Test
    public void aTextButtonsLabelIsBlackWhileToggledAndARankRowShowsADashBeyond999() {
        GameRun.toGarage();
        TextButtonScript button = new TextButtonScript();
        attach(button);
        item.act(0.1f);
        // Untoggled, the label is grey at 100/255; a tap toggles it and the label is black after
        // the next act.
        assertEquals(new Color(100 / 255f, 100 / 255f, 100 / 255f, 1), find(item, "text").getColor());
        GameRun.tap(item);
        item.act(0.1f);
        assertEquals(Color.BLACK, find(item, "text").getColor());

        RankItem row = new RankItem();
        attach(row);
        row.setRank(999, "A", "1");
        assertEquals("999", GameRun.<Label>find(item, "lb_rank").getText().toString());
        // Rank 999 is printed, while 1000 and 0 both show a dash.
        for (int rank : new int[] {1000, 0}) {
            row.setRank(rank, "A", "1");
            assertEquals("-", GameRun.<Label>find(item, "lb_rank").getText().toString());
        }
    }
}
