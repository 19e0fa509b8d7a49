/*
 * Holds connection settings for the business database (data source dbservice001) and the log
 * database (data source logUser), read once from dbsetting.xml. A single eager instance is shared
 * through newInstance. The constructor also sets the static flag Mode.dbMode to true when the two
 * data sources point to different databases. The execution methods use these settings to run SQL
 * script files through Ant SQLExec, or single statements through plain JDBC, and each opens its
 * own connection.
 */
package com.brabelor.fast.db.upgrade.util;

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

public class DBSettingUtil {

	private String dataDriver = "";
	private String dataUrl = "";
	private String dataUser = "";
	private String dataPass = "";
	private String logPass = "";
	private String logUser = "";
	private String logDriver = "";
	private String logUrl = "";
	
	/**
	 * Built during class initialization, so a missing or invalid dbsetting.xml or a failed
	 * password decryption shows up on first use of the class.
	 */
	private static final DBSettingUtil dbs = new DBSettingUtil();
	public static DBSettingUtil newInstance() {
		return dbs;
	}
	
	private DBSettingUtil()  {
		FileStorePathUtil fileUtil = new FileStorePathUtil("global");
		String fileName = fileUtil.getFilePath() + "dbsetting.xml";

		String id = "dbservice001";
		String logId = "logUser";
		
		DataSources dataSourcePool = new DataSources();
		XSDProcessor processor =  new XSDProcessor();
		dataSourcePool = (DataSources) processor.unMarshal(dataSourcePool, fileName); // 验证xml
		
		Mode.dbMode = false;//数据库默认为同库
		
		List<DataSource> dbSettingBeans = dataSourcePool.getDataSource();
		for(DataSource ds : dbSettingBeans){
			if(ds.getId().equalsIgnoreCase(id)){
				List<Property> ps = ds.getProperty();
				for(Property p : ps){
					// Property names are matched case-insensitively against the enum's value();
					// properties with other names are ignored.
					if(p.getName().value().equalsIgnoreCase("driverClass")){
						dataDriver = p.getValue();
					} else if(p.getName().value().equalsIgnoreCase("jdbcUrl")){
						dataUrl = p.getValue();
					} else if(p.getName().value().equalsIgnoreCase("user")){
						dataUser = p.getValue();
					} else if(p.getName().value().equalsIgnoreCase("password")){
						try {
							String password = EncryptUtil.DESorSM4Decrypt(p.getValue(),YssConstant.APP_DB_PASSWORD_KEY);//解密
							//xml中保存的密码命名为 如果密码是 123456系统加密
							if(password.endsWith("系统加密")){//区分系统是否加密
									// The marker suffix is stripped after decryption: a decrypted
									// abc followed by the marker yields abc. Without the marker,
									// the trimmed raw configured value is used instead.
									int length = password.length();
									dataPass = password.substring(0,length-"系统加密".length());
							}else{
								dataPass = p.getValue().trim();//不是系统加密，取原始配置
							}
						} catch (Exception e) {
							throw new YssRuntimeException("业务库密码解密失败!");
						}
					}
				}
			} else if(ds.getId().equalsIgnoreCase(logId)){
				List<Property> ps = ds.getProperty();
				for(Property p : ps){
					if(p.getName().value().equalsIgnoreCase("driverClass")){
						logDriver = p.getValue();
					} else if(p.getName().value().equalsIgnoreCase("jdbcUrl")){
						logUrl = p.getValue();
					} else if(p.getName().value().equalsIgnoreCase("user")){
						logUser = p.getValue();
					} else if(p.getName().value().equalsIgnoreCase("password")){
						// The raw value assigned here is overwritten by both branches below; a
						// decryption error throws YssRuntimeException.
						logPass = p.getValue();
						try {
							String password = EncryptUtil.DESorSM4Decrypt(p.getValue(),YssConstant.APP_DB_PASSWORD_KEY);//解密
							//xml中保存的密码命名为 如果密码是 123456系统加密
							if(password.endsWith("系统加密")){//区分系统是否加密
									int length = password.length();
									logPass = password.substring(0,length-"系统加密".length());
							}else{
								logPass = p.getValue().trim();//不是系统加密，取原始配置
							}
						} catch (Exception e) {
							throw new YssRuntimeException("日志库密码解密失败!");
						}
					}
				}
			}
		}
		// Mode.dbMode ends true only when the log data source is judged different from the
		// business one.
		Mode.dbMode = !isSameDB();
		logger.debug("是否同库: " + (Mode.dbMode));
	}
	/**
	 * Instance field initializers run before the constructor body, so logger is already set when
	 * the constructor logs, even though it is declared below it.
	 */
	private Logger logger = LogManager.getLogger(DBSettingUtil.class);
	public void exeLogSqlFile(File file) {
		// A missing file is ignored silently; otherwise the script runs against the log database,
		// and SQLExec writes its printed results to log.txt under the dbbase resource path.
		if(!file.exists()){
			return ;//文件不存在
		}
		SQLExec sqlExec = new SQLExec();
		// newInstance returns this same singleton, so these are this object's own settings.
		sqlExec.setDriver(DBSettingUtil.newInstance().getLogDriver());
		sqlExec.setUrl(DBSettingUtil.newInstance().getLogUrl());
		sqlExec.setUserid(DBSettingUtil.newInstance().getLogUser());
		sqlExec.setPassword(DBSettingUtil.newInstance().getLogPass());
		sqlExec.setSrc(file);
		sqlExec.setPrint(true);
		String fileName = WebResourceLoader.getResourcePath("../../dbbase/dbcheck/sql/log.txt");
		File f=new File(fileName);
		sqlExec.setOutput(f);
		// An Ant task needs a Project set before execute when run outside a build file.
		sqlExec.setProject(new Project());  
		logger.debug("执行文件:"+file.getName());
	    sqlExec.execute(); 
	}
	
