/*
 * Page that shows a fixed QQ number and phone number and passes the phone number to the
 * CallListener when its call button is clicked. The numbers come from the constructor and are
 * written into the views during inflate; clicks reach the page through handleClick.
 */
package com.BrateFen.module.login.recovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BrateFen.util2.ResourceUtils;

public class CallPage extends BasePage{

	private CallListener listener;
	
	public interface CallListener {
		public void onCall(String phoneNumber);
	}
	
	public void setListener(CallListener listener) {
		this.listener = listener;
	}
	
	TextView qqText;
	TextView phoneText;
	Button callButton;
	
	String qqNumber;
	String phoneNumber;
	
	public CallPage(Context c, String qqNumber, String phoneNumber){
		super(c);
		this.qqNumber = qqNumber;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void inflate(LayoutInflater inflater, ViewGroup container) {
		// The layout and view ids are looked up by name at run time through ResourceUtils, so
		// these names must match the packaged resources; the cast needs a LinearLayout root.
		rootView = (LinearLayout) inflater.inflate(ResourceUtils.getResourceId(container.getContext(), "Lviewpage_custom", "layout"), container, false);
		
		phoneText = (TextView) rootView.findViewById(ResourceUtils.getResourceId(container.getContext(), "tv_phone", "id"));
		qqText = (TextView) rootView.findViewById(ResourceUtils.getResourceId(container.getContext(), "tv_QQ", "id"));
		callButton = (Button) rootView.findViewById(ResourceUtils.getResourceId(container.getContext(), "btn_call_phone", "id"));
		
		phoneText.setText(phoneNumber);
		qqText.setText(qqNumber);
	}

	@Override
	public boolean handleClick(int id) {
		boolean done = false;
		// Only the call button matches; the click is reported as handled even when no listener is
		// set.
		if (id == ResourceUtils.getResourceId(context, "btn_call_phone", "id")) {
			if (listener != null)
				listener.onCall(phoneNumber);
			done = true;
		}
		return done;
	}

	@Override
	public void bindClickListener(View.OnClickListener listener) {
		callButton.setOnClickListener(listener);
	}
}
