package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

import com.brabelor.fast.db.upgrade.support.pojo.DBUP_RECORD;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.ProcedureInfo;
import com.brabelor.fast.db.upgrade.util.CRC32Util;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.CloseUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcedureDao extends CommonDao {
	
	private Map<String, String> executedProcedureMap = new HashMap<String, String>();

	private Map<String, List<String>> dependenceProcedureMap = new HashMap<String, List<String>>(); //存储依赖的存储过程
	private Map<String, ProcedureInfo> procedureMap = new HashMap<String, ProcedureInfo>();

	public ProcedureDao(DbPool dbPool, SQLBuilder sqlBuilder, String appCode,
			String tenantRelaId, Map<String, List<String>> dependenceProcedureMap) {
		super(dbPool, sqlBuilder, appCode, tenantRelaId);
		this.dependenceProcedureMap = dependenceProcedureMap;
	}
	
	/**
	 * True when any procedure's text CRC32 or name is missing from its map. An empty list gives false.
	 */
	private boolean needUpdate(Map proCrcMap,Map proMaoInDB,List<ProcedureInfo> proList){
		boolean flag = false;
		for(ProcedureInfo info : proList){
			if(!proCrcMap.containsKey(CRC32Util.getCrc32Value(info.getC_TEXT())) || !proMaoInDB.containsKey(info.getName())){
				flag = true;
				break;
			}
		}		
		return flag;		
	}
	public String[] getProNameArray(List<ProcedureInfo> proList){
		int size = proList.size();
		String[] array = new String[size];
		for (int i = 0; i < size; i++) {
			array[i] = proList.get(i).getName();
		}
		return array;
	}
	@SuppressWarnings("unchecked")
	public void updateProcedure(List<ProcedureInfo> infoList) {
		
		crc32Map = queryCRC32MapByType("PROCEDURE");
		proNameMapInDB=queryObjectMapByType("PROCEDURE");
		
		// A distributed public deployment always goes through the loop. Otherwise it only does so
		// when needUpdate finds a missing text or name.
		if((isDistribute&&isPublic)||needUpdate(crc32Map, proNameMapInDB, infoList)){
		for (ProcedureInfo proInfo : infoList) {
			// procedureMap must hold every entry before the loop below, because executeProcedures
			// resolves dependency names through it.
			procedureMap.put(proInfo.getName(), proInfo);
			if(proInfo.getDependency() != null && proInfo.getDependency().size() > 0){
				dependenceProcedureMap.put(proInfo.getName(), proInfo.getDependency());
			}			
		}
		// Back up the current source before anything is created or replaced.
		backupProcedures(getProNameArray(infoList));
		for (ProcedureInfo proInfo : infoList) {
			
			if(isDistribute&&isPublic&&proInfo.isSynonym()){
				this.updateSynonym(proInfo.getName(), "PROCEDURE", UpdateType.REQUEST, appCode+"_BASE");				
				continue;
			}
			String crc32 = CRC32Util.getCrc32Value(proInfo.getC_TEXT());			
			// Skip when identical text (same CRC32) is already recorded and the name already
			// exists.
			if(crc32Map.containsKey(crc32) && proNameMapInDB.containsKey(proInfo.getName()))
			{
				continue;
			}
			// May already have run as someone else's dependency earlier in this loop.
			if(executedProcedureMap.containsKey(proInfo.getName())){
				continue;//已经存在
			}
			//若有依赖关系，则首先执行  依赖的存储过程
			if(dependenceProcedureMap.containsKey(proInfo.getName())){
				this.executeProcedures(proInfo);
			}
			//执行自己
			this.executeProcedure(proInfo);
		}
		}

	}
	@SuppressWarnings("unchecked")
	public List<SQL> updateProcessNoExe(List<ProcedureInfo> infoList) {
		List<SQL> list = new ArrayList<SQL>();
		crc32Map = queryCRC32MapByType("PROCEDURE");
		proNameMapInDB=queryObjectMapByType("PROCEDURE");
		
		if((isDistribute&&isPublic)||needUpdate(crc32Map, proNameMapInDB, infoList)){
		for (ProcedureInfo proInfo : infoList) {
			if(isDistribute&&isPublic&&proInfo.isSynonym()){
				list.addAll(updateSynonymNoSQL(proInfo.getName(), "PROCEDURE", proInfo.getUpdateType(), proInfo.getUpdateId()));				
				continue;
			}
			String crc32 = CRC32Util.getCrc32Value(proInfo.getC_TEXT());			
			if(crc32Map.containsKey(crc32) && proNameMapInDB.containsKey(proInfo.getName()))
			{
				continue;
			}
			
			SQL sqlPojo = new SQL(proInfo.getC_TEXT(), true, "创建或替换存储过程|"+proInfo.getName());
			sqlPojo.setObjType("PROCEDURE");
			list.add(sqlPojo);
		}
		return list;
		}
		return list;
	}
	/**
	 * Recursive: each dependency runs after its own dependencies, and the procedure passed in
	 * is not run by this method itself when it has dependencies. Every dependency name must be in the list
	 * given to updateProcedure, or the lookup yields null, and the dependency graph must have no
	 * cycles, or the recursion never ends.
	 */
	private void executeProcedures(ProcedureInfo proInfo){
		
		List<String> procedureList = dependenceProcedureMap.get(proInfo.getName());
		if(procedureList != null && procedureList.size() > 0){
			for(String procedureName : procedureList){
				ProcedureInfo procedureInfo = procedureMap.get(procedureName);
				executeProcedures(procedureInfo);
				if(!executedProcedureMap.containsKey(procedureName)){
					executeProcedure(procedureInfo);
				}
			}
		}else{//没有依赖关系，
		    if(!executedProcedureMap.containsKey(proInfo.getName())){
		    	//没有执行过，执行
				executeProcedure(proInfo);
			}
		}
	}

	private DBUP_RECORD getRecord(String sql,UpdateType updateType,String updateID) {
		DBUP_RECORD record = new DBUP_RECORD();
		record.setC_CRC32(CRC32Util.getCrc32Value(sql));
		record.setC_OBJECT_TYPE("PROCEDURE");
		record.setC_SQL(sql);
		record.setC_UPDATE_ID(StringUtil.IsNullOrEmpty(updateID)?(appCode+"_BASE"):updateID);
		record.setC_UPDATE_TYPE(updateType == null ? UpdateType.REQUEST.toString() : updateType.toString());
		record.setN_TYPE(ScriptType.STRUCTURE.getValue());
		return record;
	}

	private void executeProcedure(ProcedureInfo proInfo) {
		Connection con = null;
		PreparedStatement ps = null;
		String procedureName = proInfo.getName(); 
		try {
			con = this.loadNewConnection();
			StringBuffer descBuff = new StringBuffer();
			descBuff.append(" 创建或替换存储过程 ").append("|").append(" 存储过程名 ").append(procedureName);
			StringBuffer sqlBuff = new StringBuffer();			
			sqlBuff.append(proInfo.getC_TEXT());
			String strText = this.replaceSymbol(sqlBuff.toString());
			// Built before execution so that a failure is still logged.
			DBUP_RECORD record = getRecord(strText, proInfo.getUpdateType(),proInfo.getUpdateId());
			ps = con.prepareStatement(strText);
			try {
				long beginMills = System.currentTimeMillis();
				record.setD_BEGIN_TIME(new Date(beginMills));
				ps.executeUpdate();
				record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
				record.setC_EXE_MILLS(""+(System.currentTimeMillis() - beginMills));
				// Marking the procedure as executed, and adding its text and name to the maps,
				// stops it from running again later in the same pass. Only the map keys are used,
				// so the values are null.
				executedProcedureMap.put(procedureName, procedureName);				
				crc32Map.put(record.getC_CRC32(), null);
				proNameMapInDB.put(procedureName, null);
			} catch (Exception ex) {
				record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
				record.setC_DESC(procedureName + " 更新存储过程失败："+"："+ex.getMessage());
				throw new DataAccessException(procedureName + " 更新存储过程失败："+ex.getMessage(), ex);
			} finally {
				// The record is logged whether the statement succeeded or failed.
				this.recordUpLog(record);
			}
		} catch (Exception ex) {
			throw new DataAccessException("更新存储过程失败："+ex.getMessage(), ex);
		} finally {
			this.closeStatementFinal(ps);
			this.releaseConnection(con);
		}
	}
	
	public void backupProcedures(String[] pros){		
		if (pros == null || pros.length == 0 ) {
			return;
		}
		Connection con = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		Map<String, StringBuffer> map = new HashMap<String, StringBuffer>();
		BufferedWriter bw = null;
		try{
			con = loadNewConnection();
			// Rows are ordered by name and line so that each procedure's lines append in source
			// order.
			pst = con.prepareStatement("select * from user_source where type = 'PROCEDURE' and name in (select * from table(?)) order by name,line ");
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(pros, con));
			rs = pst.executeQuery();
			while(rs.next()){
				String name = rs.getString("name");
				String line = rs.getString("text");
				if(!map.containsKey(name)){
					// user_source text begins at the PROCEDURE keyword, so the prefix makes the
					// backup re-runnable.
					map.put(name, new StringBuffer("CREATE OR REPLACE "));
				}
				map.get(name).append(line);
			}
			FileStorePathUtil util = new FileStorePathUtil("dbupgrade/backup");		
			// Named per second, so two backups in the same second share one file.
			String path = util.getFilePath() + "procedure_backup_"+ YssFun.formatDate(new java.util.Date(), "yyyy_MM_dd HHmmss") + ".sql";;
			path = PreventInjectionUtility.pathManipulation(path);
			bw = new BufferedWriter(new FileWriter(path, true));
			for(String name:map.keySet()){
				bw.write("-- PROCEDURE "+name+"\n");
				bw.write(map.get(name).toString());
				bw.write(";\n\n");
				bw.flush();
			}
		}catch (Exception e) {
			throw new DataAccessException("备份自定义类型失败:" + e.getMessage(), e);
		}finally{
			CloseUtil.close(rs,pst);
			CloseUtil.close(con);
			CloseUtil.close(bw);
		}		
	}
	
	/**
	 * Loaded on each updateProcedure call. executeProcedure needs them non-null.
	 */
	private Map<String, String> crc32Map = null;
	private Map<String, String> proNameMapInDB = null;
}
