/*
 * Login callback: success passes an untyped object, failure a message.
 */
package com.BrateFen.common;

public interface LoginListener {
	void loginSuccess(Object message);

	void fail(String msg);

}
