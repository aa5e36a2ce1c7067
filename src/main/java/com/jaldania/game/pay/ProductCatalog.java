/*
 * Holds one Product and a list of Products, each returned by reference through a getter.
 */
package com.jaldania.game.pay;

import java.util.ArrayList;

public class ProductCatalog {

    private Product product;
    private ArrayList<Product> products;

    public Product getProduct() {
        return product;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

}
