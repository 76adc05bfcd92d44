package com.BrateFen.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.util2.SwitchAccountView;

/**
 * Auto-login fires after 2 seconds unless the user switches account first; accountSwitched blocks
 * the pending login, and once set (by a switch or by the auto-login) no further switch is reported.
 */
public class AutoLoginDialog extends Dialog implements View.OnClickListener {
    Context context;
    AutoLoginListener listener;
    SwitchAccountView switchAccountView;
    boolean accountSwitched;
    private Handler handler;

    public AutoLoginDialog(@NonNull Context context, int themeResId, AutoLoginListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        switchAccountView = new SwitchAccountView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(ResourceUtils.getResourceId(context,
                "l_dialog_autologin", "layout"), null));
        // The switch-account view is shown before the timeout is scheduled.
        startTimer();
        scheduleTimeout();
    }

    private void startTimer() {
        switchAccountView.showDialog(2, new AutoLoginClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Clearing the handler drops the pending auto-login message, so back always means switch
        // account.
        super.onBackPressed();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (!accountSwitched) listener.onChangeAccount();
        accountSwitched = true;
        switchAccountView.dismissDialog();
    }

    @Override
    protected void onStop() {
        // onStop also runs after a normal dismiss; it reports a switch only when neither a switch
        // nor the auto-login has happened yet.
        super.onStop();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (!accountSwitched) listener.onChangeAccount();
        accountSwitched = true;
        switchAccountView.dismissDialog();
    }

    private void scheduleTimeout() {
        handler = new Handler(new AutoLoginHandlerCallback(this));
        // The delay is 2000 ms, and the message is handled by AutoLoginHandlerCallback.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtils.getResourceId(context, "l_dialog_switch_change_account", "id")) {
            accountSwitched = true;
            listener.onChangeAccount();
            switchAccountView.dismissDialog();
        }
    }


    public interface AutoLoginListener {
        void onChangeAccount();

        void onAutoLogin();
    }
}
