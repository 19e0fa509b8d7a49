package com.brabelor.fast.right.support.oper.pojo;

/**
 * @ClassName: OperRelaQuery
 * @Description: 操作组查询 操作时方便关联附加描述属性表
 **/
public class OperRelaQuery extends Oper {

	/**
	 * This class has its own serialization version, separate from the one in Oper.
	 */
	private static final long serialVersionUID = -7107333723909865815L;

	/**
	 * The operation code and name are added to the group fields inherited from Oper. Both default
	 * to "".
	 */
	private String c_OPER_CODE = ""; // 操作动作代码
	private String c_OPER_NAME = ""; // 操作动作名称

	/**
	 * @return c_OPER_CODE
	 */
	public String getC_OPER_CODE() {
		return c_OPER_CODE;
	}

	/**
	 * @param c_OPER_CODE
	 */
	public void setC_OPER_CODE(String c_OPER_CODE) {
		this.c_OPER_CODE = c_OPER_CODE;
	}

	/**
	 * @return c_OPER_NAME
	 */
	public String getC_OPER_NAME() {
		return c_OPER_NAME;
	}

	/**
	 * @param c_OPER_NAME
	 */
	public void setC_OPER_NAME(String c_OPER_NAME) {
		this.c_OPER_NAME = c_OPER_NAME;
	}

}
