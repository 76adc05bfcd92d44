/*
 * Collects a real name and an ID number and sends them to the RealNamePresenter for identity
 * verification. When AppConfig.realNameRequired is set, onCreateView asks the presenter whether
 * the account is already verified. showVerified is the view callback that locks the form and shows
 * the given name and ID. The ensure button checks only that both fields are non-empty before
 * calling verify, and onSuccess returns to the previous page. The presenter is started in each
 * onResume and stopped in onDestroy.
 */
package com.BrateFen.module.user.fragment.account;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.BrateFen.config.AppConfig;
import com.BrateFen.module.HostedFragment;
import com.BrateFen.module.user.contract.realname.RealNamePresenter;
import com.BrateFen.module.user.contract.realname.RealNameView;
import com.BrateFen.module.user.presenter.RealNamePresenterImpl;
import com.BrateFen.util2.ResourceUtils;

public class RealNameValidateFragment extends HostedFragment implements View.OnClickListener,
        RealNameView {
    private EditText nameEdit, idEdit;
    private Button ensureButton;
    private TextView tipView;

    /**
     * Assigned only through setPresenter. onCreateView may already call checkVerified, so the
     * presenter must be set before the view is built.
     */
    private RealNamePresenter presenter;

    public RealNameValidateFragment() {
        new RealNamePresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(getActivity(),
                "l_frg_real_name_validate", "layout"), container, false);

        nameEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(getActivity(),
                "l_real_name_input_name", "id"));
        idEdit = (EditText) view.findViewById(ResourceUtils.getResourceId(getActivity(),
                "l_real_name_input_id", "id"));
        ensureButton = (Button) view.findViewById(ResourceUtils.getResourceId(getActivity(),
                "l_real_name_ensure", "id"));
        tipView = (TextView) view.findViewById(ResourceUtils.getResourceId(getActivity(),
                "l_real_name_tip", "id"));

        ensureButton.setOnClickListener(this);

        // Runs after every view field has been bound, so showVerified can fill them even if the
        // answer comes back at once.
        if (AppConfig.realNameRequired) {
            //检测是否已经实名验证过，如果已实名了，则不再需要输入
            presenter.checkVerified(getActivity());
        }
        ((BaseAccountActivity) getActivity()).setTitleText("实名制认证");
        ((BaseAccountActivity) getActivity()).setBackButtonVisible(true);

        return view;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceUtils.getResourceId(getActivity(), "l_real_name_ensure", "id")) {
            submitVerify();

        }
    }

    /**
     * 提交实名信息
     */
    private void submitVerify() {
        String nameStr = nameEdit.getText().toString().trim();
        String idStr = idEdit.getText().toString().trim();
        // No format check is made on the ID number here; any non-empty trimmed text goes to the
        // presenter. The || chain stops at the first empty field.
        if (stringIsEmpty(nameStr, "身份证姓名不能为空") ||
                stringIsEmpty(idStr, "身份证号码不能为空")) {
            return;
        }

        presenter.verify(getActivity(), nameStr, idStr);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }

    @Override
    public void setPresenter(RealNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        goBack();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showVerified(String name, String id) {
        // Turning off focus and setting TYPE_NULL keep the shown values from being edited, and
        // hiding the ensure button prevents a second submission.
        nameEdit.setFocusable(false);
        idEdit.setFocusable(false);
        nameEdit.setInputType(InputType.TYPE_NULL);
        idEdit.setInputType(InputType.TYPE_NULL);

        ensureButton.setVisibility(View.GONE);
        tipView.setText("您已实名认证成功");
        nameEdit.setText(name);
        idEdit.setText(id);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
