/*
 * Process-wide settings held in public static fields with no locking or volatile, so any class can
 * read or overwrite them at any time. Game parameters and signing strings come first, then values
 * saved from the init reply, then the state of the current login. ApiClient reads appId on each
 * request. saveInitDao copies the support and agreement fields from an InitDao.
 */
package com.BrateFen.config;

import com.BrateFen.api.dao.InitDao;

/**
 * 文件名称: AppConfig
 * 功能描述: SDK 运行期配置，初始化与登录的结果都保存在这里
 */
public class AppConfig {

    /************************* 游戏参数 *************************/
    public static String appId;           // 游戏 id (gid)
    public static String appKey;
    public static String gameVersion;
    public static String agent;           // 渠道代理 (meta-data hncyAgent)
    public static String channelName;     // 本包渠道
    /**
     * Starts as an empty string rather than null.
     */
    public static String sdkPayChannel = "";  // 交给渠道 SDK 支付的渠道

    /************************* 签名密钥 (占位值) *************************/
    public static String initSignKey = "init-key-";
    public static String roleSignKey = "role-key-";
    public static String baseSignKey = "base-key-";
    public static String signKeyPrefix = "sign-key-";
    public static String signKeySuffix = "placeholder";
    public static String apiSignKey = "api-key-";
    public static String apiSuffix = "placeholder";
    public static String appSecret = "placeholder";

    /************************* 初始化结果 *************************/
    public static boolean initSuccess = false;
    /**
     * These flags start false and the counter starts at 0 until something assigns them.
     */
    public static boolean canLogin = false;
    public static boolean useChannelSdk = false;
    public static int onlineReportMinutes = 0;   // 在线时长上报间隔 (分钟)
    public static String serviceQq;
    public static String servicePhone;
    public static String qqGroupNumber;
    public static String serviceAgreementUrl;
    public static String privacyUrl;

    /************************* 登录结果 *************************/
    public static boolean isPhoneLoginType = false;
    /**
     * Login state lives in static fields, so it lasts as long as the process and is shared by
     * every screen.
     */
    public static boolean skipAutoLogin = false;
    public static boolean loggingIn = false;
    public static String userName;
    public static String userCode;
    public static String password;
    public static String secretToken;
    public static String boundPhone;
    public static boolean mobileLoginEnabled = false;
    public static boolean realNameRequired = false;
    public static boolean mobileBindRequired = false;

    /**
     * 缓存初始化返回的客服与协议信息
     */
    public static void saveInitDao(InitDao initDao) {
        // initDao must not be null. Each field is overwritten even when the getter returns null,
        // which clears any earlier value.
        serviceQq = initDao.getQq();
        servicePhone = initDao.getPhone();
        qqGroupNumber = initDao.getQqGroup();
        serviceAgreementUrl = initDao.getAgreement();
        privacyUrl = initDao.getPrivacy();
    }
}
