package com.jaldania.game.data;

import java.util.ArrayList;

import com.jaldania.game.pay.Product;
import com.jaldania.game.pay.ProductCatalog;

/**
 * A catalog over given records: the player's own and the list.
 */
class RankCatalog extends ProductCatalog {

	private final Product own;
	private final ArrayList<Product> list;

	RankCatalog(Product own, ArrayList<Product> list) {
		this.own = own;
		this.list = list;
	}

	@Override
	public Product getProduct() {
		return own;
	}

	@Override
	public ArrayList<Product> getProducts() {
		return list;
	}
}
