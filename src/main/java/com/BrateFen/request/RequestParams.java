/*
 * Builds the parameter maps for the SDK's server requests. Every builder starts from baseParams,
 * which supplies gid, gameVer and agent. Some builders then pass that map through addDeviceParams
 * to add device and patch fields. Each builder finally puts its own call-specific keys. Every call
 * returns a new map, while the DeviceInfo used for device fields is one static instance shared by
 * all calls.
 */
package com.BrateFen.request;

import android.content.Context;

import com.BrateFen.api.dao.UnionCardDao;
import com.BrateFen.common.ExtraDataInfo;
import com.BrateFen.common.LApplication;
import com.BrateFen.common.PaymentInfo;
import com.BrateFen.config.AppConfig;
import com.BrateFen.user.UserSessionManager;
import com.BrateFen.util2.DeviceInfo;
import com.BrateFen.util2.PrefsUtils;

import java.util.HashMap;

public class RequestParams {
	/**
	 * Created on the first addDeviceParams call and reused by every later call, so all requests
	 * read device values from the same instance.
	 */
	private static DeviceInfo deviceInfo;

	/**
	 * Returns a new map on every call, so keys added by one builder never reach another.
	 */
	private static HashMap<String, Object> baseParams(){
		HashMap<String, Object> params = new HashMap<>();
        params.put("gid", AppConfig.appId);

        //游戏版本
        params.put("gameVer", AppConfig.gameVersion);

        //渠道
		params.put("agent", "" + AppConfig.agent);

        return params;
	}

	//设备相关参数
	public static HashMap<String, Object> addDeviceParams(Context context, HashMap<String, Object> params) {
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo();
		}
		params.put("udid", "" + deviceInfo.getUdid());
		params.put("mac", "" + deviceInfo.getMac());
		params.put("serial", "" + deviceInfo.getSerial());
		params.put("imei", deviceInfo.getImei());
		params.put("imei2", deviceInfo.getImei2());
		params.put("systemId", "" + deviceInfo.getSystemId());
		params.put("systemInfo", "" + deviceInfo.getSystemInfo());
		params.put("screen", "" + deviceInfo.getScreen());
		// Fixed at "1". Builders that put their own "type" key, smsSendParams and unionCardParams,
		// never call this method, so neither value overwrites the other.
		params.put("type", "1");
		params.put("net", "" + deviceInfo.getNetType());

