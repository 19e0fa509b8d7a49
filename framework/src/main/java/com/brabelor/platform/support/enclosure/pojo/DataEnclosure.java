/*
 * Holds one attachment row as String fields with plain getters and setters. The fields cover the
 * data id, funCode, port code and data time it belongs to, and the two file names c_FileName_S and
 * c_FileName_L. They also cover the virtual code and path, the operator and date, and three type
 * codes. Every field starts null and no setter checks its value, so a row may be only partly
 * filled.
 */
package com.brabelor.platform.support.enclosure.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** An attachment of a business record (T_S_DATAENCLOSURE), kept as a resource of the store. */
public class DataEnclosure extends BasePojo {

	/**
	 * Fixed so serialized rows stay readable across recompiles; changing it makes older serialized
	 * forms fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String c_Data_Id;

	public String getC_Data_Id() {
		return c_Data_Id;
	}

	public void setC_Data_Id(String c_Data_Id) {
		this.c_Data_Id = c_Data_Id;
	}

	private String c_FileName_S;

	public String getC_FileName_S() {
		return c_FileName_S;
	}

	public void setC_FileName_S(String c_FileName_S) {
		this.c_FileName_S = c_FileName_S;
	}

	private String c_OperUser;

	public String getC_OperUser() {
		return c_OperUser;
	}

	public void setC_OperUser(String c_OperUser) {
		this.c_OperUser = c_OperUser;
	}

	/**
	 * Dates such as c_OperDate and c_Data_Time are held as Strings, so this class enforces no
	 * format; writers and readers must agree on one.
	 */
	private String c_OperDate;

	public String getC_OperDate() {
		return c_OperDate;
	}

	public void setC_OperDate(String c_OperDate) {
		this.c_OperDate = c_OperDate;
	}

	private String c_FileName_L;

	public String getC_FileName_L() {
		return c_FileName_L;
	}

	public void setC_FileName_L(String c_FileName_L) {
		this.c_FileName_L = c_FileName_L;
	}

	/**
	 * c_TYPE, c_DOCUMENT_TYPE_CODE and c_BUSINESS_TYPE are separate String codes, and nothing in
	 * this class ties them together.
	 */
	private String c_TYPE;

	public String getC_TYPE() {
		return c_TYPE;
	}

	public void setC_TYPE(String c_TYPE) {
		this.c_TYPE = c_TYPE;
	}

	private String c_Fun_Code;

	public String getC_Fun_Code() {
		return c_Fun_Code;
	}

	public void setC_Fun_Code(String c_Fun_Code) {
		this.c_Fun_Code = c_Fun_Code;
	}

	private String c_VIRTUAL_CODE;

	public String getC_VIRTUAL_CODE() {
		return c_VIRTUAL_CODE;
	}

	public void setC_VIRTUAL_CODE(String c_VIRTUAL_CODE) {
		this.c_VIRTUAL_CODE = c_VIRTUAL_CODE;
	}

	/**
	 * c_VIRTUAL_PATH is stored exactly as given; this class neither checks nor normalises it.
	 */
	private String c_VIRTUAL_PATH;

	public String getC_VIRTUAL_PATH() {
		return c_VIRTUAL_PATH;
	}

	public void setC_VIRTUAL_PATH(String c_VIRTUAL_PATH) {
		this.c_VIRTUAL_PATH = c_VIRTUAL_PATH;
	}

	private String c_Port_Code;

	public String getC_Port_Code() {
		return c_Port_Code;
	}

	public void setC_Port_Code(String c_Port_Code) {
		this.c_Port_Code = c_Port_Code;
	}

	private String c_Data_Time;

	public String getC_Data_Time() {
		return c_Data_Time;
	}

	public void setC_Data_Time(String c_Data_Time) {
		this.c_Data_Time = c_Data_Time;
	}

	private String c_DOCUMENT_TYPE_CODE;

	public String getC_DOCUMENT_TYPE_CODE() {
		return c_DOCUMENT_TYPE_CODE;
	}

	public void setC_DOCUMENT_TYPE_CODE(String c_DOCUMENT_TYPE_CODE) {
		this.c_DOCUMENT_TYPE_CODE = c_DOCUMENT_TYPE_CODE;
	}

	private String c_BUSINESS_TYPE;

	public String getC_BUSINESS_TYPE() {
		return c_BUSINESS_TYPE;
	}

	public void setC_BUSINESS_TYPE(String c_BUSINESS_TYPE) {
		this.c_BUSINESS_TYPE = c_BUSINESS_TYPE;
	}
}
