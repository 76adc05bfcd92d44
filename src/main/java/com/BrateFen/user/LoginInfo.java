/*
 * Holds one login: user id, password, token, a role uid, and a flag saying whether it was written
 * to storage. toString joins user id, password and token with colons. UserStorage saves that
 * string and UserManager splits it back apart, so the field order matters.
 */
package com.BrateFen.user;

public class LoginInfo {
	private String userId;
	private String password;
	private String token;
	private String uid;   // 游戏角色上报的 uid

	/**
	 * Set true only by UserManager.login after persisting; isLoggedIn depends on it.
	 */
	private boolean saved = false;

	public LoginInfo() {
	}

	public LoginInfo(String userId_, String password_, String token_) {
		userId = userId_;
		password = password_;
		token = token_;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String uId) {
		this.userId = uId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password_) {
		password = password_;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String t) {
		token = t;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public boolean isSaved() {
		return saved;
	}

	public void setSaved(boolean saved) {
		this.saved = saved;
	}



	@Override
	public String toString() {
		return userId + ":" + password + ":" + token;
	}
}
