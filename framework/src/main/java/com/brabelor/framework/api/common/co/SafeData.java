/*
 * Attaches five int settings to a function code, on top of BasePojo's key and audit columns. Each
 * int reads 0 until set and is stored as given.
 */
package com.brabelor.framework.api.common.co;

/** A function whose data is kept safe. */
public class SafeData extends BasePojo {

	private static final long serialVersionUID = 1L;
	/**
	 * n_CHECK, n_RECYCLE and n_USER have the same names and int type as in SysFun, and c_FUN_CODE
	 * has the same name as SysFun's code field. Nothing here keeps the two classes in step.
	 */
	private int n_AUTHORG;
	private int n_CHECK;
	private int n_RECYCLE;
	private int n_USER;

	private String c_FUN_CODE;

	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}

	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}

	public int getN_AUTHORG() {
		return n_AUTHORG;
	}

	public void setN_AUTHORG(int n_AUTHORG) {
		this.n_AUTHORG = n_AUTHORG;
	}

	public int getN_CHECK() {
		return n_CHECK;
	}

	public void setN_CHECK(int n_CHECK) {
		this.n_CHECK = n_CHECK;
	}

	public int getN_RECYCLE() {
		return n_RECYCLE;
	}

	public void setN_RECYCLE(int n_RECYCLE) {
		this.n_RECYCLE = n_RECYCLE;
	}

	public int getN_USER() {
		return n_USER;
	}

	public void setN_USER(int n_USER) {
		this.n_USER = n_USER;
	}

	/** 1: copied rows keep their audit state (copy checking). */
	private int n_COPY_CHECK;

	public int getN_COPY_CHECK() {
		return n_COPY_CHECK;
	}

	public void setN_COPY_CHECK(int n_COPY_CHECK) {
		this.n_COPY_CHECK = n_COPY_CHECK;
	}
}
