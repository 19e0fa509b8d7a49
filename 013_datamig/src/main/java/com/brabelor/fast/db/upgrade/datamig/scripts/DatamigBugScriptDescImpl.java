/*
 * Describes the BUG-type data script of the data-migration upgrade: id DatamigBug, version
 * Datamig, with statements read from the sql/bug/ directory beside this class in its bundle.
 */
package com.brabelor.fast.db.upgrade.datamig.scripts;

import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.osgi.internal.baseadaptor.DefaultClassLoader;

/**
 * BUG类型sql脚本升级.
 */
public class DatamigBugScriptDescImpl extends DatamigBaseScriptDesc {
	private static Logger logger = LogManager.getLogger(DatamigBugScriptDescImpl.class);
	@Override
	protected String getId() {
		return "DatamigBug";
	}
	@Override
	protected UpdateType getUpdateType() {
		return UpdateType.BUG;
	}

	@Override
	protected String getVersion() {
		return "Datamig";
	}

	@Override
	protected ScriptType getScriptType() {
		return ScriptType.DATA;
	}
	@Override
	protected String buildScriptPath() {
		// The empty-name resource gives this class's package directory. Its bundle entry is
		// resolved to a local file path through FileLocator. On IOException the unresolved path is
		// logged and returned.
		String path = this.getClass().getResource("").getPath().toString() + "sql/bug/";
		try {
			path = FileLocator.toFileURL(((DefaultClassLoader)this.getClass().getClassLoader()).getBundle().getEntry(path)).getPath();
			logger.log(this.getClass().getName() + path);
		} catch (IOException e) {
			logger.log("数据迁移数据库升级获取路径失败！", e);
		}
		return path;
	}
	//读取sql脚本.
	public static void main(final String [] args) {
		// Reads and parses the scripts once and discards the result.
		DatamigBugScriptDescImpl sc = new DatamigBugScriptDescImpl();
		sc.readSqlByFile();
	}
}
