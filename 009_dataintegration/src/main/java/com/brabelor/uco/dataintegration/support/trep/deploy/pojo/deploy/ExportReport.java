/*
 * Holds one report's export settings: code, name, frequency, expMode, dataDimension, serviceClass,
 * paraForm and paraFormType. It also holds two further string flags and a list of ConditionDefine.
 * All of these are plain fields with accessors. ExportSheet holds lists of these objects, and
 * ExportFile holds one directly.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy;

import java.util.List;
import com.brabelor.framework.api.common.co.BasePojo;

public class ExportReport extends BasePojo {
	private String reportCode;

	private String reportName;

	private String frequency;

	private String expMode;

	private String dataDimension;

	/**
	 * serviceClass is only held as text here; no class loading or lookup happens in this type.
	 */
	private String serviceClass;

	private String paraForm;

	private String paraFormType;

	/**
	 * hbConfigValueConfirmed and combinable are strings, not booleans, so any value set is kept
	 * verbatim.
	 */
	private String hbConfigValueConfirmed;

	private String combinable;

	/**
	 * Each ConditionDefine also stores its own reportCode, and this object does not compare that
	 * with its reportCode field.
	 */
	private List<ConditionDefine> conditionDefines;

	public String getReportCode() {
		return reportCode;
	}

	public void setReportCode(String reportCode) {
		this.reportCode = reportCode;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getExpMode() {
		return expMode;
	}

	public void setExpMode(String expMode) {
		this.expMode = expMode;
	}

	public String getDataDimension() {
		return dataDimension;
	}

	public void setDataDimension(String dataDimension) {
		this.dataDimension = dataDimension;
	}

	public String getServiceClass() {
		return serviceClass;
	}

	public void setServiceClass(String serviceClass) {
		this.serviceClass = serviceClass;
	}

	public String getParaForm() {
		return paraForm;
	}

	public void setParaForm(String paraForm) {
		this.paraForm = paraForm;
	}

	public String getParaFormType() {
		return paraFormType;
	}

	public void setParaFormType(String paraFormType) {
		this.paraFormType = paraFormType;
	}

	public String getHbConfigValueConfirmed() {
		return hbConfigValueConfirmed;
	}

	public void setHbConfigValueConfirmed(String hbConfigValueConfirmed) {
		this.hbConfigValueConfirmed = hbConfigValueConfirmed;
	}

	public String getCombinable() {
		return combinable;
	}

	public void setCombinable(String combinable) {
		this.combinable = combinable;
	}

	public List<ConditionDefine> getConditionDefines() {
		return conditionDefines;
	}

	public void setConditionDefines(List<ConditionDefine> conditionDefines) {
		this.conditionDefines = conditionDefines;
	}

}
