package com.brabelor.framework.api.util;

import java.util.List;

import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.common.co.BasePojo;

/** Audit information of a set of records. */
public class AuditablePojoUtil {

	/** The last modifier and modify date, and the last auditor and audit date, of those records. */
	public static AuditableParamPojo getLastAuditModifyInfo(List<? extends BasePojo> pojoList) {
		AuditableParamPojo last = new AuditableParamPojo();
		for (BasePojo pojo : pojoList) {
			if (pojo.getModifyDate() != null && (last.getModifyDate() == null || pojo.getModifyDate().compareTo(last.getModifyDate()) > 0)) {
				last.setModifyDate(pojo.getModifyDate());
				last.setModifier(pojo.getModifier());
			}
			if (pojo.getAuditDate() != null && (last.getAuditDate() == null || pojo.getAuditDate().compareTo(last.getAuditDate()) > 0)) {
				last.setAuditDate(pojo.getAuditDate());
				last.setOperator(pojo.getOperator());
			}
		}
		return last;
	}
}
