package com.BrateFen.standin;

import com.google.gson.JsonObject;

/**
 * Part of the stand-in {@link StandInServer}: the account centre: General/BindUser,
 * General/AccountPassword, General/BindMobile, General/UnbindMobile, General/RealName,
 * General/UserReal, on the shared {@link Accounts}. The user is the "userCode" parameter; an
 * unknown user, a wrong old password or a wrong SMS code fail with a message.
 */
public class AccountRoutes {

    AccountRoutes(final StandInServer server) {
        final Accounts accounts = server.accounts;
        server.routes.put("General/BindUser", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                Accounts.Account account = user(accounts, params);
                String userName = StandInServer.text(params, "userName");
                String password = StandInServer.text(params, "password");
                if (userName.isEmpty() || password.isEmpty()) {
                    throw new StandInServer.Failure("账号密码不能为空");
                }
                synchronized (accounts) {
                    Accounts.Account other = accounts.byName.get(userName);
                    if (other != null && other != account) {
                        throw new StandInServer.Failure("账号已存在");
                    }
                    accounts.byName.remove(account.userName);
                    account.userName = userName;
                    account.password = password;
                    accounts.byName.put(userName, account);
                }
                return message("账号修改成功");
            }
        });
        server.routes.put("General/AccountPassword", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                Accounts.Account account = user(accounts, params);
                if (!account.password.equals(StandInServer.text(params, "passwordOld"))) {
                    throw new StandInServer.Failure("原密码错误");
                }
                account.password = StandInServer.text(params, "passwordNew");
                return message("密码修改成功");
            }
        });
        server.routes.put("General/BindMobile", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                Accounts.Account account = user(accounts, params);
                String mobile = StandInServer.text(params, "mobile");
                Accounts.Account other = accounts.byMobile(mobile);
                if (other != null && other != account) {
                    throw new StandInServer.Failure("该手机号已绑定其他账号");
                }
                if (!accounts.useCode(mobile, StandInServer.text(params, "code"))) {
                    throw new StandInServer.Failure("验证码错误或已失效");
                }
                account.mobile = mobile;
                JsonObject reply = message("绑定成功");
                reply.addProperty("Mobile", 0);
                return reply;
            }
        });
        server.routes.put("General/UnbindMobile", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                Accounts.Account account = user(accounts, params);
                String mobile = StandInServer.text(params, "mobile");
                if (account.mobile.isEmpty() || !account.mobile.equals(mobile)) {
                    throw new StandInServer.Failure("该手机号不是本账号绑定的手机号");
                }
                if (!accounts.useCode(mobile, StandInServer.text(params, "code"))) {
                    throw new StandInServer.Failure("验证码错误或已失效");
                }
                account.mobile = "";
                JsonObject reply = message("解绑成功");
                reply.addProperty("Mobile", 1);
                reply.addProperty("OneKey", 0);
                reply.addProperty("UserName", account.userName);
                return reply;
            }
        });
        // IDCard as in the login answer: 0 = real name still required
        server.routes.put("General/RealName", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                Accounts.Account account = user(accounts, params);
                JsonObject reply = StandInServer.ok();
                reply.addProperty("IDCard", account.idCard.isEmpty() ? 0 : 1);
                if (!account.idCard.isEmpty()) {
                    reply.addProperty("RealName", account.realName);
                    reply.addProperty("IDNumber", account.idCard);
                }
                return reply;
            }
        });
        server.routes.put("General/UserReal", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                Accounts.Account account = user(accounts, params);
                String name = StandInServer.text(params, "realName");
                String idCard = StandInServer.text(params, "IDCard");
                if (!account.idCard.isEmpty()) {
                    throw new StandInServer.Failure("该账号已实名认证");
                }
                if (name.isEmpty() || !idCard.matches("\\d{17}[\\dXx]")) {
                    throw new StandInServer.Failure("身份证信息有误");
                }
                account.realName = name;
                account.idCard = idCard;
                return message("实名认证成功");
            }
        });
    }

    static Accounts.Account user(Accounts accounts, JsonObject params) throws StandInServer.Failure {
        Accounts.Account account = accounts.byCode(StandInServer.text(params, "userCode"));
        if (account == null) {
            throw new StandInServer.Failure("用户不存在");
        }
        return account;
    }

    static JsonObject message(String text) {
        JsonObject reply = StandInServer.ok();
        reply.addProperty("Msg", text);
        return reply;
    }
}
