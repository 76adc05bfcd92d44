/*
 * Text field that shows a clear icon on its right side while it has focus and holds text, and
 * empties itself when that icon is tapped. The icon's visibility is driven by the focus listener
 * and the text watcher, both registered on the field itself, with the focused flag linking them.
 * The touch handler acts only while the right drawable is present.
 */
package com.BrateFen.wight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.BrateFen.util2.ResourceUtils;

public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener{

    private Drawable clearIcon;
    /**
     * Mirrors the last focus change, so text changes made without focus, such as a programmatic
     * setText, do not show the icon.
     */
    private boolean focused;

    private Context context;
    public ClearEditText(Context context) {
        this(context,null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initClearIcon(context);
    }

    /**
     * 设置删除按钮，并显示/隐藏
     */
    private void initClearIcon(Context context) {
        // Index 2 of the compound drawables is the right one; an icon set there in layout XML is
        // kept, otherwise a bundled resource is used.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(
                    ResourceUtils.getDrawableRes(context, "l_clean_edittext"));
        }
        clearIcon.setBounds(0, 0, dpToPx(context, 17), dpToPx(context, 17));
        setClearIconVisible(false);
        // The field listens to itself, so a later setOnFocusChangeListener call from outside
        // replaces this listener and the icon stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private int dpToPx(Context context, float dp) {

        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP){
            //当点击的位置在图标区域时
            if (getCompoundDrawables()[2]!= null){
                // The hit zone runs from 15 dp left of the text area's right edge to 15 dp past
                // the right padding. For example, width 600 px, total right padding 60, right
                // padding 20 and density 2 give 510 < x < 610.
                boolean touchable = event.getX() > (getWidth()-getTotalPaddingRight() - dpToPx(context,15))
                        && event.getX() < (getWidth() - getPaddingRight() + dpToPx(context,15));
                if (touchable){
                    // Clearing fires onTextChanged, which hides the icon again; the event still
                    // reaches super below.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus){
            setClearIconVisible(getText().length()>0);
        }else {
            setClearIconVisible(false);
        }
    }

    /**
     *  控制删除按钮显示与隐藏
     */
    protected void setClearIconVisible(boolean visible){
        Drawable icon = visible ? clearIcon : null;
        // Only the right slot changes; the left, top and bottom drawables are passed back as they
        // are.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                icon,
                getCompoundDrawables()[3]);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused){
            setClearIconVisible(s.length()>0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    public void shake() {
        Animation shake = createShakeAnimation(5);
        setAnimation(shake);
    }

    public static Animation createShakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);

        return translateAnimation;
    }
}
