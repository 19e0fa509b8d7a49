/*
 * Holds one menu's column heads; the list starts empty, so getHeadKeyList returns null only after
 * setHeadKeyList(null).
 */
package com.brabelor.mvc.pojo.sysinit;

import java.util.ArrayList;
import java.util.List;

/** The list heads of one menu. */
public class ListHeadDtl implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private List<HeadKey> headKeyList = new ArrayList<HeadKey>();

	public List<HeadKey> getHeadKeyList() {
		return headKeyList;
	}

	public void setHeadKeyList(List<HeadKey> headKeyList) {
		this.headKeyList = headKeyList;
	}
}
