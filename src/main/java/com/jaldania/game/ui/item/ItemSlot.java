/*
 * Displays one prop slot: an icon chosen by level, a count, an optional multiplier badge, and a
 * selected state with a mask. setData computes maxed before calling setSelected, which uses it to
 * hide the count on maxed slots. Level and count are stored last and read back through the
 * getters.
 */
package com.jaldania.game.ui.item;

import com.jaldania.game.Dialog;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.IScript;

public class ItemSlot implements Dialog, IScript {

	private ImageItem bg;
	private ImageItem icon;
	private ImageItem selected;
	private LabelItem countLabel;
	private ImageItem bgTimes;
	private LabelItem timesLabel;
	private ImageItem mask;
	private int level;
	private int count;
	public boolean maxed;

	@Override
	public void init(CompositeItem compositeItem) {
		bg = compositeItem.getImageById("bg");
		icon = compositeItem.getImageById("icon");
		selected = compositeItem.getImageById("selected");
		bgTimes = compositeItem.getImageById("bg_times");
		timesLabel = compositeItem.getLabelById("lb_times");
		mask = compositeItem.getImageById("mask");
		countLabel = compositeItem.getLabelById("lb_count");

		countLabel.dataVO.style = "font1";
		countLabel.renew();
	}

	public int getLevel() {
		return level;
	}

	public void setData(int level, int count, int times, boolean selected,
			boolean highlighted) {
		// Level 5 or more counts as maxed, so level 5 hides its "x3" count while level 4 shows it.
		this.maxed = level >= 5;
		// set icon
		String iconName = GameContext.PropConfig.getIconName(level);
		icon.setDrawable(GameContext.resourceManager.getDrawable(iconName));
		countLabel.setVisible(!maxed);
		countLabel.setText("x" + count);

		// The multiplier badge and its text appear only for values above 1; 1 or less hides both.
		if (times > 1) {
			bgTimes.setVisible(true);
			timesLabel.setVisible(true);
			timesLabel.setText(Strings.get(178,times));
		}else{
			bgTimes.setVisible(false);
			timesLabel.setVisible(false);
		}
		setSelected(selected);
		setHighlight(highlighted);
		this.count = count;
		this.level = level;
	}

	public void setSelected(boolean value) {
		selected.setVisible(value);
		mask.setVisible(value);
		// Re-applied here so selecting or deselecting never shows the count of a maxed slot.
		countLabel.setVisible(!maxed);
	}

	@Override
	public void act(float delta) {
	}

	public int getCount() {
		return count;
	}

	public void setHighlight(boolean highlighted) {
	}

	@Override
	public void dispose() {
	}
}
