/*
 * Bank card record with six fields: type, card number, mobile, holder name, ID card and expiry
 * date. Gson fills it from JSON, for example as an element of UnionInfoDao's "Card" array.
 * RequestParams.unionCardParams reads all six getters to build a card request, so the same object
 * also serves as request input.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

public class UnionCardDao extends BaseDao {

    /**
     * Kept as an int, so a missing key reads as 0; unionCardParams sends it as a number under
     * "type".
     */
    @SerializedName("Type")
    int cardType;
    @SerializedName("Card")
    String cardNumber;
    @SerializedName("Mobile")
    String mobile;

    @SerializedName("Name")
    String name;
    @SerializedName("IDCard")
    String idCard;
    /**
     * This key is lower camel case, unlike the capitalised keys above. The value is included in
     * unionCardParams but left out of toString.
     */
    @SerializedName("expDate")
    String expDate;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    @Override
    public String toString() {
        return "UnionCardDao{" +
                "Type='" + cardType + '\'' +
                ", Card='" + cardNumber + '\'' +
                ", Mobile='" + mobile + '\'' +
                ", Name='" + name + '\'' +
                ", IDCard='" + idCard + '\'' +
                '}';
    }
}
