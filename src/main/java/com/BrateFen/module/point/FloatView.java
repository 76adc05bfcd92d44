/*
 * A draggable floating icon shown in its own overlay window through WindowManager, with a
 * full-width strip along the top of the screen that appears during a drag as a drop target for
 * hiding. Touch events drive the flow: a drag moves the window, a release picks the nearer side
 * and slides to that edge, a tap opens a dialog, and a drop into the strip shrinks the icon and
 * opens another dialog. Position lives in layoutParams, which the slide loops step on a new
 * thread, with each step delivered to a subscriber on the main thread. An idle bounce is armed by
 * posting a delayed message to FloatViewHandler and gated by animationReady. The flags hidden,
 * hideViewAdded and hideEnabled keep show, hide and the strip's add and remove calls paired.
 */
package com.BrateFen.module.point;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.BrateFen.sdk.SdkController;
import com.BrateFen.util2.DialogHelper;
import com.BrateFen.util2.ResourceUtils;
import com.BrateFen.wight.BadgeView;
import com.BrateFen.module.user.fragment.account.BaseAccountActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FloatView extends FrameLayout implements View.OnTouchListener {

    Context context;
    WindowManager windowManager;
    ImageView iconImage;
    FrameLayout iconContainer;
    WindowManager.LayoutParams layoutParams;
    /**
     * Set on each release by comparing the window's x with half the screen width. Picks the slide
     * direction and the bounce direction.
     */
    boolean onRightSide;
    /**
     * True only between scheduleRotate and the next cancel, dialog or bounce start. The rotate
     * message does nothing while it is false.
     */
    boolean animationReady;
    int screenWidth;
    private int screenHeight;
    private float downX;
    private float downY;
    private boolean moved;
    private BadgeView spareBadge;
    BadgeView badge;
    private boolean dismissed;
    AnimatorSet bounceSet;
    ObjectAnimator rotateAnimator;
    ObjectAnimator slideAnimator;
    /**
     * Start value of the bounce's translation, captured when the bounce begins.
     */
    float translationStart;
    /**
     * 80 dp in pixels. Used both as the strip's height and as the y at or above which a drop
     * counts as a hide.
     */
    int hideThreshold;
    private WindowManager.LayoutParams hideLayoutParams;
    private View hideLayout;
    private ImageView hideImage;
    boolean locked = false;
    final int rotateMessage = 100;
    final int resetMessage = 101;
    /**
     * Cleared by show on its first run or by resetMessage, so the extra restore in show happens
     * once.
     */
    boolean firstTime = true;
    final Handler handler = new FloatViewHandler(this);
    boolean layoutReset = false;
    /**
     * True once a move passes the 2-pixel slop. Tells a drag from a tap at release.
     */
    private boolean dragged = false;
    boolean hidden = false;
    int animDuration = 200;
    private boolean hideImageSelected = false;
    private boolean hideViewAdded = false;
    private boolean hideEnabled = true;
    /**
     * Milliseconds slept per 8-pixel step of slideToEdge. It is raised to 8 after a drop into the
     * strip, which slows later edge slides.
     */
    int stepDelay = 3;
    private int slowStepDelay = 4;
    private int stepSize = 8;
    /**
     * Set in dp here and converted to pixels at the end of initWindow. Every later read treats it
     * as pixels, e.g. 55 dp at density 1.5 becomes 83.
     */
    float iconSize = 55;
    /**
     * Pixel gap from the screen edge where the inward and outward slides stop.
     */
    private int edgePadding = 20;
    private int slowStepSize = 3;

    public FloatView(Context context) {
        super(context);
        // initWindow must run first, because it sets the context that initHideLayout reads.
        initWindow(context);
        initHideLayout();
    }

    /**
     * Builds the strip's window parameters and view but does not attach them; showHideView adds
     * the strip during a drag.
     */
    private void initHideLayout() {
        hideThreshold = dpToPx(context, 80);
        hideLayoutParams = new WindowManager.LayoutParams();
        hideLayoutParams.height = hideThreshold;
        hideLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        hideLayoutParams.format = PixelFormat.TRANSLUCENT;
        // API 19 through 24 get TYPE_TOAST; older and newer versions get TYPE_PHONE. The icon
        // window uses the same rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N){
                hideLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }else{
                hideLayoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        } else {
            hideLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        hideLayoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        hideLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // Inflates only once, so the same strip view is reused across drags.
        if (hideLayout == null) {
            hideLayout = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutRes(context, "l_hide_float_layout"), null);
            hideImage = (ImageView) hideLayout.findViewById(ResourceUtils.getIdRes(context, "l_hide_float_img"));
        }
    }

    private void initWindow(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N){
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }else{
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        /** 设置重力*/
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Overwrites the metrics height with the display height. The starting y is half of this,
        // e.g. 1920 gives 960.
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        /** 设置窗口初始化姿态*/
        layoutParams.x = 0;
        layoutParams.y = screenHeight / 2;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The inflated icon must be a child of this layout before the window is added.
        addView(createIconView(context));
        try {
            // On some versions this throws for lack of overlay permission. The failure is only
            // logged, and the view stays detached; dismiss then skips its layout update.
            windowManager.addView(this, layoutParams);
        } catch (Exception e) {
            FloatUtils.log("7.1.1版本，权限不足 " + e);
        }
        // Arms the first idle bounce 3 seconds after creation. iconSize is converted below before
        // that delay ends.
        scheduleRotate();
        iconSize = dpToPx(context, iconSize);
    }

    private void scheduleRotate() {
        // Cancelling first leaves at most one rotate message pending.
        cancelRotate();
        animationReady = true;
        handler.sendEmptyMessageDelayed(rotateMessage, 3 * 1000);
    }

    private void cancelRotate() {
        animationReady = false;
        // A null token removes every pending message and callback of this handler, including
        // resetMessage.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        int curX = layoutParams.x;
        int curY = layoutParams.y;
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                if (onRightSide) {
                    layoutParams.x = screenWidth;
                    layoutParams.y = curY;
                } else {
                    layoutParams.x = curX;
                    layoutParams.y = curY;
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if (onRightSide) {
                    layoutParams.x = screenWidth;
                    layoutParams.y = curY;
                } else {
                    layoutParams.x = curX;
                    layoutParams.y = curY;
                }
                break;
        }
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Inflates the icon layout, attaches a top-right badge to the image, aligns the container to
     * the current side (left at creation) and measures the view before it is added.
     */
    private View createIconView(Context context) {
        View view = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutRes(context, "l_float_view"), null);
        iconContainer = (FrameLayout) view.findViewById(ResourceUtils.getIdRes(context, "l_fl_view"));
        iconImage = (ImageView) view.findViewById(ResourceUtils.getIdRes(context, "l_float_view_icon_imageView"));
        badge = new BadgeView(context, iconImage);
        badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badge.setTextSize(7f);
        badge.refresh();
        setIconGravity(onRightSide);
        view.setOnTouchListener(this);
        // Setting any click listener, even null, makes the view clickable. It then keeps getting
        // MOVE and UP events after DOWN while onTouch returns false.
        view.setOnClickListener(null);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view;
    }

    private void showFloatMenu() {
        // Clearing this stops a pending bounce from running while the dialog is up.
        animationReady = false;
        DialogHelper.showDialog(context, new HideDialogCallback(this));
    }

    /**
     * Rounds half up: 55 dp at density 1.5 is 82.5, plus 0.5 gives 83.
     */
    final int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press stops the idle bounce and restores the icon to full size and image.
                cancelRotate();
                downX = event.getX();
                downY = event.getY();
                resetIconSize();
                iconImage.setImageResource(ResourceUtils.getDrawableRes(context, "l_float_img"));
                moved = false;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float curY = event.getY();
                // Only a move of more than 2 pixels on either axis from the press point counts as
                // a drag.
                if ((Math.abs(downX - curX) > 2) || (Math.abs(downY - curY) > 2)) {
                    if (layoutReset) {
                        layoutReset = false;
                        resetIconSize();
                    }
                    moved = true;
                    // Example: raw x 500 with a press 20 pixels into the icon puts the window at x
                    // = 480.
                    layoutParams.x = (int) (rawX - downX);
                    layoutParams.y = (int) (rawY - downY);
                    windowManager.updateViewLayout(this, layoutParams);
                    dragged = true;
                    // The strip is added on the first real move, and its image is highlighted
                    // while the window's y is within hideThreshold.
                    showHideView();
                    updateHideIcon(layoutParams.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Example: on a 1080-wide screen, x = 540 counts as the right side.
                if (layoutParams.x >= screenWidth / 2) {
                    onRightSide = true;
                } else if (layoutParams.x < screenWidth / 2) {
                    onRightSide = false;
                }
                scheduleRotate();
                // A release without a drag is a tap. It opens the menu dialog unless one is
                // already showing, then shrinks the icon.
                if (!(dragged || DialogHelper.isDialogShowing())) {
                    showFloatMenu();
                    shrinkAndHide();
                }
                // Runs on every release. It also removes the strip if this drag added it.
                checkHideThreshold(layoutParams.y);
                if (dragged) {
                    startSlideToEdge();
                }
                dragged = false;
                downY = 0;
                downX = 0;
                break;
        }
        return false;
    }


    /**
     * Guarded by hidden, so repeat calls do nothing. It scales the view from 1 to 0 while spinning
     * it once over animDuration ms, then runs ShrinkEmitter on a new thread and delivers its
     * results to ShrinkSubscriber on the main thread.
     */
    final void shrinkAndHide() {
        if (!hidden) {
            cancelRotate();
            hidden = true;
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f);
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(anim1, anim2, anim3);
            set.setDuration(animDuration).start();
            Observable.create(new ShrinkEmitter(this)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ShrinkSubscriber(this));
        }
    }

    /**
     * The reverse of shrinkAndHide. The view is made visible before the scale-up so the growth is
     * seen, and the idle bounce is rearmed.
     */
    final void expandAndShow() {
        if (hidden) {
            hidden = false;
            resetIconSize();
            iconImage.setImageResource(ResourceUtils.getDrawableRes(context, "l_float_img"));
            setVisibility(VISIBLE);
            scheduleRotate();
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f);
            ObjectAnimator anim2 = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f);
            ObjectAnimator anim3 = ObjectAnimator.ofFloat(this, "rotation", 360, 0);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(anim1, anim2, anim3);
            set.setDuration(animDuration);
            set.addListener(new ExpandAnimatorListener(this));
            set.start();
        }
    }

    /**
     * Swaps the strip image only when y crosses the threshold, tracked by hideImageSelected, so
     * moves inside one zone do not reset the drawable.
     */
    private void updateHideIcon(float y) {
        if (y <= hideThreshold) {
            if (!hideImageSelected) {
                hideImage.setImageResource(ResourceUtils.getDrawableRes(context, "l_hide_float_selected"));
                hideImageSelected = true;
            }
        } else {
            if (hideImageSelected) {
                hideImage.setImageResource(ResourceUtils.getDrawableRes(context, "l_hide_float_normal"));
                hideImageSelected = false;
            }
        }
    }

    private void showHideView() {
        // hideViewAdded stops a second addView of the same view during one drag. hideEnabled is
        // false from dismiss until show.
        if (!hideViewAdded && hideEnabled) {
            windowManager.addView(hideLayout, hideLayoutParams);
            hideViewAdded = true;
        }
    }

    /**
     * A drop at y within hideThreshold stops the bounce, closes any open dialog, shrinks the icon,
     * slows later edge slides and opens another dialog. The strip is then removed whether or not
     * the drop counted.
     */
    public void checkHideThreshold(int y) {
        if (y <= hideThreshold) {
            cancelRotate();
            if (DialogHelper.isDialogShowing()) {
                DialogHelper.dismissDialog();
            }
            shrinkAndHide();
            stepDelay = 8;
            DialogHelper.showDialog(context, new ShowDialogCallback(this));
        }
        if (hideViewAdded&&hideEnabled) {
            windowManager.removeView(hideLayout);
            hideViewAdded = false;
        }
    }

    /**
     * Runs slideToEdge on a new thread, with each step delivered to SlideToEdgeSubscriber on the
     * main thread.
     */
    private void startSlideToEdge() {
        Observable.create(new SlideToEdgeEmitter(this)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SlideToEdgeSubscriber(this));
    }

    /**
     * Steps x by stepSize pixels with a stepDelay sleep between steps, emitting onNext for each.
     * Right: until x reaches screenWidth minus iconSize. Left: until x is 0 or below. Example:
     * width 1080, iconSize 151, x 900 takes 4 steps to 932, overshooting the 929 limit. Interrupts
     * are ignored and the loop carries on.
     */
    void slideToEdge(Subscriber<? super Object> subscriber) {
        if (onRightSide) {
            while (layoutParams.x < (screenWidth - iconSize)) {
                layoutParams.x += stepSize;
                try {
                    Thread.sleep(stepDelay);
                } catch (InterruptedException e) {

                }
                subscriber.onNext(1);
            }
            subscriber.onCompleted();
        } else {
            while (layoutParams.x > 0) {
                layoutParams.x -= stepSize;
                try {
                    Thread.sleep(stepDelay);
                } catch (InterruptedException e) {

                }
                subscriber.onNext(1);
            }
            subscriber.onCompleted();
        }
    }

    final void startSlideInward() {
        Observable.create(new SlideInwardEmitter(this)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SlideInwardSubscriber(this));
    }

    /**
     * Moves x by 3 pixels per 4 ms toward the padding line. On the right it moves left until x is
     * at most screenWidth minus edgePadding minus iconSize. On the left it moves right until x is
     * at least edgePadding, e.g. from 0 it takes 7 steps to reach 21.
     */
    void slideInward(Subscriber<? super Object> subscriber) {
        if (onRightSide) {
            while (layoutParams.x > (screenWidth - edgePadding - iconSize)) {
                layoutParams.x -= slowStepSize;
                try {
                    Thread.sleep(slowStepDelay);
                } catch (InterruptedException e) {

                }
                subscriber.onNext(1);
            }
            subscriber.onCompleted();
        } else {
            while (layoutParams.x < edgePadding) {
                layoutParams.x += slowStepSize;
                try {
                    Thread.sleep(slowStepDelay);
                } catch (InterruptedException e) {

                }
                subscriber.onNext(1);
            }
            subscriber.onCompleted();
        }
    }

    final void startSlideOutward() {
        Observable.create(new SlideOutwardEmitter(this)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SlideOutwardSubscriber(this));
    }

    /**
     * Mirrors slideInward in the other direction. On the right x grows to at least screenWidth
     * minus edgePadding minus iconSize, and on the left it falls to at most edgePadding. The final
     * step can pass those limits by up to 2 pixels.
     */
    final void slideOutward(Subscriber<? super Object> subscriber) {
        if (onRightSide) {
            while (layoutParams.x < (screenWidth - edgePadding - iconSize)) {
                layoutParams.x += slowStepSize;
                try {
                    Thread.sleep(slowStepDelay);
                } catch (InterruptedException e) {

                }
                subscriber.onNext(1);
            }
            subscriber.onCompleted();
        } else {
            while (layoutParams.x > edgePadding) {
                layoutParams.x -= slowStepSize;
                try {
                    Thread.sleep(slowStepDelay);
                } catch (InterruptedException e) {

                }
                subscriber.onNext(1);
            }
            subscriber.onCompleted();
        }
    }

    private void removeFromWindow() {
        // Failures such as removing a window that was never added are swallowed.
        try {
            windowManager.removeView(this);
        } catch (Exception ex) {
        }
    }

    /**
     * Restores size and full opacity, updating the window only if it is attached, then shrinks the
     * icon. The later cancelRotate also clears messages when the view was already hidden, because
     * shrinkAndHide skips its own cancel in that case. hideEnabled set to false keeps the strip
     * from appearing until show.
     */
    public void dismiss() {
        resetIconSize();
        layoutParams.alpha = 1.0f;
        if (getParent() != null) windowManager.updateViewLayout(this, layoutParams);
        shrinkAndHide();
        cancelRotate();
        if (hideViewAdded && hideLayout != null) {
            windowManager.removeView(hideLayout);
            hideViewAdded = false;
            hideEnabled = false;
        }
    }

    /**
     * Acts only when hidden. The firstTime branch restores size and opacity once, and hideEnabled
     * lets drags add the strip again.
     */
    public void show() {
        if (hidden) {
            expandAndShow();
            if (firstTime) {
                iconImage.setImageResource(ResourceUtils.getDrawableRes(context, "l_float_img"));
                resetIconSize();
                layoutParams.alpha = 1.0f;
                windowManager.updateViewLayout(this, layoutParams);
                firstTime = false;
            }
            badge.refresh();
            hideEnabled = true;
        }
    }

    /**
     * Resets the container to a 50 dp square with the image filling it and the default drawable.
     */
    public void resetIconSize() {
        FrameLayout.LayoutParams containerParams;
        containerParams = (FrameLayout.LayoutParams) iconContainer.getLayoutParams();
        containerParams.height = dpToPx(context, 50);
        containerParams.width = dpToPx(context, 50);
        iconContainer.setLayoutParams(containerParams);
        iconImage.setImageResource(ResourceUtils.getDrawableRes(context, "l_float_img"));
        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) iconImage.getLayoutParams();
        imageParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
        imageParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        iconImage.setLayoutParams(imageParams);
    }

    private void setIconGravity(boolean alignRight) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iconContainer.getLayoutParams();
        // Margins are cleared so the container sits flush against the chosen side.
        params.setMargins(0, 0, 0, 0);
        params.gravity = (alignRight ? (Gravity.RIGHT) : Gravity.LEFT);
        iconContainer.setLayoutParams(params);
    }

    final void openAccount() {
        Intent intent = new Intent(context, BaseAccountActivity.class);
        // A new-task flag is needed to start an activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("showingType", 1);
        context.startActivity(intent);
    }

    final void sendLogoutEvent() {
        // Passes a logout message to the SdkController singleton.
        SdkController.getInstance().sendMessage(SdkController.MSG_LOGOUT, "logout");
    }

    /**
     * Runs dismiss, removes this window, then clears the handler so no bounce or reset message
     * fires after teardown.
     */
    public void destroy() {
        dismiss();
        removeFromWindow();
        try {
            handler.removeCallbacksAndMessages(null);
        } catch (Exception ex) {
        }
    }
}
