/*
 * Holds the UM reply through plain getters and setters for JSON binding; content stays null until
 * set, and its data is kept as one string rather than a parsed object.
 */
package com.brabelor.fast.right.thirdparty.pojo;

/**
 * UM 接口返回的 JSON：{code, message, content:{requestId, data}}
 */
public class RequestResult {

	private String code;
	private String message;
	private Content content;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Content getContent() {
		return content;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	/**
	 * Static, so it can be created without a RequestResult instance, as binders need.
	 */
	public static class Content {
		private String requestId;
		private String data;

		public String getRequestId() {
			return requestId;
		}

		public void setRequestId(String requestId) {
			this.requestId = requestId;
		}

		public String getData() {
			return data;
		}

		public void setData(String data) {
			this.data = data;
		}
	}
}
