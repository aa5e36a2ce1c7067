package com.jaldania.game.data;

import java.util.ArrayList;

import com.badlogic.gdx.utils.JsonValue;
import com.jaldania.game.GameContext;
import com.jaldania.game.pay.Product;
import com.jaldania.game.pay.ProductCatalog;
import com.jaldania.game.pay.PurchaseManager;

/**
 * The rank list: the records of the data file and the player's own, ranked by score. The player's
 * score is the coins owned. No leaderboard service is behind it, so the lifecycle calls have
 * nothing to do.
 */
public class RankBoard implements PurchaseManager {

	private final JsonValue records;

	public RankBoard(JsonValue records) {
		this.records = records;
	}

	@Override
	public void start() {
	}

	@Override
	public void select(int index) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void release() {
	}

	/**
	 * Ranks the records and the player's score at the time of the call.
	 */
	@Override
	public ProductCatalog getCatalog() {
		int own = GameContext.settings.getCoins();
		int ownRank = 1;
		ArrayList<Product> list = new ArrayList<Product>();
		for (int i = 0; i < records.size; i++) {
			int score = records.get(i).getInt("score");
			if (score > own) {
				ownRank++;
			}
		}
		for (int i = 0; i < records.size; i++) {
			int score = records.get(i).getInt("score");
			// Records below the player's score move down one place.
			int rank = i + 1 + (score > own ? 0 : 1);
			list.add(new Product(rank, records.get(i).getString("name"), String.valueOf(score)));
		}
		return new RankCatalog(new Product(ownRank, Strings.get(200), String.valueOf(own)), list);
	}
}
