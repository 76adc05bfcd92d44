package com.BrateFen.module.login.timer;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码倒计时定时器
 * <p>
 * 封装 {@link CountDownTimer}：倒计时期间每次回调更新按钮文字为 "(秒数)正在发送"，
 * 且按钮不可点击；倒计时结束后恢复为 "获取验证码" 并重新可点击。
 * </p>
 */
public class VerifyCodeTimer extends CountDownTimer {
    /** 更新倒计时文字的按钮引用 */
    private Button button;

    /**
     * @param button             目标按钮视图
     * @param millisInFuture     总倒计时时长（毫秒）
     * @param countDownInterval  倒计时间隔（毫秒）
     */
    public VerifyCodeTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    /**
     * 每隔 countDownInterval 毫秒回调一次，更新按钮文字显示剩余秒数
     * @param millisUntilFinished 距离结束还剩多少毫秒
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,999 ms left shows "(59)"; the shown seconds never
        // round up.
        button.setText(("(" + millisUntilFinished / 1000) + ")正在发送");
        button.setClickable(false);
    }

    /** 倒计时结束回调，恢复按钮为初始状态 */
    @Override
    public void onFinish() {
        // Only this makes the button clickable again; CountDownTimer.cancel() does not call
        // onFinish.
        button.setText("获取验证码");
        button.setClickable(true);
    }
}
