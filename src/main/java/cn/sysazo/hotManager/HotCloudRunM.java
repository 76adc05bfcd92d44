/*
 * Static wrappers that forward game analytics events to the ReYunGame SDK, covering init,
 * register, login, payment start and success, economy, quest and exit. The constructor writes the
 * activity into the shared static con, and initReyunRunSDK passes con to the SDK, so an instance
 * must be built before init or the SDK receives null. Counts and levels arrive as strings and are
 * turned into ints with Integer.parseInt before the SDK call.
 */
package cn.sysazo.hotManager;

import com.reyun.sdk.ReYunGame;

import org.cocos2dx.lua.AppActivity;

public class HotCloudRunM {
	
	public static AppActivity con = null;
	/**
	 * Each construction replaces con, so the last activity passed in is the one any later init
	 * uses.
	 */
	public HotCloudRunM(AppActivity ctx)
	{
		con = ctx ;
	}
	
	/**
	 * ReYun 游戏统计初始化 AppKey渠道
	 * @param str1
	 * @param str2
	 */
	public static void initReyunRunSDK(String appKey ,String channelId){
		ReYunGame.initWithKeyAndChannelId(con, appKey ,channelId) ;
	}
	/**
	 * 注册 玩家注册统计
	 */
	public static void setRegisterWithAccountID(String accountId ,String accountType ,String serverId)
	{
		//注册实例
		ReYunGame.setRegisterWithAccountID(accountId ,accountType ,ReYunGame.Gender.F ,"30" ,serverId ,"");
	}
	
	/**
	 * 登陆统计
	 */
	public static void setLoginWithAccountID(String accountId ,String level ,String serverId ,String roleName){
		//登陆实例
		ReYunGame.setLoginWithAccountID(accountId ,Integer.parseInt(level) ,serverId ,roleName ,ReYunGame.Gender.F ,"30");
	}

	/**支付开始统计 
	 */
	public static void setPaymentStart(String transactionId ,String paymentType ,String currencyType, float currencyAmount,float virtualCoinAmount,String iapName,String iapAmount ){
		// iapAmount must be a plain decimal integer: "5" becomes 5, while null, "" or "5.0" throw
		// NumberFormatException and no start event reaches the SDK.
		ReYunGame.setPaymentStart(transactionId ,paymentType ,currencyType ,currencyAmount,virtualCoinAmount,iapName, Integer.parseInt(iapAmount));
	}
	
	/**充值成功统计
	 */
	public static void setPayment(String transactionId ,String paymentType ,String currencyType ,float currencyAmount,float virtualCoinAmount,String iapName,String iapAmount ,String level) {
		// Both iapAmount and level are parsed before the call, so a non-numeric value in either
		// aborts the whole success event.
		ReYunGame.setPayment(transactionId ,paymentType ,currencyType ,currencyAmount,virtualCoinAmount,iapName, Integer.parseInt(iapAmount) ,Integer.parseInt(level));
	}
	
	/**
	 * 通货统计
	 */
	public static void setEconomy(String itemName ,String itemAmount ,float itemTotalPrice){
		// itemAmount is parsed the same way; a bad value throws before anything is recorded.
		ReYunGame.setEconomy(itemName, Integer.parseInt(itemAmount), itemTotalPrice);
	}
	/**
	 * 任务统计
	 */
	public static void setQuest(String questId ,ReYunGame.QuestStatus status ,String questType){
		ReYunGame.setQuest(questId, status , questType);
	}
	
	/**
	 * 注销sdk
	 */
	public static void exitSdk(){
		ReYunGame.exitSdk();
	}
}
