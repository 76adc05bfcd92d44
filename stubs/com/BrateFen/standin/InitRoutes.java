/*
 * Builds the Basic/Init answer from these public fields each time a request arrives, so a test may
 * change them between inits. It records each Basic/CrashLog text in crashLogs and serves three
 * fixed HTML pages.
 */
package com.BrateFen.standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in {@link StandInServer}: Basic/Init and Basic/CrashLog. The fields are the
 * init answer; a test or a run sets them.
 */
public class InitRoutes {

    public boolean failInit = false;
    /** Shown when not empty (NoticeDao Notice 0). */
    public String notice = "";
    /** "0" none, "1" optional, "2" forced. */
    public String updateType = "0";
    public String updatePath = "";
    public String channel = "";
    public int onlineMinutes = 5;
    public int patchVersion = 0;
    public final List<String> crashLogs = new ArrayList<>();

    InitRoutes(final StandInServer server) {
        server.routes.put("Basic/Init", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) throws StandInServer.Failure {
                if (failInit) {
                    throw new StandInServer.Failure("游戏不存在");
                }
                JsonObject init = StandInServer.ok();
                init.addProperty("QQ", "800012345");
                init.addProperty("Phone", "4000123456");
                init.addProperty("QQGroup", "123456789");
                init.addProperty("Agreement", server.url("/agreement.html"));
                init.addProperty("Privacy", server.url("/privacy.html"));
                init.addProperty("Login", "true");
                init.addProperty("Channel", channel);
                init.addProperty("onlineTime", onlineMinutes);
                JsonObject noticeDao = new JsonObject();
                noticeDao.addProperty("Notice", notice.isEmpty() ? 1 : 0);
                noticeDao.addProperty("Content", notice);
                init.add("Notice", noticeDao);
                JsonObject update = new JsonObject();
                update.addProperty("Update", updateType);
                update.addProperty("Content", "发现新版本");
                update.addProperty("Path", updatePath.isEmpty() ? server.url("/update.html") : updatePath);
                init.add("Update", update);
                JsonObject patch = new JsonObject();
                patch.addProperty("Patch", patchVersion > 0 ? 1 : 0);
                patch.addProperty("Path", server.url("/patch_dex.jar"));
                patch.addProperty("Ver", patchVersion);
                init.add("Patch", patch);
                return init;
            }
        });
        server.routes.put("Basic/CrashLog", new StandInServer.Route() {
            @Override
            public JsonObject handle(JsonObject params, JsonObject body) {
                crashLogs.add(StandInServer.text(params, "log"));
                return StandInServer.ok();
            }
        });
        server.files.put("/agreement.html", "<html><body><h3>用户协议</h3></body></html>".getBytes());
        server.files.put("/privacy.html", "<html><body><h3>隐私政策</h3></body></html>".getBytes());
        server.files.put("/update.html", "<html><body><h3>新版本下载</h3></body></html>".getBytes());
    }
}
