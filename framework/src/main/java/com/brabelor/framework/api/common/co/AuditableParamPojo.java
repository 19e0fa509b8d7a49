package com.brabelor.framework.api.common.co;

/** A parameter pojo whose rows are audited. */
public class AuditableParamPojo extends ParamPojo {

	private static final long serialVersionUID = 1L;

	/** The pojo's fields as text; none by default. */
	public String buildAttrToStr() {
		return "";
	}

	/** Fills the pojo from a result set row; nothing by default. */
	public void parseRsToAttr(java.sql.ResultSet rs) throws java.sql.SQLException, com.brabelor.framework.api.exception.YssException {
	}

	/** Fills the pojo from its text; nothing by default. */
	public void parseStrToAttr(String s) throws com.brabelor.framework.api.exception.YssException {
	}
}
