/*
 * Describes how one set of diagnostic data is stored: an id, a list of threshold parameters, and
 * settings for enabling, overriding the default policy, appending, storage interval and history
 * length. Each setting starts from a default until a setter changes it: enabled, appending, not
 * self-managed, stored every 5000 ms and keeping 7 of history.
 */
package com.brabelor.fast.doctor.support.data.pojo;

import com.brabelor.fast.doctor.support.index.pojo.ThresholdParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据存储策略.
 * 
 */
public class StoryageStrategy {

	/**
	 * Starts as an empty string rather than null, so getId returns a non-null value until setId is
	 * called with null.
	 */
	private String id= ""; // 对象ID

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	List<ThresholdParam> paramList = new ArrayList<ThresholdParam>(); // 各条阀值参数

	private boolean storageBySelf = false; // 由用户自行决定存储策略（优先级高于器默认策略，默认值false）
	private boolean append = true; // 日志是否持续追加
	/**
	 * An int in milliseconds: 5 * 1000 gives 5000, the five seconds the comment mentions.
	 */
	private int frequency = 5 * 1000; // 多长时间存储一次（默认5秒）
	private int maxHistory = 7; // 最大历史（默认保存7天）
	private boolean enable = true;

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean isStorageBySelf() {
		return storageBySelf;
	}

	public void setStorageBySelf(boolean storageBySelf) {
		this.storageBySelf = storageBySelf;
	}

	public boolean isAppend() {
		return append;
	}

	public void setAppend(boolean append) {
		this.append = append;
	}

	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public int getMaxHistory() {
		return maxHistory;
	}

	public void setMaxHistory(int maxHistory) {
		this.maxHistory = maxHistory;
	}

	public String getID() {
		return null;
	}

	 
	

}
