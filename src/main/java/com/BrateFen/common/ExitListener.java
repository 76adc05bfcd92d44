/*
 * Callback for the exit flow, reporting success or failure with a message.
 */
package com.BrateFen.common;

public interface ExitListener {
    void ExitSuccess(String msg);

    void fail(String msg);
}
