package com.brabelor.stubs.outside;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.uco.dataintegration.support.dataservice.pojo.ImpCfg;
import com.brabelor.uco.dataintegration.support.dataservice.service.IImpCfgService;

/**
 * Stand-in for the import product's deploy files of import configurations (IImpCfgService): a
 * configuration is kept as outside/impcfg/&lt;its code&gt;.json, and read back from there.
 */
public class ImpCfgStandIn implements IImpCfgService {

	@Override
	public String judgeDeployFileExists(String cfgCode) {
		return String.valueOf(file(cfgCode).exists());
	}

	@Override
	public String createOrUpdateImpCfgDeployFile(List<BasePojo> impCfgList) {
		List<String> codes = new ArrayList<String>();
		for (BasePojo pojo : impCfgList) {
			ImpCfg cfg = (ImpCfg) pojo;
			Folder.write(file(cfg.getC_CFG_CODE()), JsonUtil.toString(cfg));
			codes.add(cfg.getC_CFG_CODE());
		}
		return ReturnInfoGenerator.getSaveOKStr(null, codes);
	}

	@Override
	public ImpCfg getImpCfgInfo(String cfgCode) {
		File f = file(cfgCode);
		try {
			return f.exists() ? JsonUtil.toBean(new String(Files.readAllBytes(f.toPath()), "UTF-8"), ImpCfg.class) : null;
		} catch (java.io.IOException e) {
			throw new IllegalStateException("读取" + f + "出错", e);
		}
	}

	private static File file(String cfgCode) {
		return new File(Folder.file("impcfg"), cfgCode + ".json");
	}
}
