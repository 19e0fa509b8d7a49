/*
 * One table entry of a source rule's export part: its id, the table it reads, and an XMLSQLMapBean
 * with the select statement and the condition columns bound into it.
 */
package com.brabelor.fast.runtime.support.resource.source.xmlbean;

import java.io.Serializable;

/** A table of a source rule: id, table and its export SQL. */
public class XMLDataBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String tablename;
	private XMLSQLMapBean sqlmapping;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTablename() {
		return tablename;
	}

	public void setTablename(String tablename) {
		this.tablename = tablename;
	}

	public XMLSQLMapBean getSqlmapping() {
		return sqlmapping;
	}

	public void setSqlmapping(XMLSQLMapBean sqlmapping) {
		this.sqlmapping = sqlmapping;
	}
}
