/*
 * Displays a selectable prop slot with a count, multiplier badge, check mark and mask. It adds two
 * halos that spin in opposite directions and an icon that pulses when highlighted. init recenters
 * the halos and starts their rotation once. setData computes maxed before calling setSelected and
 * setHighlight, which both read it, then stores level and count for the getters.
 */
package com.jaldania.game.ui.item;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.IScript;

public class SelectableItemSlot implements Dialog, IScript {

	private ImageItem bg;
	private ImageItem icon;
	private ImageItem check;
	private LabelItem countLabel;
	private ImageItem light;
	private ImageItem light1;
	private ImageItem bgMul;
	private LabelItem mulLabel;
	private ImageItem mask;
	private int level;
	private int count;
	public boolean maxed;

	@Override
	public void init(CompositeItem compositeItem) {
		bg = compositeItem.getImageById("bg");
		icon = compositeItem.getImageById("icon");
		check = compositeItem.getImageById("check");
		light = compositeItem.getImageById("light");
		light1 = compositeItem.getImageById("light1");
		bgMul = compositeItem.getImageById("bg_mul");
		mulLabel = compositeItem.getLabelById("lb_mul");
		mask = compositeItem.getImageById("mask");
		countLabel = compositeItem.getLabelById("lb_count");

		// 设置光环的中心
		float newX = light.getX() - light.getWidth() / 2
				+ light.getWidth() / 2 * light.getScaleX();
		float newY = light.getY() - light.getHeight() / 2
				+ light.getHeight() / 2 * light.getScaleY();
		light.setOrigin(Align.center);
		light.setPosition(newX, newY);
		// 启动光环的无限旋转
		light.addAction(Actions.forever(Actions.rotateBy(360f, 3f)));
		newX = light1.getX() - light1.getWidth() / 2 + light1.getWidth() / 2
				* light1.getScaleX();
		newY = light1.getY() - light1.getHeight() / 2 + light1.getHeight() / 2
				* light1.getScaleY();
		light1.setOrigin(Align.center);
		light1.setPosition(newX, newY);
		// light1 turns the opposite way at the same rate, one full turn every 3 seconds.
		light1.addAction(Actions.forever(Actions.rotateBy(-360f, 3f)));

		countLabel.dataVO.style = "font1";
		countLabel.renew();
	}

	public int getLevel() {
		return level;
	}

	public void setData(int level, int count, int mul, boolean checked,
			boolean highlighted) {
		this.maxed = level >= 5;
		String iconName = GameContext.PropConfig.getIconName(level);
		icon.setDrawable(GameContext.resourceManager.getDrawable(iconName));
		countLabel.setVisible(!maxed);
		countLabel.setText("x" + count);

		if (mul > 1) {
			bgMul.setVisible(true);
			mulLabel.setVisible(true);
			mulLabel.setText(Strings.get(178, mul));
		} else {
			bgMul.setVisible(false);
			mulLabel.setVisible(false);
		}
		setSelected(checked);
		setHighlight(highlighted);
		this.count = count;
		this.level = level;
	}

	public void setSelected(boolean value) {
		check.setVisible(value);
		mask.setVisible(value);
		countLabel.setVisible(!maxed);
	}

	@Override
	public void act(float delta) {
	}

	public int getCount() {
		return count;
	}

	public void setHighlight(boolean highlighted) {
		bg.setVisible(!highlighted);
		// Halos show when highlighted or maxed, so maxed slots keep spinning halos even when not
		// highlighted.
		light.setVisible((highlighted || maxed));
		light1.setVisible((highlighted || maxed));
		if (highlighted) {
			icon.setOrigin(Align.center);
			// Clearing first keeps repeated highlight calls from stacking pulses; the pulse grows
			// to 1.1 in 0.3 s and shrinks back in 0.6 s.
			icon.clearActions();
			icon.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(
					1.1f, 1.1f, 0.3f), Actions.scaleTo(1.0f, 1.0f, 0.6f))));
		} else {
			icon.clearActions();
			icon.setScale(1.0f);
		}
	}

	@Override
	public void dispose() {
	}
}
