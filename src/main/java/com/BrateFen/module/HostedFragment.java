/*
 * Base fragment for screens inside a FragmentHost activity. onResume registers the fragment with
 * its host. goBack pops the back stack or finishes the activity. The replace helpers swap
 * fragments with animators and containers found by resource name, tagged through
 * BaseActivity.tagOf.
 */
package com.BrateFen.module;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.Toast;

import com.BrateFen.util2.ResourceUtils;

/**
 * 放在 LoginAcivity / BaseAccountActivity 中的 Fragment 基类：
 * 显示时登记为宿主的返回键处理者
 */
public abstract class HostedFragment extends Fragment {

    @Override
    public void onResume() {
        // After super, the host activity must implement FragmentHost, or the cast throws
        // ClassCastException.
        super.onResume();
        ((FragmentHost) getActivity()).attachFragment(this);
    }

    /**
     * 返回上一页，没有上一页时关闭界面
     */
    public void goBack() {
        // With an empty back stack there is no page to return to, so the whole activity closes.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    /**
     * 为空时提示 toast 并返回 true
     */
    public boolean stringIsEmpty(String value, String toast) {
        // TextUtils.isEmpty is true for both null and "", so either one shows the toast.
        if (TextUtils.isEmpty(value)) {
            Toast.makeText(getActivity(), toast, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    public void replaceFragmentToActivity(Fragment fragment, boolean addToBackStack) {
        // The back-pop exit animation differs from the forward exit here; the account version
        // below reuses its exit animation.
        replace(fragment, addToBackStack, "contentFrame", "l_fragment_enter", "l_fragment_exit", "l_fragment_pop_exit");
    }

    public void replaceFragmentToAccountActivity(Fragment fragment, boolean addToBackStack) {
        replace(fragment, addToBackStack, "l_account_base_fragment_host", "l_account_fragment_enter",
                "l_account_fragment_exit", "l_account_fragment_exit");
    }

    /**
     * setCustomAnimations takes enter, exit, popEnter and popExit; enter is passed twice, so
     * moving back in plays the same animation as moving forward.
     */
    private void replace(Fragment fragment, boolean addToBackStack, String container, String enter, String exit, String popExit) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .setCustomAnimations(ResourceUtils.getAnimatorRes(getActivity(), enter),
                        ResourceUtils.getAnimatorRes(getActivity(), exit),
                        ResourceUtils.getAnimatorRes(getActivity(), enter),
                        ResourceUtils.getAnimatorRes(getActivity(), popExit))
                .replace(ResourceUtils.getIdRes(getActivity(), container), fragment, BaseActivity.tagOf(fragment));
        // Without addToBackStack the old fragment cannot be restored, and goBack will finish the
        // activity instead.
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }
}
