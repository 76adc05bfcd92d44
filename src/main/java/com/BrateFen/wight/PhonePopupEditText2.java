/*
 * Compound widget with an input field and a drop-down button that lists phone records kept under
 * their own preference key in a PopupWindow. A button tap toggles the popup, using popupShowing to
 * choose between showRecords and dismissPopup. PhoneDismissListener also clears that flag when the
 * window closes by an outside touch. Removing a record rewrites the stored list and then reopens
 * or closes the popup to match. Package listeners reach the owner through its package-visible
 * fields and removeRecordOf.
 */
package com.BrateFen.wight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.BrateFen.module.login.adapter.RecordAdapter;
import com.BrateFen.user.NameValuePair;
import com.BrateFen.util2.PrefsUtils;
import com.BrateFen.util2.ResourceUtils;

import java.util.Collections;
import java.util.List;

public class PhonePopupEditText2 extends LinearLayout implements View.OnClickListener {

    /**
     * Separate from the account key, so phone records never mix with account records;
     * PhoneClearClickListener repeats this literal when it clears the store.
     */
    private final String cacheKey = "key_saveUsers_of_phone";
    Context context;
    private EditText inputEditText;
    private ImageView dropDownButton;
    private PopupWindow popupWindow;
    private ListView popupListView;
    private RecordAdapter recordAdapter;
    private List<NameValuePair> records;//记住的用户名密码
    /**
     * List shown by the latest showRecords call, package-visible so the clear listener can empty
     * it; it stays null until records are first found.
     */
    List<NameValuePair> users;

    private View anchorView;//锚点View
    OnPhoneRecordClickListener recordClickListener;
    /**
     * Also reset by PhoneDismissListener, so a popup closed by an outside tap leaves the next
     * button tap opening it again.
     */
    boolean popupShowing = false;

    // Lets the package's popup listeners remove a saved record.
    static void removeRecordOf(PhonePopupEditText2 owner, String name) {
        owner.removeRecord(name);
    }

    public PhonePopupEditText2(Context context) {
        this(context, null);
    }

    public PhonePopupEditText2(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PhonePopupEditText2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        initPopup(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(ResourceUtils.getResourceId(context, "l_view_record_edit_text", "layout"), this);
        inputEditText = (EditText) view.findViewById(ResourceUtils.getIdRes(context, "l_view_record_input"));
        dropDownButton = (ImageView) view.findViewById(ResourceUtils.getIdRes(context, "l_view_record_drop_down"));
        dropDownButton.setOnClickListener(this);
    }

    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * scale + 0.5f);
    }

    private void initPopup(Context context) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(createPopupView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(ResourceUtils.getStyleRes(context, "dialogWindowAnim"));
            // The background drawable lets the window close on the outside touches enabled two
            // lines below.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PhoneDismissListener(this));
        }
    }

    private View createPopupView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                ResourceUtils.getLayoutRes(context, "l_popup_window_view"), null, false);

        popupListView = (ListView) view.findViewById(ResourceUtils.getIdRes(context, "popup_recycler"));
        View clearButton = view.findViewById(ResourceUtils.getIdRes(context, "popup_clear_record"));
        clearButton.setOnClickListener(new PhoneClearClickListener(this,context));
        return view;
    }

    public void showRecords() {
        users = (List<NameValuePair>) PrefsUtils.getObject(context, cacheKey);
        if (users != null && users.size() > 0) {
            // The in-place reverse lists stored records a, b, c as c, b, a.
            Collections.reverse(users);
            recordAdapter = new RecordAdapter(users);
            recordAdapter.setRecordListener(new PhoneItemListener(this));
            popupListView.setAdapter(recordAdapter);
            if (anchorView != null) {
                // The popup opens below the anchor if one was set, otherwise below this widget.
                popupWindow.showAsDropDown(anchorView);
            } else {
                popupWindow.showAsDropDown(this);
            }

            popupShowing = true;
        } else {
            // An empty or absent store closes the popup instead of opening an empty one.
            dismissPopup();
        }

    }

    private void removeRecord(String name) {
        // Unlike the account widget, only the name is needed; it is compared against each record's
        // first field.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        boolean modified = false;
        records = (List<NameValuePair>) PrefsUtils.getObject(context, cacheKey);
        if (records != null && records.size() > 0) {
            for (NameValuePair record : records) {
                if (record.getFirst().equals(name)) {
                    records.remove(record);
                    modified = true;
                    // Breaking right after remove keeps the for-each iterator from advancing over
                    // the modified list, so only the first matching record goes.
                    break;
                }
            }
        }

        if (modified) {
            PrefsUtils.putObject(context, cacheKey, records);

            if (records != null && records.size() > 0) {
                // Rebuilds the popup from the list just saved when entries remain, otherwise
                // closes it.
                showRecords();
            } else {
                dismissPopup();
            }
        }
    }


    final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupShowing = false;
            // dismiss runs PhoneDismissListener, which clears the flag and hides the keyboard as
            // well.
            popupWindow.dismiss();
            hideKeyboard();
        }
    }

    public void shake() {
        Animation shake = createShakeAnimation(5);
        setAnimation(shake);
    }

    /**
     * 设置锚点View，弹出框的显示会依附在这个之后
     */
    public void setAnchorView(View anchorView) {
        if (anchorView != null) {
            // A null anchor is ignored, so an anchor that has been set stays in place.
            this.anchorView = anchorView;
        }
    }


    public static Animation createShakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // The cycle interpolator makes the 10 px move swing both ways, -10 to +10 px; 5 cycles in
        // 1000 ms means one every 200 ms.
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);

        return translateAnimation;
    }

    public void setOnPhoneRecordClickListener(OnPhoneRecordClickListener recordClickListener) {
        this.recordClickListener = recordClickListener;
    }

    public interface OnPhoneRecordClickListener {
        void onRecordSelected(String name, String password);
    }

    @Override
    public void onClick(View v) {
        // The saved type is restored after showRecords; during the call TYPE_NULL asks for no soft
        // keyboard.
        int inputtype = inputEditText.getInputType();
        if (!popupShowing) {
            hideKeyboard();
            inputEditText.setInputType(InputType.TYPE_NULL);
            showRecords();
            inputEditText.setInputType(inputtype);
        } else {
            dismissPopup();
        }
    }

    public void setText(String content) {
        inputEditText.setText(content);
    }

    public String getText() {
        return inputEditText.getText().toString();
    }


    public void setInputType(int type) {
        inputEditText.setInputType(type);
    }

    public void setHint(String hint) {
        // The hint is applied only while no text has been entered.
        if (TextUtils.isEmpty(inputEditText.getText())) {
            inputEditText.setHint(hint);
        }
    }


    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only when the input method reports itself active, and targets this view's window
        // token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
