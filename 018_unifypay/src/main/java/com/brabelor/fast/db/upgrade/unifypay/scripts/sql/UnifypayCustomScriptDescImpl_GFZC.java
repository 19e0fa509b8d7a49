/*
 * Describes a DATA script with id UnifypayCustom_GFZC, update type REQUEST and version Unifypay.
 * The base class builds its statements from the .sql files in the custom/GEFEIZICHAN/ directory
 * under this class's package in the bundle.
 */
package com.brabelor.fast.db.upgrade.unifypay.scripts.sql;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.unifypay.scripts.UnifypayBaseScriptDesc;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.osgi.internal.baseadaptor.DefaultClassLoader;

public class UnifypayCustomScriptDescImpl_GFZC extends UnifypayBaseScriptDesc {

	private static Logger logger = LogManager.getLogger(UnifypayCustomScriptDescImpl_GFZC.class);

	@Override
	protected String getId() {

		return "UnifypayCustom_GFZC";
	}

	@Override
	protected UpdateType getUpdateType() {

		return UpdateType.REQUEST;
	}

	@Override
	protected String getVersion() {

		return "Unifypay";
	}

	@Override
	protected ScriptType getScriptType() {

		return ScriptType.DATA;
	}

	@Override
	protected String buildScriptPath() {
	
		// Appends "custom/GEFEIZICHAN/" to this class's package path, gets that bundle entry and
		// converts it to a local file path with FileLocator.toFileURL. On IOException, the
		// bundle-relative path is returned without conversion.
		String path = this.getClass().getResource("").getPath().toString() + "custom/GEFEIZICHAN/";
		try {
			path = FileLocator.toFileURL(((DefaultClassLoader) this.getClass().getClassLoader()).getBundle().getEntry(path)).getPath();
			logger.info(this.getClass().getName() + path);
		} catch (IOException e) {
			logger.error("支付平台数据库升级获取路径失败！", e);
		}
		return path;
	}

}
