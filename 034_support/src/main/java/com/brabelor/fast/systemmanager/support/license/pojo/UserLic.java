/*
 * Serializable bean for one entry in a licence's list: model name, start and end dates, node id
 * and two node codes, probation type, description, a check state, check and update by/time pairs,
 * and c_UPDATE_TYPE. All reference fields start null; n_check_state is a primitive int and starts
 * at 0.
 */
package com.brabelor.fast.systemmanager.support.license.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

public class UserLic extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_model_name;

	/**
	 * Start and end dates are plain strings; this class parses no format and does not check that
	 * one precedes the other.
	 */
	private String c_start_date;

	private String c_end_date;

	private String c_node_id;

	private String c_node_code_p;

	private String c_node_code;

	private String c_probation_type;

	private String c_desc;

	/**
	 * Being an int, n_check_state cannot be null; an entry whose state was never set reads 0,
	 * indistinguishable from an explicit 0.
	 */
	private int n_check_state;

	private String c_check_by;

	private String c_check_time;

	private String c_update_by;

	private String c_update_time;

	/**
	 * Unlike most fields here, its setter assigns through this. because the parameter has the same
	 * name as the field.
	 */
	private String c_UPDATE_TYPE;

	public String getC_UPDATE_TYPE() {
		return c_UPDATE_TYPE;
	}

	public void setC_UPDATE_TYPE(String c_UPDATE_TYPE) {
		this.c_UPDATE_TYPE = c_UPDATE_TYPE;
	}

	public String getC_model_name() {
		return c_model_name;
	}

	public void setC_model_name(String cModelName) {
		c_model_name = cModelName;
	}

	public String getC_start_date() {
		return c_start_date;
	}

	public void setC_start_date(String cStartDate) {
		c_start_date = cStartDate;
	}

	public String getC_end_date() {
		return c_end_date;
	}

	public void setC_end_date(String cEndDate) {
		c_end_date = cEndDate;
	}

	public String getC_node_id() {
		return c_node_id;
	}

	public void setC_node_id(String cNodeId) {
		c_node_id = cNodeId;
	}

	public String getC_node_code_p() {
		return c_node_code_p;
	}

	public void setC_node_code_p(String cNodeCodeP) {
		c_node_code_p = cNodeCodeP;
	}

	public String getC_node_code() {
		return c_node_code;
	}

	public void setC_node_code(String cNodeCode) {
		c_node_code = cNodeCode;
	}

	public String getC_probation_type() {
		return c_probation_type;
	}

	public void setC_probation_type(String cProbationType) {
		c_probation_type = cProbationType;
	}

	public String getC_desc() {
		return c_desc;
	}

	public void setC_desc(String cDesc) {
		c_desc = cDesc;
	}

	/**
	 * Returns the primitive directly; no mapping of numeric states to meanings lives in this
	 * class.
	 */
	public int getN_check_state() {
		return n_check_state;
	}

	public void setN_check_state(int nCheckState) {
		n_check_state = nCheckState;
	}

	public String getC_check_by() {
		return c_check_by;
	}

	public void setC_check_by(String cCheckBy) {
		c_check_by = cCheckBy;
	}

	public String getC_check_time() {
		return c_check_time;
	}

	public void setC_check_time(String cCheckTime) {
		c_check_time = cCheckTime;
	}

	public String getC_update_by() {
		return c_update_by;
	}

	public void setC_update_by(String cUpdateBy) {
		c_update_by = cUpdateBy;
	}

	public String getC_update_time() {
		return c_update_time;
	}

	public void setC_update_time(String cUpdateTime) {
		c_update_time = cUpdateTime;
	}

}
