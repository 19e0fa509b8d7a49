/*
 * Runs index creation and constraint reconciliation for one application code on a two-thread pool,
 * keeping one instance per app code. addIndex raises a per-table pending count under putLock and
 * submits a CreateIndexCallable, which builds and runs a CREATE INDEX on its own connection,
 * records the outcome in a DBUP_RECORD and lowers the count in its finally block. updateConstrait
 * submits a ConsInfoUpdater, which waits until its table has no pending index tasks. It then
 * aligns the database constraints with the standard set by dropping, renaming or creating them,
 * and finally drops or reports database constraints that the standard set lacks. Callers can wait
 * on getFutureList, and shutdown stops the pool and forgets the instance.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.thread;

import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DBUP_RECORD;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.struct.ConsColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.ConsInfo;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.CommonDao;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.CommonSqlBuilder;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class IndexAndConsUpdater{
	private String appCode = "";
	
	private static volatile IndexAndConsUpdater updater = null;
	
	/**
	 * Guards the pending-index map, which the submitting thread and the pool threads both update.
	 */
	private Object putLock = new Object();
	
	/**
	 * A fixed pool of two threads means at most two index or constraint tasks run at the same time
	 * for one app code.
	 */
	private IndexAndConsUpdater(String appCode){
		this.appCode = appCode;
		futureList = new ArrayList<Future<String>>();
		executorService = Executors.newFixedThreadPool(2);
	}
	
	/**
	 * Registry of instances keyed by app code; shutdown removes the entry, so the next lookup
	 * builds a fresh instance with a new pool.
	 */
	private static Map<String, IndexAndConsUpdater> instanceMap = new HashMap<String, IndexAndConsUpdater>();
	
	/**
	 * Creates the instance on first use; later calls with the same app code return that same
	 * instance until shutdown.
	 */
	public static IndexAndConsUpdater getInstancByAppcode(String appCode){
		if(!instanceMap.containsKey(appCode)){
			instanceMap.put(appCode, new IndexAndConsUpdater(appCode));
		}
		return instanceMap.get(appCode);
	}
	
	ExecutorService executorService = null;
	
	/**
	 * Futures in submission order; callers can call get() on each to wait for all work, but every
	 * task returns an empty string or null, so the value carries no result.
	 */
	private List<Future<String>> futureList = null;

	public List<Future<String>> getFutureList() {
		return futureList;
	}
	
	/**
	 * Table name mapped to the number of index tasks submitted but not yet finished; constraint
	 * tasks poll it so they start only after that table's indexes are done.
	 */
	Map<String, Integer> map = new HashMap<String, Integer>();
	
	/**
	 * Tables that were never added count as zero pending.
	 */
	private int pendingIndexCount(String tableName){
		synchronized(putLock){
			Integer count = map.get(tableName);
			return count == null ? 0 : count;
		}
	}

	public void start(String tableName){
	}
	
	/**
	 * Executor shutdown lets tasks already submitted run to completion but rejects new
	 * submissions.
	 */
	public void shutdown(){
		futureList.clear();
		executorService.shutdown();
		instanceMap.remove(appCode);
	}
	
	/**
	 * The count is raised before the task is submitted, so a constraint task queued afterwards
	 * already sees it: two indexes on T_A give a count of 2, and each finished task lowers it by
	 * one.
	 */
	public void addIndex(IndexInfo info, DbPool pool, String appCode, String relaID){
		synchronized(putLock){
			String tableName = info.getTableName();
			if(!map.containsKey(tableName)){
				map.put(tableName, 1);
			} else {
				int reInt = map.get(tableName);
				map.put(tableName, ++reInt);
			}
		}
		
		Future<String> fu = executorService.submit(new CreateIndexCallable(info, pool, appCode, relaID));
		futureList.add(fu);
	}
	
	/**
	 * The maps are passed by reference, and the task adds and removes entries in consInfoInDB and
	 * idxInfoInDB while it runs.
	 */
	public void updateConstrait(Map<String, ConsInfo> stdConsInfo,
			Map<String, ConsInfo> consInfoInDB, Map<String, IndexInfo> idxInfoInDB, DbPool pool, String appCode, String relaID){
		Future<String> fu = executorService.submit(new ConsInfoUpdater(stdConsInfo, consInfoInDB, idxInfoInDB, pool, appCode, relaID));
		futureList.add(fu);
	}

	
	/**
	 * Holder whose getters create an empty list whenever the field is null, so they never return
	 * null.
	 */
	class IndexAndConsInfo{
		private List<IndexInfo> indexList = null;
		private List<ConsInfo> consList = null;
		public List<IndexInfo> getIndexList() {
			if(indexList == null){
				indexList = new ArrayList<IndexInfo>();
			}
			return indexList;
		}
		public void setIndexList(List<IndexInfo> indexList) {
			this.indexList = indexList;
		}
		public List<ConsInfo> getConsList() {
			if(consList == null){
				consList = new ArrayList<ConsInfo>();
			}
			return consList;
		}
		public void setConsList(List<ConsInfo> consList) {
			this.consList = consList;
		}
		
	}
	
	class CreateIndexCallable extends CommonDao implements Callable<String> {
		
		private IndexInfo info = null;
		
		public CreateIndexCallable(IndexInfo info, DbPool pool, String appCode, String relaID){
			super(pool, new CommonSqlBuilder(), appCode, relaID);
			this.info = info;
			this.relaId = relaID;
		}

		@Override
		public String call() throws Exception {	
			// The thread name carries the table and a timestamp so log lines and thread dumps show
			// which index is being built.
			Thread.currentThread().setName("CreateIndexCallable-" + info.getTableName() + "-" + System.currentTimeMillis());
			Connection conn = null;
			PreparedStatement pst = null;
			
			String sql = "";
			// Both branches build the statement with the app's index tablespace.
			if(info.getTableName().startsWith("R")){
				sql = createIndexSQL(info, DbUpContext.getInstance().getIdxTableSpace(appCode));
			} else {
				sql = createIndexSQL(info, DbUpContext.getInstance().getIdxTableSpace(appCode));
			}
			
			// The record is built before connecting so that the SQL text is still logged when the
			// connection itself fails.
			DBUP_RECORD record = getRecord(sql); 
			
			try{
				conn = loadNewConnection();
				String idxName = info.getName();
				
				logger.log("开始创建表" + info.getTableName() + "的索引" + idxName);
				
				pst = conn.prepareStatement(sql);
				long beginMills = System.currentTimeMillis();
				record.setD_BEGIN_TIME(new Date(beginMills));
				
				pst.executeUpdate();
				record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
				
				
				logger.log("创建表" + info.getTableName() + "的索引" + idxName + "完成！");
				
				record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
			}catch(Exception e){
				logger.log("创建" + info.getTableName() + "的索引失败" +  e.getMessage(), e);
				record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
				record.setC_DESC("创建" + info.getTableName() + "的索引失败" + e.getMessage());
				
				// Failures are not rethrown, so Future.get() completes normally; the failure shows
				// only in the log and the recorded status. The finally block still runs first.
				return "";
			}finally{
				DbFun.closeStatementFinal(pst);
				DbFun.releaseConnection(conn);
				
				// The count is lowered on success and on failure, so a constraint task waiting on
				// this table is not held up by a failed index.
				synchronized(putLock){
					String tableName = info.getTableName();
					if(!map.containsKey(tableName)){
						map.put(tableName, 1);
					} else {
						int reInt = map.get(tableName);
						map.put(tableName, --reInt);
					}
				}
				
				// The record is written after the statement and connection are released, whatever
				// the outcome.
				recordUpLog(record);
			}
			
			
			
			return "";
		}
		
		private DBUP_RECORD getRecord(String sql){
			DBUP_RECORD record = new DBUP_RECORD();
			record.setC_SQL(sql);
			record.setC_UPDATE_TYPE(UpdateType.REQUEST.toString());
			record.setC_UPDATE_ID(appCode + "_BASE");
			record.setC_OBJECT_TYPE("TABLE");
			record.setN_TYPE(ScriptType.STRUCTURE.getValue());
			
			return record;
		}
		
		/**
		 * Example: type "unique", name IDX_A, table T_A, columns "C1,C2" and tablespace TS give
		 * "create  unique  index IDX_A on T_A(C1,C2) tablespace TS". The columns text is inserted
		 * as it is, and a null or empty tablespace leaves out the clause.
		 */
		private String createIndexSQL(IndexInfo info, String tablespace){
			StringBuffer sqlBuff = new StringBuffer();
			sqlBuff.append("create ");
			if("Unique".equalsIgnoreCase(info.getType())){
				sqlBuff.append(" unique ");
			}
			sqlBuff.append(" index ").append(info.getName());
			sqlBuff.append(" on ").append(info.getTableName());
			sqlBuff.append("(");
			sqlBuff.append(info.getColumns());
			sqlBuff.append(")");
			
			if(!StringUtil.IsNullOrEmpty(tablespace)){
				sqlBuff.append(" tablespace ").append(tablespace);
			}
			
			return sqlBuff.toString();
		}
		
		/**
		 * Same statement without a tablespace clause, ending with the nologging and parallel 2
		 * options.
		 */
		private String createIndexSQLNoLogging(IndexInfo info){
			StringBuffer sqlBuff = new StringBuffer();
			sqlBuff.append("create ");
			if("Unique".equalsIgnoreCase(info.getType())){
				sqlBuff.append(" unique ");
			}
			sqlBuff.append(" index ").append(info.getName());
			sqlBuff.append(" on ").append(info.getTableName());
			sqlBuff.append("(");
			sqlBuff.append(info.getColumns());
			sqlBuff.append(")");
			sqlBuff.append("  nologging parallel 2");
			return sqlBuff.toString();
		}
	}
	
	class CreateConsCallable extends CommonDao implements Callable<String> {
		
		private ConsInfo info = null;
		
		public CreateConsCallable(ConsInfo info, DbPool pool, String appCode, String relaID){
			super(pool, new CommonSqlBuilder(), appCode, relaID);
			this.info = info;
			this.relaId = relaID;
		}

		@Override
		public String call() throws Exception {	
			/**依赖关系*/
			String tableName = info.getTableName();
			// Polls once a second until no index task for this table remains pending.
			if(map.containsKey(tableName)){
				while(map.get(tableName) > 0){
					Thread.sleep(1000);
				}
			}
			
			Connection conn = null;
			PreparedStatement pst = null;
			
			// The constraint DDL comes from CommonSqlBuilder and is given the app's index
			// tablespace.
			String sql = ((CommonSqlBuilder)sqlbuilder).createConstrSQL(info, DbUpContext.getInstance().getIdxTableSpace(appCode));
			DBUP_RECORD record = getRecord(sql); 
			
			try{
				conn = loadNewConnection();
				String idxName = info.getName();
				
				logger.log("开始创建表" + info.getTableName() + "的约束" + idxName);
				
				pst = conn.prepareStatement(sql);
				long beginMills = System.currentTimeMillis();
				record.setD_BEGIN_TIME(new Date(beginMills));
				
				pst.executeUpdate();
				record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
				
				
				logger.log("创建表" + info.getTableName() + "的约束" + idxName + "完成！");
				
				record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
			}catch(Exception e){
				logger.log("创建" + info.getTableName() + "的约束失败" +  e.getMessage(), e);
				record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
				record.setC_DESC("创建" + info.getTableName() + "的约束失败" + e.getMessage());
				
				// As with indexes, a failure is logged and recorded but not thrown to the Future.
				return "";
			}finally{
				DbFun.closeStatementFinal(pst);
				DbFun.releaseConnection(conn);
				
				recordUpLog(record);
			}
			
			return "";
		}
		
		private DBUP_RECORD getRecord(String sql){
			DBUP_RECORD record = new DBUP_RECORD();
			record.setC_SQL(sql);
			record.setC_UPDATE_TYPE(UpdateType.REQUEST.toString());
			record.setC_UPDATE_ID(appCode + "_BASE");
			record.setC_OBJECT_TYPE("TABLE");
			record.setN_TYPE(ScriptType.STRUCTURE.getValue());
			
			return record;
		}
	}
	
	/**
	 * 估计的时候需要考虑到 1：删除的情况，2：修改的情况
	 * 
	 * */
	class ConsInfoUpdater extends CommonDao implements Callable<String> {
		private Map<String, ConsInfo> consInfoInDB = null;

		private Map<String, ConsInfo> stdConsInfo = null;
		
		private Map<String, IndexInfo> idxInfoInDB = null;
		/**
		 * Used only to name the thread and to look up the pending index count.
		 */
		private String tableName;
		
		/**
		 * Takes the table name from the first standard constraint, or else from the first database
		 * constraint, or else a placeholder that matches no pending count.
		 */
		public ConsInfoUpdater(Map<String, ConsInfo> stdConsInfo, Map<String, ConsInfo> consInfoInDB, 
				Map<String, IndexInfo> idxInfoInDB, DbPool pool, String appCode, String relaID){
			super(pool, new CommonSqlBuilder(), appCode, relaID);
			
			this.stdConsInfo = stdConsInfo;
			this.consInfoInDB = consInfoInDB;
			
			Iterator iterator;
			if(stdConsInfo != null && stdConsInfo.size() > 0){
				iterator = stdConsInfo.values().iterator();
				if(iterator.hasNext()){
					ConsInfo info = (ConsInfo)iterator.next();
					this.tableName = info.getTableName();
				}
			} else if(consInfoInDB != null && consInfoInDB.size() > 0){
				iterator = consInfoInDB.values().iterator();
				if(iterator.hasNext()){
					ConsInfo info = (ConsInfo)iterator.next();
					this.tableName = info.getTableName();
				}
			} else {
				this.tableName = "无";
			}
			this.idxInfoInDB = idxInfoInDB;
		}
		
		/**
		 * Returns the name of the first database constraint of type "P", or an empty string when
		 * there is none.
		 */
		private String getPrinaryKeyName(){
			String name = "";
			if(consInfoInDB != null){
				for(ConsInfo info : consInfoInDB.values()){
					if("P".equalsIgnoreCase(info.getType())){
						return info.getName();
					}
				}
			}
			
			return name;
		}

		@Override
		public String call() throws Exception {
			Thread.currentThread().setName("ConsInfoUpdater-" + tableName);
			
			// Waits until this table has no pending index tasks, because the steps below drop and
			// rename indexes and create constraints.
			while(pendingIndexCount(tableName) > 0){
				Thread.sleep(1000);
			}
			
			CommonSqlBuilder commonSqlBuilder = (CommonSqlBuilder)sqlbuilder;
			
			// A null database map is replaced with an empty one so the later put and remove calls
			// work.
			if(consInfoInDB == null){
				consInfoInDB = new HashMap<String, ConsInfo>();
			}
			
			// First pass over the standard constraints. Each one has its own try, so a failing
			// statement is logged and the loop moves on to the next name.
			if(stdConsInfo != null){
				for(String consName : stdConsInfo.keySet()){
					
					ConsInfo info = stdConsInfo.get(consName);
					try{
						if(consInfoInDB != null && consInfoInDB.containsKey(consName)){
							// Same type and same column names, ignoring order: the constraint is
							// kept and only its index is adjusted. A same-named index on other
							// columns is dropped, then an index on the same columns is renamed to
							// the constraint name.
							if(isSameCons(info, consInfoInDB.get(consName))){
								if(idxInfoInDB.containsKey(consName) && !info.getColumns().equals((idxInfoInDB.get(consName).getColumns()))){
									String sql = "drop index " + consName;
									executeSQL(sql, "删除索引" + consName);
									
									idxInfoInDB.remove(consName);
								}
								
								String idxName = getSameColumnsIndex(info.getColumns(), idxInfoInDB);
								if(!"".equals(idxName) && !consName.equalsIgnoreCase(idxName)){
									String sql = commonSqlBuilder.renameIndexSQL(idxName, consName);
									executeSQL(sql, "将" + idxName + "重命名为" + consName);
									
									IndexInfo oldInfo = idxInfoInDB.get(idxName);
									oldInfo.setName(consName);
									
									idxInfoInDB.remove(idxName);
									
									idxInfoInDB.put(consName, oldInfo);
								}
								
								// Skips the rename and create steps below, and the entry already
								// in consInfoInDB stays as it is.
								continue;
							} else {
								/**删除原来的约束*/
								String sql = commonSqlBuilder.dropConsSQL(info.getTableName(), consName);
								// A same-named constraint that differs is dropped and removed from
								// both maps so that the steps below treat the name as free.
								executeSQL(sql, "删除" + info.getTableName() + "的约束" + consName);
							
								consInfoInDB.remove(consName);
								
								if(idxInfoInDB != null && idxInfoInDB.containsKey(consName)){
									idxInfoInDB.remove(consName);
								}
							}
						} else {
							/**处理独立的索引的问题，需要删除原来的索引之后新建约束*/
							if(idxInfoInDB != null && idxInfoInDB.containsKey(consName)){
								// No constraint has this name, but an index might. If it covers
								// other columns it is dropped so the new constraint can use the
								// name.
								IndexInfo idxInfo = idxInfoInDB.get(consName);
								if(!idxInfo.getColumns().equalsIgnoreCase(info.getColumns())){
									String sql = "drop index " + consName;
									executeSQL(sql, "删除约束" + consName + "对应的索引");
									
									idxInfoInDB.remove(consName);
								}
							}
						}
						
						// By this point consName is not in consInfoInDB, so a match is a
						// constraint under another name. Example: standard PK_T on ID and database
						// SYS_C1 on ID lead to renaming SYS_C1 to PK_T rather than creating it
						// again.
						String oldConsName = getSameColumnsConsName(info, consInfoInDB);
						if(!"".equalsIgnoreCase(oldConsName)){
							/**需要在新建之前对索引进行重命名，这样就不发创建出重复的索引了*/
							if(idxInfoInDB == null || !idxInfoInDB.containsKey(consName)){
								// The backing index is renamed only when no index already has the
								// new name, so no second index is created.
								logger.log("rename index " + oldConsName + " to " + consName);
								String sql = commonSqlBuilder.renameIndexSQL(oldConsName, consName);
								executeSQL(sql, "将" + oldConsName + "重命名为" + consName);
							} else {
								//现状是添加了一个约束和一个同名的索引，导致改约束在创建时会首先创建索引然后添加约束的。
								if(!info.getColumns().equalsIgnoreCase(idxInfoInDB.get(consName).getColumns())){
									// An index with the new name on different columns blocks the
									// index rename; this is only logged, and the constraint rename
									// below is still attempted.
									logger.log("无法重命名约束" + oldConsName + " to " + consName + ",因为有索引列不同但索引名称相同的索引存在");
								}
							}
							
							logger.log("rename constraint " + oldConsName + " to " + consName);
							String sql = commonSqlBuilder.renameConstrSQL(info.getTableName(), oldConsName, consName);
							executeSQL(sql, "将表" + info.getTableName() + "的索引" + oldConsName + "重命名为" + consName);
							
							// The old name is dropped from the map here and the new name is put in
							// below, so the second pass will not drop the renamed constraint.
							consInfoInDB.remove(oldConsName);
						} else {
							// A table can hold only one primary key, so any existing one found in
							// the database map is dropped before the new one is created.
							if("P".equalsIgnoreCase(info.getType())){
								String pkName = getPrinaryKeyName();
								if(!"".equals(pkName)){
									String sql = commonSqlBuilder.dropConsSQL(info.getTableName(), pkName);
									executeSQL(sql, "删除" + info.getTableName() + "的主键" + pkName);
									consInfoInDB.remove(pkName);
								}
							}
							
							String sql = commonSqlBuilder.createConstrSQL(info, DbUpContext.getInstance().getIdxTableSpace(appCode));
							executeSQL(sql, "创建表" + info.getTableName() + "的约束" + consName);
						}
						// Marks the standard constraint as present so the second pass leaves it
						// alone.
						consInfoInDB.put(consName, info);
					}catch(Exception e){
						logger.log("更新表" + info.getTableName() + "的约束" + consName + "失败：" + e.getMessage(), e);
						
					}
				}
			}
			
			/**遍历生产库中的约束，看是否在代码中存在*/
			if(consInfoInDB != null){
				// Second pass: database constraints missing from the standard set are dropped only
				// when the context's drop flag is set, and are otherwise only logged.
				for(String consName : consInfoInDB.keySet()){
					ConsInfo info = consInfoInDB.get(consName);
					/**判断是否需要处理删除的情况*/
					if(stdConsInfo == null || !stdConsInfo.containsKey(consName)){
						if(DbUpContext.getInstance().getDropIdxConsFlag()){
							try{
								logger.log("生产库中表" + info.getTableName() + "的约束" + consName + "在代码中不存在，开始删除此约束");

								/**删除原来的约束*/
								String sql = commonSqlBuilder.dropConsSQL(info.getTableName(), consName);
								executeSQL(sql, "删除表" + info.getTableName() + "的约束" + consName);
							}catch(Exception e){
								logger.log("删除表" + info.getTableName() + "的约束" + consName + "失败：" + e.getMessage(), e);
							}
						} else {
							logger.log("生产库中表" + info.getTableName() + "的约束" + consName + "在代码中不存在，请检查是否需要此约束");
						}
					}
				}
			}
			
			return null;
		}
		
		/**
		 * Returns true only when the types match ignoring case and the column lists have the same
		 * size and the same names in sorted order. Both lists are sorted in place, so [B,A] and
		 * [A,B] compare equal.
		 */
		private boolean isSameCons(ConsInfo info, ConsInfo consInfo){
			boolean flag = true;
			
			if(!info.getType().equalsIgnoreCase(consInfo.getType())){
				return false;
			}
			
			List<ConsColumnInfo> listA = info.getColunmList();
			List<ConsColumnInfo> listB = consInfo.getColunmList();
			if(listA.size() != listB.size()){
				flag = false;
			} else {
				Collections.sort(listA);
				Collections.sort(listB);
				
				int index = 0;
				for(ConsColumnInfo consColumnInfo : listA){
					if(!consColumnInfo.getColumnName().equalsIgnoreCase(listB.get(index++).getColumnName())){
						flag = false;
						break;
					}
				}
			}
			
			return flag;
		}
		
		/**
		 * Each database constraint's column list is sorted in place before its column text is
		 * compared, ignoring case, with the standard one. The first match wins, and an empty
		 * string means none.
		 */
		private String getSameColumnsConsName(ConsInfo info, Map<String, ConsInfo> consInDB){
			String name = "";
			if(consInDB != null){
				for(ConsInfo infoDB : consInDB.values()){
					Collections.sort(infoDB.getColunmList());
					if(info.getColumns().equalsIgnoreCase(infoDB.getColumns())){
						name = infoDB.getName();
						break;
					}
				}
			}
			
			return name;
		}
		
		/**
		 * Returns the first index, in map iteration order, whose column text equals the given one
		 * ignoring case, or an empty string.
		 */
		private String getSameColumnsIndex(String columns, Map<String, IndexInfo> idxInfoInDB){
			String name = "";
			if(idxInfoInDB != null && idxInfoInDB.size() > 0){
				for(String idxName : idxInfoInDB.keySet()){
					if(columns.equalsIgnoreCase(idxInfoInDB.get(idxName).getColumns())){
						name = idxName;
						break;
					}
				}
			}
			
			return name;
		}
		
		/**
		 * Runs each statement on a new connection. On failure it records the description and
		 * rethrows as DataAccessException, which ends the caller's steps for the current
		 * constraint. The record is logged in every case.
		 */
		private void executeSQL(String sql, String desc){
			Connection conn = null;
			PreparedStatement pst = null;
			
			DBUP_RECORD record = getRecord(sql);
			try{
				conn = loadNewConnection();
				pst = conn.prepareStatement(sql);
				long beginMills = System.currentTimeMillis();
				record.setD_BEGIN_TIME(new Date(beginMills));
				
				pst.executeUpdate();
				record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
				
				record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
			}catch(Exception e){
				logger.log("创建索引失败" +  e.getMessage(), e);
				record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
				record.setC_DESC(desc + "失败：" + e.getMessage());
				
				throw new DataAccessException("创建索引失败" +  e.getMessage(), e);
			}finally{
				DbFun.closeStatementFinal(pst);
				DbFun.releaseConnection(conn);
				recordUpLog(record);
			}
		}
		
		/**
		 * Every statement is recorded as a structure script of request type, with the app code
		 * plus "_BASE" as its update id.
		 */
		private DBUP_RECORD getRecord(String sql){
			DBUP_RECORD record = new DBUP_RECORD();
			record.setC_SQL(sql);
			record.setC_UPDATE_TYPE(UpdateType.REQUEST.toString());
			record.setC_UPDATE_ID(appCode + "_BASE");
			record.setC_OBJECT_TYPE("TABLE");
			record.setN_TYPE(ScriptType.STRUCTURE.getValue());
			
			return record;
		}
		
	}
	
}
