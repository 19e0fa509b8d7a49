package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

import com.brabelor.fast.db.upgrade.support.pojo.DBUP_RECORD;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.ViewInfo;
import com.brabelor.fast.db.upgrade.util.CRC32Util;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视图操作类
 */
public class ViewDao extends CommonDao {
	
	private Map<String,String> executedViewMap=new HashMap<String,String>();
    
	private Map<String,List<String>> dependenceViewMap = new HashMap<String,List<String>>();
	
	private Map<String, ViewInfo> viewMap= new HashMap<String,ViewInfo>();
	
	public ViewDao(DbPool dbPool,SQLBuilder sqlBuilder,String appCode,String relaID,Map<String,List<String>> depenceViewMap) {
		super(dbPool, sqlBuilder,appCode,relaID);
		this.dependenceViewMap = depenceViewMap;
	}
	

	private Map<String, String>  crc32Map=null;
	
	private Map<String, String>  viewNameMapInDB=null;

	/**
	 * 更新视图
	 * @param infoList
	 */
	public void updateView(List<ViewInfo> infoList) {
		for (ViewInfo view : infoList) {
			viewMap.put(view.getName(), view);
			if (view.getDependency() != null && view.getDependency().size() > 0) {
				// This writes into the map passed to the constructor, so the caller sees the added
				// dependency lists.
				this.dependenceViewMap.put(view.getName(), view.getDependency());
			}
		}
		crc32Map=queryCRC32MapByType("VIEW");
		viewNameMapInDB = queryObjectMapByType("VIEW");
		for (ViewInfo viewInfo : infoList) {
			// 如果是分布式并且是公共的则更新同义词，否则更新对象本身
			if (isDistribute && isPublic && viewInfo.isSynonym()) {
				updateSynonym(viewInfo.getName(),"VIEW",UpdateType.REQUEST,appCode+"_BASE");
				continue;
			} 
			// 脚本的CRC32
			String crc32 = CRC32Util.getCrc32Value(viewInfo.getC_TEXT());

			// 如果该脚本已经执行过则跳过执行该脚本
			if ((crc32Map.containsKey(crc32) && viewNameMapInDB.containsKey(viewInfo.getName())) || executedViewMap.containsKey(viewInfo.getName())) {
				continue;
			}
			// Cleared for each top-level view, so the cycle guard only covers one dependency walk.
			dependLinkMap.clear();
			if (dependenceViewMap.containsKey(viewInfo.getName())) {
				dependLinkMap.put(viewInfo.getName(), null);
				executeViews(viewInfo);
			}
			if (!executedViewMap.containsKey(viewInfo.getName())){
				executeView(viewInfo);
			}
		}

	}

	/**
	 * 更新视图, 不直接执行SQL,返回SQL
	 * @param infoList
	 */
	public List<SQL> updateViewsNoExe(List<ViewInfo> infoList) {
		List<SQL> list =new ArrayList<SQL>();
		crc32Map = queryCRC32MapByType("VIEW");
		viewNameMapInDB = queryObjectMapByType("VIEW");
		for (ViewInfo viewInfo : infoList) {
			// 如果是分布式并且是公共的则更新同义词，否则更新对象本身
			if (isDistribute && isPublic && viewInfo.isSynonym()) {
				list.addAll(updateSynonymNoSQL(viewInfo.getName(),"VIEW", viewInfo.getUpdateType(), viewInfo.getUpdateId()));
				continue;
			} 
			// 脚本的CRC32
			String crc32 = CRC32Util.getCrc32Value(viewInfo.getC_TEXT());

			// No dependency ordering here: statements follow the order of infoList. Because the
			// maps are not updated, a view listed twice is emitted twice.
			if (crc32Map.containsKey(crc32) && viewNameMapInDB.containsKey(viewInfo.getName())) {
				continue;
			}
			list.add(new SQL(viewInfo.getC_TEXT(), true, "创建或替换视图"+viewInfo.getName()));
		}
		return list;
	}
	
	private Map<String,String> dependLinkMap = new HashMap<String,String>();

