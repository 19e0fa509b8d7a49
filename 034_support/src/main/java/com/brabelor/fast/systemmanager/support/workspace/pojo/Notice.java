/*
 * Holds a notice with a title, a begin and end date, a description and the NoticeDetail entries
 * tied to it, as plain fields with getters and setters.
 */
package com.brabelor.fast.systemmanager.support.workspace.pojo;

import com.brabelor.framework.api.common.co.AuditableParamPojo;

import java.util.Date;
import java.util.List;

public class Notice extends AuditableParamPojo {
	
	private static final long serialVersionUID = -7241233217267796042L;
	
	private String c_Title;

	private Date d_Begin;

	private Date d_End;

	private String c_Desc;
	
	/**
	 * Starts null; the setter keeps the caller's list reference, so later changes to that list
	 * show through this notice.
	 */
	private List<NoticeDetail> noticeDetail;
	
	public String getC_Title() {
		return c_Title;
	}

	public void setC_Title(String c_Title) {
		this.c_Title = c_Title;
	}

	public Date getD_Begin() {
		return d_Begin;
	}

	public void setD_Begin(Date d_Begin) {
		this.d_Begin = d_Begin;
	}

	public Date getD_End() {
		return d_End;
	}

	public void setD_End(Date d_End) {
		this.d_End = d_End;
	}

	public String getC_Desc() {
		return c_Desc;
	}

	public void setC_Desc(String c_Desc) {
		this.c_Desc = c_Desc;
	}


	public List<NoticeDetail> getNoticeDetail() {
		return noticeDetail;
	}

	public void setNoticeDetail(List<NoticeDetail> noticeDetail) {
		this.noticeDetail = noticeDetail;
	}

}
