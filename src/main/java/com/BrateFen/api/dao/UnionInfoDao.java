/*
 * Gson response model whose JSON array "Card" is turned into a list of UnionCardDao entries. If
 * the key is absent, cards stays null rather than becoming an empty list.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UnionInfoDao extends BaseDao {

    @SerializedName("Card")
    ArrayList<UnionCardDao> cards;

    public ArrayList<UnionCardDao> getCards() {
        return cards;
    }

    public void setCards(ArrayList<UnionCardDao> cards) {
        this.cards = cards;
    }

    @Override
    public String toString() {
        return "UnionInfoDao{" +
                "Card=" + cards +
                '}';
    }
}
