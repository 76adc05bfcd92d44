package cn.sysazo.hotManager;

import com.reyun.sdk.ReYunGame;

import org.cocos2dx.lua.AppActivity;

/**
 * Static bridge that forwards game statistics to ReYunGame, with the same context rule as the ad
 * bridge.
 */
public class HotCloudRunM {
	
	public static AppActivity con = null;
	public HotCloudRunM(AppActivity ctx)
	{
		con = ctx ;
	}
	
	/**
	 * ReYun 游戏统计初始化 AppKey渠道
	 * @param str1
	 * @param str2
	 */
	public static void initReyunRunSDK(String str1 ,String str2){
		ReYunGame.initWithKeyAndChannelId(con, str1 ,str2) ;
	}
	/**
	 * 注册 玩家注册统计
	 */
	public static void setRegisterWithAccountID(String str1 ,String str2 ,String str3)
	{
		//注册实例
		ReYunGame.setRegisterWithAccountID(str1 ,str2 ,ReYunGame.Gender.F ,"30" ,str3 ,"");
	}
	
	/**
	 * 登陆统计
	 */
	public static void setLoginWithAccountID(String str1 ,String str2 ,String str3 ,String str4){
		//登陆实例
		ReYunGame.setLoginWithAccountID(str1 ,Integer.parseInt(str2) ,str3 ,str4 ,ReYunGame.Gender.F ,"30");
	}

	/**支付开始统计 
	 */
	public static void setPaymentStart(String str1 ,String str2 ,String str3, float f1,float f2,String str4,String str5 ){
		ReYunGame.setPaymentStart(str1 ,str2 ,str3 ,f1,f2,str4, Integer.parseInt(str5));
	}
	
	/**充值成功统计
	 */
	public static void setPayment(String str1 ,String str2 ,String str3 ,float f1,float f2,String str4,String str5 ,String str6) {
		ReYunGame.setPayment(str1 ,str2 ,str3 ,f1,f2,str4, Integer.parseInt(str5) ,Integer.parseInt(str6));
	}
	
	/**
	 * 通货统计
	 */
	public static void setEconomy(String str1 ,String str2 ,float f){
		ReYunGame.setEconomy(str1, Integer.parseInt(str2), f);
	}
	/**
	 * 任务统计
	 */
	public static void setQuest(String str1 ,ReYunGame.QuestStatus status ,String str3){
		ReYunGame.setQuest(str1, status , str3);
	}
	
	/**
	 * 注销sdk
	 */
	public static void exitSdk(){
		ReYunGame.exitSdk();
	}
}
