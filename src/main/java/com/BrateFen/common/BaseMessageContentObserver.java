/*
 * Watches SMS content changes and, when the newest inbox message contains six consecutive digits,
 * sends that code to the handler as message 2457. Each change queries the inbox newest-first and
 * reads only the first row.
 */
package com.BrateFen.common;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseMessageContentObserver extends ContentObserver {
    private Context mContext;
    private Handler mHandler;
    private String code;

    public BaseMessageContentObserver(Context context, MessageHandler handler) {
        super(handler);
        mContext = context;
        mHandler = handler;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        // Changes reported on the raw URI are ignored; any other SMS change triggers the inbox
        // scan.
        if (uri.toString().equals("content://sms/raw")) {
            return;
        }
        Uri inboxUri = Uri.parse("content://sms/inbox");
        Cursor c = mContext.getContentResolver().query(inboxUri, null, null, null, "date desc");
        if (c != null) {
            if (c.moveToFirst()) {
                c.getString(c.getColumnIndex("address"));
                String body = c.getString(c.getColumnIndex("body"));
                // The first run of six digits wins; for example, the body "Code 123456 ref 98"
                // gives "123456", and a seven-digit run yields its first six digits.
                Pattern pattern = Pattern.compile("(\\d{6})");
                Matcher matcher = pattern.matcher(body);
                if (matcher.find()) {
                    code = matcher.group(0);
                    Message m = Message.obtain();
                    m.what = 2457;
                    m.obj = code;
                    mHandler.sendMessage(m);
                }
            }
            c.close();
        }
    }
}
