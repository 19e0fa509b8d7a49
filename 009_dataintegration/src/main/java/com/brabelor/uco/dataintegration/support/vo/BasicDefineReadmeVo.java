/*
 * Pairs a dirFile string with a Readme object, mirroring BasicDefineDeployVo with Readme in place
 * of Deploy; unset fields read null.
 */
package com.brabelor.uco.dataintegration.support.vo;

import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.readme.Readme;
public class BasicDefineReadmeVo {
	private String dirFile;

	private Readme readme;

	public String getDirFile() {
		return dirFile;
	}

	public void setDirFile(String dirFile) {
		this.dirFile = dirFile;
	}

	public Readme getReadme() {
		return readme;
	}

	public void setReadme(Readme readme) {
		this.readme = readme;
	}

}
