/*
 * Root of the log detail tree, which runs BEN_LOG_ROOT → BEN_LOG_SUB_OPERS → BEN_LOG_DATAS →
 * BEN_LOG_DATA_POJOS → BEN_LOG_DATA_FIELD_INFO. @XmlRootElement lets JAXB marshal it, mapping its
 * public getter/setter pairs.
 */
package com.brabelor.framework.log.pojo;

import java.util.List;
import javax.xml.bind.annotation.XmlRootElement;

/** The detail of an operation log (XML). */
@XmlRootElement
public class BEN_LOG_ROOT {

	private String opertype;
	private String version;
	private List<BEN_LOG_SUB_OPERS> subOperList;

	public String getOpertype() {
		return opertype;
	}

	public void setOpertype(String opertype) {
		this.opertype = opertype;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public List<BEN_LOG_SUB_OPERS> getSubOperList() {
		return subOperList;
	}

	public void setSubOperList(List<BEN_LOG_SUB_OPERS> subOperList) {
		this.subOperList = subOperList;
	}
}
