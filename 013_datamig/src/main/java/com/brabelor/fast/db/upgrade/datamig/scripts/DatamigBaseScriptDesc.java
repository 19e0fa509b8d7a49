/*
 * Turns a directory of .sql files into one upgrade script. Subclasses give the directory, id,
 * version, update type and script type. getScriptBuilder reads the files, strips comments and
 * splits the text into statements, then adds them to a ScriptBuilder. The fields fileList and
 * readSqlStrBuffer keep state between calls; readSqlStrBuffer carries text already read into a
 * retry after a failure.
 */
package com.brabelor.fast.db.upgrade.datamig.scripts;

import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public abstract class DatamigBaseScriptDesc implements ScriptDesc {

	private static Logger logger = LogManager.getLogger(DatamigBaseScriptDesc.class);
	/**
	 * @return 获取版本ID.
	 */
	protected abstract String getId();

	/**
	 * @return 获取升级类型.
	 */
	protected abstract UpdateType getUpdateType();

	/**
	 * @return 获取版本号.
	 */
	protected abstract String getVersion();

	/**
	 * @return 获取SQL类型.
	 */
	protected abstract ScriptType getScriptType();

	/**
	 * @return sql脚本目录路径.
	 */
	protected abstract String buildScriptPath();
	//存放脚本目录下的文件
	protected List<File> fileList ;
	/**
	 * 读取多个sql文件.
	 * @return
	 */
	public ScriptBuilder getScriptBuilder() {
		ScriptBuilder builder = new ScriptBuilder();
		builder = buildSql(builder);
		return builder;
	}

	/**
	 * 文件字符集，默认UTF-8，子类可重写.
	 * @return
	 */
	protected String getCharSetStr() {
		return "UTF-8";
	}

	/**
	 * 存放sql脚本buffer.
	 */
	protected StringBuffer readSqlStrBuffer = new StringBuffer();
	/**
	 * 创建单个的sql.
	 * @param builder 执行语句对象
	 * @return
	 */
	private ScriptBuilder buildSql(final ScriptBuilder builder) {
		// Statements are read first, then added with one addSql call each, in file order, between
		// createScript and endScript.
		String[] sqls = this.readSqlByFile();
		//创建语句
		builder.createScript(getScriptType()).addVersion(getVersion()) // 版本
		.addUpdateType(getUpdateType()) // 升级类型
		.addID(getId());
		for (String sql : sqls) {
			builder.addSql(sql);
		}
		builder.endScript();
		return builder;
	}

	/**
	 * 根据路径获取所有文件.
	 * @param path 文件目录地址
	 * @return
	 */
	protected List<File> getFilesByPath(final String path) {
		File[]	fileArr = null;
		List<File> list = new ArrayList<File>();
		try {
			// listFiles returns null when the path is not a readable directory, which leaves the
			// list empty; entries are not sorted.
			fileArr = new File(path).listFiles();
			if (fileArr != null) {
				for (File f :fileArr) {
					list.add(f);
				}
			}
		} catch (Exception e) {
			logger.log("数据迁移数据库升级获取路径下所有文件失败！", e);
		}
		return list;
	}
	/**
	 * 将sql文件中的语句拼成一个完整的字符串，去掉--注释，再按分号拆分.
	 */
	public String[] readSqlByFile() {
		// fileList is replaced on every call with the entries of the subclass's directory.
		fileList = this.getFilesByPath(this.buildScriptPath());
		return this.readSqlByFile(fileList);
	}

	private String[] readSqlByFile(List<File> files) {
		InputStream in = null;
		BufferedReader bufferedReader = null;
		//存放sql语句等
		StringBuffer stringBuffer = new StringBuffer();
		//sql文件后缀
		String suffix = ".sql";
		String[] sqls = null;
		//已读取的sql文件数
		int errIndex = 0;
		try {
			// Text saved from a failed earlier pass is put first, then the field is reset so it is
			// used only once.
			stringBuffer.append(readSqlStrBuffer);
			readSqlStrBuffer = new StringBuffer();
			for (File f : files) {
				errIndex++;
				// Only regular files ending in .sql are read. errIndex counts every entry visited,
				// so it is the position just past the current one.
				if (f.isFile() && f.getName().endsWith(suffix)) {
					bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(f),Charset.forName(this.getCharSetStr())));
					String line = null;
					while ((line = bufferedReader.readLine()) != null) {
						String s = line;
						// Whole-line comments and lone / lines are dropped; a trailing -- comment
						// is cut below, so 'x = 1; -- note' keeps 'x = 1; '.
						if(s.trim().startsWith("--") || "/".equalsIgnoreCase(s.trim()) ){
							continue;
						}
						int index =0;
						if((index = s.indexOf("--"))!= -1){
							line = s.substring(0, index);
						}
						// Lines are joined with a space, so a statement may span several lines.
						stringBuffer.append(" ").append(line);
					}
					bufferedReader.close();
				}
			}
			// Example: ' a; b;' gives ' a' and ' b', because split drops trailing empty strings;
			// empty text gives one empty string.
			sqls = stringBuffer.toString().split(";");
		} catch (Exception e) {
			logger.log("数据迁移数据库升级读取sql文件失败！", e);
			//保留已读取的内容，重新读取
			readSqlStrBuffer.append(stringBuffer);
			sqls = this.readSqlByFile(files.subList(errIndex, files.size()));
		} finally {
			try {
				if (bufferedReader != null) {
					bufferedReader.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				// A failure to close the reader is rethrown as DataAccessException instead of
				// being logged.
				throw new DataAccessException("获取连接失败：\n\n" + e.getMessage(), e);
			}
		}
		return sqls;
	}
}
