package com.brabelor.framework.api.common.co;

/**
 * Root of the table pojos: the key and the audit columns
 * (id C_IDEN, auditState N_CHECK_STATE, modifier C_UPDATE_BY, modifyDate C_UPDATE_TIME,
 * operator C_CHECK_BY, auditDate C_CHECK_TIME).
 */
public class BasePojo extends BaseBean implements Cloneable {

	private static final long serialVersionUID = 1L;

	private String id;
	private int auditState;
	private String modifier;
	private String modifyDate;
	private String operator;
	private String auditDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getAuditState() {
		return auditState;
	}

	public void setAuditState(int auditState) {
		this.auditState = auditState;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public String getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(String modifyDate) {
		this.modifyDate = modifyDate;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getAuditDate() {
		return auditDate;
	}

	public void setAuditDate(String auditDate) {
		this.auditDate = auditDate;
	}

	/** The comma-separated names of the business key's properties; none by default. */
	public String bizPrimeKeyNames() {
		return null;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
