package com.brabelor.fast.webplus.support.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 树结构 接口
 */
public interface TreeNode extends Serializable {

	/**
	 * Gets the id of this tree node 获取id
	 * 
	 * @return the id
	 */
	String getId();

	/**
	 * Sets the id of this tree node 设置id
	 * 
	 * @param id
	 *            the id to set
	 */
	void setId(String id);

	/**
	 * Gets the code of this tree node
	 * 
	 * @return the code
	 */
	String getCode();

	/**
	 * Sets the code of this tree node
	 * 
	 * @param code
	 *            the code to set
	 */
	void setCode(String code);

	/**
	 * Gets the name of this tree node
	 * 
	 * @return the name
	 */
	String getName();

	/**
	 * Sets the name of this tree node
	 * 
	 * @param name
	 *            the name to set
	 */
	void setName(String name);

	/**
	 * Gets the type of this tree node
	 * 
	 * @return the type
	 */
	String getType();

	/**
	 * Sets the type of this tree node
	 * 
	 * @param type
	 *            the type to set
	 */
	void setType(String type);

	/**
	 * Gets the order of this tree node
	 * 
	 * @return the order
	 */
	Integer getOrder();

	/**
	 * Sets the order of this tree node
	 * 
	 * @param order
	 *            the order to set
	 */
	void setOrder(Integer order);

	/**
	 * Gets the parent of this tree node
	 * 
	 * @return the parent
	 */
	String getParentId();

	/**
	 * Sets the parent of this tree node
	 * 
	 * @param id
	 *            parent id
	 */
	void setParentId(String id);

	/**
	 * Gets the left value of this tree node
	 * 
	 * @return the left value
	 */
	Long getLvalue();

	/**
	 * Sets the left value of this tree node
	 * 
	 * @param left
	 *            the left to set
	 */
	void setLvalue(Long left);

	/**
	 * Gets the right value of this tree node
	 * 
	 * @return the right value
	 */
	Long getRvalue();

	/**
	 * Sets the right value of this tree node
	 * 
	 * @param right
	 *            the right to set
	 */
	void setRvalue(Long right);

	/**
	 * Gets the level of this node
	 * 
	 * @return the level
	 */
	Integer getLevel();

	/**
	 * Sets the level of this node
	 * 
	 * @param level
	 *            the level to set
	 */
	void setLevel(Integer level);

	/**
	 * Gets the subnum of this tree node
	 * 
	 * @return the subnum
	 */
	Integer getSubnum();

	/**
	 * Sets the subnum of this tree node
	 * 
	 * @param subnum
	 *            the subnum to set
	 */
	void setSubnum(Integer subnum);

	/**
	 * Gets the icon of this tree node
	 * 
	 * @return the icon
	 */
	String getIcon();

	/**
	 * Sets the icon of this tree node
	 * 
	 * @param icon
	 *            the icon to set
	 */
	void setIcon(String icon);

	/**
	 * 是否展开
	 * 
	 * @param expanded
	 */
	void setExpanded(boolean expanded);

	boolean isExpanded();

	/**
	 * 是否叶子结点
	 * 
	 * @param leaf
	 */
	void setLeaf(boolean leaf);

	boolean isLeaf();

	/**
	 * 子节点是否加载
	 * 
	 * @param loaded
	 */
	void setLoaded(boolean loaded);

	boolean isLoaded();

	/**
	 * 添加子节点
	 * 
	 * @param node
	 */
	void addChild(TreeNode node);

	/**
	 * 移除子节点
	 * 
	 * @param node
	 */
	void removeChild(TreeNode node);

	/**
	 * 获取子节点list
	 * 
	 * @return
	 */
	<E extends TreeNode> List<E> getChildren();

	/**
	 * 设置子节点list
	 * 
	 * @param children
	 */
	<E extends TreeNode> void setChildren(List<E> children);

}
