/*
 * A component tree node that adds a version, a state and a gray value, all plain strings, to the
 * id, parent link and display flags it inherits from TreeEntity.
 */
package com.brabelor.fast.deploy.server.bundle.pojo;

import com.brabelor.fast.deploy.support.modle.TreeEntity;

/**
 * 组件树节点：产品线、服务器、组件、依赖、升级包
 */
public class DeployBundleInfo extends TreeEntity {

	private static final long serialVersionUID = 1L;
	private String version;
	private String state;
	private String gray;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getGray() {
		return gray;
	}

	public void setGray(String gray) {
		this.gray = gray;
	}
}
