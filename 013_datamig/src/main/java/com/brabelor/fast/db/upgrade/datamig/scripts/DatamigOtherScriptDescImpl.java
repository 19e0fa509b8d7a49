/*
 * Describes the data script for other requested changes in the data-migration upgrade: id
 * DatamigOther, REQUEST type, version Datamig, with statements read from sql/other/ beside this
 * class in its bundle.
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
 * 其他类型升级包.
 * 只存放请求的业务升级内容
 */
public class DatamigOtherScriptDescImpl extends DatamigBaseScriptDesc {
	private static Logger logger = LogManager.getLogger(DatamigOtherScriptDescImpl.class);

	@Override
	protected String getId() {
		return "DatamigOther";
	}
	@Override
	protected UpdateType getUpdateType() {
		return UpdateType.REQUEST;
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
		// The package directory of this class plus sql/other/ is looked up as a bundle entry and
		// turned into a local file path. After an IOException the unresolved path is returned.
		String path = this.getClass().getResource("").getPath().toString() + "sql/other/";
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
		// Runs only the file reading and parsing, and ignores the statements it returns.
		DatamigOtherScriptDescImpl sc = new DatamigOtherScriptDescImpl();
		sc.readSqlByFile();
	}
}
