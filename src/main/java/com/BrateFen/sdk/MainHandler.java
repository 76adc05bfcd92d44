/*
 * Main-looper handler that turns SdkController's message codes into listener callbacks and changes
 * to shared state. Messages are posted through SdkController.sendMessage, so each branch runs on
 * the main thread in the order the messages were posted. The login result branch applies the
 * server response, and that step itself posts the login success message. A forced logout hides the
 * UI and then posts a plain logout message.
 */
package com.BrateFen.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.BrateFen.api.dao.LoginDao;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.point.FloatWindowManager;
import com.BrateFen.user.UserManager;
import com.BrateFen.user.UserSessionManager;
import com.BrateFen.util2.DialogHelper;

class MainHandler extends Handler {
    final SdkController controller;

    MainHandler(SdkController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        // The outer catch stops any exception from a branch, such as a failed cast of msg.obj,
        // from escaping into the looper.
        try {

            switch (msg.what) {

                // The flag is set before the callback, so it stays set even if the listener
                // throws; msg.obj is expected to be a String.
                case SdkController.MSG_INIT_SUCCESS: //初始化成功
                    AppConfig.initSuccess = true;
                    try {
                        controller.initListener.initSuccess((String) msg.obj);//初始化完成后，回调给游戏
                    } catch (Exception e) {
                    }
                    break;
                case SdkController.MSG_INIT_FAILURE: //初始化失败
                    try {
                        SdkController.initListener.fail((String) msg.obj); //初始化完成后，回调给游戏
                    } catch (Exception e) {
                    }
                    break;

                case SdkController.MSG_LOGIN_SUCCESS: //登录成功
                    try {
                        // msg.obj is passed on without a cast; when it comes from
                        // handleLoginResponse it is a LoginMessageInfo.
                        SdkController.loginListener.loginSuccess(msg.obj); //等同于游戏登录成功
                    } catch (Exception e) {
                    }
                    break;
                case SdkController.MSG_LOGIN_FAILURE: //登录失败
                    try {
                        // The flag and the stored user are cleared before the listener is
                        // notified, so the callback already sees a logged-out state.
                        SdkController.isLoggedIn = false;
                        UserManager.getInstance().logout();
                        SdkController.loginListener.fail((String) msg.obj); //登录失败
                        UserSessionManager.getInstance().stop();
                    } catch (Exception e) {
                    }
                    break;
                case SdkController.MSG_SHOW_FLOAT_BALL:
                    // The float window is shown only when the user is logged in and neither the
                    // exit dialog nor any DialogHelper dialog is on screen.
                    if (SdkController.isLoggedIn) {
                        if ((controller.exitDialog != null && controller.exitDialog.isShowing()) || DialogHelper.isDialogShowing()) {
                        } else {
                            FloatWindowManager.getInstance().show();
                        }
                    }
                    break;
                case SdkController.MSG_LOGOUT:  //登出
                    try {
                        UserManager.getInstance().logout();
                        // The login state is cleared and the session stopped before the listener
                        // runs, so a missing or throwing listener still leaves the user logged out.
                        AppConfig.skipAutoLogin = true;
                        SdkController.isLoggedIn = false;
                        UserSessionManager.getInstance().stop();
                        SdkController.userApiListener.onLogout(msg.obj);
                    } catch (Exception e) {
                    }
                    break;
                case SdkController.MSG_FORCE_LOGOUT:
                    // All SDK UI is hidden first; then the tip is shown and MSG_LOGOUT is posted,
                    // which runs after this message finishes and goes through the regular logout
                    // path.
                    FloatWindowManager.getInstance().hide();
                    DialogHelper.dismissAll();
                    if (controller.accountActivity!=null) {
                        controller.accountActivity.close();
                    }
                    String tip = (String) msg.obj;
                    Toast.makeText(controller.activity, tip, Toast.LENGTH_SHORT).show();
                    controller.sendMessage(SdkController.MSG_LOGOUT, "logout");
                    // The flag is cleared here at once; the queued MSG_LOGOUT clears it again when
                    // it runs.
                    SdkController.isLoggedIn = false;
                    break;
                case SdkController.MSG_LOGIN_RESULT:
                    // Any other object, including null, is ignored.
                    if (msg.obj instanceof LoginDao) {
                        LoginDao loginRsp = (LoginDao) msg.obj;
                        controller.handleLoginResponse(loginRsp);
                    }
                    break;
                case SdkController.MSG_ERROR_MESSAGE:
                    String errorMsg = (String) msg.obj;
                    controller.onErrorMessage(errorMsg);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
