/*
 * Rebuilds ExtraDataInfo objects from a Parcel by reading thirteen string fields in a fixed order,
 * and makes typed arrays for the Parcelable framework.
 */
package com.BrateFen.common;

import android.os.Parcel;
import android.os.Parcelable;

final class ExtraDataInfoCreator implements
		Parcelable.Creator<ExtraDataInfo> {
	@Override
	public ExtraDataInfo createFromParcel(Parcel parcel) {
		return readFromParcel(parcel);
	}

	@Override
	public ExtraDataInfo[] newArray(int size) {
		return newExtraDataArray(size);
	}

	/**
	 * Fields are read strictly in sequence, so the writing side must write the same thirteen
	 * strings in this exact order; a mismatch shifts each later value into the wrong field.
	 */
	public ExtraDataInfo readFromParcel(Parcel parcel) {
		ExtraDataInfo extraData = new ExtraDataInfo();
		extraData.scene_Id = parcel.readString();
		extraData.processId = parcel.readString();
		extraData.roleId = parcel.readString();
		extraData.roleTime = parcel.readString();
		extraData.roleName = parcel.readString();
		extraData.serverId = parcel.readString();
		extraData.serverName = parcel.readString();
		extraData.balance = parcel.readString();
		extraData.vip = parcel.readString();
		extraData.level = parcel.readString();
		extraData.currency = parcel.readString();
		extraData.power = parcel.readString();
		extraData.uid = parcel.readString();
		return extraData;
	}

	public ExtraDataInfo[] newExtraDataArray(int size) {
		return new ExtraDataInfo[size];
	}
}
