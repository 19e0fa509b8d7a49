/*
 * JAXB-bound root element warns holding a repeated warn child list, with fields bound directly and
 * the list created lazily on first read.
 */
package com.brabelor.fast.systemmanager.support.showinfo.bean.sysmsg;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "warn" })
@XmlRootElement(name = "warns")
public class Warns {

	@XmlElement(required = true)
	protected List<Warn> warn;

	public List<Warn> getWarn() {
		// The field stays null until this getter first runs, so the returned list is never null,
		// and callers add entries through this live list.
		if (warn == null) {
			warn = new ArrayList<Warn>();
		}
		return this.warn;
	}

}
