/*
 * Response that wraps the "Data" array of PayRecordDataDao rows next to BaseDao's Msg; data stays
 * null when the key is absent.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

/**
 * 文件名称: PayRecordDao
 * 描述: 支付记录信息
 */
public class PayRecordDao extends BaseDao{

    @SerializedName("Data")
    PayRecordDataDao[] data;


    public PayRecordDataDao[] getData() {
        return data;
    }

    public void setData(PayRecordDataDao[] data) {
        this.data = data;
    }

    /**
     * Concatenating the array prints its type-and-hash form, not the rows.
     */
    @Override
    public String toString() {
        return "PayRecordDao{" +
                "Data='" + data + '\'' +
                '}';
    }
}
