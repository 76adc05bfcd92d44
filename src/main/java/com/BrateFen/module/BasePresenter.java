package com.BrateFen.module;

/**
 * Presenter 生命周期：界面显示时 start，离开时 stop 取消请求
 */
public interface BasePresenter {

    /**
     * PayPresenterImpl leaves start empty and clears every subscription in stop.
     */
    void start();

    void stop();
}
