package com.brabelor.fast.runtime.support.resource.source.xmlbean;

import java.io.Serializable;
import java.util.List;

/** A table the import writes: name and the duplicate-check columns (one checkcolumn element each). */
public class XMLOutFileBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private List<String> checkcolumn;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getCheckcolumn() {
		return checkcolumn;
	}

	public void setCheckcolumn(List<String> checkcolumn) {
		this.checkcolumn = checkcolumn;
	}
}
