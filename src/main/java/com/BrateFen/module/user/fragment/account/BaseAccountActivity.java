/*
 * Hosts the account screens in one title-bar activity, picking the first fragment from the integer
 * "showingType" intent extra and registering itself with SdkController. Each hosted fragment sets
 * the title and back-button visibility through the public setters and reports itself through
 * attachFragment. The back and close buttons, and the hardware back key, then act on that attached
 * fragment or finish the activity.
 */
package com.BrateFen.module.user.fragment.account;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.BrateFen.sdk.SdkController;
import com.BrateFen.module.BaseActivity;
import com.BrateFen.module.FragmentHost;
import com.BrateFen.module.HostedFragment;
import com.BrateFen.module.pay.ui.PayFragment;
import com.BrateFen.module.user.fragment.customservice.CustomServiceFragment;
import com.BrateFen.util2.ResourceUtils;

public class BaseAccountActivity extends BaseActivity implements FragmentHost {
    private TextView titleText;
    private FrameLayout backButton;
    private FrameLayout closeButton;
    /**
     * The fragment that the back button and back key will ask to go back; set by attachFragment
     * and reset to null after each goBack, so a fragment has to attach again before the next back
     * press reaches it.
     */
    HostedFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Values 1 to 4 each put one fragment into the same host container; a missing extra gives
        // 0, and 0 or any other value adds no fragment.
        int showingType = getIntent().getIntExtra("showingType", 0);
        switch (showingType) {
            case 1:
                UserInfoFragment accountMenuFragment = new UserInfoFragment();
                addFragmentToAccountActivity(getFragmentManager(), accountMenuFragment,
                        ResourceUtils.getIdRes(this, "l_account_base_fragment_host"));
                break;
            case 2:
                PayFragment payFragment = new PayFragment();
                addFragmentToAccountActivity(getFragmentManager(), payFragment,
                        ResourceUtils.getIdRes(this, "l_account_base_fragment_host"));
                break;
            case 3:
                CustomServiceFragment customServiceFragment = new CustomServiceFragment();
                addFragmentToAccountActivity(getFragmentManager(), customServiceFragment,
                        ResourceUtils.getIdRes(this, "l_account_base_fragment_host"));
                break;
            case 4:
                FindBackFragment findBackFragment = new FindBackFragment();
                addFragmentToAccountActivity(getFragmentManager(), findBackFragment,
                        ResourceUtils.getIdRes(this, "l_account_base_fragment_host"));
                break;
            default:
                break;
        }
        // Registers this instance with the SDK controller after the first fragment is added.
        SdkController.getInstance().setAccountActivity(this);
    }

    public void close() {
        finish();
    }

    private void initViews() {
        titleText = (TextView) findViewById(ResourceUtils.getIdRes(this,"l_account_base_title"));
        backButton = (FrameLayout) findViewById(ResourceUtils.getIdRes(this,"l_account_base_back"));
        closeButton = (FrameLayout) findViewById(ResourceUtils.getIdRes(this,"l_account_base_close"));
        // Both listeners keep a reference to this activity; the back listener uses the
        // package-private currentFragment field directly.
        backButton.setOnClickListener(new BackClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public int getContentViewId() {
        return ResourceUtils.getLayoutRes(this,"l_activity_account_base");
    }

    /**
     * Returns true as soon as any fragment found under one of the listed tags is visible, and
     * false if none of the six tags matches a visible fragment.
     */
    public boolean hasVisibleFragment() {
        boolean has = false;
        // 这里添加弹出框的Tag，已判断如何时关闭界面
        String[] tags = {"userInfo", "payView", "customService", "findBack", "payWeb","unionInfo"};
        for (String item : tags) {
            Fragment frg = getFragmentManager().findFragmentByTag(item);
            if (frg != null && frg.isVisible()) {
                has = true;
                break;
            }
        }
        return has;
    }

    @Keep
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If a tagged fragment is visible the activity is finished and the key still goes to
        // super; otherwise an attached fragment gets goBack and the key is consumed by returning
        // true; with neither, only super handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasVisibleFragment()) {
                finish();
            } else if (currentFragment != null) {
                currentFragment.goBack();
                currentFragment = null;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void attachFragment(HostedFragment fragment) {
        this.currentFragment = fragment;
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes up no space in the title bar.
     */
    public void setBackButtonVisible(boolean visible) {
        if (visible) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }
}
