/*
 * Joins one Info block with one BasicTemplate. The BasicTemplate leads on to the ExportFile and
 * the export reports beneath it.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy;

import com.brabelor.framework.api.common.co.BasePojo;

public class Deploy extends BasePojo {
	private Info info;

	private BasicTemplate basicTemplate;

	public Info getInfo() {
		return info;
	}

	public void setInfo(Info info) {
		this.info = info;
	}

	public BasicTemplate getBasicTemplate() {
		return basicTemplate;
	}

	public void setBasicTemplate(BasicTemplate basicTemplate) {
		this.basicTemplate = basicTemplate;
	}

}
