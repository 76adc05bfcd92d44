/*
 * Holds a login result: user code, user name and login token, with plain accessors. UserName and
 * LoginToken start as empty strings, while UserCode starts as null.
 */
package com.BrateFen.common;

public class LoginMessageInfo {
	private String UserCode; // 登录后用户唯一标示
	private String UserName = ""; // 登录后用户名称
	private String LoginToken = ""; // 登录保存标志串

	public String getUserCode() {
		return UserCode;
	}

	public void setUserCode(String userCode) {
		UserCode = userCode;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getLoginToken() {
		return LoginToken;
	}

	public void setLoginToken(String loginToken) {
		LoginToken = loginToken;
	}

}
