/*
 * Reads device identifiers from TelephonyManager once and caches them in a lazily created
 * singleton. getInstance first stores the plain getDeviceId() value, then asks getDeviceIdBySlot
 * to call getDeviceId(int) by reflection for slots 0 and 1. If reflection fails for either slot,
 * both ids fall back to the plain getDeviceId() value. If it works, a slot can still yield null.
 * Once the instance is built it is returned as is, so later calls ignore their context argument.
 */
package com.BrateFen.util2;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * 获取设备唯一码帮助类<br>
 * 通过反射调用getDeviceId(int)尝试分别获取两个卡槽对应的设备码。<br>
 * 
 */
public final class DeviceIdHelper {
	/**
	 * 自定义设备码获取异常
	 */
	private static class DeviceIdException extends Exception {
		private static final long serialVersionUID = -996812356902545308L;
		
		public DeviceIdException(String detailMessage) {
			super(detailMessage);
		}
	}
	
	/**
	 * 获得设备1唯一码
	 */
	private String deviceId;
	
	/**
	 * 获得设备2唯一码
	 */
	private String secondDeviceId;
	
	public String getDeviceId() {
		return deviceId;
	}
	
	public String getSecondDeviceId() {
		return secondDeviceId;
	}
	
	private static DeviceIdHelper instance;
	
	private DeviceIdHelper() {
	}
	
	/**
	 * 获得设备ID帮助类对象
	 * 
	 * @param context
	 *            上下文，传入application对象即可
	 * @return 设备ID帮助类对象
	 */
	public static DeviceIdHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceIdHelper();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			
			// 默认值
			instance.deviceId = tm.getDeviceId();
			instance.secondDeviceId = null;
			
			try {
				// 通过反射按卡槽获取设备码
				instance.deviceId = getDeviceIdBySlot(context, "getDeviceId",
						0);
				// If slot 0 succeeded but slot 1 throws, the catch below replaces the slot 0 value
				// as well.
				instance.secondDeviceId = getDeviceIdBySlot(context,
						"getDeviceId", 1);
			} catch (DeviceIdException e) {
				// 反射失败时，两个设备码都使用getDeviceId()的返回值
				instance.deviceId = tm.getDeviceId();
				instance.secondDeviceId = tm.getDeviceId();
			}
		}
		return instance;
	}
	
	/**
	 * 根据卡槽ID获取设备唯一码
	 * 
	 * @param context
	 *            上下文，传入application对象即可
	 * @param methodName
	 *            要反射调用的方法名，参数为int类型的卡槽ID
	 * @param simId
	 *            卡槽ID
	 * @return 设备唯一码，方法返回null时为null
	 * @throws DeviceIdException
	 *             反射调用失败
	 */
	private static String getDeviceIdBySlot(Context context, String methodName,
			int simId) throws DeviceIdException {
		String imei = null;
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// getMethod on the runtime class finds a public getDeviceId(int), whether it is
			// declared there or inherited.
			Class<?> telephonyClass = Class.forName(telephonyManager.getClass()
					.getName());
			
			Method getDeviceIdMethod = telephonyClass.getMethod(methodName,
					int.class);
			
			// simId is boxed to Integer for invoke; a null result leaves imei null instead of
			// throwing.
			Object result = getDeviceIdMethod.invoke(telephonyManager, simId);
			if (result != null) {
				imei = result.toString();
			}
		} catch (Exception e) {
			// 反射有异常时，用于区分单双IMEI版的手机
			throw new DeviceIdException(methodName);
		}
		return imei;
	}
}
