/*
 * Shows one prop bought with in-game coins at a percentage of its base price, and runs the
 * purchase. setItem stores the prop index and percent and fills the labels. A click runs exchange.
 * If coins are short, exchange sends the player to the Charge dialog. Otherwise it spends the
 * coins, saves, animates the count and may offer a one-time gift dialog.
 */
package com.jaldania.game.ui.item;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.jaldania.game.Dialog;
import com.jaldania.game.GameConfig;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.IScript;
import com.uwsoft.editor.renderer.script.SimpleButtonScript;

public class ExchangeItem implements Dialog, IScript {
	private CompositeItem buttonGroup;
	private ImageItem icon;
	private LabelItem coinLabel;
	private LabelItem descLabel;
	private LabelItem countLabel;
	private LabelItem buttonTextLabel;
	/**
	 * index and percent both come from setItem, which must run before any click.
	 */
	private int index;
	private int percent;

	@Override
	public void init(CompositeItem compositeItem) {
		buttonGroup = compositeItem.getCompositeById("btn_get");
		icon = compositeItem.getImageById("icon");
		coinLabel = compositeItem.getLabelById("lb_coin");
		descLabel = compositeItem.getLabelById("lb_desc");
		countLabel = compositeItem.getLabelById("lb_count");
		buttonTextLabel = buttonGroup.getLabelById("text");

		buttonGroup.addScript(new SimpleButtonScript());

		setButtonText();
		addClickListener();

		coinLabel.dataVO.style = "font1";
		coinLabel.renew();
		countLabel.dataVO.style = "font3";
		countLabel.renew();
		countLabel.setWrap(false);
	}

	private void setButtonText() {
		buttonTextLabel.setText(Strings.get(97));
	}

	private void refreshLabels(boolean animate) {
		descLabel.setText(GameContext.PropConfig.getDescription(index));
		// Integer math truncates: price 250 at 80 percent shows 200, price 15 at 50 percent shows
		// 7.
		coinLabel.setText(String.valueOf(GameContext.PropConfig.getPrice(index) * percent / 100));
		countLabel.setText(String.valueOf(GameContext.settings.getItemCount(index)));
		if (animate) {
			// Animated refresh: the count turns transparent red, fades in over 0.2 s, then shifts
			// to white over 0.2 s.
			countLabel.setColor(1, 0, 0, 0);
			countLabel.addAction(Actions.sequence(Actions.alpha(1f, 0.2f),
					Actions.color(Color.WHITE, 0.2f)));
		} else {
			countLabel.setScale(1f);
		}
	}

	private void addClickListener() {
		buttonGroup.addListener(new ExchangeClickListener(this));
	}

	final void exchange() {
		int basePrice = GameContext.PropConfig.getPrice(this.index);
		int coinHas = GameContext.settings.getCoins();
		// Same formula as the coin label, so the player pays exactly what is shown.
		int coinCost = basePrice * this.percent / 100;
		if (coinHas < coinCost) {
			GameContext.resourceManager.showToast(Strings.get(20));
			GameConfig.initialTab = 3;
			GameContext.resourceManager.showDialog("Charge");
			return;
		}
		GameContext.settings.buyItem(this.index, coinCost);
		GameContext.settings.save();
		refreshLabels(true);
		// MathUtils.random(100) returns 0 to 100 inclusive, so each check passes for 50 of 101
		// values; giftAvailable is cleared first so the gift is offered only while it was still
		// true.
		if (MathUtils.random(100) > 50 && GameContext.settings.giftAvailable) {
			GameContext.settings.giftAvailable = false;
			if (MathUtils.random(100) > 50) {
				GameConfig.propIndex = 0;
			} else {
				GameConfig.propIndex = 1;
			}
			GameContext.resourceManager.showDialog("PropsGiftBag");
		}
	}

	public void setItem(int index, int percent) {
		this.index = index;
		this.percent = percent;
		refreshLabels(false);
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void dispose() {
	}
}
