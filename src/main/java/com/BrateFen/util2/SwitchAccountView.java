/*
 * Shows two Toasts with custom views, pinned to the top of the screen. One is a switch-account
 * prompt with the saved user's id and a change-account button, and the other is a plain text
 * message. The Context constructor inflates both layouts by resource name through ResourceUtils
 * and builds both Toasts. The no-argument constructor sets nothing, so the show methods need an
 * instance made with a Context. cancelToast and dismissDialog cancel a Toast and set it to null,
 * and the matching show method later rebuilds it around the kept view.
 */
package com.BrateFen.util2;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.BrateFen.user.LoginInfo;
import com.BrateFen.user.UserManager;

/**
 * 切换账号界面
 * 
 */
public class SwitchAccountView {
	private Toast dialogToast;
	private Toast toastMessage;
	
	private View dialogView;
	private View toastView;
	
	private TextView changeAccountButton;
	private TextView toastText;
	
	private Context context;
	
	public SwitchAccountView() {
	}
	
	public SwitchAccountView(Context context) {
		this();
		
		this.context = context;
		
		dialogView = LayoutInflater.from(context).inflate(
				ResourceUtils.getLayoutRes(context, "l_dialog_switch_account"), null, false);
		TextView lDialogSwitchAccountAccount = (TextView) dialogView
				.findViewById(ResourceUtils.getIdRes(context,
						"l_dialog_switch_account_account"));
		// The account text is filled in once, at construction, so a later change of the saved user
		// does not show up in this view.
		LoginInfo saveUser = UserManager.getInstance().loadSavedUser();
		if (saveUser != null) {
			lDialogSwitchAccountAccount.setText(saveUser.getUserId());
		}
		changeAccountButton = (TextView) dialogView
				.findViewById(ResourceUtils.getIdRes(context, "l_dialog_switch_change_account"));
		// setView makes the Toast show this layout instead of the default text bubble, and TOP
		// gravity with zero offsets pins it to the top edge.
		dialogToast = new Toast(context);
		dialogToast.setView(dialogView);
		dialogToast.setGravity(Gravity.TOP, 0, 0);
		
		toastView = LayoutInflater.from(context).inflate(
				ResourceUtils.getLayoutRes(context, "l_toast_view"), null, false);
		toastText = (TextView) toastView.findViewById(ResourceUtils.getIdRes(context,
				"l_toast_text"));
		toastMessage = new Toast(context);
		toastMessage.setView(toastView);
		toastMessage.setGravity(Gravity.TOP, 0, 0);
	}
	
	/**
	 * 
	 * <br>
	 * 描述：显示toast
	 * 
	 * @param str
	 * @param duration
	 */
	public void showToast(String str, int duration){
		if (toastMessage == null) {
			toastMessage = new Toast(context);
			toastMessage.setView(toastView);
			toastMessage.setGravity(Gravity.TOP, 0, 0);
		}
		toastText.setText(str);
		// A zero or negative duration falls back to LENGTH_SHORT, and a positive value goes
		// straight to setDuration; for example, 1 equals Toast.LENGTH_LONG.
		if (duration <= 0) {
			toastMessage.setDuration(Toast.LENGTH_SHORT);
		} else {
			toastMessage.setDuration(duration);
		}
		toastMessage.show();
	}
	
	/**
	 * 
	 * <br>
	 * 描述：取消toast显示
	 * 
	 */
	public void cancelToast(){
		if (toastMessage != null) {
			toastMessage.cancel();
			// Setting the field to null makes the next showToast build a fresh Toast around the
			// same toastView.
			toastMessage = null;
		}
	}
	
	/**
	 * 
	 * <br>
	 * 描述：显示切换账号提示
	 * 
	 * @param duration
	 */
	public void showDialog(int duration, View.OnClickListener onClickListener) {
		if (dialogToast == null) {
			dialogToast = new Toast(context);
			dialogToast.setView(dialogView);
			dialogToast.setGravity(Gravity.TOP, 0, 0);
		}
		// The listener is replaced on each call, so the button runs only the one passed most
		// recently.
		changeAccountButton.setOnClickListener(onClickListener);
		if (duration <= 0) {
			dialogToast.setDuration(Toast.LENGTH_SHORT);
		} else {
			dialogToast.setDuration(duration);
		}
		dialogToast.show();
	}

	/**
	 *
	 * <br>
	 * 描述：取消切换账号提示
	 *
	 */
	public void dismissDialog() {
		if (dialogToast != null) {
			dialogToast.cancel();
			dialogToast = null;
		}
	}

}
