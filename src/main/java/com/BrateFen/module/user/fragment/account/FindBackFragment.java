/*
 * Acts as the entry screen for recovering an account or a password, with two rows that replace
 * this fragment with ForgetAccountFragment or ForgetPasswordFragment. The activity adds it for
 * showingType 4.
 */
package com.BrateFen.module.user.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.BrateFen.module.HostedFragment;
import com.BrateFen.module.login.view.ForgetAccountFragment;
import com.BrateFen.module.login.view.ForgetPasswordFragment;
import com.BrateFen.util2.ResourceUtils;

public class FindBackFragment extends HostedFragment implements View.OnClickListener {
    private RelativeLayout accountLayout;
    private RelativeLayout passwordLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(this.getActivity());
        View root = mInflater.inflate(ResourceUtils.getLayoutRes(this.getActivity(), "l_frg_find_back"), container, false);
        accountLayout = (RelativeLayout) root.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_find_back_account_layout"));
        passwordLayout = (RelativeLayout) root.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_find_back_password_layout"));
        accountLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        ((BaseAccountActivity) getActivity()).setTitleText("找回账号／密码");
        ((BaseAccountActivity) getActivity()).setBackButtonVisible(false);
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The ids are resolved by name and compared with the tapped row; the other fragments are
        // created fresh on each tap.
        if (id == ResourceUtils.getResourceId(getActivity(), "l_frg_find_back_account_layout", "id")) {
            replaceFragmentToAccountActivity(new ForgetAccountFragment(), true);
        } else if (id == ResourceUtils.getResourceId(getActivity(), "l_frg_find_back_password_layout", "id")) {
            // Uses the same replace flag as the account route.
            replaceFragmentToAccountActivity(new ForgetPasswordFragment(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
