/*
 * Describes one summary record: report name and code, a usage window held twice (once as Date
 * values, once as the d_BEGIN and d_END strings), and a free-text condition.
 * ISummaryDataService.insertByUser and deleteBySummaryData take it, and InsertSummaryByUserVo
 * wraps it with a user code.
 */
package com.brabelor.uco.dataintegration.support.trep.generate.pojo;

import java.util.Date;
import com.brabelor.framework.api.common.co.BasePojo;

public class SummaryData extends BasePojo {
	private String reportName;

	private String reportCode;

	/**
	 * The Date fields are stored and returned by reference with no copy, so changing a Date after
	 * passing it in changes this object too.
	 */
	private Date startUseDate;

	private Date endUseDate;

	/**
	 * Nothing ties d_BEGIN to startUseDate or d_END to endUseDate; setting one leaves the other as
	 * it was.
	 */
	private String d_BEGIN;

	private String d_END;

	private String condition;

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getReportCode() {
		return reportCode;
	}

	public void setReportCode(String reportCode) {
		this.reportCode = reportCode;
	}

	public Date getStartUseDate() {
		return startUseDate;
	}

	public void setStartUseDate(Date startUseDate) {
		this.startUseDate = startUseDate;
	}

	public Date getEndUseDate() {
		return endUseDate;
	}

	public void setEndUseDate(Date endUseDate) {
		this.endUseDate = endUseDate;
	}

	public String getD_BEGIN() {
		return d_BEGIN;
	}

	public void setD_BEGIN(String d_BEGIN) {
		this.d_BEGIN = d_BEGIN;
	}

	public String getD_END() {
		return d_END;
	}

	public void setD_END(String d_END) {
		this.d_END = d_END;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

}