	public void exeUserSqlFile(File file) {
		// Same as exeLogSqlFile, but it uses the business database settings.
		if(!file.exists()){
			return ;//文件不存在
		}
		SQLExec sqlExec = new SQLExec();
		sqlExec.setDriver(DBSettingUtil.newInstance().getDataDriver());
		sqlExec.setUrl(DBSettingUtil.newInstance().getDataUrl());
		sqlExec.setUserid(DBSettingUtil.newInstance().getDataUser());
		sqlExec.setPassword(DBSettingUtil.newInstance().getDataPass());
		sqlExec.setSrc(file);
		sqlExec.setPrint(true);
		String fileName = WebResourceLoader.getResourcePath("../../dbbase/dbcheck/sql/log.txt");
		File f=new File(fileName);
		sqlExec.setOutput(f);
		sqlExec.setProject(new Project());  
	    logger.debug("执行文件:"+file.getName());
		sqlExec.execute(); 
	}
	
	public void exeLogSql(String sql) {
		Connection conn = null;
		Statement stmt = null;
		try {
			// Connects through DriverManager with the log settings, always using the Oracle driver
			// rather than logDriver; the statement passes through PreventInjectionUtility before
			// it runs.
			Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
			String url=DBSettingUtil.newInstance().getLogUrl();
			String user=DBSettingUtil.newInstance().getLogUser();
			String password=DBSettingUtil.newInstance().getLogPass();
			conn = DriverManager.getConnection(url,user,password);
			stmt=conn.createStatement();
			sql = PreventInjectionUtility.sqlInjection1(sql);//安全类处理
			stmt.execute(sql);
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
		} finally {
			DbFun.closeStatementFinal(stmt);
			DbFun.releaseConnection(conn);
		}
	}
	
	public void exeUserSql(String sql) {
		Connection conn = null;
		Statement stmt = null;
		try {
			// Same flow as exeLogSql, using the business database URL, user and password.
			Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();
			String url=DBSettingUtil.newInstance().getDataUrl();
			String user=DBSettingUtil.newInstance().getDataUser();
			String password=DBSettingUtil.newInstance().getDataPass();
			conn = DriverManager.getConnection(url,user,password);
			stmt=conn.createStatement();
			sql = PreventInjectionUtility.sqlInjection1(sql);//安全类处理
			stmt.execute(sql);
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
		} finally {
			DbFun.closeStatementFinal(stmt);
			DbFun.releaseConnection(conn);
		}
	}
	
	private boolean isSameDB(){
		boolean isSameDB = false;
		DbPool busPool = DbPoolFactory.getInstance().getPool("dbservice001");
		DbPool logPool = DbPoolFactory.getInstance().getPool("logUser");
		// Without a log pool or log data source, the two are treated as one database. Otherwise
		// they match when JDBC_URL and USER, keyed by enum constant name, are equal ignoring case.
		if(null != logPool && null != logPool.getDs()){
			Map<String,String> busMap = new HashMap<String,String>();
			Map<String,String> logMap = new HashMap<String,String>();
			List<Property> ps = busPool.getDs().getProperty();
			for(Property pro : ps){
				busMap.put(pro.getName().name(),pro.getValue());
			}
			ps = logPool.getDs().getProperty();
			for(Property pro : ps){
				logMap.put(pro.getName().name(),pro.getValue());
			}
			if(logMap.get("JDBC_URL").equalsIgnoreCase(busMap.get("JDBC_URL")) && logMap.get("USER").equalsIgnoreCase(busMap.get("USER"))){
				isSameDB = true;
			}
		}else{
			isSameDB = true;
		}
		return isSameDB;
	}
	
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
