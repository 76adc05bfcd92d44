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
	 * @param appKey
	 * @param channelId
	 */
	public static void initReyunADVSDK(String appKey ,String channelId){
		ReYunTrack.initWithKeyAndChannelId(con ,appKey ,channelId) ;
	}
	/**
	 * 活动注册 玩家注册统计
	 * @param accountId
	 */
	public static void setRegisterWithAccountID(String accountId)
	{
		ReYunTrack.setRegisterWithAccountID(accountId);
	}
	/**
	 * 活动登陆业务后统计
	 * @param accountId
	 */
	public static void setLoginSuccessBusiness(String accountId)
	{
		ReYunTrack.setLoginSuccessBusiness(accountId);
	}
	/**
	 * 活动支付拉起时统计
	 * @param transactionId
	 * @param paymentType
	 * @param currencyType
	 * @param currencyAmount
	 */
	public static void setPaymentStart(String transactionId ,String paymentType ,String currencyType ,float currencyAmount)
	{
		ReYunTrack.setPaymentStart(transactionId ,paymentType ,currencyType ,currencyAmount);
	}
	/**
	 * 活动支付成功时统计
	 * @param transactionId
	 * @param paymentType
	 * @param currencyType
	 * @param currencyAmount
	 */
	public static void setPayment(String transactionId ,String paymentType ,String currencyType ,float currencyAmount)
	{
		ReYunTrack.setPayment(transactionId ,paymentType ,currencyType ,currencyAmount);
	}
	/**
	 * 注销sdk
	 */
	public static void exitSdk(){
		ReYunTrack.exitSdk();
	}
}
