/*
 * Static facade the game calls for init, login, logout, payment, exit and Activity lifecycle
 * events. Most calls branch on AppConfig.useChannelSdk, routing to SdkManager when a channel SDK
 * is in use and to SdkController otherwise. init stores the InitListener that login later reuses
 * to restart initialisation while AppConfig.initSuccess is false. Payment and role data depend on
 * UserManager's login state.
 */
package com.BrateFen.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.BrateFen.config.AppConfig;
import com.BrateFen.sdk.SdkController;
import com.BrateFen.sdk.SdkManager;
import com.BrateFen.user.UserManager;

public class Lgame {
	/**
	 * Kept from the last init call so that login can re-run initialisation with the same listener.
	 */
	static private InitListener initListener;

	/**
	 * 初始化SDK
	 */
	public static void init(final Context activity, String appid, String appKey, InitListener listener) {

		// The Context is cast to Activity for the welcome screen, so passing a non-Activity
		// Context throws ClassCastException.
		SdkController.showWelcome((Activity) activity);
		SdkController.getInstance().init(activity, appid, appKey, listener);
		initListener = listener;
	}

	/**
	 * 登录SDK
	 */
	public static void login(final Activity activity, LoginListener l) {
		// If init ran earlier but has not succeeded, initialisation is started again here; if
		// AppConfig.canLogin is false, the login request is then dropped without calling the
		// listener.
		if (!AppConfig.initSuccess && initListener != null) {
			SdkController.getInstance().init(activity, initListener);
		}
		if (AppConfig.canLogin) {
			// In channel mode the listener is handed to SdkController before SdkManager starts the
			// login.
			if (AppConfig.useChannelSdk) {
				SdkController.getInstance().setLoginListener(l);
				SdkManager.getInstance().login(activity);
			} else {
				SdkController.getInstance().login(activity, l);
			}
		}
	}

    /**
     * 注销用户
     */
	public static void logout(Activity activity) {
		if (AppConfig.useChannelSdk) {
			SdkManager.getInstance().logout(activity);
		} else {
			SdkController.getInstance().sendMessage(SdkController.MSG_LOGOUT, "logout");
		}
	}
    /**
     * 支付
     */
	public static void payment(final Activity activity, PaymentInfo paymentInfo) {
		// Payment is refused with a toast whenever UserManager reports no logged-in user, in
		// either SDK mode.
		if (UserManager.getInstance().isLoggedIn()) {
			SdkController.getInstance().pay(activity, paymentInfo);
		} else {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
		}
	}
   /**
    * 退出游戏
    */
	public static void exit(final Activity activity, ExitListener exitListener) {
		if (AppConfig.useChannelSdk) {
			SdkManager.getInstance().setExitListener(activity, exitListener);
		} else {
			SdkController.getInstance().showExitDialog(activity, exitListener);
		}
	}
    /**
     * 设置注销监听
     */
	public static void setUserListener(UserApiListenerInfo userApi) {
		if (AppConfig.useChannelSdk) {
			SdkManager.setUserApiListener(userApi);
		} else {
			SdkController.setUserApiListener(userApi);
		}
	}

    /**
     * Activity的onCreate方法
     */
	public static void onCreate(Activity activity) {
		SdkController.getInstance().registerShake(activity);
	}

	/**
	 *  Activity的onstop方法
	 */
	public static void onstop(Activity activity) {
		SdkController.onDestroy(activity);
	}

	/**
	 *  Activity的onDestroy方法
	 */
	public static void onDestroy(Activity activity) {
		if (AppConfig.useChannelSdk) {
			SdkManager.getInstance().onDestroy(activity);
		} else {
			SdkController.getInstance().unregisterShake(activity);
		}
	}

	/**
	 *  Activity的onResume方法
	 */
	public static void onResume(Activity activity) {
		if (AppConfig.useChannelSdk) {
			SdkManager.onResume(activity);
		} else {
			SdkController.onResume(activity);
		}
	}

	/**
	 * Activity的onPause方法
	 */
	public static void onPause(Activity activity) {
		if (AppConfig.useChannelSdk) {
			SdkManager.onPause(activity);
		} else {
			SdkController.onPause(activity);
		}

	}

    /**
     * Activity的onRestart方法
     */
	public static void onRestart(Activity activity) {
		if (AppConfig.useChannelSdk) {
			SdkManager.onStart(activity);
		} else {
			SdkController.onStart(activity);
		}
	}

    /**
     * Activity的onNewIntent方法
     */
	public static void onNewIntent(Intent intent) {
		if (AppConfig.useChannelSdk) {
			SdkManager.onNewIntent(intent);
		} else {
			SdkController.onNewIntent(intent);
		}
	}

    /**
     * 上传游戏角色的数据
     */
	public static void setExtraData(Context activity, ExtraDataInfo extraInfo) {

		// Role data goes to SdkController when UserManager reports a login; otherwise it reaches
		// SdkManager only in channel mode and is dropped in the other mode.
		if (UserManager.getInstance().isLoggedIn()) {
			SdkController.submitExtraData(activity, extraInfo);
		} else {
			if (AppConfig.useChannelSdk) {
				SdkManager.submitExtraData(activity, extraInfo);
			}
		}
	}

    /**
     * 角色登出
     */
	public static void roleOut() {
		// Role logout applies only outside channel mode and only with a logged-in user; otherwise
		// nothing happens.
		if (!AppConfig.useChannelSdk) {
			if (UserManager.getInstance().isLoggedIn()) {
				SdkController.logout();
			}
		}

	}

	/**
	 * 返回结果
	 */
	public static void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {

		if (AppConfig.useChannelSdk) {
			SdkManager.onActivityResult(activity, requestCode, resultCode, data);
		} else {
			SdkController.onActivityResult(activity, requestCode, resultCode,
					data);
		}
	}
    /**
     * 设置欢迎界面
     */
	public static void setWelcome(boolean isShowWelcome) {
		SdkController.setShowWelcome(isShowWelcome);
	}
    /**
     * 获取渠道号
     */
	public static String getAgent(Activity activity) {
		return SdkController.getInstance().getChannel(activity);
	}
    /**
     * 获取SDK版本号
     */
	public static String getVersion() {
		return SdkController.getInstance().getVersion();

	}
    /**
     * 获取当前用户登录状态
     */
	public static boolean getLoginState() {
		// Login state comes from SdkManager in channel mode and from SdkController otherwise, not
		// from UserManager.
		if (AppConfig.useChannelSdk) {
			return SdkManager.getInstance().isLoggedIn();

		} else {
			return SdkController.getInstance().isUserLoggedIn();
		}
	}
}
