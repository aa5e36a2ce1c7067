/*
 * Fills one leaderboard row with a name, score and rank. Ranks 1 to 3 get a medal image and other
 * ranks a number. setRecord unpacks a Product into setRank.
 */
package com.jaldania.game.ui.item;

import com.jaldania.game.Dialog;
import com.jaldania.game.GameContext;
import com.jaldania.game.pay.Product;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.IScript;

public class RankItem implements Dialog, IScript {
	private ImageItem rankImage;
	private ImageItem headerImage;
	private LabelItem nameLabel;
	private LabelItem rankLabel;
	private LabelItem scoreLabel;

	@Override
	public void init(CompositeItem compositeItem) {
		rankImage = compositeItem.getImageById("img_rank");
		headerImage = compositeItem.getImageById("img_header");
		nameLabel = compositeItem.getLabelById("lb_name");
		rankLabel = compositeItem.getLabelById("lb_rank");
		scoreLabel = compositeItem.getLabelById("lb_score");
		rankLabel.dataVO.style = "font7";
		rankLabel.renew();
	}

	public void setRank(int rank, String name, String score) {
		nameLabel.setText(name);
		scoreLabel.setText(score);
		// Ranks 1 to 3 pick the images "jing", "yin" and "tong"; the rank text is hidden while a
		// medal shows.
		if (rank > 0 && rank < 4) {
			rankLabel.setVisible(false);
			rankImage.setVisible(true);
			String image = "";
			if (rank == 1) {
				image = "jing";
			} else if (rank == 2) {
				image = "yin";
			} else if (rank == 3) {
				image = "tong";
			}
			rankImage.setDrawable(GameContext.resourceManager.getDrawable(image));
		} else {
			rankLabel.setVisible(true);
			rankImage.setVisible(false);
			// A number shows only for 1 to 999, so 57 shows "57" while 0, negatives and 1000 show
			// "-".
			if (rank > 0 && rank < 1000) {
				rankLabel.setText(String.valueOf(rank));
			} else {
				rankLabel.setText("-");
			}
		}
	}

	public void setRecord(Product record) {
		setRank(record.getRank(), record.getName(), record.getScore());
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void dispose() {
	}
}
