/*
 * Builds the JSON request envelope: gid, data and version under fixed keys, plus Type fixed to
 * "cy", with a variant that adds Uid.
 */
package com.BrateFen.request2;

import java.util.HashMap;

import org.json.JSONObject;

public class RequestBodyBuilder {
    public static JSONObject buildPayload(Object gid, Object data, Object version) {
        HashMap body = new HashMap();
        body.put(RequestKeys.gidKey, gid);
        body.put(RequestKeys.dataKey, data);
        body.put(RequestKeys.typeKey, "cy");
        body.put(RequestKeys.versionKey, version);
        return new JSONObject(body);
    }
    /**
     * Same envelope as buildPayload plus a Uid entry; key order in the JSON is not guaranteed
     * because a HashMap supplies the entries.
     */
    public static JSONObject buildPayloadWithUid(Object gid, Object data, Object version,Object uid) {
        HashMap body = new HashMap();
        body.put(RequestKeys.gidKey, gid);
        body.put(RequestKeys.dataKey, data);
        body.put(RequestKeys.typeKey, "cy");
        body.put(RequestKeys.versionKey, version);
        body.put(RequestKeys.uidKey,uid);
        return new JSONObject(body);
    }
}