	/**
	 * Builds each dependency depth-first before the view itself. dependLinkMap holds the names
	 * already on the current walk, so a cycle or repeated dependency is visited only once.
	 */
	private void executeViews(ViewInfo viewInfo){
		List<String> viewList=this.dependenceViewMap.get(viewInfo.getName());
		if(viewList!=null && viewList.size()>0){
			String viewName;
			ViewInfo view;
			for(int i=0;i<viewList.size();i++){
				viewName=viewList.get(i);
				if(dependLinkMap.containsKey(viewName)){
					continue;
				}
				view=this.viewMap.get(viewName);
				try {
					dependLinkMap.put(viewName, null);
					// A name missing from viewMap gives null here, and the recursive call throws
					// on it. That is caught below and logged as a dependency absent from the
					// exported XML file.
					executeViews(view);
				} catch (Exception ex0) {
					try{
					logger.error(viewInfo.getName()+"更新视图失败：" + "依赖的视图："+viewName+ "不在导出的XML数据库结构文件中"+ ex0.getMessage(), ex0);					
					DBUP_RECORD record = getRecord("更新依赖视图",viewInfo.getUpdateType(),viewInfo.getUpdateId());
					record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
					record.setC_DESC(viewName + " 更新视图失败：："
							+ ex0.getMessage());
					record.setD_BEGIN_TIME(new Date(System.currentTimeMillis()));
					record.setC_EXE_MILLS("0");
					// Logging failures are swallowed so one bad dependency does not stop the
					// remaining ones or the view itself.
					recordUpLog(record);
					} catch (Exception ex1) {
					}
				}
			}
			if(!executedViewMap.containsKey(viewInfo.getName())){
				executeView(viewInfo);
			}			
		}else{
			if(!executedViewMap.containsKey(viewInfo.getName())){
				executeView(viewInfo);
			}
		}
	}
	
	private  DBUP_RECORD getRecord(String sql,UpdateType updateType,String updateID){
		DBUP_RECORD record = new DBUP_RECORD();
		record.setC_CRC32(CRC32Util.getCrc32Value(sql));
		record.setC_OBJECT_TYPE("VIEW");
		record.setC_SQL(sql);
		// An empty update id falls back to the application's base id, and a null update type falls
		// back to REQUEST.
		record.setC_UPDATE_ID(StringUtil.IsNullOrEmpty(updateID)?(appCode+"_BASE"):updateID);
		record.setC_UPDATE_TYPE(updateType==null?UpdateType.REQUEST.toString():updateType.toString());
		record.setN_TYPE(ScriptType.STRUCTURE.getValue());
		
		return record;
	}
	
	
	private void executeView(ViewInfo viewInfo){		
		Connection conn = null;
		PreparedStatement pstmt = null;
		String viewName=viewInfo.getName();
		try {
			conn = loadNewConnection();
			StringBuffer descBuff = new StringBuffer();
			descBuff.append(" 创建视图 ").append("|").append(" 视图名 ").append(viewName);			
			StringBuffer sqlBuff = new StringBuffer();
			sqlBuff.append(viewInfo.getC_TEXT());
			String strText=replaceSymbol(sqlBuff.toString());
			DBUP_RECORD record = getRecord(strText,viewInfo.getUpdateType(),viewInfo.getUpdateId());
			pstmt = conn.prepareStatement(strText);
			try {
				long beginMills = System.currentTimeMillis();
				record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
				pstmt.executeUpdate();

				executedViewMap.put(viewName, viewName);
				record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
				record.setC_EXE_MILLS(System.currentTimeMillis() - beginMills+"");
				
				executedViewMap.put(viewName, viewName);
				
				// Recording the CRC and name makes later checks in this run treat the view as
				// current.
				crc32Map.put(record.getC_CRC32(), null);
				viewNameMapInDB.put(viewName, null);
				
			} catch (Exception ex) {
				record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
				record.setC_DESC(viewName + " 更新视图失败：："
						+ ex.getMessage());
				// Failed views are also marked executed, so the same run never retries them.
				// Errors are logged rather than thrown, so the caller continues with the next
				// view.
				executedViewMap.put(viewName, viewName);
				logger.log(viewName +"更新视图失败："+ ex.getMessage(), ex);
			} finally {
				recordUpLog(record);
			}
		} catch (Exception ex) {
			throw new DataAccessException("更新视图失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
	}
}
