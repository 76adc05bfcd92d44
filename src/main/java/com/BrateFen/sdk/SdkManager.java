/*
 * Second singleton entry point. Its login posts a signed token-login request and hands the reply
 * to SdkResponseCallback, which parses it into a LoginDao and posts MSG_LOGIN_RESULT to
 * SdkController, whose handler applies it as a login. init must run first to store the context
 * that login uses. Pending requests are tracked in a composite subscription that onDestroy clears.
 * The remaining lifecycle, pay and extra-data methods have empty bodies.
 */
package com.BrateFen.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.BrateFen.api.dao.AppIdRequest;
import com.BrateFen.api.dao.PayOrderDao;
import com.BrateFen.api.http.callback.LoadingSubscriber;
import com.BrateFen.api.http.network.ApiClient;
import com.BrateFen.api.http.network.RequestUtils;
import com.BrateFen.request.RequestParams;
import com.BrateFen.common.ExitListener;
import com.BrateFen.common.ExtraDataInfo;
import com.BrateFen.common.UserApiListenerInfo;
import com.BrateFen.config.AppConfig;
import com.BrateFen.user.UserManager;

import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class SdkManager {

    /**
     * Set only by init; login passes it on to the request and to the loading subscriber.
     */
    Context context;
    ExitListener exitListener;
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Separate from SdkController's listener; logout calls it, so it must be set through
     * setUserApiListener first.
     */
    private static UserApiListenerInfo userApiListener;

    private static SdkManager instance = null;

    public static SdkManager getInstance() {
        if (Looper.myLooper() != Looper.getMainLooper()) { // 判断是否为主线程
            try {
                throw new Exception("The SDK must use in the main thread");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (instance == null) {
            // Locks on SdkController.class, the same monitor that SdkController.getInstance uses.
            synchronized (SdkController.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    public boolean isInitialized() {
        // Returns true whether or not init has run.
        return true;
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    public void init(Context context, AppIdRequest body) {
        this.context = context;
        //界面提示初始化成功
        Toast.makeText(context, "初始化成功！", Toast.LENGTH_SHORT).show();
    }

    //关于登录
    public void login(Activity activity) {
        // login sends fixed values and ignores the activity; context is the one init stored when
        // the channel matched.
        String time = "1";
        String appId = "1";
        String token = "";
        String appkey = "";
        postRequest(context, time, appId, token, appkey);
    }

    private void postRequest(Context context, String time, String appId, String token, String appkey) {
        // The subscription is kept until onDestroy, which unsubscribes a request still pending.
        Map<String, Object> params = RequestParams.tokenLoginParams(context, time, appId, token, appkey);
        // The signing key is baseSignKey with the app key appended.
        String data = RequestUtils.sign(params, AppConfig.baseSignKey + AppConfig.appKey);
        // The reply goes to SdkResponseCallback, wrapped in a LoadingSubscriber built with the
        // stored context.
        Subscription subscription = ApiClient.getInstance().requestType3(data, new LoadingSubscriber(true, context, new SdkResponseCallback(this, context)));
        compositeSubscription.add(subscription);
    }

    public void pay(Context context, PayOrderDao body) {

    }

    public void setExitListener(Activity activity, ExitListener listener) {
        this.exitListener = listener;
    }

    public static void logout(Activity activity) {
        UserManager.getInstance().logout();
        // Clears the shared login flag directly instead of posting MSG_LOGOUT; the listener is
        // called synchronously with "exit".
        SdkController.isLoggedIn = false;
        userApiListener.onLogout("exit");
    }

    public static void setUserApiListener(UserApiListenerInfo userApiListener) {
        SdkManager.userApiListener = userApiListener;
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }


    public static void onPause(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
        // clear unsubscribes every tracked request but, unlike unsubscribe, leaves the composite
        // usable for requests made later.
        getInstance().compositeSubscription.clear();
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public static void submitExtraData(Context context, ExtraDataInfo info) {

    }

}
