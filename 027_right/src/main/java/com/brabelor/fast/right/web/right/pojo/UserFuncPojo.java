/*
 * Extends PostRight with tree-grid state (parent id, level, leaf, expanded, loaded), check flags,
 * one OperCell per operation column, and c_OTHER for the rest. Every member is a plain accessor
 * except getName, which picks the label from the inherited function and post names.
 */
package com.brabelor.fast.right.web.right.pojo;

import com.brabelor.fast.right.support.post.pojo.PostRight;

import java.math.BigInteger;
import java.util.List;

/**
 * 用户功能权限树的一行：岗位权限加上树节点属性和各操作列的勾选单元格
 */
public class UserFuncPojo extends PostRight {

	private static final long serialVersionUID = 1L;

	private boolean isCLS;
	private boolean isPost;
	/**
	 * BigInteger sets no width limit on the stored value; it is null until set.
	 */
	private BigInteger checkedValue;
	private boolean e_CHECKED;
	private String parentId;
	private boolean leaf;
	/**
	 * Integer, unlike the boolean flags which default to false, so an unset level stays null.
	 */
	private Integer level;
	private boolean expanded;
	private boolean loaded;
	private OperCell c_PNT;
	private OperCell c_DEL;
	private OperCell c_BRW;
	private OperCell c_UPD;
	private OperCell c_CHK;
	private OperCell c_CPY;
	private OperCell c_ADD;
	private OperCell c_UCHK;
	private OperCell c_EPT;
	private OperCell c_AUTHORIZATION;
	/**
	 * Null until set, not an empty list; readers must handle both.
	 */
	private List<OperCell> c_OTHER;

	/**
	 * The get prefix on a boolean makes the bean property isCLS, matching the field; a getter
	 * named isCLS() would expose it as CLS.
	 */
	public boolean getIsCLS() {
		return isCLS;
	}

	public void setIsCLS(boolean isCLS) {
		this.isCLS = isCLS;
	}

	public boolean getIsPost() {
		return isPost;
	}

	public void setIsPost(boolean isPost) {
		this.isPost = isPost;
	}

	public BigInteger getCheckedValue() {
		return checkedValue;
	}

	public void setCheckedValue(BigInteger checkedValue) {
		this.checkedValue = checkedValue;
	}

	public boolean getE_CHECKED() {
		return e_CHECKED;
	}

	public void setE_CHECKED(boolean e_CHECKED) {
		this.e_CHECKED = e_CHECKED;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	/**
	 * Named with is, so the bean property is leaf, while the other flags use get and are read as
	 * expanded, loaded and so on.
	 */
	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public boolean getExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean getLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public OperCell getC_PNT() {
		return c_PNT;
	}

	public void setC_PNT(OperCell c_PNT) {
		this.c_PNT = c_PNT;
	}

	public OperCell getC_DEL() {
		return c_DEL;
	}

	public void setC_DEL(OperCell c_DEL) {
		this.c_DEL = c_DEL;
	}

	public OperCell getC_BRW() {
		return c_BRW;
	}

	public void setC_BRW(OperCell c_BRW) {
		this.c_BRW = c_BRW;
	}

	public OperCell getC_UPD() {
		return c_UPD;
	}

	public void setC_UPD(OperCell c_UPD) {
		this.c_UPD = c_UPD;
	}

	public OperCell getC_CHK() {
		return c_CHK;
	}

	public void setC_CHK(OperCell c_CHK) {
		this.c_CHK = c_CHK;
	}

	public OperCell getC_CPY() {
		return c_CPY;
	}

	public void setC_CPY(OperCell c_CPY) {
		this.c_CPY = c_CPY;
	}

	public OperCell getC_ADD() {
		return c_ADD;
	}

	public void setC_ADD(OperCell c_ADD) {
		this.c_ADD = c_ADD;
	}

	public OperCell getC_UCHK() {
		return c_UCHK;
	}

	public void setC_UCHK(OperCell c_UCHK) {
		this.c_UCHK = c_UCHK;
	}

	public OperCell getC_EPT() {
		return c_EPT;
	}

	public void setC_EPT(OperCell c_EPT) {
		this.c_EPT = c_EPT;
	}

	public OperCell getC_AUTHORIZATION() {
		return c_AUTHORIZATION;
	}

	public void setC_AUTHORIZATION(OperCell c_AUTHORIZATION) {
		this.c_AUTHORIZATION = c_AUTHORIZATION;
	}

	public List<OperCell> getC_OTHER() {
		return c_OTHER;
	}

	public void setC_OTHER(List<OperCell> c_OTHER) {
		this.c_OTHER = c_OTHER;
	}

	/** 树节点显示名：功能名称，岗位及功能类型节点取岗位名称 */
	public String getName() {
		// Falls back only on null: an empty function name is kept, and with both names null the
		// result is null; e.g. a post node with no function name shows its post name.
		return getC_FUN_NAME() != null ? getC_FUN_NAME() : getC_POST_NAME();
	}
}
