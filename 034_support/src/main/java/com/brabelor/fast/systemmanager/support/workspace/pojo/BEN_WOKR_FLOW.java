/*
 * Holds one workflow record (code, name, type and value) and converts it in three ways: from a
 * ResultSet row, from a tab-separated string, and back to a tab-separated string. The row and
 * output paths cover only code, name and type.
 */
package com.brabelor.fast.systemmanager.support.workspace.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.exception.YssException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 业务工作流对象
 */
public class BEN_WOKR_FLOW extends AuditableParamPojo {

	private static final long serialVersionUID = 7613662977652854780L;

	private String c_wf_code = null;

	private String c_wf_name = null;

	private String c_wf_type = null;

	private String c_VALUE = null;

	public String getC_WF_TYPE() {
		return c_wf_type;
	}

	public void setC_WF_TYPE(String cWfType) {
		c_wf_type = cWfType;
	}

	public String getC_WF_CODE() {
		return c_wf_code;
	}

	public void setC_WF_CODE(String cWfCode) {
		c_wf_code = cWfCode;
	}

	public String getC_WF_NAME() {
		return c_wf_name;
	}

	public void setC_WF_NAME(String cWfName) {
		c_wf_name = cWfName;
	}

	public String getC_VALUE() {
		return c_VALUE;
	}

	public void setC_VALUE(String cVALUE) {
		c_VALUE = cVALUE;
	}

	@Override
	public String buildAttrToStr() {
		// Each field gets a trailing tab, and a null field appears as the text null.
		StringBuffer buf = new StringBuffer();
		buf.append(this.c_wf_code + "\t"); 
		buf.append(this.c_wf_name + "\t");
		buf.append(this.c_wf_type + "\t");
		return buf.toString();
	}

	@Override
	public void parseRsToAttr(ResultSet rs) throws SQLException, YssException {
		// c_VALUE is left unchanged by this row mapping, so it keeps whatever it held before.
		this.setC_WF_CODE(rs.getString("C_WF_CODE"));
		this.setC_WF_NAME(rs.getString("C_WF_NAME"));
		this.setC_WF_TYPE(rs.getString("C_WF_TYPE"));
	}

	@Override
	public void parseStrToAttr(String strPojo) throws YssException {
		// 工作流编号 \t 工作流名称 \t 工作流类型 \t VALUE
		String[] reqAry = strPojo.split("\t");
		// String.split drops trailing empty fields, so "A\tB\tC\t" yields three elements and
		// reqAry[3] throws, which is rethrown as YssException; a null strPojo fails at split,
		// outside the try.
		try {
			this.c_wf_code = reqAry[0];
			this.c_wf_name = reqAry[1];
			this.c_wf_type = reqAry[2];
			this.c_VALUE = reqAry[3];
		} catch (Exception e) {
			throw new YssException(e);
		}
	}
}
