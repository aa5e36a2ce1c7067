/*
 * An immutable rank entry holding the place, the name and the score as text. RankBoard builds one
 * for the player and one for each data-file record.
 */
package com.jaldania.game.pay;

/**
 * One rank record: place, player name and score text.
 */
public class Product {

    private final int rank;
    private final String name;
    private final String score;

    public Product(int rank, String name, String score) {
        this.rank = rank;
        this.name = name;
        this.score = score;
    }

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }
}
