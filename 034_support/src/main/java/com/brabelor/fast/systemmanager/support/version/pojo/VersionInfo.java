/*
 * Holds one version's name, release and update dates, list of update notes and current version,
 * with the dates kept as plain strings.
 */
package com.brabelor.fast.systemmanager.support.version.pojo;

import com.brabelor.framework.api.common.co.BasePojo;
import java.util.ArrayList;
import java.util.List;

/**
 * 版本信息
 */
public class VersionInfo extends BasePojo {

	private static final long serialVersionUID = 1L;

	private String name;
	private String releaseDate;
	private String updateDate;
	/**
	 * Starts as an empty list, so the getter on a fresh object is never null; the setter swaps in
	 * the caller's list, which may be null.
	 */
	private List<String> updateDesc = new ArrayList<String>();
	private String currentVersion;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public List<String> getUpdateDesc() {
		return updateDesc;
	}

	public void setUpdateDesc(List<String> updateDesc) {
		this.updateDesc = updateDesc;
	}

	public String getCurrentVersion() {
		return currentVersion;
	}

	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}
}
