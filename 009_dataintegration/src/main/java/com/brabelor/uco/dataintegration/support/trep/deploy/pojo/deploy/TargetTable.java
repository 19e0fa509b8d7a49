/*
 * Describes the TargetTable held by an ExportFile: a name, a dbLink string, a list of Column
 * descriptions and a delField string.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy;

import java.util.List;
import com.brabelor.framework.api.common.co.BasePojo;

public class TargetTable extends BasePojo {
	private String name;

	private String dbLink;

	/**
	 * Column order is the order of the list passed in; the setter stores the caller's list
	 * reference itself.
	 */
	private List<Column> columnList;

	private String delField;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDbLink() {
		return dbLink;
	}

	public void setDbLink(String dbLink) {
		this.dbLink = dbLink;
	}

	public List<Column> getColumnList() {
		return columnList;
	}

	public void setColumnList(List<Column> columnList) {
		this.columnList = columnList;
	}

	public String getDelField() {
		return delField;
	}

	public void setDelField(String delField) {
		this.delField = delField;
	}

}
