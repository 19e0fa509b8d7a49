/*
 * Registers one DATA script set, update type REQUEST and version "Unifypay", with the upgrade
 * framework and locates its scripts. buildScriptPath resolves their directory through the bundle
 * that loaded this class.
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

public class UnifypayCustomScriptDescImpl_XINHUAZICHAN  extends UnifypayBaseScriptDesc{
	private static Logger logger = LogManager.getLogger(UnifypayCustomScriptDescImpl_XINHUAZICHAN.class);

	@Override
	protected String getId() {
		return "UnifypayCustom_XINHUAZICHAN";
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
		// Starts from this class's package directory, so the scripts must sit in its
		// custom/XINHUAZICHAN/ subfolder.
		String path = this.getClass().getResource("").getPath().toString() + "custom/XINHUAZICHAN/";

        try {
        	// The cast requires an OSGi bundle class loader; if FileLocator throws IOException,
        	// the error is logged and the unresolved bundle path is returned.
        	path = FileLocator.toFileURL(((DefaultClassLoader) this.getClass().getClassLoader()).getBundle().getEntry(path)).getPath();
        	logger.info(this.getClass().getName() + path);
        } catch (IOException e) {
        	logger.error("支付平台数据库升级获取路径失败！", e);
        }		
		return path;
	}

}
