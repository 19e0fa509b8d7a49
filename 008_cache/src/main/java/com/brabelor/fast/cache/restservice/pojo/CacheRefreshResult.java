/*
 * Plain bean sent back as JSON from the refresh endpoints; the status code and its message are set
 * separately.
 */
package com.brabelor.fast.cache.restservice.pojo;

/**
 * 刷新缓存结果：result 为 000000 表示成功，-1 表示失败
 */
public class CacheRefreshResult {

	private String result;

	private String resultMsg;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
}
