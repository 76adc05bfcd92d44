package com.BrateFen.common;

import android.os.Handler;
import android.os.Message;

import com.BrateFen.module.TitledFragment;

import java.lang.ref.WeakReference;

/**
 * Delivers message 2457 to the fragment as its title. The weak reference lets the fragment be
 * garbage-collected.
 */
public class MessageHandler extends Handler {
	public MessageHandler(TitledFragment fragment) {
		this.weakReference = new WeakReference<>(fragment);
	}

	private WeakReference<TitledFragment> weakReference;

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2457) {
			TitledFragment fragment = weakReference.get();
			// Ignored if the fragment is gone or there is no payload.
			if (fragment != null && msg.obj != null) {
				fragment.setTitle((String) msg.obj);
			}
		}
	}
}
