/*
 * Builds one upgrade script by reading the .sql files in a directory that each subclass chooses,
 * then splitting their text into statements. getScriptBuilder drives the flow. buildSql calls
 * readSqlByFile, which lists the directory from buildScriptPath via getFilesByPath, joins the file
 * lines and splits them on ';'. Each piece is then added to a ScriptBuilder under the type,
 * version, update type and id the subclass returns. fileList and readSqlStrBuffer are instance
 * state that each read overwrites.
 */
package com.brabelor.fast.db.upgrade.unifypay.scripts;

import com.brabelor.fast.db.upgrade.support.script.builder.ScriptBuilder;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public abstract class UnifypayBaseScriptDesc implements ScriptDesc {
	private static Logger logger = LogManager.getLogger(UnifypayBaseScriptDesc.class);

	protected List<File> fileList;

	public ScriptBuilder getScriptBuilder() {
		ScriptBuilder builder = new ScriptBuilder();
		builder = buildSql(builder);
		return builder;

	}

	protected String getCharSetStr() {
		return "UTF-8";
	}

	protected abstract String getId();

	protected abstract UpdateType getUpdateType();

	protected abstract String getVersion();

	protected abstract ScriptType getScriptType();

	protected abstract String buildScriptPath();

	/**
	 * Holds text already gathered when a read throws, so that the retry call in
	 * readSqlByFile(List) can put it first. That call copies it and then resets the field.
	 */
	protected StringBuffer readSqlStrBuffer = new StringBuffer();

	private ScriptBuilder buildSql(ScriptBuilder builder) {
		String[] sqls = readSqlByFile();
		// The script header is set before any statement is added, and endScript follows the last
		// one.
		builder.createScript(getScriptType()).addVersion(getVersion()).addUpdateType(getUpdateType()).addID(getId());
		for (String sql : sqls) {
			// Source files write a literal semicolon as &#59 so it survives the split on ';'; it
			// is restored here, so "a&#59b" becomes "a;b".
			builder.addSql(sql.replaceAll("&#59", ";"));
		}
		builder.endScript();
		return builder;
	}

	/**
	 * Entries come in File.listFiles order, which is not guaranteed to be sorted. A path that is
	 * not a readable directory gives an empty list rather than null.
	 */
	protected List<File> getFilesByPath(String path) {
		File[] fileArr = null;
		List<File> list = new ArrayList<File>();
		try {
			fileArr = new File(path).listFiles();
			if (fileArr != null) {
				for (File f : fileArr) {
					list.add(f);
				}
			}
		} catch (Exception e) {
			logger.error("支付平台数据库升级获取路径下所有文件失败！", e);
		}
		return list;
	}

	public String[] readSqlByFile() {
		fileList = getFilesByPath(buildScriptPath());
		return readSqlByFile(fileList);
	}

	private String[] readSqlByFile(List<File> files) {
		String[] sqls = null;
		BufferedReader bufferedReader = null;
		StringBuffer stringBuffer = new StringBuffer();
		String suffix = ".sql";
		int errIndex = 0;
		// Carried text goes in front of this pass's text and the field is cleared at once, so each
		// carried text is used only once.
		stringBuffer.append(readSqlStrBuffer);
		readSqlStrBuffer = new StringBuffer();
		InputStreamReader inputReader = null;
		FileInputStream fileInput = null;
		try {
			for (File f : files) {
				errIndex++;
				// Subdirectories and files without the .sql suffix are skipped; errIndex counts
				// every entry visited, so it is the position just past the current one.
				if (f.isFile() && f.getName().endsWith(suffix)) {
					fileInput = new FileInputStream(f);
					inputReader = new InputStreamReader(fileInput, Charset.forName(getCharSetStr()));
					bufferedReader = new BufferedReader(inputReader);
					String line = null;
					while ((line = bufferedReader.readLine()) != null) {
						String s = line;
						// skip comment lines and lone "/" terminators, strip trailing comments
						if (!s.trim().startsWith("--") && !"/".equals(s.trim())) {
							int index;
							// Text from the first "--" onward is cut wherever it appears in the
							// line, e.g. "update t set a=1 -- note" keeps "update t set a=1 ".
							if ((index = s.indexOf("--")) != -1) {
								line = s.substring(0, index);
							}
							// Lines are joined with one space, so a statement can span lines and
							// even files; only ';' ends a statement.
							stringBuffer.append(" ").append(line);
						}
					}
					bufferedReader.close();
				}
			}

			// split drops trailing empty strings, so " a; b;" gives [" a", " b"]. When there is no
			// .sql content, the result is one empty string.
			sqls = stringBuffer.toString().split(";");
			return sqls;
		} catch (Exception e) {
			logger.error(e.getMessage());
			readSqlStrBuffer.append(stringBuffer);
			sqls = readSqlByFile(files.subList(errIndex, files.size()));

		} finally {
			if (inputReader != null) {
				try {
					inputReader.close();
				} catch (Exception e) {
				}
			}

			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (Exception e) {
				}
			}

			if (fileInput != null) {
				try {
					fileInput.close();
				} catch (Exception e) {
				}
			}
		}
		// Reached only after an exception; sqls then holds the result of reading the remaining files.
		return sqls;
	}

}
