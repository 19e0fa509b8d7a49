/*
 * Describes a DATA script with id UnifypayBug, update type BUG and version Unifypay. The base
 * class builds it from the .sql files in the sql/bug/ directory under this class's package inside
 * the bundle.
 */
package com.brabelor.fast.db.upgrade.unifypay.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.osgi.internal.baseadaptor.DefaultClassLoader;

public class UnifypayBugScriptDescImpl extends UnifypayBaseScriptDesc {

	private static Logger logger = LogManager.getLogger(UnifypayBugScriptDescImpl.class);

	@Override
	protected String getId() {

		return "UnifypayBug";
	}

	@Override
	protected UpdateType getUpdateType() {

		return UpdateType.BUG;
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
	
		// getResource("") gives this class's package directory; "sql/bug/" is appended to it and
		// looked up as a bundle entry. FileLocator.toFileURL then turns that entry into a local
		// file URL, whose path is returned. On IOException, the unresolved bundle path is returned
		// unchanged.
		String path = this.getClass().getResource("").getPath().toString() + "sql/bug/";
		try {
			path = FileLocator.toFileURL(((DefaultClassLoader) this.getClass().getClassLoader()).getBundle().getEntry(path)).getPath();
			logger.info(this.getClass().getName() + path);
		} catch (IOException e) {
			logger.error("支付平台数据库升级获取路径失败！", e);
		}
		return path;
	}

}
