/*
 * Builds the full HTTPS address of each server endpoint from a numeric type code, using whichever
 * domain is current in a rotating host list. One lazily created instance holds that list, seeded
 * with the default domain. It also holds an index that advances two steps per domain, so nextHost
 * must be called twice before requests move on, and it wraps to the first domain after the last.
 * setHosts swaps in a new list and restarts at its first domain, and getApiUrl and getHost both
 * read the domain at index/2.
 */
package com.BrateFen.api;

import com.BrateFen.util2.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件名称: ApiHost
 * 功能描述: Api地址类
 */
public class ApiHost {

    /************************* 静态变量 *************************/
    public static final String BASE_URL = "https://apisdk.gameservice.example";
    public static final String HTTP_PREFIX = "https://";
    public static final String DOT = ".";
    public static final String API_PATH = "/Api/";

    private static String DEFAULT_HOST = BASE_URL.replace(HTTP_PREFIX,"");

    /************************* 单例模式 *************************/
    private static ApiHost instance = null;
    /**
     * The list starts with one entry, so getApiUrl works even if setHosts is never called.
     */
    private ApiHost() {
        hosts = new ArrayList<>();
        hosts.add(DEFAULT_HOST);
    }

    /**
     * Created on the first call and reused afterwards; the rotation state lives in this one
     * object, so callers share it only by going through getInstance.
     */
    public static ApiHost getInstance(){
        if (instance == null) {
            instance = new ApiHost();
        }
        return instance;
    }

    /************************* 成员变量 *************************/
    // 域名列表
    private List<String> hosts = null;
    // 记录当前host在列表的位置 (每个域名对应两个位置)
    private int hostIndex = 0;


    /**
     * 获取接口具体连接
     * @param type 接口类型
     */
    public String getApiUrl(int type){
        String url,path;
        // Integer division maps two index values to one domain: with hosts [A, B], hostIndex 0 and
        // 1 read A, and 2 and 3 read B.
        String host = hosts.get(hostIndex/2);

        // Codes 1 to 27 each pick a fixed path under API_PATH and join it to the same host; for
        // example, 13 gives "/Api/Pay/Order".
        switch(type){
            case 1:  // 获取初始化信息
                    path = API_PATH + "Basic/Init";
                    url = buildUrl(host,path);
                    break;
            case 2: // 登陆
                    path = API_PATH + "Basic/Login";
                    url = buildUrl(host,path);
                    break;
            case 3: // 熔断登陆
                    path = API_PATH + "Basic/FuseLogin";
                    url = buildUrl(host,path);
                    break;
            case 4: // 账号注册
                    path = API_PATH + "Basic/AccountRegister";
                    url = buildUrl(host,path);
                    break;
            case 5: // 手机注册
                    path = API_PATH + "Basic/MobileRegister";
                    url = buildUrl(host,path);
                    break;
            case 6:  // 用户实名信息
                    path = API_PATH + "General/RealName";
                    url = buildUrl(host,path);
                    break;
            case 7:  // 绑定账号
                    path = API_PATH + "General/BindUser";
                    url = buildUrl(host,path);
                    break;
            case 8:  // 绑定手机号码
                    path = API_PATH + "General/BindMobile";
                    url = buildUrl(host,path);
                    break;
            case 9:  // 解绑手机号码
                    path = API_PATH + "General/UnbindMobile";
                    url = buildUrl(host,path);
                    break;
            case 10: // 获取验证码
                    path = API_PATH + "General/MobileCode";
                    url = buildUrl(host,path);
                    break;
            case 11: // 手机方式修改密码
                    path = API_PATH + "General/MobilePassword";
                    url = buildUrl(host,path);
                    break;
            case 12: // 账号方式修改密码
                    path = API_PATH + "General/AccountPassword";
                    url = buildUrl(host,path);
                    break;
            case 13: // 支付订单
                    path = API_PATH + "Pay/Order";
                    url = buildUrl(host,path);
                    break;
            case 14: // 支付日志
                    path = API_PATH + "Pay/Log";
                    url = buildUrl(host,path);
                    break;
            case 15:  // 角色日志
                    path = API_PATH + "Basic/Role";
                    url = buildUrl(host,path);
                    break;
            case 16:  // 支付宝App支付订单
                    path = API_PATH + "Pay/AlipayNative";
                    url = buildUrl(host,path);
                    break;
            case 17: // 微信支付
                    path = API_PATH + "Pay/WeixinPayNative";
                    url = buildUrl(host,path);
                    break;
            case 18:
                    path = API_PATH + "Pay/PayNative";
                    url = buildUrl(host,path);
                    break;
            case 19: // 验证银联卡号
                    path = API_PATH + "Pay/CheckUnionPayCard";
                    url = buildUrl(host,path);
                    break;
            case 20: // 添加银联卡号
                    path = API_PATH + "Pay/AddUnionPayCard";
                    url = buildUrl(host,path);
                    break;
            case 21: // 银联卡列表
                    path = API_PATH + "Pay/UnionPayCard";
                    url = buildUrl(host,path);
                    break;
            case 22: // 删除银联卡号
                    path = API_PATH + "Pay/DeleteUnionPayCard";
                    url = buildUrl(host,path);
                    break;
            case 23:  // 上报闪退日志
                    path = API_PATH + "Basic/CrashLog";
                    url = buildUrl(host,path);
                    break;
            case 24:  // 上报在线时间
                    path = API_PATH + "Ajax/onlineReport";
                    url = buildUrl(host,path);
                    break;
            case 25: // 手机验证码登陆
                    path = API_PATH + "Basic/CodeLogin";
                    url = buildUrl(host,path);
                    break;
            case 26: // 提交实名信息
                    path = API_PATH + "General/UserReal";
                    url = buildUrl(host,path);
                    break;
            case 27: // 找回账号
                    path = API_PATH + "General/FindAccount";
                    url = buildUrl(host,path);
                    break;
            // Any other code, including 0 and negatives, yields an empty string instead of an
            // exception, so an unknown code shows up as "" at the caller.
            default:
                    url = "";
                    break;
        }
        // Every result is logged, including the empty string for unknown codes.
        Logger.logInfo("接口 url   =====  " + url);
        return url;
    }

    /**
     * 当前使用的域名
     */
    public String getHost() {
        return hosts.get(hostIndex/2);
    }

    /**
     * 按照规定的格式拼接构造 url
     */
    private String buildUrl(String host,String path){
        return HTTP_PREFIX + host + path;
    }

    /**
     * 获取下一个域名
     */
    public void nextHost() {
        // With two hosts the limit is 4: calls move hostIndex 0→1→2→3, and the call at 3 fails the
        // test (4 < 4) and resets to 0, the first domain.
        if (hostIndex + 1 < hosts.size() * 2) {
            hostIndex = hostIndex + 1;
        } else {
            // 回到第一个域名
            hostIndex = 0;
        }
    }

    /**
     * 设置 host 域名
     */
    public void setHosts(List<String> hostList){
        // A null or empty list is ignored and the current hosts and index are left as they are, so
        // the list never becomes empty and hosts.get(hostIndex/2) stays in range.
        if (hostList != null && hostList.size() > 0) {
            hosts.clear();
            // The entries are copied into the existing list, so later changes to the caller's list
            // do not change the hosts used here.
            hosts.addAll(hostList);
            // 切换域名
            hostIndex = 0;
        }
    }

}
