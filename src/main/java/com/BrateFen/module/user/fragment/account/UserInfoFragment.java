/*
 * Shows the signed-in account's details on one screen and sends each row tap to the matching
 * account fragment. onCreateView inflates the layout, looks up every view by resource name through
 * ResourceUtils, fills the texts from static AppConfig fields and registers this fragment as the
 * click listener. onClick then matches the clicked view's id against the same names. The
 * bind-phone label and the bind-phone action both read AppConfig.mobileLoginEnabled, so they stay
 * in step. The host activity must be a BaseAccountActivity, because the title and back button are
 * set through a cast to it.
 */
package com.BrateFen.module.user.fragment.account;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BrateFen.config.AppConfig;
import com.BrateFen.module.HostedFragment;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.PullToRefresh.SwipeMenuLayout;

/**
 * 用户信息碎片
 */
public class UserInfoFragment extends HostedFragment implements View.OnClickListener {
    private TextView accountText;
    private TextView userIdText;
    private TextView sdkVersionText;
    private TextView bindPhoneText;//已经绑定的手机
    private TextView realNameText; //实名认证状态显示
    private RelativeLayout accountLayout;
    private RelativeLayout changePasswordLayout;
    private RelativeLayout bindPhoneLayout;
    private RelativeLayout realNameLayout;
    private RelativeLayout rechargeLayout;
    private RelativeLayout giftBagLayout;
    /**
     * The swipe row that holds the user id and its copy action; it is closed again after a copy.
     */
    private SwipeMenuLayout menuLayout;
    private TextView bindPhoneTipText;
    private TextView copyUserIdText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and every id below are looked up by string name through ResourceUtils, so
        // these names must match the resource names in the package.
        View view = LayoutInflater.from(getActivity()).inflate(ResourceUtils.getLayoutRes(getActivity(), "l_frg_user_info"), container, false);
        menuLayout = (SwipeMenuLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_account_base_user_id_layout"));
        accountLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_account_base_account_layout"));
        changePasswordLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_account_base_change_password_layout"));
        bindPhoneLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_account_base_bind_phone_layout"));
        realNameLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_account_base_real_name_validate_layout"));
        rechargeLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_account_base_recharge_recorded_layout"));
        giftBagLayout = (RelativeLayout) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_account_base_gift_bag_layout"));
        accountText=(TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_account_base_account"));
        userIdText = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_account_base_user_id"));
        sdkVersionText = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_account_base_sdk_version"));
        bindPhoneText = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_account_base_bind_phone"));
        bindPhoneTipText = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_account_base_bind_phone_tip"));
        realNameText = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_account_base_real_name_validate"));
        copyUserIdText = (TextView) view.findViewById(ResourceUtils.getIdRes(getActivity(), "l_account_base_user_id_copy"));
        copyUserIdText.setOnClickListener(this);

        // When binding a mobile is not required, the account row gets no listener and its arrow is
        // hidden, so onClick never sees that row's id. Otherwise, tapping the row opens
        // ChangeAccountFragment.
        if(!AppConfig.mobileBindRequired){
            view.findViewById(ResourceUtils.getIdRes(getActivity(),"img_account_right")).setVisibility(View.GONE);
        }else {
            accountLayout.setOnClickListener(this);
        }
        changePasswordLayout.setOnClickListener(this);
        bindPhoneLayout.setOnClickListener(this);
        realNameLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        giftBagLayout.setOnClickListener(this);
        userIdText.setText(AppConfig.userCode);
        sdkVersionText.setText("2.3");
        accountText.setText(AppConfig.userName);
        ((BaseAccountActivity)getActivity()).setTitleText("用户信息");
        ((BaseAccountActivity)getActivity()).setBackButtonVisible(false);
        // This flag also chooses between UnbindPhoneFragment and BindPhoneFragment in onClick, so
        // the label matches the action. With the flag off, the phone text is emptied.
        if(AppConfig.mobileLoginEnabled){
            bindPhoneTipText.setText("解绑手机");
            bindPhoneText.setText(AppConfig.boundPhone);
        }else{
            bindPhoneTipText.setText("绑定手机");
            bindPhoneText.setText("");
        }
        // The label reads verified when real-name checks are not required and unverified
        // otherwise; it reads no per-user status.
        if (!AppConfig.realNameRequired) {
            //该用户已认证
            realNameText.setText("已认证");
        } else {
            //该用户未认证
            realNameText.setText("未认证");
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // Each branch compares the clicked id with an id looked up by name. A row that was given
        // no listener never reaches this method.
        if (v.getId() == ResourceUtils.getResourceId(getActivity(), "l_account_base_account_layout", "id")) {
            //切换账号
            replaceFragmentToAccountActivity(new ChangeAccountFragment(), true);
        } else if (v.getId() == ResourceUtils.getResourceId(getActivity(), "l_account_base_change_password_layout", "id")) {
            //修改密码
            replaceFragmentToAccountActivity(new ChangePwdFragment(), true);
        } else if (v.getId() == ResourceUtils.getResourceId(getActivity(), "l_account_base_bind_phone_layout", "id")) {
            //绑定或解绑手机
            if(AppConfig.mobileLoginEnabled){
                replaceFragmentToAccountActivity(new UnbindPhoneFragment(),true);
            }else{
                replaceFragmentToAccountActivity(new BindPhoneFragment(),true);
            }
        } else if (v.getId() == ResourceUtils.getResourceId(getActivity(), "l_account_base_real_name_validate_layout", "id")) {
            //实名认证
            replaceFragmentToAccountActivity(new RealNameValidateFragment(), true);
        } else if (v.getId() == ResourceUtils.getResourceId(getActivity(), "l_account_base_recharge_recorded_layout", "id")) {
            //充值记录
            replaceFragmentToAccountActivity(new RechargeRecordFragment(), true);
        } else if (v.getId() == ResourceUtils.getResourceId(getActivity(), "l_account_base_gift_bag_layout", "id")) {
            //礼包点击不做处理
        }else if(v.getId() == ResourceUtils.getResourceId(getActivity(), "l_account_base_user_id_copy", "id")){
            //复制用户ID
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
            // Copies whatever the id field currently shows, which onCreateView set from
            // AppConfig.userCode.
            clipboard.setPrimaryClip(ClipData.newPlainText("text",userIdText.getText().toString()));
            Toast.makeText(getActivity(),"用户ID复制成功",Toast.LENGTH_SHORT).show();
            // Collapses the swipe row so the copy action is hidden again after use.
            menuLayout.closeMenu();
        }
    }
}
