/*
 * Registers the sign-in, registration and recovery routes on the in-memory Accounts. Every
 * successful login goes through loggedIn, which records the device and time and returns tokens
 * built from the userCode and the login time. Failures throw StandInServer.Failure with the
 * client's message.
 */
package com.BrateFen.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in {@link StandInServer}: sign-in, fast registration and account recovery:
 * Basic/Login, Basic/CodeLogin, General/MobileCode, Basic/AccountRegister, General/FindAccount,
 * General/MobilePassword. Accounts live in {@link Accounts}, per device (the client's "udid").
 * No SMS is sent: the code issued stays in {@link Accounts#codes}. A code logs in once (codeType
 * "0"); the auto-login (codeType "1") may repeat the code of the mobile's last code login.
 */
public class LoginRoutes {

    /** mobile → the code of its last successful code login (for codeType "1"). */
    public final Map<String, String> lastLoginCodes = new HashMap<>();

    LoginRoutes(final StandInServer server) {
        final Accounts accounts = server.accounts;
        server.routes.put("Basic/Login", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                Accounts.Account account = accounts.byName.get(StandInServer.text(params, "userName"));
                if (account == null) {
                    throw new StandInServer.Failure("账号不存在");
                }
                if (!account.password.equals(StandInServer.text(params, "password"))) {
                    throw new StandInServer.Failure("密码错误");
                }
                return loggedIn(account, params);
            }
        });
        server.routes.put("Basic/AccountRegister", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                String userName = StandInServer.text(params, "userName");
                String password = StandInServer.text(params, "password");
                if (userName.isEmpty() || password.isEmpty()) {
                    throw new StandInServer.Failure("账号密码不能为空");
                }
                if (accounts.byName.containsKey(userName)) {
                    throw new StandInServer.Failure("账号已存在");
                }
                return loggedIn(accounts.create(userName, password, StandInServer.text(params, "udid")), params);
            }
        });
        server.routes.put("General/MobileCode", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                String mobile = StandInServer.text(params, "mobile");
                if (!mobile.matches("1\\d{10}")) {
                    throw new StandInServer.Failure("手机号码格式有误");
                }
                // type 4: reset password, only for a mobile bound to an account
                if ("4".equals(StandInServer.text(params, "type")) && accounts.byMobile(mobile) == null) {
                    throw new StandInServer.Failure("该手机号未绑定账号");
                }
                accounts.issueCode(mobile);
                JsonObject reply = StandInServer.ok();
                reply.addProperty("Msg", "验证码已发送");
                return reply;
            }
        });
        server.routes.put("Basic/CodeLogin", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                String mobile = StandInServer.text(params, "mobile");
                String code = StandInServer.text(params, "code");
                boolean valid;
                synchronized (lastLoginCodes) {
                    valid = "1".equals(StandInServer.text(params, "codeType"))
                            ? !code.isEmpty() && code.equals(lastLoginCodes.get(mobile))
                            : accounts.useCode(mobile, code);
                    if (valid) {
                        lastLoginCodes.put(mobile, code);
                    }
                }
                if (!valid) {
                    throw new StandInServer.Failure("验证码错误或已失效");
                }
                Accounts.Account account = accounts.byMobile(mobile);
                if (account == null) {
                    // a new mobile gets an account named after it
                    account = accounts.create(mobile, "", StandInServer.text(params, "udid"));
                    account.mobile = mobile;
                }
                return loggedIn(account, params);
            }
        });
        server.routes.put("General/FindAccount", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) {
                String device = StandInServer.text(params, "udid");
                JsonArray list = new JsonArray();
                synchronized (accounts) {
                    for (Accounts.Account account : accounts.byName.values()) {
                        if (account.device.equals(device)) {
                            JsonObject item = new JsonObject();
                            item.addProperty("UserCode", account.userCode);
                            item.addProperty("UserName", account.userName);
                            item.addProperty("Mobile", account.mobile);
                            item.addProperty("LastTime", account.lastLogin == 0 ? ""
                                    : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(account.lastLogin)));
                            item.addProperty("LastGame", StandInServer.text(params, "gid"));
                            list.add(item);
                        }
                    }
                }
                JsonObject reply = StandInServer.ok();
                reply.add("Account", list);
                return reply;
            }
        });
        server.routes.put("General/MobilePassword", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                String mobile = StandInServer.text(params, "mobile");
                Accounts.Account account = accounts.byMobile(mobile);
                if (account == null) {
                    throw new StandInServer.Failure("该手机号未绑定账号");
                }
                if (!accounts.useCode(mobile, StandInServer.text(params, "code"))) {
                    throw new StandInServer.Failure("验证码错误或已失效");
                }
                account.password = StandInServer.text(params, "password");
                JsonObject reply = StandInServer.ok();
                reply.addProperty("Msg", "密码重置成功");
                return reply;
            }
        });
    }

    /** The LoginDao answer; the device and time of this login are kept for FindAccount. */
    static JsonObject loggedIn(Accounts.Account account, JsonObject params) {
        String device = StandInServer.text(params, "udid");
        if (!device.isEmpty()) {
            account.device = device;
        }
        account.lastLogin = System.currentTimeMillis();
        JsonObject reply = StandInServer.ok();
        reply.addProperty("UserCode", account.userCode);
        reply.addProperty("UserName", account.userName);
        reply.addProperty("LoginToken", "login-" + account.userCode + "-" + account.lastLogin);
        reply.addProperty("SecretToken", "secret-" + account.userCode);
        // 0 = required / enabled, as SdkController.handleLoginResponse reads them
        reply.addProperty("IDCard", account.idCard.isEmpty() ? 0 : 1);
        reply.addProperty("OneKey", account.mobile.isEmpty() ? 0 : 1);
        reply.addProperty("Mobile", account.mobile.isEmpty() ? 1 : 0);
        reply.addProperty("MobileNum", account.mobile);
        reply.addProperty("AccountName", account.userName);
        return reply;
    }
}
