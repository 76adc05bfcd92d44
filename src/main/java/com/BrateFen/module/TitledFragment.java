package com.BrateFen.module;

/**
 * 带验证码输入的 Fragment：收到短信验证码时由 MessageHandler 调用 setTitle 填入
 */
public abstract class TitledFragment extends HostedFragment {

    public abstract void setTitle(String code);
}
