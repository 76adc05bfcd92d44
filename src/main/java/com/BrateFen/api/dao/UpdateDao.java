/*
 * Update information with four string keys: "Update", "Path", "Content" and "Ver". It does not
 * extend BaseDao, so it maps only these keys. Each field starts as an empty string, so a key
 * missing from the JSON still reads as "" instead of null.
 */
package com.BrateFen.api.dao;

import com.google.gson.annotations.SerializedName;

public class UpdateDao{
	@SerializedName("Update")
	private String update="";
	@SerializedName("Path")
	private String path="";
	@SerializedName("Content")
	private String content="";
	@SerializedName("Ver")
	private String version="";

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		return "UpdateDao{" +
				"Update='" + update + '\'' +
				", Path='" + path + '\'' +
				", Content='" + content + '\'' +
				", Ver='" + version + '\'' +
				'}';
	}
}
