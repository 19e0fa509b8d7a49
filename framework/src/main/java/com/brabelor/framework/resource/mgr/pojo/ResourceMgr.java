/*
 * Describes one entry of the resource store as plain fields. These cover its name, type and size,
 * and where it lives: virtual code and path, a second virtual code, a physical path and a GridFS
 * object id. They also cover the business record it belongs to (function, port, market, DT and
 * document type codes, data id and time) and its check state, checker and check time.
 * IResourceMgrService uploads, looks up and moves entries through this type, and DocCheckData and
 * DynamicCheckVo carry lists of it to the document checks. Every field except the check state and
 * the order is a string stored without checks.
 */
package com.brabelor.framework.resource.mgr.pojo;

import com.brabelor.framework.api.common.co.BasePojo;

/** A file of the resource store. */
public class ResourceMgr extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String c_NAME;

	public String getC_NAME() {
		return c_NAME;
	}

	public void setC_NAME(String c_NAME) {
		this.c_NAME = c_NAME;
	}

	/**
	 * A second virtual code kept apart from c_VIRTUAL_CODE; nothing in this class ties the two
	 * together.
	 */
	private String c_VIRTUAL_CODE_P;

	public String getC_VIRTUAL_CODE_P() {
		return c_VIRTUAL_CODE_P;
	}

	public void setC_VIRTUAL_CODE_P(String c_VIRTUAL_CODE_P) {
		this.c_VIRTUAL_CODE_P = c_VIRTUAL_CODE_P;
	}

	private String c_TYPE;

	public String getC_TYPE() {
		return c_TYPE;
	}

	public void setC_TYPE(String c_TYPE) {
		this.c_TYPE = c_TYPE;
	}

	private String c_VIRTUAL_PATH;

	public String getC_VIRTUAL_PATH() {
		return c_VIRTUAL_PATH;
	}

	public void setC_VIRTUAL_PATH(String c_VIRTUAL_PATH) {
		this.c_VIRTUAL_PATH = c_VIRTUAL_PATH;
	}

	/**
	 * The code by which IResourceMgrService finds, downloads and deletes an entry in its
	 * ByVirtualCode methods, and by which ResourceMgrLog names the entry it records.
	 */
	private String c_VIRTUAL_CODE;

	public String getC_VIRTUAL_CODE() {
		return c_VIRTUAL_CODE;
	}

	public void setC_VIRTUAL_CODE(String c_VIRTUAL_CODE) {
		this.c_VIRTUAL_CODE = c_VIRTUAL_CODE;
	}

	private String c_DEFAULT;

	public String getC_DEFAULT() {
		return c_DEFAULT;
	}

	public void setC_DEFAULT(String c_DEFAULT) {
		this.c_DEFAULT = c_DEFAULT;
	}

	/**
	 * A free-text slot for an error message about this entry; nothing in this class fills it.
	 */
	private String errorInfo;

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	/**
	 * A location on disk; the IResourceMgrService download and size methods that take a
	 * physicalPath address files by this kind of value.
	 */
	private String c_PHYSICAL_PATH;

	public String getC_PHYSICAL_PATH() {
		return c_PHYSICAL_PATH;
	}

	public void setC_PHYSICAL_PATH(String c_PHYSICAL_PATH) {
		this.c_PHYSICAL_PATH = c_PHYSICAL_PATH;
	}

	/**
	 * The id of the file's copy in GridFS, MongoDB's file store;
	 * IResourceMgrService.downLoadFromGridFS and getServerFileLengthByObjectId take this kind of
	 * id.
	 */
	private String c_GRIDFS_OBJECT_ID;

	public String getC_GRIDFS_OBJECT_ID() {
		return c_GRIDFS_OBJECT_ID;
	}

	public void setC_GRIDFS_OBJECT_ID(String c_GRIDFS_OBJECT_ID) {
		this.c_GRIDFS_OBJECT_ID = c_GRIDFS_OBJECT_ID;
	}

	/**
	 * The size is text, like the values the getServerFileLength methods return; nothing here
	 * parses or checks it.
	 */
	private String c_SIZE;

	public String getC_SIZE() {
		return c_SIZE;
	}

	public void setC_SIZE(String c_SIZE) {
		this.c_SIZE = c_SIZE;
	}

	private String c_DATA_TIME;

	public String getC_DATA_TIME() {
		return c_DATA_TIME;
	}

	public void setC_DATA_TIME(String c_DATA_TIME) {
		this.c_DATA_TIME = c_DATA_TIME;
	}

	private String c_BUSINESS_TYPE;

	public String getC_BUSINESS_TYPE() {
		return c_BUSINESS_TYPE;
	}

	public void setC_BUSINESS_TYPE(String c_BUSINESS_TYPE) {
		this.c_BUSINESS_TYPE = c_BUSINESS_TYPE;
	}

	private String c_CHECK_BY;

	public String getC_CHECK_BY() {
		return c_CHECK_BY;
	}

	public void setC_CHECK_BY(String c_CHECK_BY) {
		this.c_CHECK_BY = c_CHECK_BY;
	}

	private String c_CHECK_TIME;

	public String getC_CHECK_TIME() {
		return c_CHECK_TIME;
	}

	public void setC_CHECK_TIME(String c_CHECK_TIME) {
		this.c_CHECK_TIME = c_CHECK_TIME;
	}

	/**
	 * The id of the business record this document belongs to, matching BusinessData.dataId and
	 * DocCheckData.c_DATA_ID.
	 */
	private String c_DATA_ID;

	public String getC_DATA_ID() {
		return c_DATA_ID;
	}

	public void setC_DATA_ID(String c_DATA_ID) {
		this.c_DATA_ID = c_DATA_ID;
	}

	private String c_DOCUMENT_TYPE_CODE;

	public String getC_DOCUMENT_TYPE_CODE() {
		return c_DOCUMENT_TYPE_CODE;
	}

	public void setC_DOCUMENT_TYPE_CODE(String c_DOCUMENT_TYPE_CODE) {
		this.c_DOCUMENT_TYPE_CODE = c_DOCUMENT_TYPE_CODE;
	}

	private String c_DT_CODE;

	public String getC_DT_CODE() {
		return c_DT_CODE;
	}

	public void setC_DT_CODE(String c_DT_CODE) {
		this.c_DT_CODE = c_DT_CODE;
	}

	private String c_FUN_CODE;

	public String getC_FUN_CODE() {
		return c_FUN_CODE;
	}

	public void setC_FUN_CODE(String c_FUN_CODE) {
		this.c_FUN_CODE = c_FUN_CODE;
	}

	private String c_LEAF;

	public String getC_LEAF() {
		return c_LEAF;
	}

	public void setC_LEAF(String c_LEAF) {
		this.c_LEAF = c_LEAF;
	}

	private String c_LOCAL_PATH;

	public String getC_LOCAL_PATH() {
		return c_LOCAL_PATH;
	}

	public void setC_LOCAL_PATH(String c_LOCAL_PATH) {
		this.c_LOCAL_PATH = c_LOCAL_PATH;
	}

	private String c_MKT_CODE;

	public String getC_MKT_CODE() {
		return c_MKT_CODE;
	}

	public void setC_MKT_CODE(String c_MKT_CODE) {
		this.c_MKT_CODE = c_MKT_CODE;
	}

	private String c_PORT_CODE;

	public String getC_PORT_CODE() {
		return c_PORT_CODE;
	}

	public void setC_PORT_CODE(String c_PORT_CODE) {
		this.c_PORT_CODE = c_PORT_CODE;
	}

	/**
	 * A primitive int, so an entry whose state was never set reads 0 rather than null.
	 */
	private int n_CHECK_STATE;

	public int getN_CHECK_STATE() {
		return n_CHECK_STATE;
	}

	public void setN_CHECK_STATE(int n_CHECK_STATE) {
		this.n_CHECK_STATE = n_CHECK_STATE;
	}

	/**
	 * Also an int defaulting to 0, so entries without an explicit order all share order 0 and tie.
	 */
	private int n_ORDER;

	public int getN_ORDER() {
		return n_ORDER;
	}

	public void setN_ORDER(int n_ORDER) {
		this.n_ORDER = n_ORDER;
	}
}
