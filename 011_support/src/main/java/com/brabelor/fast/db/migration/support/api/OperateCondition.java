/*
 * Turns one condition into a SQL fragment with "?" bind placeholders, either from a hand-written
 * script string or from a column name plus an operator, optionally prefixed with AND or OR.
 * Callers fill fields through one of the two constructors or the setters and then call build(). A
 * description string travels alongside for display.
 */
package com.brabelor.fast.db.migration.support.api;

public class OperateCondition {
	/**
	 * When both andCondition and orCondition are true, AND wins because build() checks it first.
	 */
	private boolean andCondition=false;
	private boolean orCondition=false;
	private boolean useScriptCondition=false;
	private String scriptConditioin;
	private String scriptConditionDesc;
	private String columnName;
	private OraConditionOpertaor operator;
	//条件的中文描述
	private String conditionDesc;
	public String getScriptConditionDesc() {
		return scriptConditionDesc;
	}

	public void setScriptConditionDesc(String scriptConditionDesc) {
		this.scriptConditionDesc = scriptConditionDesc;
	}
	public String getConditionDesc() {
		return conditionDesc;
	}

	public void setConditionDesc(String conditionDesc) {
		this.conditionDesc = conditionDesc;
	}
	
	public OperateCondition() {
		
	}
	//组装条件，加上中文描述
	public OperateCondition(boolean useScriptCondition, String scriptConditioin, String desc) {
		// The script form leaves columnName and operator null, so if useScriptCondition is later
		// set false, build() switches on a null operator and throws NullPointerException.
		this.useScriptCondition = useScriptCondition;
		this.scriptConditioin = scriptConditioin;
		this.scriptConditionDesc = desc;
	}
	public OperateCondition(boolean andCondition, boolean orCondition, String columnName,
			OraConditionOpertaor operator,String desc) {
		this.andCondition = andCondition;
		this.orCondition = orCondition;
		this.columnName = columnName;
		this.operator = operator;
		this.conditionDesc = desc;
	}

	public String build() {
		StringBuilder sb = new StringBuilder();
		if(useScriptCondition) {
			//使用脚本组件剧忽略其他条件
			andCondition=false;
			orCondition=false;
			// A script with no "?" placeholder is rejected with a RuntimeException, and a null
			// script throws NullPointerException here.
			if (scriptConditioin.indexOf("?") < 0) {
				throw new RuntimeException("存在sql注入攻击风险");
			}
			sb.append(scriptConditioin);
			return sb.toString();
		}
		if (andCondition) {
			sb.append(" AND ");
		} else if (orCondition) {
			sb.append(" OR ");
		}
		String condition=buildCondition();
		sb.append(condition);
		return sb.toString();
	}

	private String buildCondition() {
		StringBuilder sb = new StringBuilder();
		switch (operator) {
		case EQUALS:
		case NOT_EQUALS:
		case GE:
		case GT:
		case LT:
		case LE:
			// For example, column C with any of these six operators yields "C <op> ? ", which
			// takes one bind value.
			sb.append(columnName).append(" ").append(operator.getValue()).append(" ? ");
			break;
		case BETWEEN:
			// Yields "C <op> ?  AND  ? ", which takes two bind values in order.
			sb.append(columnName).append(" ").append(operator.getValue()).append(" ? ").append(" AND ").append(" ? ");
			break;
		case IN:
			// Binds a single collection parameter and reads it as rows through Oracle's TABLE()
			// expression.
			sb.append(columnName).append(" ").append(operator.getValue()).append(" (SELECT * FROM TABLE(?)) ");
			break;
		default:
			throw new RuntimeException("只支持带删除条件的删除操作");
		}

		return sb.toString();
	}

	public boolean isUseScriptCondition() {
		return useScriptCondition;
	}

	public void setUseScriptCondition(boolean useScriptCondition) {
		this.useScriptCondition = useScriptCondition;
	}

	public String getScriptConditioin() {
		return scriptConditioin;
	}

	public void setScriptConditioin(String scriptConditioin) {
		this.scriptConditioin = scriptConditioin;
	}

	public boolean isAndCondition() {
		return andCondition;
	}

	public void setAndCondition(boolean andCondition) {
		this.andCondition = andCondition;
	}

	public boolean isOrCondition() {
		return orCondition;
	}

	public void setOrCondition(boolean orCondition) {
		this.orCondition = orCondition;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public OraConditionOpertaor getOperator() {
		return operator;
	}

	public void setOperator(OraConditionOpertaor operator) {
		this.operator = operator;
	}

}
