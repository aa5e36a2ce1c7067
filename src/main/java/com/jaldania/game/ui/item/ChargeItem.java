package com.jaldania.game.ui.item;

import com.jaldania.game.Dialog;
import com.jaldania.game.GameContext;
import com.jaldania.game.data.Strings;
import com.jaldania.game.ui.dialog.ChargeDialog;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.IScript;

/**
 * Script for one charge row: coins bought, price and bonus percent. The whole item is the button;
 * buying goes through ChargeDialog.purchase with this row's index.
 */
public class ChargeItem implements Dialog, IScript {
	private LabelItem coinLabel;
	private LabelItem priceLabel;
	private LabelItem bonusLabel;
	private ChargeDialog dialog;
	int index;

	@Override
	public void init(CompositeItem compositeItem) {
		coinLabel = compositeItem.getLabelById("lb_coin");
		priceLabel = compositeItem.getLabelById("lb_price");
		bonusLabel = compositeItem.getLabelById("lb_bonus");
		compositeItem.addListener(new ChargeItemClickListener(this));

		coinLabel.dataVO.style = "font2";
		coinLabel.renew();
	}

	/**
	 * A bonus of 0 hides the bonus text; otherwise string 113 shows it, e.g. 10 gives "含额外赠送10%金币".
	 */
	public void setItem(int index, int coins, int price, int bonus, ChargeDialog dialog) {
		this.index = index;
		this.dialog = dialog;
		coinLabel.setText(String.valueOf(coins));
		priceLabel.setText(Strings.get(114, price));
		bonusLabel.setText(Strings.get(113, bonus));
		bonusLabel.setVisible(bonus > 0);
	}

	/**
	 * Loading stays up until the purchase result arrives in PayResultCallback.
	 */
	final void buy() {
		GameContext.resourceManager.showLoading();
		dialog.purchase(index);
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void dispose() {
	}
}
