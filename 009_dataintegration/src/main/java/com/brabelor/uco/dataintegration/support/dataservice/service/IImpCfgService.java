package com.brabelor.uco.dataintegration.support.dataservice.service;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfg;

import java.util.List;

/**
 * The import configurations' deploy files on a product line that runs imports: it writes them and
 * answers from them.
 */
@RestfulSupported
public interface IImpCfgService {

	/** "true" when the configuration's deploy file exists. */
	String judgeDeployFileExists(String cfgCode);

	/** Writes the configurations' deploy files; answers a return-info string. */
	String createOrUpdateImpCfgDeployFile(List<BasePojo> impCfgList);

	/** The configuration read from its deploy file, or null. */
	ImpCfg getImpCfgInfo(String cfgCode);
}
