/*
 * Signs request parameters: it builds a sorted key=value string, appends a secret key, takes the
 * MD5 of that, and returns the parameters plus sign as JSON text.
 */
package com.BrateFen.api.http.network;

import com.BrateFen.util2.Md5Utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数签名
 */
public class RequestUtils {

    /**
     * 参数按键名排序后拼成 key=value&...，加上签名密钥取 MD5 作为 sign，
     * 返回带 sign 的参数 JSON 串，作为请求体的 Data
     */
    public static String sign(Map<String, ?> params, String key) {
        StringBuilder builder = new StringBuilder();
        // TreeMap sorts the keys and throws on a null key. Null values are left out, so {b=2, a=1}
        // with key K signs "a=1&b=2&K".
        for (Map.Entry<String, ?> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (entry.getValue() != null) {
                builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        builder.append(key);
        // The copy keeps every original entry, including the null-valued ones left out of the
        // signed text.
        HashMap<String, Object> signed = new HashMap<String, Object>(params);
        // An incoming "sign" entry is included in the signed text and then overwritten here.
        signed.put("sign", Md5Utils.md5(builder.toString()));
        return new JSONObject(signed).toString();
    }
}
