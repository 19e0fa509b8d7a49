/*
 * A serializable node in a product tree, with a code, name and parent code, links to a parent
 * product, child products and child tables, and a path string. Only the code and name are set by
 * the constructor; every other field stays null until its setter is called.
 */
package com.brabelor.fast.db.upgrade.servlet.pojo;

import java.io.Serializable;
import java.util.List;

public class Product implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String proCode;
	private String proName;
	/**
	 * Parent code as a plain string; it is set separately from supProduct, so the two may disagree
	 * or either may be null.
	 */
	private String proParentCode;
	
	private Product supProduct;
	private List<Product> subProductList;
	private List<Table> subTableInfo;
	public Product(String proCode, String proName) {
		super();
		this.proCode = proCode;
		this.proName = proName;
	}
	public String getProCode() {
		return proCode;
	}
	public void setProCode(String proCode) {
		this.proCode = proCode;
	}
	public String getProName() {
		return proName;
	}
	public void setProName(String proName) {
		this.proName = proName;
	}
	public String getProParentCode() {
		return proParentCode;
	}
	public void setProParentCode(String proParentCode) {
		this.proParentCode = proParentCode;
	}
	public Product getSupProduct() {
		return supProduct;
	}
	public void setSupProduct(Product supProduct) {
		this.supProduct = supProduct;
	}
	public List<Product> getSubProductList() {
		return subProductList;
	}
	public void setSubProductList(List<Product> subProductList) {
		this.subProductList = subProductList;
	}
	public List<Table> getSubTableInfo() {
		return subTableInfo;
	}
	public void setSubTableInfo(List<Table> subTableInfo) {
		this.subTableInfo = subTableInfo;
	}
	/**
	 * Not set by the constructor; TreeTools copies it into the node's extra parameters, so it is
	 * null there unless it was set first.
	 */
	private String path;

	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
}
