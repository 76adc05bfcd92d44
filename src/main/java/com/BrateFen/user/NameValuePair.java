/*
 * A serializable pair of two mutable strings, first and second; either may be null, since the
 * constructor and setters accept any value.
 */
package com.BrateFen.user;

import java.io.Serializable;

public class NameValuePair implements Serializable
{
	private String first;
	private String second;
	
	public NameValuePair(String fNameValue_,String sNameValue_)
	{
		first=fNameValue_;
		second=sNameValue_;
	}
	
	
	public String getFirst() {
		return first;
	}


	public void setFirst(String f){
		first=f;
	}
	
	public String getSecond() {
		return second;
	}

	public void setSecond(String s){
		second=s;
	}




}
