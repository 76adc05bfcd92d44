package com.BrateFen.module;

/**
 * 带验证码输入的 Fragment：收到短信验证码时由 MessageHandler 调用 setVerifyCode 填入
 */
public abstract class VerifyCodeFragment extends HostedFragment {

    /**
     * Each subclass decides which input receives the code.
     */
    public abstract void setVerifyCode(String code);
}
