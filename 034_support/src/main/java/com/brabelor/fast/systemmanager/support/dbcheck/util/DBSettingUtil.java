/*
 * Loads the business-database and log-database connection settings from dbsetting.xml once, into a
 * single shared instance, and then runs SQL against either database. The private constructor runs
 * when the class initializes. It takes the business fields from data source dbservice001 and the
 * log fields from logUser, decrypts both passwords, and sets Mode.dbMode by comparing the two
 * pools held by DbPoolFactory. The exe methods read their connection settings back through
 * newInstance(), so setters called earlier change which database they reach. File methods run
 * scripts through Ant's SQLExec, while string methods open a plain JDBC connection and log
 * failures instead of throwing them.
 */
package com.brabelor.fast.systemmanager.support.dbcheck.util;

import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.database.pojo.DataSource;
import com.brabelor.framework.api.database.pojo.DataSources;
import com.brabelor.framework.api.database.pojo.Property;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.EncryptUtil;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.WebResourceLoader;
import com.brabelor.framework.api.util.file.XSDProcessor;
import com.brabelor.framework.db.DbEncryptTool;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.SQLExec;

/*******************************************************************************
 * 
 * 
 *         <p>
 *         Description: 读取业务库和日志库配置
 *         </p>
 * 
 ******************************************************************************/
public class DBSettingUtil {

	/**
	 * Business-database settings; each stays empty when dbsetting.xml lacks the matching property.
	 */
	private String dataDriver = "";
	private String dataUrl = "";
	private String dataUser = "";
	private String dataPass = "";
	/**
	 * Log-database settings, filled from the logUser data source.
	 */
	private String logPass = "";
	private String logUser = "";
	private String logDriver = "";
	private String logUrl = "";
	/**
	 * Created during class initialization, so the file is read only once; an exception while
	 * reading or decrypting stops the class from initializing.
	 */
	private static final DBSettingUtil dbs = new DBSettingUtil();
	
	/**
	 * Returns the one shared instance rather than a new one, so any setter change is seen by every
	 * later caller.
	 */
	public static DBSettingUtil newInstance() {
		return dbs;
	}
	

	// 只读取dbsetting.xml配置
	@SuppressWarnings("resource")
	private DBSettingUtil() {
		// dbsetting.xml must sit directly in the global file store directory.
		FileStorePathUtil fileUtil = new FileStorePathUtil("global");
		String fileName = fileUtil.getFilePath() + "dbsetting.xml";
		String id = "dbservice001";
		String logId = "logUser";
		DataSources dataSourcePool = new DataSources();
		XSDProcessor processor = new XSDProcessor();
		dataSourcePool = (DataSources) processor.unMarshal(dataSourcePool, fileName);
		// Reset before parsing; it gets its real value only at the end of the constructor.
		Mode.dbMode = false;
		List<DataSource> dbSettingBeans = dataSourcePool.getDataSource();
		for (DataSource ds : dbSettingBeans) {
			
			// Ids and property names are matched ignoring case. Unknown properties are skipped,
			// and a later data source with the same id overwrites earlier values.
			if (ds.getId().equalsIgnoreCase(id)) {
				List<Property> ps = ds.getProperty();
				for (Property p : ps) {
					if (p.getName().value().equalsIgnoreCase("driverClass")) {
						dataDriver =p.getValue();
					} else if (p.getName().value().equalsIgnoreCase("jdbcUrl")) {
						dataUrl = p.getValue();
					} else if (p.getName().value().equalsIgnoreCase("user")) {
						dataUser = p.getValue();
					} else if (p.getName().value().equalsIgnoreCase("password")) {	
						try {
							// Decrypts with the application key. If the plain text ends with the
							// marker 系统加密, the marker is cut off, so 'abc系统加密' gives 'abc';
							// otherwise the stored value is used trimmed.
							String password = EncryptUtil.DESorSM4Decrypt(p.getValue(), YssConstant.APP_DB_PASSWORD_KEY);
							if(password.endsWith("系统加密")){
								int length = password.length();
								dataPass = password.substring(0, length-"系统加密".length());
							}else{
								dataPass = p.getValue().trim();
							}
						} catch (Exception e) {
							// Any decryption failure becomes a runtime error, which aborts
							// construction of the shared instance.
							throw new YssRuntimeException("业务库密码解密失败!");
						}
					
					}
				}
			}else if(ds.getId().equalsIgnoreCase(logId)){
				List<Property> ps = ds.getProperty();
				for (Property p : ps) {
					if (p.getName().value().equalsIgnoreCase("driverClass")) {
						logDriver = p.getValue();
					} else if (p.getName().value().equalsIgnoreCase("jdbcUrl")) {
						logUrl = p.getValue();
					} else if (p.getName().value().equalsIgnoreCase("user")) {
						logUser = p.getValue();
					} else if (p.getName().value().equalsIgnoreCase("password")) {
						// Raw value first; the try block below replaces it with the decrypted or
						// trimmed value.
						logPass = p.getValue();
						try {
							// The log password goes through DbEncryptTool instead of EncryptUtil,
							// with the same marker rule as the business password.
							String password = DbEncryptTool.decrypt(p.getValue(), YssConstant.APP_DB_PASSWORD_KEY);
							if(password.endsWith("系统加密")){
								int length = password.length();
								logPass = password.substring(0, length-"系统加密".length());
							}else{
								logPass = p.getValue().trim();
							}
						} catch (Exception e) {
							throw new YssRuntimeException("日志库密码解密失败!");
						}
					}
				}
			}
		}
		// true means separate business and log databases. isSameDB reads the pools from
		// DbPoolFactory, not the values parsed above.
		Mode.dbMode = !isSameDB();
		logger.log("是否同库: "+ Mode.dbMode);
	}

