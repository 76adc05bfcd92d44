/*
 * Base for the SDK's activities. onCreate sets the layout id that subclasses return, and two
 * helpers add a fragment under a tag. tagOf maps known fragment class names to short tags, which
 * HostedFragment also uses when it replaces fragments.
 */
package com.BrateFen.module;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

import com.BrateFen.util2.ResourceUtils;

/**
 * SDK 界面基类：设置布局，添加首个 Fragment
 */
public abstract class BaseActivity extends Activity {

    /**
     * 返回键与关闭判断按这些 Tag 查找 Fragment
     */
    private static final String[][] TAGS = {
            {"LoginFragment", "login"}, {"UserInfoFragment", "userInfo"}, {"PayFragment", "payView"},
            {"CustomServiceFragment", "customService"}, {"FindBackFragment", "findBack"},
            {"WebFragment", "payWeb"}, {"UnionInfoFragment", "unionInfo"}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
    }

    public abstract int getContentViewId();

    public void addFragmentToActivity(FragmentManager manager, Fragment fragment, int containerId) {
        // commit is asynchronous, so the fragment is not findable by tag until the transaction
        // runs.
        manager.beginTransaction().add(containerId, fragment, tagOf(fragment)).commit();
    }

    public void addFragmentToAccountActivity(FragmentManager manager, Fragment fragment, int containerId) {
        // Same as addFragmentToActivity, but with enter and exit animators found by resource name
        // at runtime.
        manager.beginTransaction()
                .setCustomAnimations(ResourceUtils.getAnimatorRes(this, "l_account_fragment_enter"),
                        ResourceUtils.getAnimatorRes(this, "l_account_fragment_exit"))
                .add(containerId, fragment, tagOf(fragment)).commit();
    }

    /**
     * Example: a PayFragment gets "payView", and a class named NoticeFragment, which is not in
     * TAGS, gets "NoticeFragment".
     */
    static String tagOf(Fragment fragment) {
        String name = fragment.getClass().getSimpleName();
        for (String[] tag : TAGS) {
            if (tag[0].equals(name)) {
                return tag[1];
            }
        }
        return name;
    }
}
