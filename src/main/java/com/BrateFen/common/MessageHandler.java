package com.BrateFen.common;

import android.os.Handler;
import android.os.Message;

import com.BrateFen.module.VerifyCodeFragment;

import java.lang.ref.WeakReference;

/**
 * Delivers message 2457, an SMS verification code, to the fragment's code field. The weak
 * reference lets the fragment be garbage-collected.
 */
public class MessageHandler extends Handler {
	public MessageHandler(VerifyCodeFragment fragment) {
		this.weakReference = new WeakReference<>(fragment);
	}

	private WeakReference<VerifyCodeFragment> weakReference;

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2457) {
			VerifyCodeFragment fragment = weakReference.get();
			// Ignored if the fragment is gone or there is no payload.
			if (fragment != null && msg.obj != null) {
				fragment.setVerifyCode((String) msg.obj);
			}
		}
	}
}
