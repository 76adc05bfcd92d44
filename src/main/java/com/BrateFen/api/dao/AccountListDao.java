/*
 * Response that wraps the "Account" array as a list of AccountDao entries next to the Msg
 * inherited from BaseDao; accounts stays null when the key is missing.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 文件名称: AccountListDao
 * 描述: 用户账户列表
 */
public class AccountListDao extends BaseDao{

    @SerializedName("Account")
    List<AccountDao> accounts;

    public List<AccountDao> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<AccountDao> accounts) {
        this.accounts = accounts;
    }
}
