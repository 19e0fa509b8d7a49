/*
 * Contract, marked for REST exposure, for reading two pieces of MFT configuration text: a
 * directory-creation script and command text.
 */
package com.brabelor.fast.task.mft;

import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface IMftConfigService {
	/**
	 * 获取生成mft目录的配置生成脚本
	 *
	 * @return
	 */
	public String getMfgCreateDirScript();
	/**
	 * 获取mft的中配置的文本命令
	 *
	 * @return
	 */
	public String getCommands();

}