		// the stored patch dex version is only reported when the patch belongs to SDK version 2.3
		if (!"2.3".equals(PrefsUtils.getString(context, "PATCH_SDK_VERSION", "0"))) {
			params.put("patch", "1");
		} else {
			// Here patch is an Integer (default 1), while the other branch puts the String "1", so
			// the value's type depends on which branch runs.
			params.put("patch", PrefsUtils.getInt(context, "PATCH_DEX_VERSION", 1));
		}
		return params;
	}

	/**
	 * Gives the same result as defaultParams: the base keys plus the device keys, and nothing
	 * else.
	 */
	public static HashMap<String, Object> commonParams(Context context) {
		HashMap<String, Object> params = baseParams();
		params = addDeviceParams(context, params);
		return params;
	}


	/**
	 * A null context falls back to the application context. tokenLoginParams, registerParams and
	 * similar builders pass their context on unchanged.
	 */
	public static HashMap<String, Object> loginParams(Context context, String username, String password) {
		HashMap<String, Object> params = baseParams();
		params = addDeviceParams(context == null ? LApplication.getAppContext() : context, params);

		params.put("userName", username);
		params.put("password", password);
		return params;
	}


	/**
	 * The flag is sent under "codeType", not "type", so it cannot clash with the device "type" of
	 * "1".
	 */
	public static HashMap<String, Object> smsCodeParams(Context context,String phone,String code,String flag) {
		HashMap<String, Object> params = baseParams();
		params = addDeviceParams(context == null ? LApplication.getAppContext() : context, params);

		params.put("mobile", phone);
		params.put("code", code);
		params.put("codeType", flag);
		return params;
	}


	public static HashMap<String, Object> tokenLoginParams(Context context, String id, String token, String username, String more) {
		// Nesting the calls has the same effect as calling baseParams and then addDeviceParams in
		// two steps.
		HashMap<String, Object> params = addDeviceParams(context, baseParams());

		params.put("uid", id);
		params.put("token", token);
		params.put("userName", username);
		params.put("extra", more);
		return params;
	}

	public static HashMap<String, Object> unionLoginParams(Context context, String username, String password, int oneKey) {
		HashMap<String, Object> params = addDeviceParams(context, baseParams());

		params.put("userName", username);
		params.put("password", password);
		// Stored as an Integer, not converted to a String.
		params.put("oneKey", oneKey);
		return params;
	}

	public static HashMap<String, Object> registerParams(Context context, String phone, String password, String sms) {
		HashMap<String, Object> params = addDeviceParams(context, baseParams());

		params.put("mobile", phone);
		params.put("password", password);
		params.put("code", sms);

		return params;
	}

	public static HashMap<String, Object> realNameParams(Context context, String name, String card_id, String user_code) {
		// Uses only the base keys. No device fields are added and the context argument is not
		// read.
		HashMap<String, Object> params = baseParams();

		params.put("userCode", user_code);
		params.put("realName", name);
		params.put("IDCard", card_id);
		return params;
	}

	public static HashMap<String, Object> userCodeParams(Context context, String user_code) {
		HashMap<String, Object> params = baseParams();

		params.put("userCode", user_code);

		return params;
	}

	public static HashMap<String, Object> accountParams(Context context, String username, String password, String user_code) {
		HashMap<String, Object> params = baseParams();

		params.put("userCode", user_code);
		params.put("userName", username);
		params.put("password", password);

		return params;
	}

	public static HashMap<String, Object> mobileVerifyParams(Context context, String phone, String sms, String user_code) {
		HashMap<String, Object> params = baseParams();

		params.put("userCode", user_code);
		params.put("mobile", phone);
		params.put("code", sms);

		return params;
	}

	/**
	 * Produces exactly the same keys as mobileVerifyParams: userCode, mobile and code.
	 */
	public static HashMap<String, Object> mobileBindParams(Context context, String phone, String sms, String user_code) {
		HashMap<String, Object> params = baseParams();

		params.put("userCode", user_code);
		params.put("mobile", phone);
		params.put("code", sms);

		return params;
	}

	/**
	 * Sends both the old and new password together with userCode, and no device fields.
	 */
	public static HashMap<String, Object> changePasswordParams(Context context, String old_password, String new_password, String user_code) {
		HashMap<String, Object> params = baseParams();

		params.put("passwordOld", old_password);
		params.put("passwordNew", new_password);
		params.put("userCode", user_code);
		return params;
	}

	//短信验证码
	public static HashMap<String, Object> smsSendParams(Context context, String phone, String flag) {
		HashMap<String, Object> params = baseParams();

		params.put("mobile", phone);
		params.put("type", flag);
		return params;
	}

	/**
	 * Identifies the account by mobile and SMS code rather than userCode.
	 */
	public static HashMap<String, Object> resetPasswordParams(Context context, String phone, String sms, String new_password) {
		HashMap<String, Object> params = baseParams();

		params.put("mobile", phone);
		params.put("code", sms);
		params.put("password", new_password);

		return params;
	}


	public static HashMap<String, Object> logParams(Context context, String log) {
		HashMap<String, Object> params = addDeviceParams(context, baseParams());
		params.put("log", log);
		return params;
	}

	/**
	 * extraData must be non-null because every getter is called on it directly. The user code is
	 * prefixed with "", so a null arrives as the text "null".
	 */
	public static HashMap<String, Object> roleInfoParams(Context context, ExtraDataInfo extraData, String user_code) {
		HashMap<String, Object> params = addDeviceParams(context, baseParams());

		params.put("userCode", "" + user_code);

		params.put("sceneId", extraData.getScene_Id());

		params.put("processId", extraData.getProcessId());
		params.put("roleId", extraData.getRoleId());
		params.put("roleTime", extraData.getRoleTime());
		params.put("roleName", extraData.getRoleName());
		params.put("serverId", extraData.getServerId());
		params.put("serverName", extraData.getServerName());
		params.put("level", extraData.getLevel());
		params.put("vip", extraData.getVip());


		params.put("balance", extraData.getBalance());
		params.put("currency", extraData.getCurrency());
		params.put("power", extraData.getPower());
		return params;
	}

	/**
	 * Role and server values come from the session manager. Device fields always use the
	 * application context, because no context is passed in.
	 */
	public static HashMap<String, Object> userRoleParams(UserSessionManager user, String user_code) {
		HashMap<String, Object> params = baseParams();
		params = addDeviceParams(LApplication.getAppContext(), params);

		params.put("userCode", "" + user_code);

		params.put("roleId", user.getRoleId());
		params.put("roleName", user.getRoleName());
		params.put("serverId", user.getServerId());
		params.put("serverName", user.getServerName());
		params.put("userName", user.getUserName());
		return params;
	}

	/**
	 * payInfo must be non-null. Its product id is sent under the key "goodsCode", and the user
	 * code is turned into a String the same way as in roleInfoParams.
	 */
	public static HashMap<String, Object> payOrderParams(Context context, PaymentInfo payInfo, String user_code) {
		HashMap<String, Object> params = addDeviceParams(context, baseParams());

		params.put("userCode", "" + user_code);

		params.put("billNo", payInfo.getBillNo());
		params.put("goodsCode", payInfo.getProductId());
		params.put("extraInfo", payInfo.getExtraInfo());
		params.put("serverId", payInfo.getServerId());
		params.put("serverName", payInfo.getServerName());
		params.put("roleName", payInfo.getRoleName());
		params.put("roleId", payInfo.getRoleId());
		params.put("level", payInfo.getLevel());
		params.put("balance", payInfo.getBalance());
		params.put("currency", payInfo.getCurrency());
		params.put("vip", payInfo.getVip());
		params.put("partyName", payInfo.getPartyName());

		return params;
	}

	public static HashMap<String, Object> lengthParams(Context context, String user_code, int length) {
		HashMap<String, Object> params = baseParams();
		params.put("userCode", user_code);
		// Converted to text, for example 30 becomes "30", unlike oneKey, which is sent as a
		// number.
		params.put("length", String.valueOf(length));
		return params;
	}

	/**
	 * orderCancelParams and orderRefundParams build the same two keys, userCode and orderId.
	 */
	public static HashMap<String, Object> orderQueryParams(Context context, String user_code, String order_id) {
		HashMap<String, Object> params = baseParams();
		params.put("userCode", user_code);
		params.put("orderId", order_id);

		return params;
	}

	public static HashMap<String, Object> orderCancelParams(Context context, String user_code, String order_id) {
		HashMap<String, Object> params = baseParams();
		params.put("userCode", user_code);
		params.put("orderId", order_id);

		return params;
	}

	public static HashMap<String, Object> orderRefundParams(Context context, String user_code, String order_id) {
		HashMap<String, Object> params = baseParams();
		params.put("userCode", user_code);
		params.put("orderId", order_id);

		return params;
	}

	public static HashMap<String, Object> userInfoParams(Context context, String user_code) {
		HashMap<String, Object> params = baseParams();
		params.put("userCode", user_code);
		return params;
	}

	/**
	 * unionCard must be non-null. Its int card type goes under "type" as an Integer, and expDate
	 * is included here even though UnionCardDao's toString omits it.
	 */
	public static HashMap<String, Object> unionCardParams(Context context, String user_code, UnionCardDao unionCard) {
		HashMap<String, Object> params = baseParams();
		params.put("userCode", user_code);
		params.put("card", unionCard.getCardNumber());
		params.put("type", unionCard.getCardType());
		params.put("mobile", unionCard.getMobile());
		params.put("name", unionCard.getName());
		params.put("IDCard", unionCard.getIdCard());
		params.put("expDate", unionCard.getExpDate());

		return params;
	}

	public static HashMap<String, Object> unionOrderParams(Context context, String user_code,String card_number, String billNo) {
		HashMap<String, Object> params = baseParams();
		params.put("userCode", user_code);
		// The bill number is sent under the key "orderId".
		params.put("orderId", billNo);
		params.put("card", card_number);

		return params;
	}




	/**
	 * Identifies the card by its number alone, with no device fields.
	 */
	public static HashMap<String, Object> unionCardQueryParams(Context context, String user_code,String card_number) {
		HashMap<String, Object> params = baseParams();

		params.put("userCode", user_code);
		params.put("card", card_number);

		return params;
	}


	/**
	 * Equivalent to commonParams: the base keys plus the device keys, with nothing call-specific.
	 */
	public static HashMap<String, Object> defaultParams(Context context) {
		return addDeviceParams(context, baseParams());
	}
}
