/*
 * Hosts the login flow. On a fresh start it places a LoginFragment in the contentFrame container,
 * it hides the float window whenever it resumes, and it decides what the back key does. A hosted
 * fragment registers through attachFragment and then receives back presses, unless the visible
 * login fragment is showing, in which case the SDK is told the user cancelled.
 */
package com.BrateFen.module.login;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.KeyEvent;

import com.BrateFen.sdk.SdkController;
import com.BrateFen.module.BaseActivity;
import com.BrateFen.module.FragmentHost;
import com.BrateFen.module.HostedFragment;
import com.BrateFen.module.login.view.LoginFragment;
import com.BrateFen.module.point.FloatWindowManager;
import com.BrateFen.util2.ResourceUtils;

/**
 * 登录
 */
public class LoginAcivity extends BaseActivity implements FragmentHost {
    private HostedFragment backPressHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after recreation because the fragment manager restores the fragment itself;
        // adding again would stack a second copy.
        if (savedInstanceState == null) {
            addFragmentToActivity(getFragmentManager(), new LoginFragment(),
                    ResourceUtils.getResourceId(this, "contentFrame", "id"));
        }
    }

    @Override
    public int getContentViewId() {
        return ResourceUtils.getResourceId(this, "l_activity_login_base", "layout");
    }

    /**
     * Hides the float window while the login screen is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();

        FloatWindowManager.getInstance().hide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public Fragment getLoginFragment() {
        String tag = "login";
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);

        // Returns null both when no fragment has this tag and when it is hidden, so callers treat
        // a hidden login fragment as absent.
        if (fragment == null || !fragment.isVisible()) {
            return null;
        }
        return fragment;
    }

    @Keep
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // instanceof is false for null, so this branch runs only while the tagged fragment is
            // visible. It reports cancellation but then falls through to the default handling
            // instead of consuming the key.
            if (getLoginFragment() instanceof LoginFragment) {
                // 通知用户取消登录
                SdkController.getInstance().sendMessage(SdkController.MSG_LOGIN_FAILURE, "用户取消");
            } else if (backPressHandler != null) {
                backPressHandler.goBack();
                // Consumes the key so the default back handling does not also run after the
                // fragment navigates back.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void attachFragment(HostedFragment fragment) {
        this.backPressHandler = fragment;
    }
}
