/*
 * Offers a choice between two password-change routes and replaces itself in the account activity
 * with the chosen one. The phone route is shown only when AppConfig.mobileLoginEnabled is true.
 */
package com.BrateFen.module.user.fragment.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.BrateFen.config.AppConfig;
import com.BrateFen.module.HostedFragment;
import com.BrateFen.util2.ResourceUtils;

public class ChangePwdFragment extends HostedFragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View root = mInflater.inflate(ResourceUtils.getLayoutRes(getActivity(), "l_frg_base_change_pwd"), container, false);

        // The row found by "l_frg_base_change_pwd_password" is held in emailItem and leads to
        // ChangeLoginPwdFragment when tapped.
        RelativeLayout emailItem = (RelativeLayout) root.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_base_change_pwd_password"));
        RelativeLayout phoneItem = (RelativeLayout) root.findViewById(ResourceUtils.getIdRes(getActivity(), "l_frg_base_change_pwd_phone"));

        emailItem.setOnClickListener(this);
        phoneItem.setOnClickListener(this);
        // The phone route shows only when AppConfig.mobileLoginEnabled (a phone is bound) is set; a hidden row cannot
        // be clicked.
        if (AppConfig.mobileLoginEnabled) {
            phoneItem.setVisibility(View.VISIBLE);
        } else {
            phoneItem.setVisibility(View.GONE);
        }
        BaseAccountActivity activity = (BaseAccountActivity) getActivity();
        activity.setTitleText("修改密码");
        activity.setBackButtonVisible(true);
        return root;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are resolved by name at click time and matched against the tapped row; any other id
        // is ignored.
        if (id == ResourceUtils.getResourceId(getActivity(), "l_frg_base_change_pwd_password", "id")) {
            // The flag passed with the new fragment is the same on both routes.
            replaceFragmentToAccountActivity(new ChangeLoginPwdFragment(), true);
        } else if (id == ResourceUtils.getResourceId(getActivity(), "l_frg_base_change_pwd_phone", "id")) {
            replaceFragmentToAccountActivity(new ChangePwdByPhoneFragment(), true);
        }
    }
}
