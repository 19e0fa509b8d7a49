/*
 * Carries eighteen values as private fields with getter and setter pairs, extending BasePojo.
 * Field prefixes follow the Java type: c_ fields are String, d_ fields are Date and n_COSTTIME is
 * a long. No method validates, derives or links values; ids, times and flags are stored exactly as
 * passed in.
 */
package com.brabelor.fast.servicecenter.support.serviceChain.pojo;

import com.brabelor.framework.api.common.NoColumnName;
import com.brabelor.framework.api.common.co.BasePojo;

import java.util.Date;

public class ServiceChain extends BasePojo {

	/**
	 * Fixes the serialized form; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -6255555782769848764L;

	/**
	 * The three id fields are plain strings; nothing here checks that a parent or root id matches
	 * another record.
	 */
	private String c_ROOTID;
	
	private String c_SELFID;
	
	private String c_PARENTID;
	
	private String c_SERVICE_ID;
	
	private String c_IMPL_CLASS;
	
	private String c_FROM;
	
	private String c_FROM_TYPE;
	
	private String c_TO;
	
	private String c_STATUS;
	
	private String c_ERROR_STACK;
	
	private String c_METHOD;
	
	/**
	 * Date is mutable and the setter and getter pass the same object through, so changing a
	 * returned Date changes this record.
	 */
	private Date d_BEGIN;
	
	private Date d_END;
	
	private String c_SERVICE_TYPE;
	
	private String c_FUNCODE;
	
	/**
	 * As a primitive this is 0 when never set, while every other instance field defaults to null.
	 */
	private long n_COSTTIME;
	
	private String c_THREAD;
	
	/**
	 * A String rather than a boolean, so any text is accepted.
	 */
	private String c_ISROOT;

	public String getC_ROOTID() {
		return c_ROOTID;
	}

	public void setC_ROOTID(String c_ROOTID) {
		this.c_ROOTID = c_ROOTID;
	}

	public String getC_SELFID() {
		return c_SELFID;
	}

	public void setC_SELFID(String c_SELFID) {
		this.c_SELFID = c_SELFID;
	}

	public String getC_PARENTID() {
		return c_PARENTID;
	}

	public void setC_PARENTID(String c_PARENTID) {
		this.c_PARENTID = c_PARENTID;
	}

	public String getC_SERVICE_ID() {
		return c_SERVICE_ID;
	}

	public void setC_SERVICE_ID(String c_SERVICE_ID) {
		this.c_SERVICE_ID = c_SERVICE_ID;
	}

	public String getC_IMPL_CLASS() {
		return c_IMPL_CLASS;
	}

	public void setC_IMPL_CLASS(String c_IMPL_CLASS) {
		this.c_IMPL_CLASS = c_IMPL_CLASS;
	}

	public String getC_FROM() {
		return c_FROM;
	}

	public void setC_FROM(String c_FROM) {
		this.c_FROM = c_FROM;
	}

	public String getC_FROM_TYPE() {
		return c_FROM_TYPE;
	}

	public void setC_FROM_TYPE(String c_FROM_TYPE) {
		this.c_FROM_TYPE = c_FROM_TYPE;
	}

	public String getC_TO() {
		return c_TO;
	}

	public void setC_TO(String c_TO) {
		this.c_TO = c_TO;
	}

	public String getC_STATUS() {
		return c_STATUS;
	}

	public void setC_STATUS(String c_STATUS) {
		this.c_STATUS = c_STATUS;
	}
	
	@NoColumnName
	public String getC_ERROR_STACK() {
		return c_ERROR_STACK;
	}
	
	public void setC_ERROR_STACK(String c_ERROR_STACK) {
		this.c_ERROR_STACK = c_ERROR_STACK;
	}
	
	public String getC_METHOD() {
		return c_METHOD;
	}

	public void setC_METHOD(String c_METHOD) {
		this.c_METHOD = c_METHOD;
	}

	public Date getD_BEGIN() {
		return d_BEGIN;
	}

	public void setD_BEGIN(Date d_BEGIN) {
		this.d_BEGIN = d_BEGIN;
	}

	public Date getD_END() {
		return d_END;
	}

	public void setD_END(Date d_END) {
		this.d_END = d_END;
	}

	public String getC_SERVICE_TYPE() {
		return c_SERVICE_TYPE;
	}

	public void setC_SERVICE_TYPE(String c_SERVICE_TYPE) {
		this.c_SERVICE_TYPE = c_SERVICE_TYPE;
	}

	public String getC_FUNCODE() {
		return c_FUNCODE;
	}

	public void setC_FUNCODE(String c_FUNCODE) {
		this.c_FUNCODE = c_FUNCODE;
	}

	public long getN_COSTTIME() {
		return n_COSTTIME;
	}

	/**
	 * Not computed from d_BEGIN and d_END; nothing keeps the three values consistent.
	 */
	public void setN_COSTTIME(long n_COSTTIME) {
		this.n_COSTTIME = n_COSTTIME;
	}

	public String getC_THREAD() {
		return c_THREAD;
	}

	public void setC_THREAD(String c_THREAD) {
		this.c_THREAD = c_THREAD;
	}

	public String getC_ISROOT() {
		return c_ISROOT;
	}

	public void setC_ISROOT(String c_ISROOT) {
		this.c_ISROOT = c_ISROOT;
	}

}
