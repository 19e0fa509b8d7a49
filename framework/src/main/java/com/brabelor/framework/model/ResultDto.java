/*
 * Builds a call's answer as a string-keyed map whose typed getters and setters wrap fixed keys, so
 * a serializer that writes the map carries every entry, including ones added through addParam.
 * Each constructor sets "success" first, and the two-argument failure constructor reuses the
 * one-argument one.
 */
package com.brabelor.framework.model;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;

import com.brabelor.framework.api.common.co.PageInation;

/**
 * A call's answer, as a map (pages render it, JSON writes its entries): success, message, detail
 * message, data, datas, paging (pageNo, pageSize, totalRecord, totalPage), id, ids, state.
 */
public class ResultDto extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public ResultDto() {
		setSuccess(true);
	}

	/** A failure with its message. */
	public ResultDto(String message) {
		setSuccess(false);
		setMessage(message);
	}

	/** A failure with its message and state. */
	public ResultDto(String message, int state) {
		// Delegates so that success false and the message are set before the state is added; the
		// state goes in as an Integer here.
		this(message);
		put("state", state);
	}

	/** A success carrying rows. */
	public <E> ResultDto(List<E> datas) {
		setSuccess(true);
		setDatas(datas);
	}

	/** A success carrying data. */
	public ResultDto(Object data) {
		setSuccess(true);
		setData(data);
	}

	public boolean isSuccess() {
		// A missing entry or any non-Boolean value reads as false.
		return Boolean.TRUE.equals(get("success"));
	}

	public void setSuccess(boolean success) {
		put("success", success);
	}

	public String getMessage() {
		return (String) get("message");
	}

	public void setMessage(String message) {
		put("message", message);
	}

	public void setDetailMesssage(String detail) {
		put("detailMessage", detail);
	}

	public void setDetailMesssage(Exception e) {
		StringWriter w = new StringWriter();
		// Stores the full stack trace text, as printStackTrace writes it, rather than only the
		// exception's message.
		e.printStackTrace(new PrintWriter(w));
		put("detailMessage", w.toString());
	}

	public String getDetailMessage() {
		return (String) get("detailMessage");
	}

	public Object getData() {
		return get("data");
	}

	public void setData(Object data) {
		put("data", data);
	}

	@SuppressWarnings("unchecked")
	public <E> List<E> getDatas() {
		return (List<E>) get("datas");
	}

	public void setDatas(List<?> datas) {
		put("datas", datas);
	}

	public void setPage(PageInation page) {
		put("pageNo", page.getCurrPage());
		put("pageSize", page.getPageSize());
		put("totalRecord", page.getTotalNum());
		// When the page reports no count but a positive size, the count is rounded up: 31 records
		// of 15 give (31 + 14) / 15 = 3. Otherwise the page's own count is used, including 0 when
		// the size is 0.
		int count = page.getPageCount() == 0 && page.getPageSize() > 0
				? (page.getTotalNum() + page.getPageSize() - 1) / page.getPageSize() : page.getPageCount();
		put("totalPage", count);
	}

	public Integer getPageNo() {
		return (Integer) get("pageNo");
	}

	public Integer getPageSize() {
		return (Integer) get("pageSize");
	}

	public Integer getTotalRecord() {
		return (Integer) get("totalRecord");
	}

	public Integer getTotalPage() {
		return (Integer) get("totalPage");
	}

	public Object getId() {
		return get("id");
	}

	public void setId(String id) {
		put("id", id);
	}

	public void setIds(List<String> ids) {
		put("ids", ids);
	}

	public void setState(String state) {
		put("state", state);
	}

	public void setStatusCode(int statusCode) {
		put("statusCode", statusCode);
	}

	/**
	 * Puts straight into the map, so it can overwrite any key, including "success" or "data".
	 */
	public void addParam(String key, Object value) {
		put(key, value);
	}
}
