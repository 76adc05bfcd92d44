/*
 * Shows the support contacts, a phone number, a chat number and a group number, read from
 * AppConfig, with one row for each. A row is hidden when its value is null or empty. Tapping a
 * visible row opens a confirm dialog whose callback (QqChatListener, PhoneCallListener or
 * QqGroupListener) reads the number from this fragment's text view and starts the matching intent.
 */
package com.BrateFen.module.user.fragment.customservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.BrateFen.config.AppConfig;
import com.BrateFen.module.HostedFragment;
import com.BrateFen.module.user.fragment.account.BaseAccountActivity;
import com.BrateFen.util2.DialogHelper;
import com.BrateFen.util2.ResourceUtils;

public class CustomServiceFragment extends HostedFragment implements View.OnClickListener {
    /**
     * Package-private so the dialog callbacks in this package can read the shown numbers when the
     * user confirms.
     */
    TextView qqText;
    TextView qqGroupText;
    TextView phoneText;

    private RelativeLayout qqLayout;
    private RelativeLayout qqGroupLayout;
    private RelativeLayout phoneLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View root = mInflater.inflate(ResourceUtils.getLayoutRes(getActivity(),"l_frg_custom_service"), container, false);
        qqLayout = (RelativeLayout) root.findViewById(ResourceUtils.getIdRes(getActivity(),"l_frg_custom_service_qq_layout"));
        qqLayout.setOnClickListener(this);
        qqGroupLayout = (RelativeLayout) root.findViewById(ResourceUtils.getIdRes(getActivity(),"l_frg_custom_service_qqGroup_layout"));
        qqGroupLayout.setOnClickListener(this);
        phoneLayout = (RelativeLayout) root.findViewById(ResourceUtils.getIdRes(getActivity(),"l_frg_custom_service_phone_layout"));
        phoneLayout.setOnClickListener(this);

        qqText = (TextView) root.findViewById(ResourceUtils.getIdRes(getActivity(),"l_frg_custom_service_qq"));
        qqGroupText = (TextView) root.findViewById(ResourceUtils.getIdRes(getActivity(),"l_frg_custom_service_qqGroup"));
        phoneText = (TextView) root.findViewById(ResourceUtils.getIdRes(getActivity(),"l_frg_custom_service_phone"));

        BaseAccountActivity activity= (BaseAccountActivity) getActivity();
        activity.setTitleText("客服");
        // Hides the back button; the close button and back key still leave the screen.
        activity.setBackButtonVisible(false);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, so each row is set again from the current AppConfig values
        // whenever the fragment becomes visible.
        if (TextUtils.isEmpty(AppConfig.servicePhone)) {
            phoneLayout.setVisibility(View.GONE);
        } else {
            phoneLayout.setVisibility(View.VISIBLE);
            // The text set here is the exact value PhoneCallListener turns into a "tel:" URI.
            phoneText.setText(AppConfig.servicePhone);
        }
        if (TextUtils.isEmpty(AppConfig.serviceQq)) {
            qqLayout.setVisibility(View.GONE);
        } else {
            qqLayout.setVisibility(View.VISIBLE);
            qqText.setText(AppConfig.serviceQq);
        }
        // Rows are checked independently, so an empty group number hides only that row, whatever
        // the other two hold.
        if (TextUtils.isEmpty(AppConfig.qqGroupNumber)) {
            qqGroupLayout.setVisibility(View.GONE);
        } else {
            qqGroupLayout.setVisibility(View.VISIBLE);
            qqGroupText.setText(AppConfig.qqGroupNumber);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are resolved by name on each click; each row opens a confirm dialog, and only its
        // callback starts an intent.
        if (id == ResourceUtils.getResourceId(getActivity(), "l_frg_custom_service_qq_layout", "id")) {
            DialogHelper.showConfirm(getActivity(), "联系QQ客服", new QqChatListener(this));
        } else if (id == ResourceUtils.getResourceId(getActivity(), "l_frg_custom_service_phone_layout", "id")) {
            DialogHelper.showConfirm(getActivity(), "拨打客服电话", new PhoneCallListener(this));
        } else if (id == ResourceUtils.getResourceId(getActivity(), "l_frg_custom_service_qqGroup_layout", "id")) {
            DialogHelper.showConfirm(getActivity(), "加入QQ群", new QqGroupListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
