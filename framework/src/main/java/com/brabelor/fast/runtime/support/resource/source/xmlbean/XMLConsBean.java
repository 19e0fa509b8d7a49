package com.brabelor.fast.runtime.support.resource.source.xmlbean;

import java.io.Serializable;
import java.util.List;

/** The condition columns of an export SQL, bound in order. */
public class XMLConsBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<XMLConsColumnBean> conscolumn;

	public List<XMLConsColumnBean> getConscolumn() {
		return conscolumn;
	}

	public void setConscolumn(List<XMLConsColumnBean> conscolumn) {
		this.conscolumn = conscolumn;
	}
}
