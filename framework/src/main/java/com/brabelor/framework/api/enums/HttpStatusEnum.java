/*
 * Lists the HTTP status codes it supports with English and Chinese reason phrases, and finds a
 * constant by its number.
 */
package com.brabelor.framework.api.enums;

/** HTTP status codes with their reason phrases (English and Chinese). */
public enum HttpStatusEnum {

	/**
	 * Each number appears once across the constants, so a lookup matches at most one; numbers with
	 * no constant, such as 306 or 418, make valueOf(int) throw.
	 */
	CONTINUE(100, "Continue", "继续"),
	SWITCHING_PROTOCOLS(101, "Switching Protocols", "切换协议"),
	OK(200, "OK", "请求成功"),
	CREATED(201, "Created", "已创建"),
	ACCEPTED(202, "Accepted", "已接受"),
	NON_AUTHORITATIVE_INFORMATION(203, "Non-Authoritative Information", "非授权信息"),
	NO_CONTENT(204, "No Content", "无内容"),
	RESET_CONTENT(205, "Reset Content", "重置内容"),
	PARTIAL_CONTENT(206, "Partial Content", "部分内容"),
	MULTIPLE_CHOICES(300, "Multiple Choices", "多种选择"),
	MOVED_PERMANENTLY(301, "Moved Permanently", "永久移动"),
	FOUND(302, "Found", "临时移动"),
	SEE_OTHER(303, "See Other", "查看其它地址"),
	NOT_MODIFIED(304, "Not Modified", "未修改"),
	USE_PROXY(305, "Use Proxy", "使用代理"),
	TEMPORARY_REDIRECT(307, "Temporary Redirect", "临时重定向"),
	BAD_REQUEST(400, "Bad Request", "请求语法错误"),
	UNAUTHORIZED(401, "Unauthorized", "要求身份认证"),
	PAYMENT_REQUIRED(402, "Payment Required", "保留"),
	FORBIDDEN(403, "Forbidden", "拒绝执行请求"),
	NOT_FOUND(404, "Not Found", "资源不存在"),
	METHOD_NOT_ALLOWED(405, "Method Not Allowed", "请求方法被禁止"),
	NOT_ACCEPTABLE(406, "Not Acceptable", "无法按请求的内容特性完成请求"),
	PROXY_AUTHENTICATION_REQUIRED(407, "Proxy Authentication Required", "要求代理身份认证"),
	REQUEST_TIMEOUT(408, "Request Timeout", "请求超时"),
	CONFLICT(409, "Conflict", "请求冲突"),
	GONE(410, "Gone", "资源已不存在"),
	LENGTH_REQUIRED(411, "Length Required", "需要Content-Length"),
	PRECONDITION_FAILED(412, "Precondition Failed", "前提条件错误"),
	PAYLOAD_TOO_LARGE(413, "Payload Too Large", "请求实体过大"),
	URI_TOO_LONG(414, "URI Too Long", "请求的URI过长"),
	UNSUPPORTED_MEDIA_TYPE(415, "Unsupported Media Type", "不支持的媒体格式"),
	INTERNAL_SERVER_ERROR(500, "Internal Server Error", "服务器内部错误"),
	NOT_IMPLEMENTED(501, "Not Implemented", "不支持请求的功能"),
	BAD_GATEWAY(502, "Bad Gateway", "网关错误"),
	SERVICE_UNAVAILABLE(503, "Service Unavailable", "服务不可用"),
	GATEWAY_TIMEOUT(504, "Gateway Timeout", "网关超时"),
	HTTP_VERSION_NOT_SUPPORTED(505, "HTTP Version Not Supported", "不支持的HTTP协议版本");

	/**
	 * The numeric status, e.g. 404 for NOT_FOUND, returned by value() and matched by valueOf(int).
	 */
	private final int value;
	private final String reasonPhraseUS;
	private final String reasonPhraseCN;

	HttpStatusEnum(int value, String reasonPhraseUS, String reasonPhraseCN) {
		this.value = value;
		this.reasonPhraseUS = reasonPhraseUS;
		this.reasonPhraseCN = reasonPhraseCN;
	}

	public int value() {
		return value;
	}

	public String reasonPhraseUS() {
		return reasonPhraseUS;
	}

	public String reasonPhraseCN() {
		return reasonPhraseCN;
	}

	/** The status of a code; IllegalArgumentException where it is not listed. */
	public static HttpStatusEnum valueOf(int code) {
		// Linear scan of values(), which returns a fresh copy of the array on each call;
		// valueOf(404) returns NOT_FOUND after the loop passes the earlier codes. Passing a String
		// such as "404" selects the enum's built-in valueOf(String) instead, which looks for a
		// constant named 404 and throws IllegalArgumentException.
		for (HttpStatusEnum status : values()) {
			if (status.value == code) {
				return status;
			}
		}
		throw new IllegalArgumentException("No HTTP status " + code);
	}
}
