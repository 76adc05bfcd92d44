/*
 * Account-change presenter: sends the new user name and a salted MD5 of the password, with the
 * current user's token, signed with appKey+appSecret and posted via requestType7.
 */
package com.BrateFen.module.user.presenter;

import android.content.Context;

import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.user.contract.changeaccount.ChangeAccountPresenter;
import com.BrateFen.module.user.contract.changeaccount.ChangeAccountView;
import com.BrateFen.request.RequestParams;
import com.BrateFen.user.UserManager;
import com.BrateFen.util2.Md5Utils;

/**
 * 修改账号：BindUser，密码与登录一样加盐 MD5
 */
public class ChangeAccountPresenterImpl implements ChangeAccountPresenter {

    ChangeAccountView view;

    public ChangeAccountPresenterImpl(ChangeAccountView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void changeAccount(Context context, String userName, String password) {
        // The hash input is the password, then apiSignKey, then the password again; for "abc" the
        // MD5 covers "abc" + key + "abc", and the other password presenters build it the same way.
        String data = RequestUtils.sign(RequestParams.accountParams(context, userName, Md5Utils.md5(password + AppConfig.apiSignKey + password), UserManager.getInstance().getCurrentUser().getToken()), AppConfig.appKey + AppConfig.appSecret);
        ApiClient.getInstance().requestType7(data, new LoadingSubscriber<String>(true, context, new ChangeAccountCallback(this)));
    }
}