	private Logger logger = LogManager.getLogger(DBSettingUtil.class);

	/**
	 * 使用jdbcUrl exe日志库 文件
	 * 
	 * @param file
	 */
	public void exeLogSqlFile(File file) {
		// A missing file is skipped without any report.
		if (!file.exists()) {
			return;
		}

		SQLExec sqlExec = new SQLExec();

		// The connection values come from the shared instance, which is also this object.
		sqlExec.setDriver(DBSettingUtil.newInstance().getLogDriver());
		sqlExec.setUrl(DBSettingUtil.newInstance().getLogUrl());
		sqlExec.setUserid(DBSettingUtil.newInstance().getLogUser());
		sqlExec.setPassword(DBSettingUtil.newInstance().getLogPass());
		sqlExec.setSrc(file);
		sqlExec.setPrint(true);
		// SQLExec prints result sets into log.txt in the dbcheck sql resource folder.
		String fileName = WebResourceLoader.getResourcePath("../../dbbase/dbcheck/sql/" + "log.txt");
		sqlExec.setOutput(new File(fileName));
		// Ant tasks need an owning Project to run outside a build file.
		sqlExec.setProject(new Project());
		logger.log("执行文件:" + file.getName());
		sqlExec.execute();
	}

	/**
	 * 使用 jdbcUrl exe业务库 文件
	 * 
	 * @param file
	 */
	public void exeUserSqlFile(File file) {
		// Same steps as exeLogSqlFile, but connected to the business database.
		if (!file.exists()) {
			return;
		}

		SQLExec sqlExec = new SQLExec();

		sqlExec.setDriver(DBSettingUtil.newInstance().getDataDriver());
		sqlExec.setUrl(DBSettingUtil.newInstance().getDataUrl());
		sqlExec.setUserid(DBSettingUtil.newInstance().getDataUser());
		sqlExec.setPassword(DBSettingUtil.newInstance().getDataPass());
		sqlExec.setSrc(file);
		sqlExec.setPrint(true);
		String fileName = WebResourceLoader.getResourcePath("../../dbbase/dbcheck/sql/" + "log.txt");
		sqlExec.setOutput(new File(fileName));
		sqlExec.setProject(new Project());
		logger.log("执行文件:" + file.getName());
		sqlExec.execute();
	}

