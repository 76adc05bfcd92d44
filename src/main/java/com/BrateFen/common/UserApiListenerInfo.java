/*
 * onLogout does nothing unless overridden; Lgame.setUserListener registers instances of this
 * class.
 */
package com.BrateFen.common;

public class UserApiListenerInfo {
	public void onLogout(Object UserCode) {

	}
}
