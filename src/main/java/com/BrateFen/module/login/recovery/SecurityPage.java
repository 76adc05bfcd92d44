/*
 * Password recovery by security question: the user types an account, taps the question view to get
 * a list of questions, picks one, and submits the answer with a new password. A tap on the
 * question view asks the listener for questions, and a caller delivers them through showOptions,
 * which fills the popup and records whose questions they are. The popup is built once in initPopup
 * during inflate and is shared with SecurityItemClickListener through package-visible fields.
 */
package com.BrateFen.module.login.recovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.BrateFen.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class SecurityPage  extends BasePage{
	private Button submitButton;
	private EditText userNameInput;
	private EditText answerInput;
	private EditText passwordInput;
	
	TextView questionView;
	
	
	ListPopupWindow popup;
	ListAdapter adapter;
	/**
	 * Backing list of the popup adapter; it is cleared and refilled in place, and
	 * SecurityItemClickListener reads it by position.
	 */
	List<String> options = new ArrayList<String>();

	/**
	 * Account the current options were loaded for, compared with the typed name before the cached
	 * list is reused.
	 */
	private String loadedUser = "";
	
	public interface SecurityListener {
		public void onQuestionRequest(String userName);
		public void onSubmit(String userName, String question, String answer, String password);
		public void onSubmitIndexed(String userName, int questionId, String answer, String password);
	}
	
	private SecurityListener listener;
	public void setListener(SecurityListener listener) {
		this.listener = listener;
	}
	
	public SecurityPage(Context c) {
		super(c);
	}
	
	public void inflate(LayoutInflater inflater, ViewGroup container) {
		rootView = (ViewGroup) inflater.inflate(ResourceUtils.getResourceId(container.getContext(), "Lviewpage_find_pwd_security", "layout"), container, false);
		
		userNameInput = (EditText) rootView.findViewById(ResourceUtils.getResourceId(container.getContext(), "et_userName_sec", "id"));
		questionView = (TextView) rootView.findViewById(ResourceUtils.getResourceId(container.getContext(), "tv_sec", "id"));
		answerInput = (EditText) rootView.findViewById(ResourceUtils.getResourceId(container.getContext(), "et_sec_ans", "id"));
		passwordInput = (EditText) rootView.findViewById(ResourceUtils.getResourceId(container.getContext(), "et_pwd_sec", "id"));
		submitButton = (Button) rootView.findViewById(ResourceUtils.getResourceId(container.getContext(), "btn_pwd_sec", "id"));
		
		// Runs after the views are found, because the popup anchors to questionView.
		initPopup();
	}
	
	@Override
	public void bindClickListener(View.OnClickListener listener) {
		submitButton.setOnClickListener(listener);
		
		// The question view shares the listener, so a tap on it reaches handleClick like a button.
		questionView.setOnClickListener(listener);
		
	}

	@Override
	public boolean handleClick(int id) {
		boolean done = false;
		if (id == ResourceUtils.getResourceId(context, "btn_pwd_sec", "id")) {
			if (listener != null) {
				String userName = userNameInput.getText().toString().trim();
				String answer = answerInput.getText().toString().trim();
				String password = passwordInput.getText().toString().trim();
				// The question is passed as the text shown in the view, untrimmed, unlike the
				// typed fields.
				String question = questionView.getText().toString();
				listener.onSubmit(userName, question, answer, password);
			}
			done = true;
		} else if (id == ResourceUtils.getResourceId(context, "tv_sec", "id")) {
			if (listener != null) {
				String userName = userNameInput.getText().toString().trim();
				// An empty trimmed name shows a toast and sends no request.
				if ("".equals(userName)) {
					Toast.makeText(context, "请输入正确账户", Toast.LENGTH_SHORT).show();
				} else {
					// Questions are requested again when none are loaded or the typed name differs
					// from the one the options were loaded for; otherwise the cached list is shown
					// without a request.
					if (options.size() == 0 || !loadedUser.equals(userName)) {
						listener.onQuestionRequest(userName);
					} else {
						popup.show();
					}
				}
			}
			done = true;
		}
		return done;
	}

	public void showOptions(String user, List<String> questions) {
		this.loadedUser = user;
		
		options.clear();
		options.addAll(questions);
		// A new adapter over the same options list is set each time, so the popup shows the
		// refreshed list.
		adapter = new ArrayAdapter<String>(context, ResourceUtils.getResourceId(context, "Litem_list", "layout"), options);
		popup.setAdapter(adapter);
		popup.show();
	}
	
	public void initPopup() {
		// The guard makes repeated inflate calls keep the first popup, whose anchor stays the
		// questionView found at that time.
		if (popup == null) {
			popup = new ListPopupWindow(context);
			adapter = new ArrayAdapter<String>(context, ResourceUtils.getResourceId(context, "Litem_list", "layout"), options);
			popup.setAdapter(adapter);
			popup.setAnchorView(questionView);
			// Modal, so the popup takes all touch and key input while it is shown.
			popup.setModal(true);
			popup.setOnItemClickListener(new SecurityItemClickListener(this));
		}
	}
	
	@Override
	public void setVisibility(int state) {
		super.setVisibility(state);
	}
}
