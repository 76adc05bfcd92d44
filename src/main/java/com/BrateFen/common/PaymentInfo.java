/*
 * Holds the order data a game passes when it starts a payment, as thirteen string fields with
 * getters and setters. It is Parcelable, so it can move between components in an Intent or Bundle.
 * writeToParcel sets a fixed field order, and PaymentInfoCreator must mirror it when reading.
 */
package com.BrateFen.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 游戏发起支付时的订单信息
 */
public class PaymentInfo implements Parcelable {

	/**
	 * Android looks up this static field by the name CREATOR when it rebuilds the object from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<PaymentInfo> CREATOR = new PaymentInfoCreator();

	String billNo;
	String productId;
	String serverName;
	String serverId;
	String extraInfo;
	String roleName;
	String level;
	String roleId;
	String balance;
	String vip;
	String currency;
	String partyName;
	String uid;

	/**
	 * Plain accessors with no checks or defaults; any field may be null.
	 */
	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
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

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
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
	 * 写入顺序与 PaymentInfoCreator 的读取顺序一致
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// This order differs from ExtraDataInfo's (serverName before serverId, level before
		// roleId), so reading code cannot be shared between the two. Any change must be made here
		// and in PaymentInfoCreator together.
		parcel.writeString(billNo);
		parcel.writeString(productId);
		parcel.writeString(serverName);
		parcel.writeString(serverId);
		parcel.writeString(extraInfo);
		parcel.writeString(roleName);
		parcel.writeString(level);
		parcel.writeString(roleId);
		parcel.writeString(balance);
		parcel.writeString(vip);
		parcel.writeString(currency);
		parcel.writeString(partyName);
		parcel.writeString(uid);
	}
}
