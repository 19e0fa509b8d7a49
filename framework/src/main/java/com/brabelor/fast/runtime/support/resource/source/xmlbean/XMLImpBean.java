package com.brabelor.fast.runtime.support.resource.source.xmlbean;

import java.io.Serializable;
import java.util.List;

/** The import part of a source rule: the tables it writes. */
public class XMLImpBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<XMLOutFileBean> outfile;

	public List<XMLOutFileBean> getOutfile() {
		return outfile;
	}

	public void setOutfile(List<XMLOutFileBean> outfile) {
		this.outfile = outfile;
	}
}
