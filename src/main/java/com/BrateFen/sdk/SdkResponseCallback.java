/*
 * Receives the token-login reply: a failure is shown as a toast, while a success string is parsed
 * with Gson into a LoginDao and posted to SdkController as MSG_LOGIN_RESULT.
 */
package com.BrateFen.sdk;

import android.content.Context;
import android.widget.Toast;

import com.BrateFen.api.dao.LoginDao;
import com.BrateFen.api.http.callback.ResultCallback;
import com.google.gson.Gson;

class SdkResponseCallback implements ResultCallback<String> {
    final SdkManager manager;
    final Context context;

    SdkResponseCallback(SdkManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onFailure(String errorMessage) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onSuccess(String jsonResponse) {
        Gson gson = new Gson();
        LoginDao loginDao = gson.fromJson(jsonResponse, LoginDao.class);
        // MainHandler then calls handleLoginResponse on the main thread; a null parse result is
        // dropped by its instanceof check.
        SdkController.getInstance().sendMessage(SdkController.MSG_LOGIN_RESULT, loginDao);
    }
}
