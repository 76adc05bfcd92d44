/*
 * Carries the role data a game reports as thirteen plain string fields with getters and setters.
 * It is Parcelable, so it can travel in an Intent or Bundle. writeToParcel writes the fields in
 * one fixed order, and ExtraDataInfoCreator must read them back in that same order.
 */
package com.BrateFen.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏上报的角色信息
 */
public class ExtraDataInfo implements Parcelable {

	/**
	 * Android looks up this static field by the name CREATOR when it rebuilds the object from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<ExtraDataInfo> CREATOR = new ExtraDataInfoCreator();

	String scene_Id;
	String processId;
	String roleId;
	String roleTime;
	String roleName;
	String serverId;
	String serverName;
	String balance;
	String vip;
	String level;
	String currency;
	String power;
	String uid;

	/**
	 * Plain accessors with no checks; every field may be null until it is set.
	 */
	public String getScene_Id() {
		return scene_Id;
	}

	public void setScene_Id(String scene_Id) {
		this.scene_Id = scene_Id;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleTime() {
		return roleTime;
	}

	public void setRoleTime(String roleTime) {
		this.roleTime = roleTime;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	/**
	 * 写入顺序与 ExtraDataInfoCreator 的读取顺序一致
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// writeString accepts null, so unset fields come back as null. A new field must be added
		// here and in ExtraDataInfoCreator at the same position; otherwise every later field is
		// read into the wrong slot.
		parcel.writeString(scene_Id);
		parcel.writeString(processId);
		parcel.writeString(roleId);
		parcel.writeString(roleTime);
		parcel.writeString(roleName);
		parcel.writeString(serverId);
		parcel.writeString(serverName);
		parcel.writeString(balance);
		parcel.writeString(vip);
		parcel.writeString(level);
		parcel.writeString(currency);
		parcel.writeString(power);
		parcel.writeString(uid);
	}
}
