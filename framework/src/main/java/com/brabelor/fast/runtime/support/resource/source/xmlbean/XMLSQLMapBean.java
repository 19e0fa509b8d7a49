/*
 * Holds the export select text of one table together with its condition columns, which XMLConsBean
 * binds in list order.
 */
package com.brabelor.fast.runtime.support.resource.source.xmlbean;

import java.io.Serializable;

/** The export SQL of a table and its conditions. */
public class XMLSQLMapBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String sql;
	private XMLConsBean cons;

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public XMLConsBean getCons() {
		return cons;
	}

	public void setCons(XMLConsBean cons) {
		this.cons = cons;
	}
}
