/*
 * Recovery page that collects an account name and a phone number and hands both to the
 * SubmitListener when its submit button is clicked. Both fields are trimmed and must be non-empty;
 * otherwise a toast asks for them and the listener is not called.
 */
package com.BrateFen.module.login.recovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.BrateFen.util2.ResourceUtils;

public class SubmitPage extends BasePage {
	private Button submitButton;
	private EditText usernameInput;
	private EditText phoneInput;
	
	public interface SubmitListener {
		public void onSubmit(String userName, String phoneNumber);
	}	

	private SubmitListener listener;
	public void setListener(SubmitListener listener) {
		this.listener = listener;
	}
	
	public SubmitPage(Context c) {
		super(c);
	}
	
	@Override
	public void inflate(LayoutInflater inflater, ViewGroup container) {
		// The cast requires the layout's root to be a LinearLayout, or inflate throws
		// ClassCastException.
		rootView = (LinearLayout) inflater.inflate(ResourceUtils.getResourceId(container.getContext(), "Lviewpage_find_pwd_phone", "layout"), container, false);
		
		usernameInput = (EditText) rootView.findViewById(ResourceUtils.getResourceId(container.getContext(), "et_username_phone", "id"));
		phoneInput = (EditText) rootView.findViewById(ResourceUtils.getResourceId(container.getContext(), "et_phone", "id"));
		submitButton = (Button) rootView.findViewById(ResourceUtils.getResourceId(container.getContext(), "btn_get_pwd", "id"));
	}

	@Override
	public boolean handleClick(int id) {
		boolean done = false;
		if (id == ResourceUtils.getResourceId(context, "btn_get_pwd", "id")) {
//			并且输入框不能为空
			String username = usernameInput.getText().toString().trim();
			String phoneNumber = phoneInput.getText().toString().trim();
			// Example: a username of two spaces trims to empty, so the toast shows even if a phone
			// number was typed.
			if (!"".equals(username) && !"".equals(phoneNumber)) {
				if (listener != null)
					listener.onSubmit(username, phoneNumber);
			} else {
				Toast.makeText(context, "请输入账户以及电话号码", Toast.LENGTH_SHORT).show();
			}
			// Returns true whether or not the listener ran, marking the click as handled.
			done = true;
		}
		return done;
	}

	@Override
	public void bindClickListener(View.OnClickListener listener) {
		// Only the submit button is bound; the text fields need no click handling.
		submitButton.setOnClickListener(listener);
	}
}
