package com.brabelor.fast.systemmanager.support.license.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

import java.util.List;

public class LicenceFile extends BasePojo {

	private static final long serialVersionUID = -4130447138094670733L;

	private String c_User_Name = "";

	/**
	 * The getter and setter pass the same list object through without copying, so changes by a
	 * caller show up here.
	 */
	private List<UserLic> c_Lic_Array = null;

	private String c_Lic_Version = "";

	/**
	 * The end time is kept as a raw string; no date format is parsed or checked here.
	 */
	private String c_Copyright_Endtime = "";

	private String c_MACHINE_CODE;

	public String getC_MACHINE_CODE() {
		return c_MACHINE_CODE;
	}

	/**
	 * This setter assigns through this. because its parameter has the same name as the field.
	 */
	public void setC_MACHINE_CODE(String c_MACHINE_CODE) {
		this.c_MACHINE_CODE = c_MACHINE_CODE;
	}

	private String c_KTable_Str = "";

	public String getC_User_Name() {
		return c_User_Name;
	}

	public void setC_User_Name(String cUserName) {
		c_User_Name = cUserName;
	}

	/**
	 * @return c_Lic_Array the c_Lic_Array
	 */

	public List<UserLic> getC_Lic_Array() {
		return c_Lic_Array;
	}

	/**
	 * @param cLicArray
	 *            the c_Lic_Array to set
	 */

	public void setC_Lic_Array(List<UserLic> cLicArray) {
		c_Lic_Array = cLicArray;
	}

	public String getC_Lic_Version() {
		return c_Lic_Version;
	}

	public void setC_Lic_Version(String cLicVersion) {
		c_Lic_Version = cLicVersion;
	}

	public String getC_Copyright_Endtime() {
		return c_Copyright_Endtime;
	}

	public void setC_Copyright_Endtime(String cCopyrightEndtime) {
		c_Copyright_Endtime = cCopyrightEndtime;
	}

	public String getC_KTable_Str() {
		return c_KTable_Str;
	}

	public void setC_KTable_Str(String cKTableStr) {
		c_KTable_Str = cKTableStr;
	}

}
