/*
 * Gson response model carrying one string read from the JSON key "CodeUrl", alongside the fields
 * inherited from BaseDao.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

public class PayViewWechatDao extends BaseDao {
	@SerializedName("CodeUrl")
	String codeUrl;

	public String getCodeUrl() {
		return codeUrl;
	}

	public void setCodeUrl(String codeUrl) {
		this.codeUrl = codeUrl;
	}

	@Override
	public String toString() {
		return "PayViewWechatDao{" +
                "CodeUrl='" + codeUrl + '\'' +
                '}';
	}


}
