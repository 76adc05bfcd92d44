/*
 * Central singleton that the game calls for init, login, payment, exit, role data and lifecycle
 * events. Work done elsewhere reports back through sendMessage, and MainHandler turns each code
 * into a listener callback or UI change on the main thread. The listeners and the login flag are
 * static fields, shared with MainHandler, the dialog listeners and SdkManager. A login reply
 * arrives as MSG_LOGIN_RESULT; handleLoginResponse stores its data, sets isLoggedIn and posts
 * MSG_LOGIN_SUCCESS.
 */
package com.BrateFen.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.BrateFen.api.dao.LoginDao;
import com.BrateFen.common.ExitListener;
import com.BrateFen.common.ExtraDataInfo;
import com.BrateFen.common.InitListener;
import com.BrateFen.common.LoginListener;
import com.BrateFen.common.LoginMessageInfo;
import com.BrateFen.common.PaymentInfo;
import com.BrateFen.common.ShakeSensorEventListener;
import com.BrateFen.common.UserApiListenerInfo;
import com.BrateFen.config.AppConfig;
import com.BrateFen.module.login.LoginAcivity;
import com.BrateFen.module.payment.PaymentRequester;
import com.BrateFen.module.point.FloatWindowManager;
import com.BrateFen.module.startup.RoleSubmitter;
import com.BrateFen.module.startup.SdkInitializer;
import com.BrateFen.module.user.fragment.account.BaseAccountActivity;
import com.BrateFen.user.UserManager;
import com.BrateFen.user.UserSessionManager;
import com.BrateFen.util2.ChannelReader;
import com.BrateFen.util2.DialogHelper;
import com.BrateFen.util2.PrefsUtils;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.ExitDialog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public  class SdkController {

    ExitDialog exitDialog;
    private ShakeSensorEventListener shakeListener;
    /**
     * Static login flag that the handler and listeners read to decide whether the float window may
     * be shown; handleLoginResponse sets it, and the logout and login-failure paths clear it.
     */
    static boolean isLoggedIn = false;

    /**
     * The field is static even though init assigns it through this, so it holds only the listener
     * from the most recent init.
     */
    static InitListener initListener;

    static LoginListener loginListener;
    /**
     * Starts as true so the welcome overlay appears once; showWelcome clears it.
     */
    private static boolean showWelcome = true;
    static UserApiListenerInfo userApiListener;
    private static SensorManager sensorManager;


    private static SdkController instance = null;

    public Activity activity;

    public static SdkController getInstance() {
        // Off the main thread this only prints a stack trace, and the instance is still returned.
        if (Looper.myLooper() != Looper.getMainLooper()) { // 判断是否为主线程
            try {
                throw new Exception("The SDK must use in the main thread");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (instance == null) {
            synchronized (SdkController.class) {
                if (instance == null) {
                    instance = new SdkController();
                }
            }
        }
        return instance;
    }

    BaseAccountActivity accountActivity;

    public Handler handler = new MainHandler(this, Looper.getMainLooper());

    public static final int MSG_INIT_SUCCESS = 0;   // 初始化成功
    public static final int MSG_INIT_FAILURE = 1;   // 初始化失败

    public static final int MSG_LOGIN_SUCCESS = 2;       // 登录成功
    public static final int MSG_LOGIN_FAILURE = 3;       // 登录失败
    /**
     * Codes 4 and 5 have no case in MainHandler, so such messages fall through to its default
     * branch and are dropped.
     */
    public static final int MSG_RESERVED_4 = 4;

    public static final int MSG_RESERVED_5 = 5;
    public static final int MSG_LOGOUT = 6;              // 登出
    public static final int MSG_SHOW_FLOAT_BALL = 7;     // 已登录时重新显示悬浮球

    public static final int MSG_FORCE_LOGOUT = 8;       // 强制登出

    public static final int MSG_LOGIN_RESULT = 1001;     // 登录返回
    public static final int MSG_ERROR_MESSAGE = 1002;

    /**
     * Obtains a pooled Message and queues it; MainHandler handles it later on the main thread,
     * never inline, even when this is called from the main thread.
     */
    public void sendMessage(int messageCode) {
        Message msg = handler.obtainMessage();
        msg.what = messageCode;
        handler.sendMessage(msg);
    }

    public void sendMessage(int messageCode, Object object) {
        Message msg = handler.obtainMessage();
        msg.what = messageCode;
        msg.obj = object;
        handler.sendMessage(msg);
    }

    /**
     * Handler.sendMessageAtTime reads time as an absolute uptime in milliseconds, not as a delay.
     */
    public void sendMessageAtTime(int messageCode, Object object, int time) {
        Message msg = handler.obtainMessage();
        msg.what = messageCode;
        msg.obj = object;
        handler.sendMessageAtTime(msg, time);
    }


    /**
     * SDK的接口方法
     */

    public void init(final Context context, String appId, String appKey, InitListener initListener) {
        // The context must be an Activity, or this cast throws; the activity is kept for later
        // toasts, preferences and the float window.
        this.activity = (Activity) context;
        this.initListener = initListener;
        new SdkInitializer(context,appId,appKey).start();
    }

    public void init(final Context context, InitListener initListener) {
        this.activity = (Activity) context;
        this.initListener = initListener;
        new SdkInitializer(context, AppConfig.appId, AppConfig.appKey).start();
    }


    public void login(Activity activity, LoginListener loginListener) {
        Intent intent = new Intent(activity, LoginAcivity.class);
        // The listener is stored before the login screen starts; MainHandler reports login success
        // and failure to it.
        this.loginListener = loginListener;
        activity.startActivity(intent);
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setAccountActivity(BaseAccountActivity baseAccountActivity) {
        this.accountActivity = baseAccountActivity;
    }


    public void pay(Activity activity, PaymentInfo info) {
        new PaymentRequester(activity).pay(activity,info);
    }

    public void showExitDialog(final Activity activity, final ExitListener exitListener) {
        //点击按钮，判断按下的按钮，并执行相应操作。
        // 按钮有两种，确定按钮和取消按钮
        exitDialog = new ExitDialog(activity, ResourceUtils.getResourceId(activity, "L_MyDialog", "style"), new ExitDialogClickListener(this, activity, exitListener));
        exitDialog.show();
        // Set after show; when the dialog is dismissed, the float window comes back if the user is
        // still logged in.
        exitDialog.setOnDismissListener(new DialogDismissListener(this));
        // 退出框显示期间隐藏悬浮球
        FloatWindowManager.getInstance().hide();
    }



    public static void setUserApiListener(UserApiListenerInfo userApiListener) {
        SdkController.userApiListener = userApiListener;
    }


    public static void submitExtraData(Context context, ExtraDataInfo info) {
        // A null context is ignored; info and its scene id must be non-null for the lines below.
        if (context == null) return;
        new RoleSubmitter().submitRoleInfo(context,info);
        // Only the enterServer scene starts a user session, using the server and role details plus
        // the current user's token.
        if (info.getScene_Id().equals("enterServer")) { // 进入区服
            UserSessionManager.getInstance().setContext(context);
            String token = UserManager.getInstance().getCurrentUser().getToken();
            UserSessionManager.getInstance().start(info.getServerId(), info.getServerName(), info.getRoleId(), info.getRoleName(), token);
        }
    }

    public static void logout() {
        UserSessionManager.getInstance().stop();
    }

    public static void setShowWelcome(boolean showWelcome) {
        SdkController.showWelcome = showWelcome;
    }

    public static void showWelcome(final Activity activity) {
        if (showWelcome) {
            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView(); //获取根视图
            //载入资源文件
            final ViewGroup rootView = (ViewGroup) activity.getLayoutInflater().inflate(ResourceUtils.getResourceId(activity, "l_wecome", "layout"), null);
            decorView.addView(rootView);
            // Setting a click listener makes the overlay clickable, so taps on it do not reach the
            // views underneath.
            rootView.setOnClickListener(new WelcomeClickListener());
            // Alpha stays at 1.0 from start to end, so the animation only serves as a 3000 ms
            // timer, after which the listener removes the overlay.
            AlphaAnimation enterAnimation = new AlphaAnimation(1.0f, 1.0f);
            enterAnimation.setDuration(3000);
            enterAnimation.setAnimationListener(new WelcomeAnimationListener(rootView, decorView));
            rootView.startAnimation(enterAnimation);
            // Cleared after the first display, so later calls do nothing until
            // setShowWelcome(true) is called.
            showWelcome = false;
        }
    }

    public String getChannel(Activity activity) {
        return ChannelReader.readMetaData(activity, "hncyAgent");
    }

    public String getVersion() {
        return "2.3";
    }

    public boolean isUserLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }


    void onErrorMessage(String errorMsg) {
    }


    /**
     * Copies the server flags into AppConfig, where 0 means required or enabled: for example,
     * idCard 0, oneKey 1 and mobile 0 give realNameRequired true, mobileBindRequired false, and
     * mobileLoginEnabled true with boundPhone set. It then logs the user in, stores the
     * credentials and token, starts the float window, sets isLoggedIn and posts MSG_LOGIN_SUCCESS.
     * A null response changes nothing.
     */
    void handleLoginResponse(LoginDao loginRsp) {
        if (loginRsp != null) {
            //实名认证
            if (loginRsp.getIdCard() == 0) {
                AppConfig.realNameRequired = true;
            }
            else {
                AppConfig.realNameRequired = false;
            }
            //绑定手机号
            if (loginRsp.getOneKey() == 0) {
                AppConfig.mobileBindRequired = true;
            }
            else {
                AppConfig.mobileBindRequired = false;
            }
            //手机号登陆
            if (loginRsp.getMobile() == 0) {
                AppConfig.mobileLoginEnabled = true;
                // boundPhone is updated only when mobile login is enabled; otherwise it keeps its
                // earlier value.
                AppConfig.boundPhone = loginRsp.getMobileNum();
            }
            else {
                AppConfig.mobileLoginEnabled = false;
            }

            UserManager.getInstance().login(loginRsp.getUserName(), loginRsp.getPassword(), loginRsp.getUserCode());

            if (AppConfig.isPhoneLoginType) {
                PrefsUtils.putBoolean(activity, "isPhoneLogin", true);
            }
            else {
                PrefsUtils.putBoolean(activity, "isPhoneLogin", false);
            }
            AppConfig.secretToken = loginRsp.getSecretToken();
            FloatWindowManager.getInstance().start(activity);
            LoginMessageInfo loginMessage = new LoginMessageInfo();
            loginMessage.setUserCode(loginRsp.getUserCode());
            loginMessage.setUserName(loginRsp.getUserName());
            loginMessage.setLoginToken(loginRsp.getLoginToken());
            AppConfig.userName = loginRsp.getUserName();
            AppConfig.userCode = loginRsp.getUserCode();
            AppConfig.password = loginRsp.getPassword();
            // The flag is set before MSG_LOGIN_SUCCESS is posted, so the listener, which runs
            // later on the main thread, sees the user as logged in.
            isLoggedIn = true;
            AppConfig.skipAutoLogin = false;
            sendMessage(MSG_LOGIN_SUCCESS, loginMessage);
        }
    }


    public void registerShake(Activity activity){
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Any listener from an earlier call is unregistered first, so repeated calls leave only
        // one accelerometer listener.
        if (shakeListener != null) sensorManager.unregisterListener(shakeListener);
        shakeListener = new ShakeSensorEventListener();
        sensorManager.registerListener(shakeListener,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * registerShake must have run first, since sensorManager is set only there.
     */
    public void unregisterShake(Activity activity) {
        FloatWindowManager.getInstance().stop(activity);
        sensorManager.unregisterListener(shakeListener);
    }

    /**
     * When the user is logged in, this waits 350 ms on a new thread and then shows the float
     * window on the main thread through CompletionSubscriber.
     */
    public static void onStart(Activity activity) {
        if(SdkController.isLoggedIn) {
            Observable.create(new DelayOnSubscribe())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletionSubscriber());
        }
    }

    public static void onResume(Activity activity) {
    }

    /**
     * Hides the float window and dismisses SDK dialogs while the activity is paused; onStart
     * brings the window back.
     */
    public static void onPause(Activity activity) {
        FloatWindowManager.getInstance().hide();
        DialogHelper.dismissAll();
    }

    public static void onDestroy(Activity activity) {
        FloatWindowManager.getInstance().hide();
        DialogHelper.dismissAll();
        DialogHelper.release();
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
