/*
 * Request bean for one workspace view: a workspace code, a column code, a task code, an execution
 * date, two lists of port Strings and a list of ProductExeColSetPojo rows. Each is a plain
 * property with no checks.
 */
package com.brabelor.fast.task.support.automatic.vo;

import com.brabelor.fast.task.support.automatic.panel.pojo.ProductExeColSetPojo;
import java.util.List;

public class ProductExeInfoWorkSpaceVo {

	private String colcode;
	/**
	 * dataList holds ProductExeColSetPojo rows by reference, so the caller and this bean share one
	 * list.
	 */
	private List<ProductExeColSetPojo> dataList;
	private String exeDate;
	/**
	 * portCodeList and portList are separate lists, and nothing here keeps them consistent.
	 */
	private List<String> portCodeList;
	private List<String> portList;
	private String taskCode;
	private String wsCode;

	public String getColcode() {
		return colcode;
	}

	public void setColcode(String colcode) {
		this.colcode = colcode;
	}

	public List<ProductExeColSetPojo> getDataList() {
		return dataList;
	}

	public void setDataList(List<ProductExeColSetPojo> dataList) {
		this.dataList = dataList;
	}

	public String getExeDate() {
		return exeDate;
	}

	public void setExeDate(String exeDate) {
		this.exeDate = exeDate;
	}

	public List<String> getPortCodeList() {
		return portCodeList;
	}

	public void setPortCodeList(List<String> portCodeList) {
		this.portCodeList = portCodeList;
	}

	public List<String> getPortList() {
		return portList;
	}

	public void setPortList(List<String> portList) {
		this.portList = portList;
	}

	public String getTaskCode() {
		return taskCode;
	}

	public void setTaskCode(String taskCode) {
		this.taskCode = taskCode;
	}

	public String getWsCode() {
		return wsCode;
	}

	public void setWsCode(String wsCode) {
		this.wsCode = wsCode;
	}


}