	/**
	 * 执行日志库 sql,不会抛出异常
	 * 
	 * @param sql
	 */
	public void exeLogSql(String sql) {
		Connection conn = null;
		Statement stmt = null;
		try {
			// Loads the Oracle driver by name whatever driverClass is configured, so this path
			// expects an Oracle log database.
			Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
			String url = DBSettingUtil.newInstance().getLogUrl();
			String user = DBSettingUtil.newInstance().getLogUser();
			String password = DBSettingUtil.newInstance().getLogPass();
			conn = DriverManager.getConnection(url, user, password);

			stmt = conn.createStatement();
			// The text passes through PreventInjectionUtility.sqlInjection1 before it runs, so the
			// executed SQL may differ from the argument.
			sql = PreventInjectionUtility.sqlInjection1(sql);
			stmt.execute(sql);
		} catch (Exception e) {
			// Failures are only logged, and callers get no signal that the statement failed.
			logger.log(e.getMessage(), e);
			return;
		} finally {
			// Runs on success and failure alike; stmt or conn is still null if opening them never
			// happened.
			com.brabelor.framework.api.database.DbFun.closeStatementFinal(stmt);
			com.brabelor.framework.api.database.DbFun.releaseConnection(conn);
		}
	}

	/**
	 * 执行业务库 sql,不会抛出异常
	 * 
	 * @param sql
	 */
	public void exeUserSql(String sql) {
		Connection conn = null;
		Statement stmt = null;
		try {
			// Same steps as exeLogSql, but with the business-database settings.
			Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
			String url = DBSettingUtil.newInstance().getDataUrl();
			String user = DBSettingUtil.newInstance().getDataUser();
			String password = DBSettingUtil.newInstance().getDataPass();
			conn = DriverManager.getConnection(url, user, password);

			stmt = conn.createStatement();
			sql = PreventInjectionUtility.sqlInjection1(sql);
			stmt.execute(sql);
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			return;
		} finally {
			DbFun.closeStatementFinal(stmt);
			com.brabelor.framework.api.database.DbFun.releaseConnection(conn);
		}
	}

	/**
	 * 判断数据库连接是不是同一个库
	 * 
	 * @return
	 */
	private boolean isSameDB() {
		boolean isSameDB = false;
		// These pool ids match the data source ids read in the constructor.
		DbPool busPool = DbPoolFactory.getInstance().getPool("dbservice001");
		DbPool logPool = DbPoolFactory.getInstance().getPool("logUser");
		// A missing log pool counts as the same database, so Mode.dbMode becomes false
		// (single-database mode).
		if (logPool == null || logPool.getDs() == null) {
			return true;
		}
		Map<String, String> busMap = new HashMap<String, String>();
		Map<String, String> logMap = new HashMap<String, String>();
		// Keys use the enum constant name, such as JDBC_URL, whereas the constructor matches on
		// value().
		for (Property pro : busPool.getDs().getProperty()) {
			busMap.put(pro.getName().name(), pro.getValue());
		}
		for (Property pro : logPool.getDs().getProperty()) {
			logMap.put(pro.getName().name(), pro.getValue());
		}
		// The databases count as the same only when both URL and user match ignoring case; the
		// same URL with different users counts as two databases.
		if (logMap.get("JDBC_URL").equalsIgnoreCase(busMap.get("JDBC_URL"))
				&& logMap.get("USER").equalsIgnoreCase(busMap.get("USER"))) {
			isSameDB = true;
		}
		return isSameDB;
	}

	/**
	 * Plain accessors; the setters change the shared instance for all later exe calls.
	 */
	public String getDataDriver() {
		return dataDriver;
	}

	public void setDataDriver(String dataDriver) {
		this.dataDriver = dataDriver;
	}

	public String getDataUrl() {
		return dataUrl;
	}

	public void setDataUrl(String dataUrl) {
		this.dataUrl = dataUrl;
	}

	public String getDataUser() {
		return dataUser;
	}

	public void setDataUser(String dataUser) {
		this.dataUser = dataUser;
	}

	public String getDataPass() {
		return dataPass;
	}

	public void setDataPass(String dataPass) {
		this.dataPass = dataPass;
	}

	public String getLogPass() {
		return logPass;
	}

	public void setLogPass(String logPass) {
		this.logPass = logPass;
	}

	public String getLogUser() {
		return logUser;
	}

	public void setLogUser(String logUser) {
		this.logUser = logUser;
	}

	public String getLogDriver() {
		return logDriver;
	}

	public void setLogDriver(String logDriver) {
		this.logDriver = logDriver;
	}

	public String getLogUrl() {
		return logUrl;
	}

	public void setLogUrl(String logUrl) {
		this.logUrl = logUrl;
	}

}
