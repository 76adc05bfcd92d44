package com.BrateFen.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the stand-in {@link StandInServer}: Basic/Role, Ajax/onlineReport and Basic/FuseLogin,
 * plus the patch file that Basic/Init points at. The lists keep what the client sent; a test
 * sets {@link #offline} to make the server log the user out.
 */
public class RoleRoutes {

    /** Answer Offline = 1 to the next online-time reports. */
    public boolean offline = false;
    public final List<JsonObject> roles = Collections.synchronizedList(new ArrayList<JsonObject>());
    public final List<JsonObject> onlineReports = Collections.synchronizedList(new ArrayList<JsonObject>());
    public static final byte[] PATCH_FILE = "patch dex stand-in".getBytes();

    RoleRoutes(final StandInServer server) {
        server.routes.put("Basic/Role", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) {
                roles.add(params);
                return StandInServer.ok();
            }
        });
        server.routes.put("Ajax/onlineReport", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                if (server.accounts.byCode(StandInServer.text(params, "userCode")) == null) {
                    throw new StandInServer.Failure("用户不存在");
                }
                onlineReports.add(params);
                JsonObject answer = StandInServer.ok();
                answer.addProperty("Offline", offline ? 1 : 0);
                return answer;
            }
        });
        // 渠道登录: the channel's uid and token stand for the account; the same account every time
        server.routes.put("Basic/FuseLogin", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                String uid = StandInServer.text(params, "uid");
                if (uid.isEmpty() || StandInServer.text(params, "token").isEmpty()) {
                    throw new StandInServer.Failure("渠道登录信息无效");
                }
                Accounts.Account account;
                synchronized (server.accounts) {
                    account = server.accounts.byName.get("fuse" + uid);
                    if (account == null) {
                        account = server.accounts.create("fuse" + uid, "", StandInServer.text(params, "udid"));
                    }
                }
                return LoginRoutes.loggedIn(account, params);   // the same answer as Basic/Login
            }
        });
        server.files.put("/patch_dex.jar", PATCH_FILE);
    }
}
