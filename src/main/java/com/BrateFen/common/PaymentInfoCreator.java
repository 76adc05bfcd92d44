/*
 * Rebuilds PaymentInfo objects from a Parcel by reading thirteen string fields in a fixed order,
 * and creates typed arrays for the Parcelable framework.
 */
package com.BrateFen.common;

import android.os.Parcel;
import android.os.Parcelable;

final class PaymentInfoCreator implements
		Parcelable.Creator<PaymentInfo> {
	@Override
	public PaymentInfo createFromParcel(Parcel parcel) {
		return readFromParcel(parcel);
	}

	@Override
	public PaymentInfo[] newArray(int size) {
		return newPaymentInfoArray(size);
	}

	/**
	 * The writer must emit billNo first and uid last in this same sequence, or values land in the
	 * wrong fields; each field comes back as a String and may be null.
	 */
	public PaymentInfo readFromParcel(Parcel parcel) {
		PaymentInfo paymentInfo = new PaymentInfo();
		paymentInfo.billNo = parcel.readString();
		paymentInfo.productId = parcel.readString();
		paymentInfo.serverName = parcel.readString();
		paymentInfo.serverId = parcel.readString();
		paymentInfo.extraInfo = parcel.readString();
		paymentInfo.roleName = parcel.readString();
		paymentInfo.level = parcel.readString();
		paymentInfo.roleId = parcel.readString();
		paymentInfo.balance = parcel.readString();
		paymentInfo.vip = parcel.readString();
		paymentInfo.currency = parcel.readString();
		paymentInfo.partyName = parcel.readString();
		paymentInfo.uid = parcel.readString();
		return paymentInfo;
	}

	public PaymentInfo[] newPaymentInfoArray(int size) {
		return new PaymentInfo[size];
	}
}
