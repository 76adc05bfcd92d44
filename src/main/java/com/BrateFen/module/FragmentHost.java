package com.BrateFen.module;

/**
 * 承载 HostedFragment 的 Activity：当前显示的 Fragment 处理返回键
 */
public interface FragmentHost {

    /**
     * HostedFragment calls this from onResume, so the latest resumed fragment wins.
     */
    void attachFragment(HostedFragment fragment);
}
