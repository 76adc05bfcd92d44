/*
 * JSON field names used by RequestBodyBuilder's payloads; the values are the exact keys sent.
 */
package com.BrateFen.request2;

public interface RequestKeys {
    public static final String gidKey = "Gid";
    public static final String dataKey = "Data";
    public static final String versionKey = "Version";
    public static final String uidKey = "Uid";
    public static final String typeKey = "Type";
}
