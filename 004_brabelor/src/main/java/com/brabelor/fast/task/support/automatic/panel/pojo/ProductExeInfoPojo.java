/*
 * Holds one product's execution row for monitoring: product codes, name and type, execution and
 * business dates, a per-node result map, an overall status and a list of processes. All fields are
 * references that stay null until their setters run, and the setters keep the passed list and map
 * without copying.
 */
package com.brabelor.fast.task.support.automatic.panel.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;
import java.util.Map;

/**
 * 产品监控执行信息
 */
public class ProductExeInfoPojo extends BasePojo {
	
	
	private static final long serialVersionUID = 7893416046723448752L;
	
	private String productCode;    //产品代码：接管产品的对接代码
	/**
	 * A second product code, set on its own; nothing keeps it in step with productCode.
	 */
	private String productCodeP;  //产品代码(网银)
	private String productName;    //产品名称
	private String productType;    //产品类型(大分类代码)
	/**
	 * The two dates are plain strings, set apart and never compared here.
	 */
	private String exeDate;        //执行日期
	private String bizDate;        //业务日期
	/**
	 * Stored by reference, so changing the map after setExeResult also changes this object.
	 */
	private Map<String,String> exeResult; //result存储各个执行节点的执行结果
	/**
	 * Independent of exeResult; the class does not derive the overall status from the node
	 * results.
	 */
	private String exeStatus;      //执行状态
	private List<String> processList;//流程集合
	public List<String> getProcessList() {
		return processList;
	}
	public void setProcessList(List<String> processList) {
		this.processList = processList;
	}
	
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getProductCodeP() {
		return productCodeP;
	}
	public void setProductCodeP(String productCodeP) {
		this.productCodeP = productCodeP;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getExeDate() {
		return exeDate;
	}
	public void setExeDate(String exeDate) {
		this.exeDate = exeDate;
	}
	public Map<String, String> getExeResult() {
		return exeResult;
	}
	public void setExeResult(Map<String, String> exeResult) {
		this.exeResult = exeResult;
	}
	
	public String getExeStatus() {
		return exeStatus;
	}
	public void setExeStatus(String exeStatus) {
		this.exeStatus = exeStatus;
	}
	public String getBizDate() {
		return bizDate;
	}
	public void setBizDate(String bizDate) {
		this.bizDate = bizDate;
	}
	
	
}
