/*
 * Pairs a dirFile string with a Deploy object; neither is checked or defaulted, so an unset field
 * reads null.
 */
package com.brabelor.uco.dataintegration.support.vo;

import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy.Deploy;
public class BasicDefineDeployVo {
	private String dirFile;

	private Deploy deploy;

	public String getDirFile() {
		return dirFile;
	}

	public void setDirFile(String dirFile) {
		this.dirFile = dirFile;
	}

	public Deploy getDeploy() {
		return deploy;
	}

	public void setDeploy(Deploy deploy) {
		this.deploy = deploy;
	}

}
