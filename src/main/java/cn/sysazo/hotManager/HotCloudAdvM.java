package cn.sysazo.hotManager;

import com.reyun.sdk.ReYunTrack;

import org.cocos2dx.lua.AppActivity;

/**
 * Static bridge that forwards ad-attribution events to ReYunTrack. The constructor stores the
 * activity in the shared static field that initialization reads.
 */
public class HotCloudAdvM {
	
	/**
	 * Shared by every instance; the most recent constructor call wins.
	 */
	public static AppActivity con = null;
	public HotCloudAdvM(AppActivity ctx)
	{
		con = ctx ;
	}
	
	/**
	 * ReYun 广告统计初始化 appkey渠道
	 * @param str1
	 * @param str2
	 */
	public static void initReyunADVSDK(String str1 ,String str2){
		ReYunTrack.initWithKeyAndChannelId(con ,str1 ,str2) ;
	}
	/**
	 * 活动注册 玩家注册统计
	 * @param str
	 */
	public static void setRegisterWithAccountID(String str)
	{
		ReYunTrack.setRegisterWithAccountID(str);
	}
	/**
	 * 活动登陆业务后统计
	 * @param str
	 */
	public static void setLoginSuccessBusiness(String str)
	{
		ReYunTrack.setLoginSuccessBusiness(str);
	}
	/**
	 * 活动支付拉起时统计
	 * @param str1
	 * @param str2
	 * @param str3
	 * @param f
	 */
	public static void setPaymentStart(String str1 ,String str2 ,String str3 ,float f)
	{
		ReYunTrack.setPaymentStart(str1 ,str2 ,str3 ,f);
	}
	/**
	 * 活动支付成功时统计
	 * @param str1
	 * @param str2
	 * @param str3
	 * @param f
	 */
	public static void setPayment(String str1 ,String str2 ,String str3 ,float f)
	{
		ReYunTrack.setPayment(str1 ,str2 ,str3 ,f);
	}
	/**
	 * 注销sdk
	 */
	public static void exitSdk(){
		ReYunTrack.exitSdk();
	}
}
