/*
 * Text field that draws a drop-down icon on its right edge and, when that icon is tapped, toggles
 * a PopupWindow listing the name/value records stored under the account key. The touch handler
 * decides between showRecords and dismissPopup from the popupShowing flag. showRecords reloads and
 * reverses the stored list each time, and removeRecord saves a shortened list before reopening or
 * closing the popup. Listener classes in the package reach the owner through package-visible
 * fields and removeRecordOf.
 */
package com.BrateFen.wight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.BrateFen.module.login.adapter.RecordAdapter;
import com.BrateFen.user.NameValuePair;
import com.BrateFen.util2.PrefsUtils;
import com.BrateFen.util2.ResourceUtils;

import java.util.Collections;
import java.util.List;

public class RecordEditText extends EditText {
    /**
     * Same key as AccountPopupEditText2, so this field and that widget read and change one stored
     * list.
     */
    private final String cacheKey = "key_saveUsers";
    Context context;
    private Drawable dropDownIcon;
    private PopupWindow popupWindow;
    private ListView popupListView;
    private RecordAdapter recordAdapter;
    private List<NameValuePair> records;//记住的用户名密码
    /**
     * List shown by the latest showRecords call; package-visible for the popup listeners and null
     * until records are first found.
     */
    List<NameValuePair> users;

    private View anchorView;//锚点View


    OnRecordClickListener recordClickListener;
    /**
     * Set by showRecords and cleared by dismissPopup; the icon tap reads it to choose between
     * opening and closing.
     */
    boolean popupShowing = false;
    private View spareView;

    // Lets the package's popup listeners remove a saved record.
    static void removeRecordOf(RecordEditText owner, String name, String password) {
        owner.removeRecord(name, password);
    }

    public RecordEditText(Context context) {
        this(context, null);
    }

    public RecordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RecordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        initPopup(context);
    }

    private void initView(Context context) {
        // Index 2 is the right compound drawable; one set in layout XML is reused, otherwise a
        // bundled drop-down resource is loaded.
        dropDownIcon = getCompoundDrawables()[2];
        if (dropDownIcon == null) {
            dropDownIcon = getResources().getDrawable(
                    ResourceUtils.getDrawableRes(context, "l_drop_down"));
        }
        dropDownIcon.setBounds(0, 0, dpToPx(context, 17), dpToPx(context, 17));
        // The icon is shown from the start; hiding it with setDropDownIconVisible(false) also
        // turns off the tap toggle, since onTouchEvent checks that slot.
        setDropDownIconVisible(true);
    }

    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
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
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
        }
    }

    private View createPopupView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                ResourceUtils.getLayoutRes(context, "l_popup_window_view"), null, false);

        popupListView = (ListView) view.findViewById(ResourceUtils.getIdRes(context, "popup_recycler"));
        View clearButton = view.findViewById(ResourceUtils.getIdRes(context, "popup_clear_record"));
        clearButton.setOnClickListener(new ClearUsersClickListener(this, context));
        return view;
    }

    public void showRecords() {
        users = (List<NameValuePair>) PrefsUtils.getObject(context, cacheKey);
        if (users != null && users.size() > 0) {
            // Reversed in place, so stored records a, b, c are listed as c, b, a.
            Collections.reverse(users);
            recordAdapter = new RecordAdapter(users);
            recordAdapter.setRecordListener(new UserPopupItemListener(this));
            popupListView.setAdapter(recordAdapter);
            if (anchorView != null) {
                popupWindow.showAsDropDown(anchorView);
            } else {
                popupWindow.showAsDropDown(this);
            }

            popupShowing = true;
        } else {
            // An empty or absent store closes the popup rather than opening it empty.
            dismissPopup();
        }

    }

    private void removeRecord(String name, String password) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // The password must be non-empty, though only each record's first field is compared with
        // the name.
        if (TextUtils.isEmpty(password)) {
            return;
        }
        boolean modified = false;
        records = (List<NameValuePair>) PrefsUtils.getObject(context, cacheKey);
        if (records != null && records.size() > 0) {
            for (NameValuePair record : records) {
                if (record.getFirst().equals(name)) {
                    records.remove(record);
                    modified = true;
                    // Leaving the loop right after remove keeps the for-each iterator from moving
                    // over the changed list; only the first match is removed.
                    break;
                }
            }
        }

        if (modified) {
            PrefsUtils.putObject(context, cacheKey, records);

            // Reopens with the saved list through showRecords when entries remain, otherwise
            // closes the popup.
            if (records != null && records.size() > 0) {
                showRecords();
            } else {
                dismissPopup();
            }
        }
    }


    final void dismissPopup() {
        // Does nothing unless the window is on screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupShowing = false;
            popupWindow.dismiss();
            hideKeyboard();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //当点击的位置在图标区域时
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit zone runs from 15 dp left of the text area's right edge to 15 dp past
                // the right padding. For example, width 500 px, total right padding 50, right
                // padding 16 and density 2 give 420 < x < 514.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight() - dpToPx(context, 15))
                        && event.getX() < (getWidth() - getPaddingRight() + dpToPx(context, 15));
                if (touchable) {
                    // The input type is saved and set to TYPE_NULL around showRecords, which asks
                    // for no soft keyboard, then restored.
                    int inputType = getInputType();
                    if (!popupShowing) {
                        hideKeyboard();
                        setInputType(InputType.TYPE_NULL);
                        showRecords();
                        setInputType(inputType);
                    } else {
                        dismissPopup();
                    }

                }

            }

        }
        // The event still goes to super, so the field's normal touch handling runs even when the
        // icon was hit.
        return super.onTouchEvent(event);
    }


    /**
     * 控制下拉图标显示与隐藏
     */
    protected void setDropDownIconVisible(boolean visible) {
        Drawable icon = visible ? dropDownIcon : null;
        // Only the right slot changes; the other three drawables are passed back unchanged.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                icon,
                getCompoundDrawables()[3]);
    }


    public void shake() {
        Animation shake = createShakeAnimation(5);
        setAnimation(shake);
    }

    /**
     * 设置锚点View，弹出框的显示会依附在这个之后
     */
    public void setAnchorView(View anchorView) {
        // A null argument is ignored, so an anchor once set cannot be cleared.
        if (anchorView != null){
            this.anchorView = anchorView;
        }
    }


    public static Animation createShakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // The cycle interpolator swings the 10 px move both ways, -10 to +10 px; 5 cycles in 1000
        // ms gives one every 200 ms.
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);

        return translateAnimation;
    }

    public void setOnRecordClickListener(OnRecordClickListener recordClickListener) {
        this.recordClickListener = recordClickListener;
    }

    public interface OnRecordClickListener {
        void onRecordSelected(String name, String password);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard from this view's window token only while the input method reports
        // itself active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }


}
