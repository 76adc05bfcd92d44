/*
 * Compound widget that pairs an input field with a drop-down button and shows the name/value
 * records stored under one preference key in a PopupWindow below an anchor. The constructor
 * inflates the field and builds the popup once. The button's onClick then switches between
 * showRecords and dismissPopup, and the popupShowing flag records which state the widget believes
 * it is in. showRecords reloads the list from PrefsUtils on every opening. removeRecord writes a
 * shortened list back and then reopens or closes the popup to match.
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

public class AccountPopupEditText2 extends LinearLayout implements View.OnClickListener {

    /**
     * Preference key the record list is read from and written to; RecordEditText uses the same
     * key, so both widgets show one shared list.
     */
    private final String cacheKey = "key_saveUsers";
    Context context;
    private EditText inputEditText;
    private ImageView dropDownButton;
    private PopupWindow popupWindow;
    private ListView popupListView;
    private RecordAdapter recordAdapter;
    private List<NameValuePair> records;//记住的用户名密码
    /**
     * List loaded and reversed by the latest showRecords call, package-visible so popup listeners
     * can read it; it stays null until showRecords first finds records.
     */
    List<NameValuePair> users;

    private View anchorView;//锚点View
    OnAccountRecordClickListener recordClickListener;
    /**
     * Becomes true when showRecords opens the popup and false in dismissPopup; onClick reads it to
     * decide whether a button tap opens or closes the popup.
     */
    boolean popupShowing = false;

    // Lets the package's popup listeners remove a saved record.
    static void removeRecordOf(AccountPopupEditText2 owner, String value, String password) {
        owner.removeRecord(value, password);
    }

    public AccountPopupEditText2(Context context) {
        this(context, null);
    }

    public AccountPopupEditText2(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AccountPopupEditText2(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Adding 0.5 before truncating rounds to the nearest pixel: 17 dp at density 1.5 gives
        // 25.5 + 0.5 = 26 px.
        return (int) (dp * scale + 0.5f);
    }

    private void initPopup(Context context) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(createPopupView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(ResourceUtils.getStyleRes(context, "dialogWindowAnim"));
            // A background drawable is set so the window can respond to touches outside it, which
            // are enabled two lines below, and close.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new AccountPopupDismissListener(this));
        }
    }

    private View createPopupView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                ResourceUtils.getLayoutRes(context, "l_popup_window_view"), null, false);

        popupListView = (ListView) view.findViewById(ResourceUtils.getIdRes(context, "popup_recycler"));
        View clearButton = view.findViewById(ResourceUtils.getIdRes(context, "popup_clear_record"));
        clearButton.setOnClickListener(new AccountClearClickListener(this, context));
        return view;
    }

    public void showRecords() {
        users = (List<NameValuePair>) PrefsUtils.getObject(context, cacheKey);
        if (users != null && users.size() > 0) {
            // Reverses the loaded list in place, so stored records a, b, c are listed as c, b, a.
            Collections.reverse(users);
            recordAdapter = new RecordAdapter(users);
            recordAdapter.setRecordListener(new AccountPopupItemListener(this));
            // A new adapter and item listener are built on every opening, so the popup reflects
            // what is stored at that moment.
            popupListView.setAdapter(recordAdapter);
            if (anchorView != null) {
                popupWindow.showAsDropDown(anchorView);
            } else {
                popupWindow.showAsDropDown(this);
            }

            popupShowing = true;
        } else {
            // With nothing stored, the popup is closed rather than shown empty.
            dismissPopup();
        }

    }

    private void removeRecord(String value, String password) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // The password must be non-empty, yet only the first field of each record is compared
        // below.
        if (TextUtils.isEmpty(password)) {
            return;
        }
        boolean modified = false;
        records = (List<NameValuePair>) PrefsUtils.getObject(context, cacheKey);
        if (records != null && records.size() > 0) {
            for (NameValuePair record : records) {
                if (record.getFirst().equals(value)) {
                    records.remove(record);
                    modified = true;
                    // Leaving the loop right after remove stops the for-each iterator from
                    // stepping over the changed list, which fail-fast lists answer with
                    // ConcurrentModificationException. Only the first match is removed.
                    break;
                }
            }
        }

        if (modified) {
            PrefsUtils.putObject(context, cacheKey, records);

            // If records remain, the popup is rebuilt through showRecords, which reloads the list
            // just saved; otherwise it is closed.
            if (records != null && records.size() > 0) {
                showRecords();
            } else {
                dismissPopup();
            }
        }
    }


    final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupShowing = false;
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
        // A null argument is ignored, so once set the anchor cannot be cleared back to this
        // widget.
        if (anchorView != null) {
            this.anchorView = anchorView;
        }
    }


    public static Animation createShakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // CycleInterpolator swings between -1 and 1, so the view moves between -10 and +10 px.
        // With 5 cycles over 1000 ms, each cycle takes 200 ms.
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);

        return translateAnimation;
    }

    public void setOnRecordClickListener(OnAccountRecordClickListener recordClickListener) {
        this.recordClickListener = recordClickListener;
    }

    public interface OnAccountRecordClickListener {
        void onRecordSelected2(String name, String password);
    }

    @Override
    public void onClick(View v) {
        // The current input type is saved so it can be restored after the popup opens. In between,
        // TYPE_NULL, the type that asks for no soft keyboard, is set.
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
        // The hint is only applied while the field is empty.
        if (TextUtils.isEmpty(inputEditText.getText())) {
            inputEditText.setHint(hint);
        }
    }


    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden from this view's window token only when the input method reports
        // itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
