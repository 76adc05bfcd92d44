package com.BrateFen.module;

/**
 * 界面 (View) 基类接口：持有对应的 Presenter
 */
public interface BaseView<T> {

    /**
     * PayPresenterImpl calls this from its own constructor, passing itself.
     */
    void setPresenter(T presenter);
}
