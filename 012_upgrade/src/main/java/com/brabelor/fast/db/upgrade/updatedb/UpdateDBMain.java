/*
 * Runs the database structure upgrade for one application code. A constructor picks the business
 * and log data sources from a DbInfo or from fixed pool names. updateDb then processes the
 * definitions into a DbObjectMap, creates the business, log and cache tables, saves their info,
 * applies the structure changes through StructOperAdmin, and waits for the background index and
 * constraint tasks before shutting their executor down. Failures shut the per-application updaters
 * down and rethrow; stateID must be set before updateDb to reach the structure update.
 */
package com.brabelor.fast.db.upgrade.updatedb;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DbInfo;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.updatedb.consoper.DBUpdateCons;
import com.brabelor.fast.db.upgrade.updatedb.dataoper.AdjustData;
import com.brabelor.fast.db.upgrade.updatedb.dataoper.InitData;
import com.brabelor.fast.db.upgrade.updatedb.structoper.StructOperAdmin;
import com.brabelor.fast.db.upgrade.updatedb.structoper.pojo.DbObjectMap;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.IStructOperService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl.StructOperService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.thread.IndexAndConsUpdater;
import com.brabelor.fast.db.upgrade.updatedb.structoper.thread.TableUpdateManager;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Future;

public class UpdateDBMain {

	private IStructOperService busStrService = null;
	private IStructOperService logStrService = null;
	private StructOperAdmin structAdmin = new StructOperAdmin();
	private DbInfo dbInfo = null;
	private Logger logger = LogManager.getLogger(UpdateDBMain.class);

	/**
	 * The DbInfo looked up here is a local variable and only chooses data sources, so the dbInfo
	 * field stays null with this constructor. The log service uses the log data source id when it
	 * is non-empty, otherwise the business one. With no entry for the code, both fall back to
	 * "dbservice001", except that the log service uses the "logUser" pool if that pool exists.
	 */
	public UpdateDBMain(String componentCode) {
		DbInfo dbInfo = DbUpContext.getInstance().getDbInfoMap().get(componentCode);
		if (dbInfo != null) {
			busStrService = new StructOperService(dbInfo.getDsId());
			if(StringUtil.IsNullOrEmpty(dbInfo.getLogDsId())){
				logStrService= new StructOperService(dbInfo.getDsId());
			}else{
				logStrService = new StructOperService(dbInfo.getLogDsId());
			}
		} else {
			busStrService = new StructOperService("dbservice001");
			if(DbPoolFactory.getInstance().getPool("logUser")==null){
				logStrService = new StructOperService("dbservice001");
			}else{
				logStrService = new StructOperService("logUser");
			}
		}
	}

	/**
	 * Same data-source rules as the other constructor, but a non-null DbInfo is also kept in the
	 * field for dataintegrationPretUpdateDb.
	 */
	public UpdateDBMain(String componentCode, DbInfo dbInfo) {
		if (dbInfo != null) {
			busStrService = new StructOperService(dbInfo.getDsId());
			if(StringUtil.IsNullOrEmpty(dbInfo.getLogDsId())){
				logStrService= new StructOperService(dbInfo.getDsId());
			}else{
				logStrService = new StructOperService(dbInfo.getLogDsId());
			}
			this.dbInfo=dbInfo;
		} else {
			busStrService = new StructOperService("dbservice001");
			if(DbPoolFactory.getInstance().getPool("logUser")==null){
				logStrService = new StructOperService("dbservice001");
			}else{
				logStrService = new StructOperService("logUser");
			}
		}
	}

	/**
	 * 升级数据库
	 * 
	 * @param appCode
	 *
	 */
	public void updateDb(String appCode) throws Exception {
		
		try {
			// The flag stays true for the whole run; the finally block sets it back to false on
			// success and on failure.
			DbUpContext.getInstance().getDbUpdateStateMap().put(appCode, true);
			long curr = System.currentTimeMillis();
			if(DbUpSQlStore.newInstance().isExeSQL()){
				logger.log("开始保存处理数据并保存");
			}
			DbObjectMap dbObjectMap = busStrService.processDataNew(appCode);
			// Tables are created before any info is saved; the cache table is created only when
			// the processed map holds cache tables, matching the save a few lines below.
			busStrService.createTable(appCode);
			logStrService.createLogTable(appCode);
			if(!dbObjectMap.getCacheTableMap().isEmpty()) {
				busStrService.createCacheTable(appCode);
			}

			busStrService.saveBusInfo(appCode, dbObjectMap);
			logStrService.saveLogInfo(appCode, dbObjectMap);
			if(!dbObjectMap.getCacheTableMap().isEmpty()) {
				busStrService.saveCacheTableInfo(appCode, dbObjectMap);
			}
			if(DbUpSQlStore.newInstance().isExeSQL()){
				logger.log("处理并保存完成，开始升级");
			}
			// stateID is "" unless setStateID was called before this method.
			structAdmin.updateDBStruct(appCode, dbObjectMap, stateID);
			List<Future<String>> futures = IndexAndConsUpdater.getInstancByAppcode(appCode).getFutureList();
			if(futures!=null && futures.size()>0){
				// get blocks until each task is done; a failed task throws ExecutionException
				// here, which sends control to the catch block so both updaters are shut down.
				for (Future<String> future : futures) {
					future.get();
				}
			}
			IndexAndConsUpdater.getInstancByAppcode(appCode).shutdown();
			if(DbUpSQlStore.newInstance().isExeSQL()){
				logger.log(appCode+"升级数据库结构完成,耗时"+ (System.currentTimeMillis()-curr));
			}

		} catch (Exception e) {
			TableUpdateManager.getInstanceByAppcode(appCode).shutdown();
			IndexAndConsUpdater.getInstancByAppcode(appCode).shutdown();
			throw e;
		} finally {
			DbUpContext.getInstance().getDbUpdateStateMap().put(appCode, false);
		}
	}

