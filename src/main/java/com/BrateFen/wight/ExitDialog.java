/*
 * Shows an exit confirmation dialog whose exit and cancel buttons both forward clicks to one
 * ExitClickListener. The layout is inflated in the constructor, but the buttons are found and
 * wired only in onCreate, after setContentView. The window is then sized to 230 by 180 dp, dimmed
 * to 0.6 and closed on outside taps.
 */
package com.BrateFen.wight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import com.BrateFen.util2.ResourceUtils;

public class ExitDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ExitClickListener listener;
    private View layout;
    TextView exitButton;
    TextView cancelButton;

    public ExitDialog(Context context, int theme, ExitClickListener listener) {
        super(context, theme);

        this.context = context;
        this.listener = listener;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with a null parent, so its root layout params are dropped; the
        // window size set in onCreate decides the size instead.
        layout = inflater.inflate(ResourceUtils.getResourceId(context, "l_dialog_exit", "layout"), null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        // These lookups must follow setContentView, because before it the views are not attached
        // and findViewById returns null.
        exitButton = (TextView) findViewById(ResourceUtils.getResourceId(context, "dialog_exit", "id"));
        cancelButton = (TextView) findViewById(ResourceUtils.getResourceId(context, "dialog_cancel", "id"));
        exitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        Window window = getWindow();
        // An application window over the calling activity; it needs no overlay permission.
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = dp2px(getContext(), 230);
        layoutParams.height = dp2px(getContext(), 180);
        window.setAttributes(layoutParams);
        window.setDimAmount(0.6f);

    }

    private static int dp2px(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The 0.5 rounds to the nearest pixel. For example, 230 dp at density 2.625 gives 603.75,
        // plus 0.5 is 604.25, truncated to 604.
        return (int) (dipValue * metrics.density + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Both buttons arrive here, so the listener must tell them apart by the view's id.
        listener.onExitButtonClick(v);
    }

    public interface ExitClickListener {
        void onExitButtonClick(View v);
    }

}
