/*
 * Callback for SDK initialisation, reporting success or failure with a message.
 */
package com.BrateFen.common;

public interface InitListener {
    void initSuccess(String msg);

    void fail(String msg);

}