	/**
	 * 升级数据库
	 * @param appCode
	 * @param dbUpInfoMap
	 * @throws Exception
	 */
	public void dataintegrationPretUpdateDb(String appCode,DbUpInfoMap dbUpInfoMap)throws Exception {

		try {
			long curr = System.currentTimeMillis();
			if(DbUpSQlStore.newInstance().isExeSQL()){
				logger.log("开始保存处理数据并保存");
			}
			// Same sequence as updateDb, but the definitions come from the passed DbUpInfoMap and
			// the update-state flag is never set.
			DbObjectMap dbObjectMap = busStrService.processDataNew(appCode,dbUpInfoMap);
			busStrService.createTable(appCode);
			logStrService.createLogTable(appCode);
			busStrService.saveBusInfo(appCode, dbObjectMap);
			logStrService.saveLogInfo(appCode, dbObjectMap);
			if(!dbObjectMap.getCacheTableMap().isEmpty()) {
				busStrService.saveCacheTableInfo(appCode, dbObjectMap);
			}
			if(DbUpSQlStore.newInstance().isExeSQL()){
				logger.log("处理并保存完成，开始升级");
			}
			// Passes a fixed tag and the dbInfo field, which is null when the single-argument
			// constructor was used.
			structAdmin.updateDBStruct(appCode, dbObjectMap, "DataintegrationPret_RelaIden",dbInfo,dbUpInfoMap);
			List<Future<String>> futures = IndexAndConsUpdater.getInstancByAppcode(appCode).getFutureList();
			if(futures!=null && futures.size()>0){
				for (Future<String> future : futures) {
					future.get();
				}
			}
			IndexAndConsUpdater.getInstancByAppcode(appCode).shutdown();
			if(DbUpSQlStore.newInstance().isExeSQL()){
				logger.log(appCode + "数据集成组件升级部署表结构完成,耗时"+ (System.currentTimeMillis()-curr));
			}

		} catch (Exception e) {
			TableUpdateManager.getInstanceByAppcode(appCode).shutdown();
			IndexAndConsUpdater.getInstancByAppcode(appCode).shutdown();
			throw e;
		}

	}


	/**
	 * 只保存不升级
	 * @param appCode
	 * @param storyList
	 * @param bugList
	 * @return
	 * @throws Exception
	 */
	public List<SQL> updateByIds(String appCode,List<String> storyList,List<String> bugList) throws Exception{
		// Only returns the SQL generated for the given story and bug ids; nothing is executed
		// against the database.
		return busStrService.getUpdateSQL(appCode, storyList, bugList);
	}
	
	public void updateDB(String appCode, String version, boolean isInit, boolean isBackup, boolean isSameDB) {

	}

	public void createUPRecordTable() {
		structAdmin.createUPRecordTable();
	}

	public void dropBkupTable() {
		structAdmin.dropBkupTable();
	}

	public void dropTempTable() {
		structAdmin.dropTEMPTBTable();
	}

	public void dropBackupMappingFile() {
		// A relative path, resolved against the process working directory; the result of delete is
		// not checked.
		File xmlFile = new File("file/db/backup/backupMapping.xml");
		if (xmlFile.exists()) {
			xmlFile.delete();
		}
	}

	private AdjustData getADDataClass() {
		return null;
	}

	/**
	 * Reads the properties file at DBUpdateCons.CLASS_PATH and creates the class named by
	 * "initclass" through its no-argument constructor. Any failure, such as a missing file,
	 * missing key, unknown class or a class that is not an InitData, is logged and null is
	 * returned, so callers must check for null.
	 */
	public InitData getInitDataClass() {
		File file = new File(DBUpdateCons.CLASS_PATH);
		Properties pro = new Properties();
		InitData initData = null;
		try {
			try (InputStream is = new FileInputStream(file)) {
				pro.load(is);
			}
			Class<?> c = Class.forName(pro.getProperty("initclass"));
			initData = (InitData) c.newInstance();
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
		}
		return initData;
	}

	/**
	 * Starts as an empty string so updateDb never passes null to updateDBStruct.
	 */
	private String stateID ="";

	public String getStateID() {
		return stateID;
	}

	public void setStateID(String stateID) {
		this.stateID = stateID;
	}


}
