/*
 * Presenter contract for real-name checks: checkVerified queries the current user's status, and
 * verify submits a name and an ID card number.
 */
package com.BrateFen.module.user.contract.realname;

import android.content.Context;

import com.BrateFen.module.BasePresenter;

/**
 * 实名认证：查询是否已认证、提交姓名和身份证号
 */
public interface RealNamePresenter extends BasePresenter {

    void checkVerified(Context context);

    void verify(Context context, String name, String idCard);
}
