/*
 * Holds a list of HeartInfo entries, and the XStream alias maps this class to an XML element named
 * HeartInfoList.
 */
package com.brabelor.fast.sso.support.modle;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("HeartInfoList")
public class HeartInfoList {
	
	private List<HeartInfo> heartInfoList;

	public List<HeartInfo> getHeartInfoList() {
		return heartInfoList;
	}

	public void setHeartInfoList(List<HeartInfo> heartInfoList) {
		this.heartInfoList = heartInfoList;
	}
	
	

}
