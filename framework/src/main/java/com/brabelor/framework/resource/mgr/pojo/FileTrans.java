/*
 * Carries a whole file or one chunk of it: its name, its bytes, the chunk's index and a count. The
 * IResourceMgrService upload methods take it, and its download methods return it.
 */
package com.brabelor.framework.resource.mgr.pojo;

/** A file, or one chunk of it, in transit: name, bytes and chunk index. */
public class FileTrans extends com.brabelor.framework.api.common.co.BasePojo {

	private static final long serialVersionUID = 1L;

	private String C_FileName;
	/**
	 * The array is stored and returned as given, not copied, so changing it after setting it
	 * changes this object's content.
	 */
	private byte[] B_FileBytes;
	private int N_Index;

	public String getC_FileName() {
		return C_FileName;
	}

	public void setC_FileName(String c_FileName) {
		C_FileName = c_FileName;
	}

	public byte[] getB_FileBytes() {
		return B_FileBytes;
	}

	public void setB_FileBytes(byte[] b_FileBytes) {
		B_FileBytes = b_FileBytes;
	}

	public int getN_Index() {
		return N_Index;
	}

	public void setN_Index(int n_Index) {
		N_Index = n_Index;
	}

	/**
	 * A primitive int, so an object that never had it set reads 0, not null.
	 */
	private int n_Count;

	public int getN_Count() {
		return n_Count;
	}

	public void setN_Count(int n_Count) {
		this.n_Count = n_Count;
	}
}
