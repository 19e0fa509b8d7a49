/*
 * Maps one NavigationLine element's attributes to fields; generateProcess reads the head key as a
 * flow's source and the foot key as its target.
 */
package com.brabelor.fast.task.task.navigation.util;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * With field access, JAXB binds the private fields directly by these attribute names. A field can
 * be renamed without touching the XML, but changing an attribute name stops existing XML from
 * binding to it.
 */
@XmlRootElement(name="NavigationLine")
@XmlAccessorType(XmlAccessType.FIELD)
public class TaskNavigationLine {
	
	@XmlAttribute(name = "ItemHeadText")
	private String itemHeadText;
	
	/**
	 * Becomes the sourceRef of this line's flow and counts toward deciding which key gets the
	 * start flow.
	 */
	@XmlAttribute(name = "ItemHeadKey")
	private String itemHeadKey;
	
	@XmlAttribute(name = "NavigationSideHead")
	private String navigationSideHead;
	
	@XmlAttribute(name = "ItemFootText")
	private String ttemFootText;
	
	/**
	 * Becomes the targetRef of this line's flow; if the attribute is missing, the field stays
	 * null.
	 */
	@XmlAttribute(name = "ItemFootKey")
	private String itemFootKey;
	
	@XmlAttribute(name = "NavigationSideFoot")
	private String navigationSideFoot;

	public String getItemHeadText() {
		return itemHeadText;
	}

	public void setItemHeadText(String itemHeadText) {
		this.itemHeadText = itemHeadText;
	}

	public String getItemHeadKey() {
		return itemHeadKey;
	}

	public void setItemHeadKey(String itemHeadKey) {
		this.itemHeadKey = itemHeadKey;
	}

	public String getNavigationSideHead() {
		return navigationSideHead;
	}

	public void setNavigationSideHead(String navigationSideHead) {
		this.navigationSideHead = navigationSideHead;
	}

	public String getTtemFootText() {
		return ttemFootText;
	}

	public void setTtemFootText(String ttemFootText) {
		this.ttemFootText = ttemFootText;
	}

	public String getItemFootKey() {
		return itemFootKey;
	}

	public void setItemFootKey(String itemFootKey) {
		this.itemFootKey = itemFootKey;
	}

	public String getNavigationSideFoot() {
		return navigationSideFoot;
	}

	public void setNavigationSideFoot(String navigationSideFoot) {
		this.navigationSideFoot = navigationSideFoot;
	}
	
	

}
