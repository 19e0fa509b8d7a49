/*
 * Runs the database upgrade for components and keeps its record. Each run inserts a state row into
 * t_s_db_up_state, executes structure and data SQL from parsed scripts, writes a t_s_db_up_his row
 * for each SQL it attempts through recordExcuteLog, and then updates the state row with counts and
 * a status. SQL that already ran is recognised by keys of the form crc32@@scriptId, loaded by
 * getSqlCrcMap and handed to the executors, which add to the map as they go. All paths share the
 * DbUpContext singleton for data sources, skip lists, deferred scripts and completion maps, and
 * stages reported to DatabaseUpgradeUtil let judgeFinishState wake waiting bundles. Beyond
 * upgrades, it exports a component's DDL in dependency order, recompiles invalid objects, builds
 * delayed indexes, adjusts sequences and answers paged history queries.
 */
package com.brabelor.fast.db.upgrade.dao;

import com.brabelor.fast.db.upgrade.servlet.pojo.DBObject;
import com.brabelor.fast.db.upgrade.servlet.pojo.Table;
import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.DBUP_RECORD;
import com.brabelor.fast.db.upgrade.support.pojo.DbInfo;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpInfoMap;
import com.brabelor.fast.db.upgrade.support.pojo.DbUpgrade;
import com.brabelor.fast.db.upgrade.support.pojo.IndexDelayInfo;
import com.brabelor.fast.db.upgrade.support.pojo.TableInfo;
import com.brabelor.fast.db.upgrade.support.pojo.UpdateState;
import com.brabelor.fast.db.upgrade.support.script.builder.ScriptParser;
import com.brabelor.fast.db.upgrade.support.script.enums.ScriptType;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.script.pojo.Script;
import com.brabelor.fast.db.upgrade.support.script.pojo.ScriptMap;
import com.brabelor.fast.db.upgrade.support.service.IDbUpgradeService;
import com.brabelor.fast.db.upgrade.support.service.InitScriptDesc;
import com.brabelor.fast.db.upgrade.support.service.PriorScriptDesc;
import com.brabelor.fast.db.upgrade.support.service.ScriptDesc;
import com.brabelor.fast.db.upgrade.support.struct.ColumnInfo;
import com.brabelor.fast.db.upgrade.support.struct.ConsInfo;
import com.brabelor.fast.db.upgrade.support.struct.FunctionInfo;
import com.brabelor.fast.db.upgrade.support.struct.IndexInfo;
import com.brabelor.fast.db.upgrade.support.struct.PackageBodyInfo;
import com.brabelor.fast.db.upgrade.support.struct.PackageInfo;
import com.brabelor.fast.db.upgrade.support.struct.PartitionInfo;
import com.brabelor.fast.db.upgrade.support.struct.ProcedureInfo;
import com.brabelor.fast.db.upgrade.support.struct.SequenceInfo;
import com.brabelor.fast.db.upgrade.support.struct.TypeInfo;
import com.brabelor.fast.db.upgrade.support.struct.ViewInfo;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraPartitionType;
import com.brabelor.fast.db.upgrade.support.struct.enums.OraTableType;
import com.brabelor.fast.db.upgrade.updatedb.UpdateDBMain;
import com.brabelor.fast.db.upgrade.updatedb.structoper.dao.CommonSqlBuilder;
import com.brabelor.fast.db.upgrade.updatedb.structoper.pojo.DbObjectMap;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.IStructOperService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.service.impl.StructOperService;
import com.brabelor.fast.db.upgrade.updatedb.structoper.thread.HisDetailRecordManager;
import com.brabelor.fast.db.upgrade.util.DbStringUtil;
import com.brabelor.fast.db.upgrade.util.SqlUtil;
import com.brabelor.fast.db.upgrade.util.version.VersionUtil;
import com.brabelor.framework.api.bundle.BaseActivator;
import com.brabelor.framework.api.bundle.bean.WaitLock;
import com.brabelor.framework.api.busoperservice.ILogger;
import com.brabelor.framework.api.cache.ICacheRefreshDataService;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.dbupgrade.DatabaseUpgradeUtil;
import com.brabelor.framework.api.dbupgrade.DbUpgradeStructWaiter;
import com.brabelor.framework.api.dbupgrade.cons.UpgradeState;
import com.brabelor.framework.api.dbupgrade.context.DatabaseUpgradeContext;
import com.brabelor.framework.api.distributed.Node;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.distributed.RpcConstants;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.DataProcServiceFactroy;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.db.OraDbTool;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.osgi.internal.baseadaptor.DefaultClassLoader;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Connections come from the inherited loadNewConnection, except where a component or table has its
 * own data source in DbUpContext. In that case the pool is looked up by DbInfo.getDsId in
 * DbPoolFactory.
 */
public class DbUpgradeDao extends GeneralDao {

	/**
	 * sender is created lazily by initSender and reused, so every executeScript* call writes to
	 * the same ILogger service.
	 */
	private Logger logger = LogManager.getLogger(DbUpgradeDao.class);
	private ILogger sender = null;
	/**
	 * dbBuilder holds the same object as the inherited sqlBuilder, cast once so that the
	 * upgrade-specific SQL getters can be called.
	 */
	private DbUpgradeSqlBuilder dbBuilder = null;
	
	/**
	 * The cast requires the SQLBuilder passed in to be a DbUpgradeSqlBuilder; any other builder
	 * makes construction throw ClassCastException.
	 */
	public DbUpgradeDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		dbBuilder = (DbUpgradeSqlBuilder) sqlBuilder;
	}
	
	/**
	 * Copies the context's component map into a new HashMap, so a caller that adds or removes
	 * entries does not change DbUpContext.
	 */
	public HashMap<String, String> queryComponentMap(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.putAll(DbUpContext.getInstance().getComponentMap());
		return map;
	}
	
	/**
	 * Checks that the table and index tablespaces configured for a component exist before anything
	 * runs. If both are empty it returns without opening a connection; otherwise the first missing
	 * name aborts with an exception.
	 */
	private void checkTableSpace(String componentCode) throws Exception {
		String tbTableSpace = DbUpContext.getInstance().getTbTableSpace(componentCode);
		String idxTableSpace = DbUpContext.getInstance().getIdxTableSpace(componentCode);
		if (StringUtil.IsNullOrEmpty(tbTableSpace) && StringUtil.IsNullOrEmpty(idxTableSpace)) { //没有指定，不用管
			return ;
		}
		Connection conn = null;
		PreparedStatement pst = null;
		try {
			// A component with its own DbInfo is checked against its own data source, because its
			// tablespaces live there. Components without one use the default connection.
			DbInfo dbInfo = DbUpContext.getInstance().getDbInfoMap().get(componentCode);
			if (dbInfo != null) {
				DbPool dbPool = DbPoolFactory.getInstance().getPool(dbInfo.getDsId());
				if (dbPool == null) {
	    			// A DbInfo whose data source id has no pool in DbPoolFactory fails here,
	    			// before any query runs.
	    			throw new DataAccessException("未找到[" + dbInfo.getDsId() + "]的连接池，请检查dbsetting.xml配置");
	    		}
				conn = dbPool.getConnection();
			} else {
				conn = this.loadNewConnection();
			}
			// One statement is prepared and shared by both checks. checkTableSpaceExists
			// overwrites parameter 1 on each call, and the finally block below closes the
			// statement once.
			String sql = "select 1 from user_tablespaces where tablespace_name = ? ";
			pst = conn.prepareStatement(sql);
			// Each name is checked only when it is configured, so a component may set just the
			// table or just the index tablespace.
			if (!StringUtil.IsNullOrEmpty(tbTableSpace) && !checkTableSpaceExists(tbTableSpace, pst)) {
				throw new Exception(componentCode + "指定的表空间"+tbTableSpace+"不存在！");
			}
			if (!StringUtil.IsNullOrEmpty(idxTableSpace) && !checkTableSpaceExists(idxTableSpace, pst)) {
				throw new Exception(componentCode + "指定的表空间"+idxTableSpace+"不存在！");
			}
		} catch(Exception e) {
			throw e;
		} finally {
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}
    
    /**
     * Binds the name in upper case, because Oracle keeps unquoted tablespace names in upper case.
     * Returns true when the query yields at least one row. The caller owns pst; only the result
     * set is closed here.
     */
    private boolean checkTableSpaceExists(String tablespaceName, PreparedStatement pst) throws Exception {
    	boolean flag = false;
    	ResultSet rs = null;
		try {
			pst.setString(1, tablespaceName.toUpperCase());
			rs = pst.executeQuery();
			if (rs.next()) {
				flag = true;
			}
		} catch(Exception e) {
			throw new DataAccessException("查询表空间是否存在出错："+e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
		}
    	return flag;
    }
	
	/**
	 * Runs the structure upgrade synchronously, then runs the data scripts on a separate thread
	 * once DbUpgradeStructWaiter releases. Stages pushed to DatabaseUpgradeUtil are: 1 after the
	 * state row exists, 2 after the structure step, 3 once the wait ends, and 4 when the thread
	 * ends in any way or a step before it fails. judgeFinishState only finishes when every app
	 * reaches 4.
	 */
	public void executeWait4Scritp(final DbUpgrade dbUpgrade, final String componentCode) throws Exception {
		// Registering the component in AppBundleMap is what lets markAllFinish count it in the
		// summary row.
		DbUpContext.getInstance().getAppBundleMap().put(componentCode, componentCode);
		// This call is outside the try block. A missing tablespace therefore reaches the caller
		// before any state row exists, and stage 4 is not pushed for this component.
		this.checkTableSpace(componentCode);
		// A single UpdateState is shared by the structure step and the data-script thread; the
		// thread reads and updates it after this method returns.
		final UpdateState state = new UpdateState();
		state.setAppCode(componentCode);
		state.setBeginDate(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		state.setStatus(SqlExeStatus.EXE_ING.getValue());
		try {
			// The state row's id is passed to UpdateDBMain as the relation id. queryStructState
			// later counts the structure history rows whose c_iden_rela equals this id.
			String stateID = this.insertState(state);
			state.setId(stateID);
			DatabaseUpgradeUtil.pushState(componentCode, 1);
			UpdateDBMain main = new UpdateDBMain(componentCode);
			main.setStateID(stateID);
			main.updateDb(componentCode);
			logger.info(componentCode + "执行完结构脚本，等待执行数据脚本");
			DatabaseUpgradeUtil.pushState(componentCode, 2);
			// Data scripts run on their own thread so this call returns as soon as the structure
			// step is done. The thread is named after the component, which makes it easy to find
			// in thread dumps.
			Thread t = new Thread(new Runnable() {
				public void run() {
					try {
						Thread.currentThread().setName(componentCode + "-script-update-thread");
						logger.info(componentCode + "等待结构升级完成");
						// Blocks until DbUpgradeStructWaiter releases. An interrupt here skips the
						// data scripts, but the finally block still saves the state row and pushes
						// stage 4.
						DbUpgradeStructWaiter.wait4Struct();
						logger.info(componentCode + "等待结构升级完成了");
						DatabaseUpgradeUtil.pushState(componentCode, 3);
						// Parsers and the CRC map are loaded only after the wait, so the map also
						// holds history written by structure upgrades that finished in the
						// meantime.
						List<ScriptParser> parsers = DbUpgradeDao.this.getScriptParsers(dbUpgrade);
			        	Map<String, Integer> crcMap = DbUpgradeDao.this.getSqlCrcMap(true);
			        	boolean isPublic = DbUpContext.getInstance().getPublicAppMap().containsKey(componentCode);
			        	boolean isDistribute = DbUpContext.getInstance().isDistribute();
			        	// A public component in distributed mode runs no data scripts on this
			        	// node. It still reaches the success and structure-summary steps below.
			        	if (!isDistribute || !isPublic) {
			        		if (DbUpgradeDao.this.needExecuteByParsers(parsers, crcMap)) {
				        		logger.info("["+componentCode+"]开始执行数据脚本");
				        		DbUpgradeDao.this.executeParser(parsers, state, crcMap, false);
				        		logger.info("["+componentCode+"]执行数据脚本结束");
				            } else {
				                logger.info("数据脚本都已经执行过了，无需再执行");
				            }
			        	}
			            // Only a state still at EXE_ING is promoted to success. A fail or warn
			            // status set by executeParser is kept.
			            if (state.getStatus() == SqlExeStatus.EXE_ING.getValue()) {
			                state.setStatus(SqlExeStatus.EXE_SUCCESS.getValue());
			            }
			            // Prefixes the structure-script counts to the description, and turns the
			            // status to fail when any structure SQL failed.
			            DbUpgradeDao.this.queryStructState(state);
			        } catch (InterruptedException e) {
			        	logger.debug(e.getMessage(), e);
			        } catch (Exception e) {
			            logger.log(e.getMessage(), e);
			            state.setStatus(SqlExeStatus.EXE_FAIL.getValue());
			            state.setUpdateDesc("升级失败：" + e.getMessage());
			        } finally {
			            state.setEndDate(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
			            DbUpgradeDao.this.updateStateById(state);
			            DatabaseUpgradeUtil.pushState(componentCode, 4);
			            // Locking UpgradeState.class makes finishing threads run the completion
			            // check one at a time.
			            synchronized(UpgradeState.class) {
			            	DbUpgradeDao.this.judgeFinishState();
			            }
			        }
				}
			});
			t.start();
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			state.setStatus(SqlExeStatus.EXE_FAIL.getValue());
            state.setUpdateDesc("升级失败：" + e.getMessage());
            this.updateStateById(state);
            DatabaseUpgradeUtil.pushState(componentCode, 4);
            synchronized(UpgradeState.class) {
            	this.judgeFinishState();
            }
		}
	}
	
	/**
     * 确认结构数据全部都升级完了,组件中不需要数据库升级时,则直接可以启动了
     */
    private void judgeFinishState(){
	    // While any component is still listed in NeedExecuteAppMap, the upgrade is not finished,
	    // so nothing is marked yet.
	    if(DbUpContext.getInstance().getNeedExecuteAppMap().size() > 0) {
	        return;
	    }
	    DatabaseUpgradeContext context = DatabaseUpgradeContext.getContext();
	    // With no registered symbolic apps there is nothing to wait for, and also nothing to mark
	    // finished.
	    if(context.getSymbolicAppMap().size() == 0){
	        return;
	    }
	    // Each registered app must have reached stage 4, the value executeWait4Scritp pushes when
	    // an app's upgrade ends. An app with no recorded stage counts as 0, and the loop stops at
	    // the first app below 4.
	    Iterator<String> it = context.getSymbolicAppMap().keySet().iterator();
	    boolean allUpdated = true;
	    while(it.hasNext()){
	        String symbolicName = it.next();
	        int state = 0;
	        if(context.getStructUpgradeState().containsKey(symbolicName)){
	            state = context.getStructUpgradeState().get(symbolicName);
	        }
	        if(state != 4){
	            allUpdated = false;
	            break;
	        }
	    }
	    // Writes the summary row, clears the global upgrading flag, and only then wakes the
	    // waiting bundle threads, so woken threads see the upgrade as done.
	    if(allUpdated){
	        this.markAllFinish();
	        YssContextFactory.getInstance().setDbUpgrading(false);
	        this.wakeStartThread();
	    }
	}
	
	/**
     * 唤醒等待线程
     */
    private void wakeStartThread() {
        logger.debug("数据库升级完成，唤醒等待线程开始");
        // Holds the waitLocks list lock for the whole loop, sleeps included, so other code that
        // locks the list waits until every lock has been notified.
        synchronized(BaseActivator.waitLocks){
            Iterator<WaitLock> it = BaseActivator.waitLocks.iterator();
            if(BaseActivator.waitLocks.size() > 0) {
                // Threads are released with the same spacing as their recorded times. For times
                // 1000, 1300, 1300 and 1800 it notifies the first lock, notifies the second and
                // sleeps 300 ms, notifies the third without sleeping, then notifies the fourth and
                // sleeps 500 ms.
                long beginTime = BaseActivator.waitLocks.get(0).getTime();
                while (it.hasNext()) {
                    WaitLock lock = it.next();
                    synchronized (lock) {
                        lock.notifyAll();
                    }
                    // A later lock with a smaller time gives a negative gap, which is skipped. An
                    // interrupt during the sleep is swallowed and the loop goes on.
                    long sleepTime = lock.getTime() - beginTime;
                    beginTime = lock.getTime();
                    if (sleepTime > 0) {
                        try {
                            TimeUnit.MILLISECONDS.sleep(sleepTime);
                        }catch(Exception e){}
                    }
                }
            }
        }
        logger.debug("唤醒等待线程结束");
    }
	
	/**
	 * Synchronous counterpart of executeWait4Scritp. It runs the structure upgrade, then each
	 * script service's data scripts one by one, then recompiles invalid objects. A failure marks
	 * the state failed and is rethrown after the finally block has saved the row.
	 */
	public void execute(DbUpgrade dbUpgrade, String componentCode) throws Exception {
        this.checkTableSpace(componentCode);
		// Script services are collected before the state row exists, and are parsed one at a time
		// inside the loop below.
		List<ScriptDesc> scriptServices = this.getScriptServices(dbUpgrade);
		// The CRC map is read once. executeParser adds each executed key to it, so later services
		// in this call see what earlier ones ran.
		Map<String, Integer> crcMap = this.getSqlCrcMap(true);
		UpdateState state = new UpdateState();
		state.setAppCode(componentCode);
		state.setBeginDate(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		state.setStatus(SqlExeStatus.EXE_ING.getValue());
		try {
			String stateID = insertState(state);
			state.setId(stateID);
			//结构升级
			UpdateDBMain main = new UpdateDBMain(componentCode);
			main.setStateID(stateID);
			main.updateDb(componentCode);
            // A public component in distributed mode skips its data scripts here as well, but
            // still gets the recompile and the structure summary.
            boolean isPublic = DbUpContext.getInstance().getPublicAppMap().containsKey(componentCode);
        	boolean isDistribute = DbUpContext.getInstance().isDistribute();
        	if (!isDistribute || !isPublic) {
	            for (ScriptDesc scriptDesc : scriptServices) {
	            	// Each service gets its own single-parser list, so its counts are merged into
	            	// the description separately through updateStatDescInfo.
	            	ScriptParser parse = scriptDesc.getScriptBuilder().parse();
	            	List<ScriptParser> parses = Collections.singletonList(parse);
	                if (needExecuteByParsers(parses, crcMap)) {
	                	logger.log("["+componentCode+"]开始执行数据脚本");
	                	executeParser(parses, state, crcMap, false);
	                	logger.log("["+componentCode+"]执行数据脚本结束");
	                } else {
	                	// Services whose SQL is already recorded still add their SQL count to the
	                	// total. For 5 such statements the summary grows by total 5, skipped 5 and
	                	// nothing else.
	                	int totalParser = this.calulateSqlCount(parses);
	                    this.updateStatDescInfo(state, 0, 0, 0, totalParser);
	                    logger.log("数据脚本都已经执行过了，无需再执行");
	                }
	            }
        	}
        	// Only a state still at EXE_ING becomes success; fail or warn statuses set by
        	// executeParser are kept.
        	if (state.getStatus() == SqlExeStatus.EXE_ING.getValue()) {
        		state.setStatus(SqlExeStatus.EXE_SUCCESS.getValue());
            }
        	
        	//重新编译无效对象
        	IDbUpgradeService dbUpgradeService = YssServiceFactory.getInstance().createService(IDbUpgradeService.class);
        	// Recompiling after the data scripts lets objects invalidated by the new structure
        	// compile against it before the status is summarised.
        	dbUpgradeService.rebuildInvalidObject(componentCode);
            queryStructState(state);
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			state.setStatus(SqlExeStatus.EXE_FAIL.getValue());
			state.setUpdateDesc("升级失败：" + e.getMessage());
			throw e;
		} finally {
			// The row is updated whether or not the run failed, and the detail-record manager for
			// this state id is shut down after that.
			state.setEndDate(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
			updateStateById(state);
			
			logger.log("组件 "+state.getAppCode()+" 升级结束 ： "+JsonUtil.toString(state));
			//关闭升级日志缓存
			HisDetailRecordManager.getInstanceByAppcode(state.getAppCode()).shutdown(state.getId());
			
			// When no global upgrade is in progress, this single component run writes its own
			// summary row.
			if (! YssContextFactory.getInstance().isDbUpgrading()) {
	    		markAllFinish();
	    	}
		}
	}
	
	/**
	 * Merges one batch of counts into the data-script sentence kept in the state description. An
	 * existing sentence has its totals added to. The marker that queryStructState leaves when
	 * there were no data scripts is replaced. An empty description receives a fresh sentence. Any
	 * other description is left as it is.
	 */
	private void updateStatDescInfo(UpdateState state, int failCount, int successCount, int warnCount, int totalParser) {
		if (!StringUtil.IsNullOrEmpty(state.getUpdateDesc())) {
            String desc = state.getUpdateDesc();
            // Compiling the pattern on every call is cheap next to the SQL work. It matches the
            // sentence that this method itself writes.
            Pattern pattern = Pattern.compile("数据脚本共有\\d+条, 执行成功\\d+条,执行警告\\d+条,执行失败\\d+条,执行跳过\\d+条");
            Matcher m = pattern.matcher(desc);
            if (m.find()) {
            	String info = m.group();
                // The sentence has a space after its first comma. That is why the success part
                // below strips a leading space before the label.
                String[] array = info.split(",");
                // The old skipped count is not parsed: it is recomputed from the new totals. Text
                // that does not parse as a number counts as 0.
                int total = this.parseInt(array[0].replace("数据脚本共有", "").replace("条", ""));
                int succCnt = this.parseInt(array[1].replace(" 执行成功", "").replace("条", ""));
                int warnCnt = this.parseInt(array[2].replace("执行警告", "").replace("条", ""));
                int errCnt = this.parseInt(array[3].replace("执行失败", "").replace("条", ""));
                
                // For an old sentence of total 10, success 6, warn 1, fail 0, skipped 3, plus a
                // batch of total 4, success 2, warn 0, fail 1, the result is total 14, success 8,
                // warn 1, fail 1, skipped 14-8-1-1=4.
                String realInfo = "数据脚本共有" + (total + totalParser) + "条, 执行成功"+(succCnt + successCount) + 
                        "条,执行警告"+(warnCnt + warnCount)+"条,执行失败" + (errCnt + failCount) + "条,执行跳过" + 
                        (total + totalParser - (succCnt + successCount) - (warnCnt + warnCount) - (errCnt + failCount)) + "条";
                desc = desc.replace(info, realInfo);
                state.setUpdateDesc(desc);
            } else if (desc.contains("无数据脚本升级")){
                desc = desc.replace("无数据脚本升级", "") + "数据脚本共有"+totalParser+"条, 执行成功"+successCount + 
                        "条,执行警告"+warnCount+"条,执行失败" + failCount + "条,执行跳过" + (totalParser - successCount - warnCount - failCount) + "条";
                state.setUpdateDesc(desc);
            }
        } else {
        	// Skipped is the total minus the three counts, so SQL that was never attempted shows
        	// up as skipped.
        	state.setUpdateDesc("数据脚本共有"+totalParser+"条, 执行成功"+successCount + 
                    "条,执行警告"+warnCount+"条,执行失败" + failCount + "条,执行跳过" + (totalParser - successCount - warnCount - failCount) + "条");
        }
	}

	/**
	 * Inserts a closing row with app code SUMMARRY and record status 1. Its begin date is the
	 * overall upgrade start from DbUpContext, and its end date is now.
	 */
	public void markAllFinish() {
		UpdateState state = new UpdateState();
    	state.setAppCode("SUMMARRY");
		state.setBeginDate(DbUpContext.getInstance().getUpdateStartDate());
		state.setStatus(SqlExeStatus.EXE_SUCCESS.getValue());
		state.setRecordStatus(1);
		state.setEndDate(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		// The component count is the sum of the two map sizes, taken as they are.
		int size = DbUpContext.getInstance().getComponentMap().size() + DbUpContext.getInstance().getAppBundleMap().size();
		state.setUpdateDesc("升级完成，共升级" + size + "个升级组件");
		logger.log("数据库升级完成：共升级" + size + "个升级组件");
		insertState(state);
	}
	
	/**
	 * 查询指定时间之后开始升级的组件数
	 */
	public int queryAppCount(String dateStr) {
		// c_begin_date is stored as text, so it is converted with to_date on the database side
		// before the comparison.
		String sql = "select count(1) from t_s_db_up_state where to_date(c_begin_date, 'yyyy-MM-dd HH24:mi:ss') > ?";
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		int count = 0;
		try {
			conn = this.loadNewConnection();
			pst = conn.prepareStatement(sql);
			// dateStr must be in yyyy-MM-dd HH:mm:ss form; a parse error surfaces as a
			// DataAccessException.
			pst.setDate(1, YssFun.toSqlDate(YssFun.parseDate(dateStr, "yyyy-MM-dd HH:mm:ss")));
			rs = pst.executeQuery();
			if (rs.next()) {
				count = rs.getInt(1);
			}
		} catch(Exception e) {
			throw new DataAccessException("查询表结构升级情况失败："+e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return count;
	}
	
	private void queryStructState(UpdateState state) {
		// Only rows with an object type are counted, which are the rows the structure upgrade
		// writes. Rows are grouped by execution status for the given state id.
		String sql = "select n_exe_status ,count(n_exe_status) as count from t_s_db_up_his where c_object_type is not null and c_iden_rela = ? group by n_exe_status";
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		StringBuffer buf = new StringBuffer();
		try {
			conn = this.loadNewConnection();
			pst = conn.prepareStatement(sql);
			pst.setString(1, state.getId());
			rs = pst.executeQuery();
			int failCount = 0;
			int successCount = 0;
			int warnCount = 0;
			while (rs.next()) {
				int exeStatus = rs.getInt("N_EXE_STATUS");
				int count = rs.getInt("COUNT");
				// Status 1 is fail, 2 success and 4 warn, as in the history mapping elsewhere in
				// this class. Other statuses are not counted.
				switch(exeStatus) {
				case 1: failCount = count; break;
				case 2: successCount = count; break;
				case 4: warnCount = count; break;
				default: break;
				}
			}
			// The structure summary always goes first. The data-script sentence, or the no-data
			// marker, follows it, and updateStatDescInfo later finds that part by pattern.
			buf.append("结构脚本执行").append(failCount + successCount + warnCount).append("条,").append("其中成功")
			.append(successCount).append("条,").append("警告").append(warnCount).append("条,").append("失败")
			.append(failCount).append("条;");
			String desc = "";
			if (StringUtil.IsNullOrEmpty(state.getUpdateDesc())) {
				desc = buf.toString() + "无数据脚本升级";
			} else {
				desc = buf.toString() + state.getUpdateDesc();
			}
			state.setUpdateDesc(desc);
			// A structure failure turns the whole state to fail, even when every data script
			// succeeded.
			if (failCount > 0) {
				state.setStatus(SqlExeStatus.EXE_FAIL.getValue());
			}
		} catch(Exception e) {
			throw new DataAccessException("查询表结构升级情况失败："+e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
		}
	}
	
	/**
	 * Resolves each configured ScriptDesc class name as an OSGi service through the bundle context
	 * of the class loader that loaded DbUpgrade, then parses it. Prior scripts come first, then
	 * the others in list order. Init scripts are included only while the database is being
	 * initialised.
	 */
	private List<ScriptParser> getScriptParsers(DbUpgrade dbUpgrade) {
		List<ScriptParser> parsers = new ArrayList<ScriptParser>();		
		List<ScriptParser> priorParsers = new ArrayList<ScriptParser>();
		if (dbUpgrade.getScriptImplList() != null) {
            for (String descClass : dbUpgrade.getScriptImplList()) {
            	// The cast assumes DbUpgrade was loaded by the framework's DefaultClassLoader,
            	// which is how the bundle context is reached.
            	BundleContext context = ((DefaultClassLoader)DbUpgrade.class.getClassLoader()).getBundle().getBundleContext();
            	ServiceReference ref = context.getServiceReference(descClass);
                ScriptDesc desc = (ScriptDesc) context.getService(ref);
                if (desc != null) {
                	if (desc instanceof InitScriptDesc) { //初始化执行的脚本
                		if (DbUpContext.getInstance().isDbInit()) {
                			parsers.add(desc.getScriptBuilder().parse());
                		}
                	} else if (desc instanceof PriorScriptDesc) { //需要优先执行的脚本
                    	 // Prior parsers go into their own list, so that appending the others
                    	 // afterwards puts them at the head of the result.
                    	 priorParsers.add(desc.getScriptBuilder().parse());
                	} else {
                		parsers.add(desc.getScriptBuilder().parse());
                	}
                }
            }
        }
		// For services A (plain), B (prior) and C (plain), the returned order is B, A, C.
		priorParsers.addAll(parsers);
        return priorParsers;
	}
	
	/**
	 * Same selection and order as getScriptParsers, but it returns the services unparsed, so
	 * execute can parse and run them one at a time.
	 */
	private List<ScriptDesc> getScriptServices(DbUpgrade dbUpgrade) {
		List<ScriptDesc> scriptServices = new ArrayList<ScriptDesc>();		
		List<ScriptDesc> priorScriptServices = new ArrayList<ScriptDesc>();
		if (dbUpgrade.getScriptImplList() != null) {
            for (String descClass : dbUpgrade.getScriptImplList()) {
            	BundleContext context = ((DefaultClassLoader)DbUpgrade.class.getClassLoader()).getBundle().getBundleContext();
            	ServiceReference ref = context.getServiceReference(descClass);
                ScriptDesc desc = (ScriptDesc) context.getService(ref);
                if (desc != null) {
                	if (desc instanceof InitScriptDesc) { //初始化执行的脚本
                		if (DbUpContext.getInstance().isDbInit()) {
                			scriptServices.add(desc);
                		}
                	} else if (desc instanceof PriorScriptDesc) { //需要优先执行的脚本
                		priorScriptServices.add(desc);
                	} else {
                		scriptServices.add(desc);
                	}
                }
            }
        }
		// Prior services first, then the remaining ones in configuration order.
		priorScriptServices.addAll(scriptServices);
        return priorScriptServices;
	}
	
	/**
	 * Returns false when the parsers hold no SQL at all. Otherwise it returns true as soon as any
	 * structure or data SQL has a key that is missing from the CRC map.
	 */
	private boolean needExecuteByParsers(List<ScriptParser> parsers, Map<String, Integer> crcMap) {
		if (calulateSqlCount(parsers) == 0) {
            return false;
        }
		for (ScriptParser parser : parsers) {
			List<Script> ddlScripts = parser.getStructScripts();
	        for (Script script : ddlScripts) {
	            List<SQL> sqlList = script.getSqlList();
	            for (SQL sql : sqlList) {
	                // Keys are crc32@@scriptId, the same form getSqlCrcMap builds from the crc32
	                // and C_ID columns.
	                if (!crcMap.containsKey(sql.getCrc32Value() + "@@" + script.getId())) {
	                    return true;
	                }
	            }
	        }
	        List<Script> dmlScripts = parser.getDataScripts();
	        for (Script script : dmlScripts) {
	        	List<SQL> sqlList = script.getSqlList();
	            for (SQL sql : sqlList) {
	                if (!crcMap.containsKey(sql.getCrc32Value() + "@@" + script.getId())) {
	                    return true;
	                }
	            }
	        }
		}
		return false;
	}
	
	/**
	 * Sums each parser's own SQL count; an empty list gives 0.
	 */
	private int calulateSqlCount(List<ScriptParser> parsers) {
		int count = 0;
		for (ScriptParser scriptParser : parsers) {
			count += scriptParser.getSqlCount();
		}
		return count;
	}
	
	/**
	 * Returns true when a script should be skipped. That happens when the script names licence ids
	 * and none of them matches the current licence, or when its id is in the skip list for its
	 * update type.
	 */
	private boolean needToContinue(Script script) {
		// The licence filter applies only when the script names ids and a licence is loaded.
		// Without a loaded licence, every script passes this check.
		if (!StringUtil.IsNullOrEmpty(script.getLicenseIDs()) && YssContextFactory.getInstance().getLicense() != null) {
            // The pattern splits on a comma or a literal '|'. "L1,L2|L3" gives L1, L2 and L3.
            String[] ids = script.getLicenseIDs().split(",|[|]");
            boolean exist = false;
            for (String id : ids) {
                if (id.equals(YssContextFactory.getInstance().getLicense().getId())) {
                    exist = true;
                    break;
                }
            }
            if (! exist) {
                return true;
            }
        }
        // REQUEST scripts are checked against skipReqIds; every other update type is checked
        // against skipBugIds.
        if (script.getUpdateType() == UpdateType.REQUEST) {
            if (DbUpContext.getInstance().getSkipReqIds().contains(script.getId())) {
                return true;
            }
        } else {
            if (DbUpContext.getInstance().getSkipBugIds().contains(script.getId())) {
                return true;
            }
        }
		return false;
	}
	
	/**
	 * Returns false, which tells executeParser to rerun every SQL of the script, when the script
	 * is marked to run in full on any change and one of its flagged SQL is not in the CRC map.
	 * Otherwise it returns true, and recorded SQL are skipped one by one.
	 */
	private boolean needCheckCRC32(Script script, Map<String, Integer> crcMap) {
		boolean flag = true;
		if (script.isExecuteAllWhenAnyChange()) {
            boolean exeAllWhenExe = false;
            for (SQL sql : script.getSqlList()) {
                if (sql.isExeAllWhenExe()) {//存在需要执行的
                    // The lookup uses the bare CRC value as the key.
                    if (!crcMap.containsKey(sql.getCrc32Value())) {
                        exeAllWhenExe = true;
                        break;
                    }
                }
            }
            if (exeAllWhenExe) {
            	flag = false;
            }
            return flag;
        }
		return flag;
	}
	
	/**
	 * Matches any object type with that name in the current schema. A query error is logged and
	 * treated as not found. The caller's connection stays open.
	 */
	private boolean objectExist(String tableName, Connection conn) {
		boolean flag = false;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			// The name is bound in upper case to match how Oracle stores unquoted names.
			pst = conn.prepareStatement("select 1 from user_objects where object_name = ? ");
			pst.setString(1, tableName.toUpperCase());
			rs = pst.executeQuery();
			if (rs.next()) {
				flag = true;
			}
		} catch(Exception e) {
			logger.log(e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
		}
		return flag;
	}
	
	/**
	 * Returns false when the SQL was already run on another product line, so the caller counts it
	 * as done without running it locally. Returns true when the SQL should run here. This only
	 * applies with RPC started, and only for tables registered on another node.
	 */
	private boolean processSQL(String formatedSQL, Set<CacheGroup> cacheSet) throws Exception {
	    boolean flag = true;
	    if (RpcConstants.RPC_CONFIG.isStartRpc()) {
	        Map<String, Set<TableInfo>> map = DbUpContext.getInstance().getTableInfoMap();
	        // SqlUtil.findTableName supplies the key into the table-info map; SQL with no table
	        // name found runs locally.
	        String tableName = SqlUtil.findTableName(formatedSQL);
	        if (!StringUtil.IsNullOrEmpty(tableName)) {
	            Set<TableInfo> set = map.get(tableName);
	            if (set != null && !set.isEmpty()) {
	                for (TableInfo info : set) {
	                    // Tables served from this node's own ip and port are left to local
	                    // execution. For other nodes, their caches are collected for a refresh
	                    // after the run.
	                    if (!this.isSameNode(info)) {
	                        if(info.getCacheList() != null) {
	                            cacheSet.addAll(info.getCacheList());
	                        }
	                        if(info.getProductLines() != null && !info.getProductLines().isEmpty()) {
	                            for(ProductLine line : info.getProductLines()) {
	                                IDbUpgradeService service = YssServiceFactory.getInstance().createServiceByProductLine(IDbUpgradeService.class, line);
	                                // The SQL is sent to every product line of the table. Any
	                                // reply other than "success" aborts with that reply as the
	                                // exception message, which the caller then classifies.
	                                String result = service.executeSQLFromOtherPDLine(formatedSQL);
	                                if("success".equals(result)) {
	                                    flag = false;
	                                } else {
	                                    throw new Exception(result);
	                                }
	                            }
	                        }    
	                    }
	                }
	            }
	        }
	    }
	    return flag;
	}
	
	/**
	 * The same node means equal ip and equal port. StringUtils.equals treats two nulls as equal.
	 */
	private boolean isSameNode(TableInfo info) {
	    Node node = AppContext.getInstance().getCurrentNode();
	    return StringUtils.equals(node.getIp(), info.getIp()) && StringUtils.equals(node.getPort(), info.getPort());
	}
	
	/**
	 * Runs the structure scripts and then the data scripts of each parser on one connection, taken
	 * from the component's own data source when one is configured. Scripts marked to run last are
	 * gathered into one deferred parser unless ignoreLast is set. After the run it sets the state
	 * status, merges counts into the description and passes the keys that succeeded to
	 * deleteFailEver.
	 */
	private void executeParser(List<ScriptParser> parsers, UpdateState state, Map<String, Integer> crcMap, boolean ignoreLast) throws Exception {
		Connection conn = null;
        boolean bTrans = false;
        int successCount = 0, failCount = 0, warnCount = 0;
        // These are Oracle errors for a duplicate unique key, a name already in use, a second
        // primary key and a column that already exists. A match counts as a warning instead of a
        // failure, so scripts can be rerun.
        Pattern p = Pattern.compile("ORA-00001|ORA-00955|ORA-02260|ORA-01430");//获取可忽略的的异常
        // Only the structure loop adds to this map, with the keys of SQL that succeeded or warned.
        Map<String, Integer> crcMapWithSuccess = new HashMap<String, Integer>();
        PreparedStatement pst = null;
        boolean hasDbInfo = false;
        try {
        	// hasDbInfo later routes data SQL through executeSQLFromOtherDbInfo, which uses the
        	// data source of the table named in each statement.
        	DbInfo dbInfo = DbUpContext.getInstance().getDbInfoMap().get(state.getAppCode());
        	if (dbInfo != null) {
        		DbPool dbPool = DbPoolFactory.getInstance().getPool(dbInfo.getDsId());
        		if (dbPool == null) {
        			throw new DataAccessException("未找到["+state.getAppCode()+"]["+dbInfo.getDsId()+"]的连接池，请检查dbsetting.xml配置");
        		}
        		conn = dbPool.getConnection();
        		hasDbInfo = true;
        	} else {
        		conn = this.loadNewConnection();
        	}
           
            // Autocommit is switched off first. bTrans becomes true so that endTransFinal in the
            // finally block ends the transaction if an exception escapes.
            conn.setAutoCommit(bTrans);
            bTrans = true;
            //开启事务
            Set<CacheGroup> cacheSet = new HashSet<CacheGroup>();
            
            ScriptParser lastParser = null;
            // Parsers run in list order, which getScriptParsers sets to prior scripts first.
            for (ScriptParser scriptParser : parsers) {
            	List<Script> structScripts = scriptParser.getStructScripts();
            	for (Script script : structScripts) {
            		// Deferred scripts are not run now. They are gathered and handed to
            		// DbUpContext, and executeLastParser later runs them with ignoreLast set.
            		if (script.isLastExe() && !ignoreLast) {
            			if (lastParser == null) {
            				lastParser = new ScriptParser();
            			}
            			lastParser.addScript(script);
            			continue;
            		}
            		// Licence- or skip-list-filtered scripts are neither run nor logged, and their
            		// SQL count as skipped in the summary.
            		if (this.needToContinue(script)) {
            			continue;
            		}
                    // The relation id links every history row written by recordExcuteLog to this
                    // run's state row.
                    script.setC_IDEN_RELA(state.getId());
                    List<SQL> sqls = script.getSqlList();
                    for (SQL sql : sqls) {
                    	// Structure SQL already recorded is marked successful without running or
                    	// logging, and is not added to the counts.
                    	if (crcMap.containsKey(sql.getCrc32Value() + "@@" + script.getId())) {
                            sql.setExeStatus(SqlExeStatus.EXE_SUCCESS);
                            continue;
                        }
                    	long beginMills = System.currentTimeMillis();
                    	try {
                            // Structure SQL runs through execute() because it is DDL.
                            pst = conn.prepareStatement(sql.getSql());
                            pst.execute();
                            successCount++;
                            sql.setExeStatus(SqlExeStatus.EXE_SUCCESS);
                            crcMapWithSuccess.put(sql.getCrc32Value() + "@@" + script.getId(), 2);
                        } catch (Exception e) {
                            logger.log("执行sql:" + sql.getSql() + "失败", e);
                            sql.setMsg(e.getMessage());
                            Matcher m = p.matcher(e.getMessage());
                            if (m.find()) {
                                sql.setExeStatus(SqlExeStatus.EXE_WARN);
                                warnCount++;
                                crcMapWithSuccess.put(sql.getCrc32Value() + "@@" + script.getId(), 2);
                            } else {
                                failCount++;
                                sql.setExeStatus(SqlExeStatus.EXE_FAIL);
                            }
                        } finally {
                            DbFun.closeStatementFinal(pst);
                            this.recordExcuteLog(script, sql, beginMills);
                            // The key is marked done with 2 whatever the outcome, so a later
                            // parser in the same run with the same key skips it.
                            crcMap.put(sql.getCrc32Value() + "@@" + script.getId(), 2);//修改内存值
                        }
                    }
            	}
            	List<Script> dataScripts = scriptParser.getDataScripts();
                for (Script script : dataScripts) {
                	if (script.isLastExe() && !ignoreLast) {
                		if (lastParser == null) {
            				lastParser = new ScriptParser();
            			}
            			lastParser.addScript(script);
            			continue;
                	}
                	if (this.needToContinue(script)) {
            			continue;
            		}
                    script.setC_IDEN_RELA(state.getId());
                    List<SQL> sqls = script.getSqlList();
                    // When this is false, the CRC check below is bypassed and every SQL of the
                    // script runs again.
                    boolean needChkCrc = this.needCheckCRC32(script, crcMap);
                    for (SQL sql : sqls) {
                    	// In the FAST component, SQL that mentions T_P_AB_PORT or T_C_IC_DETAIL is
                    	// skipped when that table does not exist. Such SQL is neither counted nor
                    	// logged.
                    	if (("FAST".equals(state.getAppCode())) && ((sql.getSql().contains("T_P_AB_PORT") && ! objectExist("T_P_AB_PORT", conn)) || 
                    			sql.getSql().contains("T_C_IC_DETAIL") && !objectExist("T_C_IC_DETAIL", conn))) {
                    		continue;
                    	}
                    	// With the check enabled, SQL whose key is recorded is skipped silently.
                    	// It is not counted and leaves no history row.
                    	if (needChkCrc && crcMap.containsKey(sql.getCrc32Value() + "@@" + script.getId())) {
                            continue;
                        }
                    	
                        long beginMills = System.currentTimeMillis();
                        try {
                        	// The continue statements inside this try still run the finally block
                        	// below, so SQL executed remotely or on another data source is logged
                        	// and keyed as well.
                        	boolean needExe = this.processSQL(sql.getSql(), cacheSet);
                            if (!needExe) {//不需要执行
                            	successCount++;
	                            sql.setExeStatus(SqlExeStatus.EXE_SUCCESS);
                                continue;
                            } else {
                            	// With a component data source, the SQL runs on the table's own
                            	// data source. That call returns true or throws, so the local
                            	// execution below is not reached in this case.
                            	if (hasDbInfo) {
	                            	boolean exeOtherDbInfoResult = this.executeSQLFromOtherDbInfo(sql.getSql());
	                            	if (exeOtherDbInfoResult) {
	                            		successCount++;
	                            		sql.setExeStatus(SqlExeStatus.EXE_SUCCESS);
	                            		continue;
	                            	}
                            	}
                            }
                            // Each data SQL is committed on its own, so one failure does not roll
                            // back earlier statements.
                            pst = conn.prepareStatement(sql.getSql());
                            pst.executeUpdate();
                            conn.commit(); // 手动提交
                            successCount++;
                            sql.setExeStatus(SqlExeStatus.EXE_SUCCESS);
                       }  catch (Exception e) {//把可忽略的异常纳入警告，并且记录上次警告接下来将继续
                            sql.setMsg(e.getMessage());
                            // e.getMessage() is matched directly; an exception without a message
                            // would throw from matcher inside the catch.
                            Matcher m = p.matcher(e.getMessage());
                            if (m.find()) {
                            	// ORA-00001 is stored on the SQL so the finally block records a
                            	// detail entry for it.
                            	if (e.getMessage().contains("ORA-00001")) {
                            		sql.setOraErrorCode("ORA-00001");
                            	}
                                warnCount++;
                                sql.setExeStatus(SqlExeStatus.EXE_WARN);
                            } else {
                                failCount++;
                                sql.setExeStatus(SqlExeStatus.EXE_FAIL);
                            }
                        } finally {
                        	DbFun.closeStatementFinal(pst);
                        	// recordExcuteLog returns the new history id, or "" when writing it
                        	// failed. The detail record is written only with an id and an Oracle
                        	// code.
                        	String hisIden = this.recordExcuteLog(script, sql, beginMills);
                            if(! StringUtil.IsNullOrEmpty(sql.getOraErrorCode()) && ! StringUtil.IsNullOrEmpty(hisIden)) {
                                HisDetailRecordManager.getInstanceByAppcode(state.getAppCode()).recordExcuteDetail(sql, hisIden);
                            }
                            // Unlike the structure loop, the key stores the real status, so 1 for
                            // failure and 4 for a warning.
                            crcMap.put(sql.getCrc32Value() + "@@" + script.getId(), sql.getExeStatus().getValue());//修改内存值
                        }
                    }
                    // A commit after each script covers any open work left after the per-statement
                    // commits.
                    conn.commit(); // 手动提交
                }
                conn.setAutoCommit(bTrans);
                bTrans = false;
            }
            // Refreshes the caches of tables that were updated on other nodes. A refresh error is
            // only logged and does not fail the run.
            if (!cacheSet.isEmpty()) { // 根据表名刷新对应表的信息（缓存部分）
                try {
                    ICacheRefreshDataService cacheRefreshDataService = YssServiceFactory.getInstance().createService(ICacheRefreshDataService.class);
                    for (CacheGroup cacheGroup : cacheSet) {
                        cacheRefreshDataService.refresh(cacheGroup.name());
                    }
                    logger.debug("数据升级完成，刷新了缓存:" + cacheSet.toString());
                } catch (Exception e) {
                    logger.info("数据库执行完，刷新缓存报错"+e.getMessage());
                }
            }
            
            // The deferred parser is stored with this run's state, so executeLastParser can update
            // the same state row later.
            if (lastParser != null) {
            	DbUpContext.getInstance().putLastExeScript(lastParser, state);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            DbFun.closeStatementFinal(pst);
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
            
            // The precedence is fail over warn over success. A FAIL already on the state is never
            // lowered to warn or success.
            if (failCount > 0) {
                state.setStatus(SqlExeStatus.EXE_FAIL.getValue());
            } else if (warnCount > 0) {
            	if (state.getStatus() != SqlExeStatus.EXE_FAIL.getValue()) {
            		state.setStatus(SqlExeStatus.EXE_WARN.getValue());
            	}
            } else if (state.getStatus() != SqlExeStatus.EXE_FAIL.getValue()) {
                state.setStatus(SqlExeStatus.EXE_SUCCESS.getValue());
            }
            // Counts are merged only when something ran or the parsers held SQL, so an empty run
            // leaves the description as it was.
            int totalParser = this.calulateSqlCount(parsers);
            if (successCount != 0 || warnCount != 0 || failCount != 0 || totalParser != 0) {
            	this.updateStatDescInfo(state, failCount, successCount, warnCount, totalParser);
            }
            // The map cannot be null here; the size test alone decides whether any keys are passed
            // to deleteFailEver.
            if (crcMapWithSuccess != null && crcMapWithSuccess.size() > 0) {
            	this.deleteFailEver(crcMapWithSuccess);
            }
        }
	}
	
	/**
	 * Returns 0 for null or non-numeric text instead of throwing, so a malformed summary adds 0 to
	 * the totals.
	 */
	private int parseInt(String intStr) {
		int value = 0;
		try {
			value = Integer.parseInt(intStr);
		} catch(Exception e) {//解析失败时按0处理
		}
		return value;
	}
	
	/**
	 * Inserts a new state row and returns its id, taken from sequence SEQU_S_DB_UP_STATE. That id
	 * is the relation id every history row of the run refers to. Any failure is wrapped in a
	 * DataAccessException.
	 */
	public String insertState(UpdateState state) {
		Connection conn = null;
    	PreparedStatement pst = null;
    	String ciden = "";
		boolean bTrans = false;
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(bTrans);
           bTrans = false;
            //插入数据库升级主表
            String sql = dbBuilder.getInsertStateSql();
            ciden = this.getSequenceNextNumber(conn, "SEQU_S_DB_UP_STATE");
            pst = conn.prepareStatement(sql);
            pst.setString(1, ciden);
            pst.setString(2, state.getAppCode());
            pst.setString(3, state.getBeginDate());
            pst.setString(4, state.getEndDate());
            pst.setInt(5, state.getStatus());
            // Descriptions longer than 500 by StringUtil.length are cut to that length; the full
            // text goes to the debug log.
            if (StringUtil.length(state.getUpdateDesc()) > 500) {
            	pst.setString(6, StringUtil.substring(state.getUpdateDesc(), 0, 500));
            	logger.debug("插入状态描述字段过长，已截断，完整信息如下："+state.getUpdateDesc());
            } else {
            	pst.setString(6, state.getUpdateDesc());
            }
            // Record status is stored as given. markAllFinish sets 1 on the summary row.
            pst.setInt(7, state.getRecordStatus());
            pst.executeUpdate();
            conn.commit(); // 手动提交
            
            conn.setAutoCommit(bTrans);
            bTrans = false;
		}catch(Exception e){
			throw new DataAccessException("插入失败", e);
		} finally {
		    DbFun.closeStatementFinal(pst);
		    DbFun.endTransFinal(conn, bTrans);
		    DbFun.releaseConnection(conn);
		}
		return ciden;
	}
	
	/**
	 * Overwrites app code, dates, status and description of the row identified by state.getId().
	 * The id is bound last, at parameter 6.
	 */
	public void updateStateById(UpdateState state) {
		Connection conn = null;
    	PreparedStatement pst = null;
		boolean bTrans = false;
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(bTrans);
            bTrans = false;
            //更新数据库升级主表
            String sql = dbBuilder.getUpdateByIdSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, state.getAppCode());
            pst.setString(2, state.getBeginDate());
            pst.setString(3, state.getEndDate());
            pst.setInt(4, state.getStatus());
            // Descriptions of 500 characters or more are stored as their first 499 characters.
            if (state.getUpdateDesc() != null && state.getUpdateDesc().length() >= 500) {
                logger.log("升级描述字段过长，只取前4000字符.描述信息是：" + state.getUpdateDesc());
                pst.setString(5, state.getUpdateDesc().substring(0, 499));
            } else {
                pst.setString(5, state.getUpdateDesc());
            }
            pst.setString(6, state.getId());
            pst.executeUpdate();
            conn.commit(); // 手动提交
            conn.setAutoCommit(bTrans);
            bTrans = false;
		}catch(Exception e){
			throw new DataAccessException("更新失败", e);
		} finally {
		    DbFun.closeStatementFinal(pst);
		    DbFun.endTransFinal(conn, bTrans);
		    DbFun.releaseConnection(conn);
		}
	}
	
	/**
	 * Returns the component's state rows in the builder query's order, keeping only rows with both
	 * a begin and an end date, that is, runs that finished.
	 */
	public List<UpdateState> getUpStateByComponentCode(String componentCode) {
		Connection conn = null;
    	PreparedStatement pst = null;
    	ResultSet rs = null;
    	List<UpdateState> list = new ArrayList<UpdateState>();
		try {
			conn = this.loadNewConnection();
			String sql = dbBuilder.getUpdateStateByAppcodeSql();
            pst = conn.prepareStatement(sql);
            pst.setString(1, componentCode);
            rs = pst.executeQuery();
            while(rs.next()) {
            	UpdateState state = new UpdateState();
            	state.setId(rs.getString("C_IDEN"));
            	state.setAppCode(componentCode);
            	state.setBeginDate(rs.getString("C_BEGIN_DATE"));
            	state.setEndDate(rs.getString("C_END_DATE"));
            	state.setStatus(rs.getInt("N_STATE"));
            	state.setUpdateDesc(rs.getString("C_UP_DESC"));
            	if(!StringUtil.IsNullOrEmpty(state.getBeginDate()) && !StringUtil.IsNullOrEmpty(state.getEndDate())) {
            		list.add(state);
            	}
            }
		}catch(Exception e){
			throw new DataAccessException("查询失败", e);
		} finally {
			DbFun.closeResultSetFinal(rs);
		    DbFun.closeStatementFinal(pst);
		    DbFun.releaseConnection(conn);
		}
		return list;
	}
	
	/**
	 * Parses every script service registered for the component and returns only their data
	 * scripts. Class names with no service reference are skipped, and an unknown component gives
	 * an empty list.
	 */
	public List<Script> getScriptsByComponentCode(String componentCode) {
		List<Script> list = new ArrayList<Script>();
		Map<String, DbUpgrade> map = DbUpContext.getInstance().getDbUpgradeMap();
		if (map.containsKey(componentCode)) {
			 DbUpgrade dbUpgrade = map.get(componentCode);
			 if (dbUpgrade != null && dbUpgrade.getScriptImplList() != null && dbUpgrade.getScriptImplList().size() > 0) {
				 // The bundle context is fetched once, outside the loop, through the class loader
				 // of DbUpgrade.
				 BundleContext context = ((DefaultClassLoader)DbUpgrade.class.getClassLoader()).getBundle().getBundleContext();
				 for (String descClass : dbUpgrade.getScriptImplList()) {
					 ServiceReference ref = context.getServiceReference(descClass);
					 if (ref != null) {
						 ScriptDesc desc = (ScriptDesc) context.getService(ref);
						 ScriptParser parse = desc.getScriptBuilder().parse();
						 list.addAll(parse.getDataScripts());
					 }
				}
			 }
		}
		return list;
	}
	/**
	 * Scans the data scripts of every registered component and returns those with exactly the
	 * given version. With includeSubVesion it also adds the scripts for which
	 * VersionUtil.compare(given, script) is positive.
	 */
	public List<Script> getScriptsByVersion(String version, boolean includeSubVesion) {
		List<Script> list = new ArrayList<Script>();
		Map<String, DbUpgrade> map = DbUpContext.getInstance().getDbUpgradeMap();
		for (DbUpgrade dbUpgrade : map.values()) {
			 if (dbUpgrade != null && dbUpgrade.getScriptImplList() != null && dbUpgrade.getScriptImplList().size() > 0) {
				 BundleContext context = ((DefaultClassLoader)DbUpgrade.class.getClassLoader()).getBundle().getBundleContext();
				 for (String descClass : dbUpgrade.getScriptImplList()) {
					 ServiceReference ref = context.getServiceReference(descClass);
					 if (ref != null) {
						 ScriptDesc desc = (ScriptDesc) context.getService(ref);
						 ScriptParser parse = desc.getScriptBuilder().parse();
						 List<Script> scripts = new ArrayList<Script>();
						 scripts.addAll(parse.getDataScripts());
						 for (Script script : scripts) {
							// script.getVersion() must not be null here, because equals is called
							// on it.
							if (script.getVersion().equals(version)) {
								list.add(script);
								
							}
							// An equal version compares as 0, so a script matched above is not
							// added a second time here.
							if (includeSubVesion && VersionUtil.compare(VersionUtil.paser(version), VersionUtil.paser(script.getVersion())) > 0) {
								list.add(script);
							}
						}
					 }
				}
			 }
		}
		return list;
	}
	
	/**
	 * Collects the distinct versions of all data scripts, in the order first seen across
	 * components and services.
	 */
	public List<String> getAllVersionInfo() {
		List<String> list = new ArrayList<String>();
		Map<String, DbUpgrade> map = DbUpContext.getInstance().getDbUpgradeMap();
		for (DbUpgrade dbUpgrade : map.values()) {
			 if (dbUpgrade != null && dbUpgrade.getScriptImplList() != null && dbUpgrade.getScriptImplList().size() > 0) {
				 BundleContext context = ((DefaultClassLoader)DbUpgrade.class.getClassLoader()).getBundle().getBundleContext();
				 for (String descClass : dbUpgrade.getScriptImplList()) {
					 ServiceReference ref = context.getServiceReference(descClass);
					 if (ref != null) {
						 ScriptDesc desc = (ScriptDesc) context.getService(ref);
						 ScriptParser parse = desc.getScriptBuilder().parse();
						 List<Script> scripts = parse.getDataScripts();
						 for (Script script : scripts) {
							// list.contains is a linear scan, which keeps first-seen order without
							// a separate set.
							if (! list.contains(script.getVersion())) {
								list.add(script.getVersion());
							}
						}
					}
				}
			 }
		}
		return list;
	}
	
	/**
	 * Creates the ILogger sender on first use only; later calls reuse it.
	 */
	private void initSender(){
		if(sender == null){
			sender = DataProcServiceFactroy.getInstance().createService(ILogger.class);
		}
	}
	
	/**
	 * Writes one begin-log record for the script through the sender, under the given executeID.
	 * The function code and identifier fields are the same ones the other executeScript* methods
	 * use.
	 */
	public void executeScript(String executeID, String appCode, Script script) {
		BEN_RECORD record = null;
		this.initSender();
		record = new BEN_RECORD(YssContextFactory.getInstance().getUserCode());
		record.setC_Fun_Code("dbupgrade");
		record.init("", "数据库升级", new Date());
		record.setC_Idf_Code("123");
		record.BeginLog("开始执行"+script.getAppCode() + script.getUpdateType().toString() +"_"+script.getId()+"的升级");
		sender.write(executeID, record);
	}
	
    /**
     * Runs each ScriptMap as its own state row and progress record, sharing one connection with
     * autocommit off. SQL with an object type ignores the CRC check and always runs. After all
     * maps, deleteFailEver receives every key in the CRC map. A failure inside a map closes its
     * record and is rethrown.
     */
    public void executeScriptsNew(String executeID, List<ScriptMap> scriptsMap, boolean needRecord) throws Exception {
        BEN_RECORD record =  null;
        this.initSender();
        Connection conn = null;
        boolean bTrans = false;
        PreparedStatement pst = null;
        try {
        	// Clearing the current SQL first means observers never see a statement from an earlier
        	// call.
        	DbUpContext.getInstance().setCurrExeSQL("");
        	Pattern p = Pattern.compile("ORA-00001|ORA-00955|ORA-02260|ORA-01430");//获取可忽略的的异常
        	// Only success and warn history counts as done here, so SQL that failed before is run
        	// again.
        	Map<String, Integer> crcMap = this.getSqlCrcMap(true);
        	conn = this.loadNewConnection();
        	conn.setAutoCommit(bTrans);
            bTrans = true;
            for (ScriptMap scriptMap : scriptsMap) {
            	record = new BEN_RECORD(YssContextFactory.getInstance().getUserCode());
        		record.setC_Fun_Code("dbupgrade");
        		record.init("", scriptMap.getAppCode()+"数据库升级", new Date());
        		record.setC_Idf_Code("123");
        		record.BeginLog("开始执行"+scriptMap.getAppCode()+"的SQL");
        		sender.write(executeID, record);
        		
        		// The begin record is already written, but maps with nothing new to run get no
        		// state row.
        		if (! this.needExecuteByScripts(scriptMap.getScripts(), crcMap)) {
                    continue;
                }
        		//记录升级日志信息
        		int total = 0, successCount = 0, failCount = 0, warnCount = 0;
                UpdateState state = new UpdateState();
                state.setAppCode(scriptMap.getAppCode());
                state.setBeginDate(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                state.setStatus(SqlExeStatus.EXE_ING.getValue());
                try {
                	// The state row exists before any SQL runs, so its id can serve as the
                	// relation id on every history row of this map.
                	String relaId = this.insertState(state);
                	state.setId(relaId);
                	List<Script> scripts = scriptMap.getScripts();
                	for (Script script : scripts) {
                		if (this.needToContinue(script)) {
                			continue;
                		}
                		script.setC_IDEN_RELA(relaId);
                		List<SQL> sqls = script.getSqlList();
                        for (SQL sql : sqls) {
                        	// total counts every SQL of the non-skipped scripts, including those
                        	// skipped by CRC. These make up the "previously executed" figure in
                        	// the record.
                        	total++;
                        	// Only SQL without an object type is looked up, matching getSqlCrcMap,
                        	// which loads only history rows without one.
                        	if (StringUtil.IsNullOrEmpty(sql.getObjType())) {
                        		if (crcMap.containsKey(sql.getCrc32Value() + "@@" + script.getId())) {
                                    continue;
                                }
                        	}
                        	long beginMills = System.currentTimeMillis();
                        	try {
                                pst = conn.prepareStatement(sql.getSql());
                                // The statement being run is published in DbUpContext and reset to
                                // empty in the finally block of each map.
                                DbUpContext.getInstance().setCurrExeSQL(sql.getSql());
                                pst.executeUpdate();
                                // Success adds the key with value 2 only for SQL without an object
                                // type. A warning adds it for any SQL.
                                if (StringUtil.IsNullOrEmpty(sql.getObjType())) {
                        			crcMap.put(sql.getCrc32Value() + "@@" + script.getId(), 2);
                                }
                                sql.setExeStatus(SqlExeStatus.EXE_SUCCESS);
                                successCount++;
                            } catch (Exception e) {
                                Matcher m = p.matcher(e.getMessage());
                                sql.setMsg(e.getMessage());
                                if (m.find()) {
                                    warnCount++;
                                    sql.setExeStatus(SqlExeStatus.EXE_WARN);
                                    crcMap.put(sql.getCrc32Value() + "@@" + script.getId(), 2);
                                } else {
                                    failCount++;
                                    // Only failures are written into the record in red, with the
                                    // SQL text and error message.
                                    record.appendDetailMes_Red(sql.getSql()+"执行失败："+sql.getMsg()+"<br><br>");
                                    sql.setExeStatus(SqlExeStatus.EXE_FAIL);
                                }
                            } finally {
                                DbFun.closeStatementFinal(pst);
                                this.recordExcuteLog(script, sql, beginMills);
                            }
                        }
                	}
                } catch(Exception e) {
                	// The record is closed as failed only when needRecord is set; the state row is
                	// still updated in finally either way.
                	if (needRecord) {
                		record.appendDetailMes_Red(e.getMessage());
                		record.EndLog_Fail("执行SQL失败");
                		sender.write(executeID, record);
                	}
                	throw e;
                } finally {
                	DbFun.closeStatementFinal(pst);
                	DbUpContext.getInstance().setCurrExeSQL("");
                	if (needRecord) {
                		// Example: 10 SQL with 6 successes, 1 warning and 1 failure reports
                		// 10-6-1-1=2 as previously executed.
                		record.appendDetailMes("共有"+total+"条sql, 成功了"+successCount+"条,警告"+warnCount+"条,失败"+failCount+"条,"+(total-successCount-warnCount-failCount)+"条之前已执行");
                		if (failCount > 0) {
                			record.EndLog_Fail(scriptMap.getAppCode()+"的SQL执行完成");
                		} else if (warnCount > 0) {
                			record.EndLog_Warn(scriptMap.getAppCode()+"的SQL执行完成");
                		} else {
                			record.EndLog_Success(scriptMap.getAppCode()+"的SQL执行完成");
                		}
                		sender.write(executeID, record);
                	}
                	// Status precedence matches executeParser: fail over warn over success.
                	state.setUpdateDesc("共有" + total + "条sql, 成功了" + successCount + "条,警告"+warnCount+"条,失败" + failCount + "条");
                    if (failCount > 0) {
                        state.setStatus(SqlExeStatus.EXE_FAIL.getValue());
                    } else if (warnCount > 0) {
                        state.setStatus(SqlExeStatus.EXE_WARN.getValue());
                    } else {
                        state.setStatus(SqlExeStatus.EXE_SUCCESS.getValue());
                    }
                    state.setEndDate(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    this.updateStateById(state);
                }
            }	
            conn.setAutoCommit(bTrans);
            bTrans = false;
            // Every key in the CRC map is passed, including keys loaded from history at the start.
            this.deleteFailEver(crcMap);
        } catch(Exception e) {
            throw e;
        } finally {
            DbFun.closeStatementFinal(pst);
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }
    }
	
	/**
	 * Variant with a single progress record for the whole call, created only when needRecord is
	 * set. Unlike executeScriptsNew, every SQL is checked against the CRC map, whatever its object
	 * type.
	 */
	public void executeScripts(String executeID, List<ScriptMap> scriptsMap, boolean needRecord) throws Exception {
		BEN_RECORD record =  null;
		// When needRecord is false, record stays null, and each use of it below is guarded by the
		// same flag.
		if (needRecord) {
			this.initSender();
			record = new BEN_RECORD(YssContextFactory.getInstance().getUserCode());
			record.setC_Fun_Code("dbupgrade");
			record.init("", "数据库升级", new Date());
			record.setC_Idf_Code("123");
			record.BeginLog("开始执行SQL");
			sender.write(executeID, record);
		}
		Connection conn = null;
        boolean bTrans = false;
        PreparedStatement pst = null;
		try {
        	Pattern p = Pattern.compile("ORA-00001|ORA-00955|ORA-02260|ORA-01430");//获取可忽略的的异常
        	Map<String, Integer> crcMap = this.getSqlCrcMap(true);
        	conn = this.loadNewConnection();
        	conn.setAutoCommit(bTrans);
            bTrans = true;
            for (ScriptMap scriptMap : scriptsMap) {
            	// Each map adds its own start line to the shared record.
            	if (needRecord) {
            		record.appendDetailMes("开始执行"+scriptMap.getAppCode()+"的SQL");
            		sender.write(executeID, record);
            	}
        		if (! this.needExecuteByScripts(scriptMap.getScripts(), crcMap)) {
                    continue;
                }
        		//记录升级日志信息
        		int total = 0, successCount = 0, failCount = 0, warnCount = 0;
                UpdateState state = new UpdateState();
                state.setAppCode(scriptMap.getAppCode());
                state.setBeginDate(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                state.setStatus(SqlExeStatus.EXE_ING.getValue());
                try {
                	String relaId = this.insertState(state);
                	state.setId(relaId);
                	List<Script> scripts = scriptMap.getScripts();
                	for (Script script : scripts) {
                		if (this.needToContinue(script)) {
                			continue;
                		}
                		script.setC_IDEN_RELA(relaId);
                		List<SQL> sqls = script.getSqlList();
                        for (SQL sql : sqls) {
                        	total++;
                        	// Every SQL, with or without an object type, is skipped when its key
                        	// is recorded.
                        	if (crcMap.containsKey(sql.getCrc32Value() + "@@" + script.getId())) {
                                continue;
                            }
                        	long beginMills = System.currentTimeMillis();
                        	try {
                                pst = conn.prepareStatement(sql.getSql());
                                pst.executeUpdate();
                                // Success adds the key only for SQL without an object type, so
                                // this call does not skip a repeated typed statement. Warnings add
                                // the key for any SQL.
                                if (StringUtil.IsNullOrEmpty(sql.getObjType())) {
                        			crcMap.put(sql.getCrc32Value() + "@@" + script.getId(), 2);
                                }
                                sql.setExeStatus(SqlExeStatus.EXE_SUCCESS);
                                successCount++;
                            } catch (Exception e) {
                                Matcher m = p.matcher(e.getMessage());
                                sql.setMsg(e.getMessage());
                                if (m.find()) {
                                    warnCount++;
                                    sql.setExeStatus(SqlExeStatus.EXE_WARN);
                                    crcMap.put(sql.getCrc32Value() + "@@" + script.getId(), 2);
                                } else {
                                    failCount++;
                                    sql.setExeStatus(SqlExeStatus.EXE_FAIL);
                                }
                            } finally {
                                DbFun.closeStatementFinal(pst);
                                this.recordExcuteLog(script, sql, beginMills);
                            }
                        }
                	}
                	// The end status is set on the shared record after each map, so the last map's
                	// outcome is the one shown.
                	if (needRecord) {
                		record.appendDetailMes("共有"+total+"条sql, 成功了"+successCount+"条,警告"+warnCount+"条,失败"+failCount+"条,"+(total-successCount-warnCount-failCount)+"条之前已执行");
                		if (failCount > 0) {
                			record.EndLog_Fail("SQL执行完成");
                		} else if (warnCount > 0) {
                			record.EndLog_Warn("SQL执行完成");
                		} else {
                			record.EndLog_Success("SQL执行完成");
                		}
                		sender.write(executeID, record);
                	}
                } catch(Exception e) {
                	if (needRecord) {
                		record.appendDetailMes_Red(e.getMessage());
                		record.EndLog_Fail("执行SQL失败");
                		sender.write(executeID, record);
                	}
                	throw e;
                } finally {
                	DbFun.closeStatementFinal(pst);
                	state.setUpdateDesc("共有" + total + "条sql, 成功了" + successCount + "条,警告"+warnCount+"条,失败" + failCount + "条");
                    if (failCount > 0) {
                        state.setStatus(SqlExeStatus.EXE_FAIL.getValue());
                    } else if (warnCount > 0) {
                        state.setStatus(SqlExeStatus.EXE_WARN.getValue());
                    } else {
                        state.setStatus(SqlExeStatus.EXE_SUCCESS.getValue());
                    }
                    state.setEndDate(YssFun.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    this.updateStateById(state);
                }
            }	
            conn.setAutoCommit(bTrans);
            bTrans = false;
            // Runs only after every map finished without throwing; an exception skips this
            // cleanup.
            this.deleteFailEver(crcMap);
		} catch(Exception e) {
			throw e;
		} finally {
			DbFun.closeStatementFinal(pst);
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
		}
	}
    
    /**
     * Passes every key of the given map as one Oracle array to the builder's deleteHisEverFailSQL
     * and commits. An empty or null map does nothing. A failure is wrapped in a
     * DataAccessException.
     */
    private void deleteFailEver(Map<String, Integer> crcMap) {
    	if (crcMap != null && crcMap.size() > 0) {
    		String[] array = new String[crcMap.size()];
    		array = crcMap.keySet().toArray(array);
    		Connection conn = null;
        	PreparedStatement pst = null;
    		boolean bTrans = false;
    		try {
    			conn = loadNewConnection();
    			conn.setAutoCommit(bTrans);
    			bTrans = true;
                //删除曾经失败的升级历史记录
    			String sql = dbBuilder.deleteHisEverFailSQL();
    			pst = conn.prepareStatement(sql);
    			// sqlOverLongCondition turns the key array into an array parameter, so the number
    			// of keys is not limited by the length of the SQL text.
    			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(array, conn));
                pst.executeUpdate();
                conn.commit(); // 手动提交
                conn.setAutoCommit(bTrans);
                bTrans = false;
    		} catch(Exception e) {
    			throw new DataAccessException("删除失败" +e.getMessage(), e);
    		} finally {
    			DbFun.closeStatementFinal(pst);
    			DbFun.endTransFinal(conn, bTrans);
    			DbFun.releaseConnection(conn);
    		}
    		
    	}
    }
    
    /**
     * Returns true as soon as a SQL has no CRC value, or has no object type and its key is not yet
     * recorded. SQL that has both a CRC and an object type never triggers a run by itself.
     */
    private boolean needExecuteByScripts(List<Script> scripts, Map<String, Integer> crcMap) {
    	for (Script script : scripts) {
    		List<SQL> sqls = script.getSqlList();
            for (SQL sql : sqls) {
            	// Without a CRC there is no key to compare, so such SQL is always treated as still
            	// to run.
            	if (StringUtil.IsNullOrEmpty(sql.getCrc32Value())) {
                    return true;
                }
            	if (StringUtil.IsNullOrEmpty(sql.getObjType())) {
            		if (! crcMap.containsKey(sql.getCrc32Value() + "@@" + script.getId())) {
                        return true;
                    }
            	}
            }
    	}
        return false;
    }
    
    /**
     * Counts SQL across scripts; a null or empty list gives 0.
     */
    public int calculateSqlCount(List<Script> list) {
        int count = 0;
        if (list != null && list.size() > 0) {
            for (Script script : list) {
                count += script.getSqlList().size();
            }
        }
        return count;
    }
    
    public Map<String, Integer> getSqlCrcMap(boolean noNeedExeType) {
        Map<String, Integer> crcMap = new HashMap<String, Integer>();
        Connection conn = null;
        PreparedStatement pst = null;
        ResultSet rs = null;
        try {
            conn = this.loadNewConnection();
            //对于执行过的脚本不再执行
            if (noNeedExeType) {
            	// Status 2 is success and 4 is warn. The other branch also includes failed rows.
            	pst = conn.prepareStatement("select crc32,N_EXE_STATUS,C_ID from t_s_db_up_his where (N_EXE_STATUS = 2 or N_EXE_STATUS = 4) and c_object_type is null and crc32 is not null");
            } else {
                pst = conn.prepareStatement("select crc32,N_EXE_STATUS,C_ID from t_s_db_up_his where c_object_type is null and crc32 is not null ");
            }
            rs = pst.executeQuery();
            while (rs.next()) {
                String crc32 = rs.getString(1);
                if (!StringUtil.IsNullOrEmpty(crc32)) {
                    // A later row with the same key overwrites the earlier value, so the status
                    // that ends up stored is that of the last such row the query returns.
                    crcMap.put(crc32 + "@@" + rs.getString(3), rs.getInt(2));
                }
            }
        } catch (Exception e) {
        	// Errors are logged rather than thrown, so an upgrade can go on with an incomplete
        	// map.
        	logger.log(e.getMessage(), e);
        } finally {
            DbFun.closeResultSetFinal(rs);
            DbFun.closeStatementFinal(pst);
            DbFun.releaseConnection(conn);
        }
        return crcMap;
    }
	
	/**
	 * Turns each history row into a Script holding one SQL. N_TYPE 0 becomes STRUCTURE and
	 * anything else DATA. N_UPDATETYPE 0 becomes REQUEST and anything else BUG.
	 */
	public List<Script> queryUpdateHistoryByState(HashMap<String, Object> paramMap) throws Exception {
		List<Script> list = new ArrayList<Script>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = this.loadNewConnection();
			// Parameters are bound in the order getParaName returns the names, which must match
			// the order in which the builder emitted the placeholders.
			List<String> paraNameList = this.getParaName(paramMap);
			String sql = dbBuilder.queryUpdateHistoryByStateSql(paraNameList);
			pst = conn.prepareStatement(sql);
			int index = 1;
			for (String paraName : paraNameList) {
				Object obj = paramMap.get(paraName);
				pst.setObject(index++, obj);
			}
			rs = pst.executeQuery();
			while(rs.next()) {
				Script script = new Script();
				script.setC_IDEN_RELA(rs.getString("C_IDEN_RELA"));
				script.setId(rs.getString("C_ID"));
				// Every non-zero N_TYPE is read as DATA, so only 0 is taken as structure.
				int typeValue = rs.getInt("N_TYPE");
				if (typeValue == 0) {
					script.setType(ScriptType.STRUCTURE);
				} else {
					script.setType(ScriptType.DATA);
				}
				int upType = rs.getInt("N_UPDATETYPE");
				if (upType == 0) {
					script.setUpdateType(UpdateType.REQUEST);
				} else {
					script.setUpdateType(UpdateType.BUG);
				}
				script.setVersion(rs.getString("C_VERSION"));
				String crc32 = rs.getString("CRC32");
				String sqlValue = rs.getString("C_SQL");
				SQL sqlPojo = new SQL(sqlValue, crc32);
				int exeStatus = rs.getInt("N_EXE_STATUS");
				// Status values map as 1 fail, 2 success, 3 running and 4 warn; any other value
				// becomes UNEXE.
				switch(exeStatus) {
				case 1: sqlPojo.setExeStatus(SqlExeStatus.EXE_FAIL); break;
				case 2: sqlPojo.setExeStatus(SqlExeStatus.EXE_SUCCESS); break;
				case 3: sqlPojo.setExeStatus(SqlExeStatus.EXE_ING); break;
				case 4: sqlPojo.setExeStatus(SqlExeStatus.EXE_WARN); break;
				default: sqlPojo.setExeStatus(SqlExeStatus.UNEXE); break;
				}
				sqlPojo.setMsg(rs.getString("C_DESC"));
				script.getSqlList().add(sqlPojo);
				list.add(script);
			}
		} catch (Exception e) {
			throw new DataAccessException(e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return list;
	}
	
	/**
	 * Counts the rows the paged history query would return. N_EXE_STATUS is bound as an Oracle
	 * array built from the parameter's string form, and the other parameters are bound with
	 * setObject.
	 */
	public int queryUpdateHistoryByStateCount(HashMap<String, Object> paramMap) {
		int count = 0;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = this.loadNewConnection();
			List<String> paraNameList = this.getParaName(paramMap);
			String sql = dbBuilder.queryUpdateHistoryByStateCountSql(paraNameList);
			pst = conn.prepareStatement(sql);
			int index = 1;
			for (String paraName : paraNameList) {
				// The status parameter may hold several values; sqlOverLongCondition turns its
				// string form into one array bind.
				if ("N_EXE_STATUS".equalsIgnoreCase(paraName)) {
					pst.setArray(index++, OraDbTool.newInstance().sqlOverLongCondition(String.valueOf(paramMap.get(paraName)), conn));
				} else {
					Object obj = paramMap.get(paraName);
					pst.setObject(index++, obj);
				}
			}
			rs = pst.executeQuery();
			if (rs.next()) {
				count = rs.getInt(1);
			}
		} catch (Exception e) {
			throw new DataAccessException(e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return count;
	}
	
	/**
	 * Paged form of the history query. The builder SQL is wrapped by buildPagingSql, and the rows
	 * are mapped exactly as in the unpaged method. Status is bound as an array, as in the count
	 * query.
	 */
	public List<BasePojo> queryUpdateHistoryByState(HashMap<String, Object> paramMap, PageInation page) throws Exception {
		List<BasePojo> list = new ArrayList<BasePojo>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = this.loadNewConnection();
			List<String> paraNameList = this.getParaName(paramMap);
			String sql = dbBuilder.queryUpdateHistoryByStateSql(paraNameList);
			// Paging wraps the query before prepare, so the filter placeholders come first in
			// binding order.
			sql = this.buildPagingSql(sql, page);
			pst = conn.prepareStatement(sql);
			int index = 1;
			for (String paraName : paraNameList) {
				if ("N_EXE_STATUS".equalsIgnoreCase(paraName)) {
					pst.setArray(index++, OraDbTool.newInstance().sqlOverLongCondition(String.valueOf(paramMap.get(paraName)), conn));
				} else {
					Object obj = paramMap.get(paraName);
					pst.setObject(index++, obj);
				}
			}
			rs = pst.executeQuery();
			while(rs.next()) {
				Script script = new Script();
				script.setC_IDEN_RELA(rs.getString("C_IDEN_RELA"));
				script.setId(rs.getString("C_ID"));
				int typeValue = rs.getInt("N_TYPE");
				if (typeValue == 0) {
					script.setType(ScriptType.STRUCTURE);
				} else {
					script.setType(ScriptType.DATA);
				}
				int upType = rs.getInt("N_UPDATETYPE");
				if (upType == 0) {
					script.setUpdateType(UpdateType.REQUEST);
				} else {
					script.setUpdateType(UpdateType.BUG);
				}
				script.setVersion(rs.getString("C_VERSION"));
				String crc32 = rs.getString("CRC32");
				String sqlValue = rs.getString("C_SQL");
				SQL sqlPojo = new SQL(sqlValue, crc32);
				int exeStatus = rs.getInt("N_EXE_STATUS");
				switch(exeStatus) {
				case 1: sqlPojo.setExeStatus(SqlExeStatus.EXE_FAIL); break;
				case 2: sqlPojo.setExeStatus(SqlExeStatus.EXE_SUCCESS); break;
				case 3: sqlPojo.setExeStatus(SqlExeStatus.EXE_ING); break;
				case 4: sqlPojo.setExeStatus(SqlExeStatus.EXE_WARN); break;
				default: sqlPojo.setExeStatus(SqlExeStatus.UNEXE); break;
				}
				sqlPojo.setMsg(rs.getString("C_DESC"));
				script.getSqlList().add(sqlPojo);
				list.add(script);
			}
		} catch (Exception e) {
			throw new DataAccessException(e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return list;
	}
	
	/**
	 * Draws the next value of SEQU_S_DB_UP_HIS on the caller's connection, which is left open. The
	 * result is the value from the last row read, or "" when no row comes back.
	 */
	public String getDbUpHisSequenceNextNumber(Connection conn) throws Exception {
        String nextNumber = "";
        ResultSet rs = null;
        PreparedStatement ptmt = null;
        StringBuffer buf = new StringBuffer();
        try {
            buf.append("SELECT SEQU_S_DB_UP_HIS.NEXTVAL as seq FROM DUAL ");
            ptmt = conn.prepareStatement(buf.toString());
            rs = ptmt.executeQuery();
            while (rs.next()) {
                nextNumber = rs.getString("seq");
            }
        } catch (Exception e) {
            throw new DataAccessException("查询序列失败：" + e.getMessage(), e);
        } finally {
            this.closeResultSetFinal(rs);
            this.closeStatementFinal(ptmt);
        }
        return nextNumber;
    }
	
	/**
	 * Writes one history row for a SQL on its own connection and commits it, so the log survives a
	 * rollback of the caller's work. Returns the new row id, or "" when writing failed; failures
	 * are logged, not thrown.
	 */
	public String recordExcuteLog(Script script, SQL sql, long excBeginTime) {
		Connection conn = null;
        PreparedStatement pst = null;
        boolean bTrans = false;
        try {
        	// A separate connection keeps this insert out of the caller's transaction, including
        	// the one executeParser holds open.
        	conn = this.loadNewConnection();
        	// The id is drawn before the insert so that it can be both bound and returned.
        	String c_iden = this.getDbUpHisSequenceNextNumber(conn);
        	conn.setAutoCommit(bTrans);
            bTrans = true;
            String recordSql = dbBuilder.getRecordExecuteLogSql();
            pst = conn.prepareStatement(recordSql);
            pst.setInt(1, Integer.valueOf(script.getType().toString()));
            pst.setString(2, script.getId() == null ? " " : script.getId());//执行的脚本ID
            pst.setString(3, script.getVersion());//脚本版本
            pst.setInt(4, Integer.valueOf(script.getUpdateType().toString()));//升级类型
            String sqlText = StringUtil.IsNullOrEmpty(sql.getSql()) ? " " : sql.getSql();
            // Text is cut to 2999 when DbUpContext says characters need expanding, and to 3999
            // otherwise. The character-length test comes first, so short text skips the
            // DbStringUtil.length call.
            if (DbUpContext.getInstance().isNeedExpandChar()) {
	        	if (sqlText.length() >= 1500 && DbStringUtil.length(sqlText) >= 3000) {
	                sqlText = DbStringUtil.substring(sqlText, 0, 2999);
	            }
	        } else {
	        	if (sqlText.length() >= 2000 && DbStringUtil.length(sqlText) >= 4000) {
	        		sqlText = DbStringUtil.substring(sqlText, 0, 3999);
	            }
	        }
            pst.setString(5, sqlText);
            // N_ORDER is fixed at 1 for rows written here; recordUpLog writes 0.
            pst.setInt(6, 1);
            
            pst.setString(7, sql.getCrc32Value());
            pst.setString(8, script.getC_IDEN_RELA());
            // sql.getExeStatus() must be set before logging; every caller here sets it before
            // reaching this call.
            pst.setInt(9, sql.getExeStatus().getValue());
            pst.setString(10, sql.getMsg());
            pst.setString(11, sql.getObjType());
            pst.setDate(12, new java.sql.Date(excBeginTime));
            // Elapsed time is stored as text in milliseconds. The start is stored as a
            // java.sql.Date in parameter 12.
            pst.setString(13, "" + (System.currentTimeMillis() - excBeginTime)); // 执行用毫秒
            pst.setString(14, sql.getSqlClassName());
            pst.setString(15, sql.getSqlMethod());
            // The id drawn from the sequence is bound last, at parameter 16.
            pst.setString(16, c_iden);
            pst.executeUpdate();
            conn.commit(); // 手动
            conn.setAutoCommit(bTrans);
            bTrans = false;
            return c_iden;
        } catch (Exception ex) {
            logger.log("插入脚本执行日志失败", ex);
            return "";
        } finally {
            DbFun.closeStatementFinal(pst);
            DbFun.endTransFinal(conn, bTrans);
            DbFun.releaseConnection(conn);
        }
    }
	
	/**
	 * Builds the history record for one ad hoc SQL. Update id is Script_ plus type, update type is
	 * REQUEST, and status starts as success, which executeSQL changes on failure.
	 */
	private DBUP_RECORD newRecord(String sql, String type) {
        DBUP_RECORD record = new DBUP_RECORD();
        record.setC_UPDATE_ID("Script_"+type);
        record.setC_OBJECT_TYPE(ScriptType.DATA.toString());
        record.setC_UPDATE_TYPE(UpdateType.REQUEST.toString());
        record.setC_SQL(sql);
        // This second call overwrites the object type set above, so the stored value is "Script".
        record.setC_OBJECT_TYPE("Script");
        record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
        return record;
    }
	
	/**
	 * 得到插入DBHIS表的SQL语句
	 */
	public String getInsertDBHIS() {
		StringBuffer bf = new StringBuffer();
		bf.append(" INSERT INTO T_S_DB_UP_HIS (");
		bf.append(" C_IDEN,N_TYPE,C_ID,C_VERSION,N_UPDATETYPE,C_SQL,N_ORDER");
		bf.append(",CRC32,C_IDEN_RELA,N_EXE_STATUS,C_DESC,C_OBJECT_TYPE,C_EXE_MILLS,D_BEGIN_TIME) ");
		bf.append(" VALUES (SEQU_S_DB_UP_HIS.NEXTVAL,?,?,?,?,?,?,?,?,?,?,?,?,?) ");
		return bf.toString();
	}
	
	/**
	 * Inserts one history row built from a DBUP_RECORD under the given relation id, on its own
	 * connection. Failures are logged and rethrown as DataAccessException. The record must carry a
	 * begin time.
	 */
	public void recordUpLog(DBUP_RECORD record, String relaId) {
		Connection busConn = null;
        PreparedStatement busPstmt = null;
        String sql = getInsertDBHIS();
        try {
        	busConn = this.loadNewConnection();
        	// The insert is committed explicitly, and autocommit is switched back on before the
        	// connection is released.
        	busConn.setAutoCommit(false);
            busPstmt = busConn.prepareStatement(sql);
            busPstmt.setInt(1, 0);
            busPstmt.setString(2, record.getC_UPDATE_ID());
            // Parameter 3 fills C_VERSION with a single blank, and the parameter before it puts
            // the update id into C_ID.
            busPstmt.setString(3, " ");
            busPstmt.setString(4, record.getC_UPDATE_TYPE());
            String exeSQL = record.getC_SQL();
            if (DbUpContext.getInstance().isNeedExpandChar()) {
	        	if (exeSQL.length() >= 1500 && StringUtil.length(exeSQL) >= 3000) {
	        		exeSQL = StringUtil.substring(exeSQL, 0, 2999);
	            }
	        } else {
	        	if (exeSQL.length() >= 2000 && StringUtil.length(exeSQL) >= 4000) {
	        		exeSQL = StringUtil.substring(exeSQL, 0, 3999);
	            }
	        }
            busPstmt.setString(5, exeSQL);
            // N_ORDER is 0 for ad hoc rows, while recordExcuteLog writes 1.
            busPstmt.setInt(6, 0);
            busPstmt.setString(7, record.getC_CRC32());
            busPstmt.setString(8, relaId);
            busPstmt.setInt(9, record.getN_EXE_STATUS());
            
            String desc = record.getC_DESC() == null ? "" : record.getC_DESC();
            // Descriptions of at least 250 characters, and at least 500 by StringUtil.length, are
            // cut to 499.
            if (desc.length() >= 250 && StringUtil.length(desc) >= 500) {
            	desc = StringUtil.substring(desc, 0, 499);
            }
            
            busPstmt.setString(10, desc);
            busPstmt.setString(11, record.getC_OBJECT_TYPE());
            busPstmt.setString(12, record.getC_EXE_MILLS());
            // getD_BEGIN_TIME() is read without a null check, so a record without a begin time
            // fails the insert.
            busPstmt.setTimestamp(13, new Timestamp(record.getD_BEGIN_TIME().getTime()));
            busPstmt.executeUpdate();
            busConn.commit(); // 手动提交
            busConn.setAutoCommit(true);
        } catch (Exception e) {
            logger.log("记录升级日志失败:"+e.getMessage(), e);
            // Unlike recordExcuteLog, a failure here propagates, so executeSQL's finally block can
            // abort its whole batch.
            throw new DataAccessException("记录升级日志失败:"+e.getMessage(), e);
        } finally {
            this.closeStatementFinal(busPstmt);
            this.releaseConnection(busConn);
        }
	}
	
	/**
	 * Created on first use by initCommSqlBuilder and reused by the export and invalid-object
	 * helpers.
	 */
	private CommonSqlBuilder commSqlBuilder = null;
	private void initCommSqlBuilder() {
		if (commSqlBuilder == null) {
			commSqlBuilder = new CommonSqlBuilder();
		}
	}
	
	
	/**
	 * Names already emitted during the current exportAll pass; only the keys matter. exportAll
	 * clears it before each kind of object, and the process* methods read and fill it.
	 */
	Map<String, String> executedMap = new HashMap<String, String>();
	
	/**
	 * Emits the create SQL of each type dependency before the types that use it, depth first. For
	 * A depending on B and B on C, it adds C, then B, and the caller then adds A.
	 */
	void processTypes(Map<String, TypeInfo> typeMap, List<String> dependencies, List<SQL> sqlList) {
		if (dependencies != null && dependencies.size() > 0) {
			for (String dependency : dependencies) {
				// Dependencies not defined in this map, or already emitted, are left out.
				if (typeMap.containsKey(dependency) && !executedMap.containsKey(dependency)) {
					TypeInfo info = typeMap.get(dependency);
					// Recursion runs before the add, which puts the deepest dependency first in
					// the list.
					this.processTypes(typeMap, info.getDependency(), sqlList);
					sqlList.add(new SQL(info.getC_TEXT(), false, "创建自定义类型" + info.getName()));
					executedMap.put(dependency, null);
				}
			}
		}
	}
	
	/**
	 * Same depth-first ordering as processTypes, applied to views.
	 */
	void processView(Map<String, ViewInfo> viewMap, List<String> dependencies, List<SQL> sqlList) {
		if (dependencies != null && dependencies.size() > 0) {
			for (String dependency : dependencies) {
				if (viewMap.containsKey(dependency) && !executedMap.containsKey(dependency)) {
					ViewInfo info = viewMap.get(dependency);
					this.processView(viewMap, info.getDependency(), sqlList);
					sqlList.add(new SQL(info.getC_TEXT(), false, "创建视图" + info.getName()));
					executedMap.put(dependency, null);
				}
			}
		}
	}
	
	/**
	 * Same depth-first ordering, applied to functions.
	 */
	void processFunction(Map<String, FunctionInfo> infoMap, List<String> dependencies, List<SQL> sqlList) {
		if (dependencies != null && dependencies.size() > 0) {
			for (String dependency : dependencies) {
				if (infoMap.containsKey(dependency) && !executedMap.containsKey(dependency)) {
					FunctionInfo info = infoMap.get(dependency);
					this.processFunction(infoMap, info.getDependency(), sqlList);
					sqlList.add(new SQL(info.getC_TEXT(), false, "创建函数" + info.getName()));
					executedMap.put(dependency, null);
				}
			}
		}
	}
	
	/**
	 * Same depth-first ordering, applied to procedures.
	 */
	void processPro(Map<String, ProcedureInfo> infoMap, List<String> dependencies, List<SQL> sqlList) {
		if (dependencies != null && dependencies.size() > 0) {
			for (String dependency : dependencies) {
				if (infoMap.containsKey(dependency) && !executedMap.containsKey(dependency)) {
					ProcedureInfo info = infoMap.get(dependency);
					this.processPro(infoMap, info.getDependency(), sqlList);
					sqlList.add(new SQL(info.getC_TEXT(), false, "创建存储过程" + info.getName()));
					executedMap.put(dependency, null);
				}
			}
		}
	}

	
	/**
	 * Builds a full create script for a component. It emits types, sequences, tables with indexes,
	 * constraints and log tables, then package specs and bodies, then functions, views and
	 * procedures in three orders, then the component's data scripts. Table and index tablespaces
	 * come from the component's configuration.
	 */
	public List<SQL> exportAll(String appCode) {
		String tbTableSpace = DbUpContext.getInstance().getTbTableSpace(appCode);
		String idxTableSpace = DbUpContext.getInstance().getIdxTableSpace(appCode);
	    
		List<SQL> sqlList = new ArrayList<SQL>();
		// The object definitions of the component are read through StructOperService into one
		// DbObjectMap.
		IStructOperService svc = new StructOperService("dbservice001");
		DbObjectMap dbObjectMap = svc.processDataNew(appCode);
		Map<String, TypeInfo> typeMap = dbObjectMap.getTypeMap();
		// Types are cleared and marked so each type's SQL is emitted once, after its dependencies.
		executedMap.clear();
		if (typeMap != null && typeMap.size() > 0) {
			for (TypeInfo info : typeMap.values()) {
				// A type already emitted as another type's dependency is skipped here.
				if (executedMap.containsKey(info.getName())) {
					continue;
				}
				this.processTypes(typeMap, info.getDependency(), sqlList);
				sqlList.add(new SQL(info.getC_TEXT(), false, "创建或替换自定义类型" + info.getName()));
				executedMap.put(info.getName(), null);
			}
		}
		this.initCommSqlBuilder();
		String sql = "";
		Map<String, SequenceInfo> sequMap = dbObjectMap.getSequMap();
		if (sequMap != null && sequMap.size() > 0) {
			for (SequenceInfo info : sequMap.values()) {
				// Sequences have no dependencies, so they are emitted in map order.
				sql = commSqlBuilder.createSequnceSQL(info);
				sqlList.add(new SQL(sql, false, "创建序列" + info.getName()));
			}
		}
		Map<String, List<ColumnInfo>> tbColMap = dbObjectMap.getTableColumnMap();
		Map<String, Map<String, IndexInfo>> idxMap = dbObjectMap.getIndexMap();
		Map<String, Map<String, ConsInfo>> consMap = dbObjectMap.getConsMap();
		if (tbColMap != null && tbColMap.size() > 0) {
			Map<String, OraTableType> tbTypeMap = dbObjectMap.getTbTypeMap();
			Map<String, String> partColMap = dbObjectMap.getPartColsMap();
			Map<String, List<PartitionInfo>> partInfoMap = dbObjectMap.getPartiInfoMap();
			Map<String, String> partTypeMap = dbObjectMap.getPartTypeMap();
			for (String tableName : tbColMap.keySet()) {
				List<ColumnInfo> colList = tbColMap.get(tableName);
				OraTableType tbType = tbTypeMap.get(tableName);
				// Tables with no columns or no known table type are left out.
				if (colList != null && colList.size() > 0 && tbType != null) {
					switch(tbType) {
					case TABLE_TEMP:
						sql = commSqlBuilder.createTableSQL(tableName, colList, true, tbTableSpace);
						sqlList.add(new SQL(sql, false, "创建临时表" + tableName));
						this.processIndexInfo(tableName, idxMap.get(tableName), sqlList, idxTableSpace);
						this.processConsInfo(tableName, consMap.get(tableName), sqlList, idxTableSpace);
						break;
					case TABLE:
						sql = commSqlBuilder.createTableSQL(tableName, colList, false, tbTableSpace);
						sqlList.add(new SQL(sql, false, "创建表" + tableName));
						this.processIndexInfo(tableName, idxMap.get(tableName), sqlList, idxTableSpace);
						this.processConsInfo(tableName, consMap.get(tableName), sqlList, idxTableSpace);
						// Tables whose names start with T_D_OD get no log table.
						if (! tableName.startsWith("T_D_OD")) {
							// The log table name replaces the first letter with R and appends _R.
							// For T_P_X this gives R_P_X_R, with primary key PK_P_X_R and sequence
							// SEQ_T_P_X. The log table holds the three extra columns first, then
							// the table's own columns.
							String logTable = "R" + tableName.substring(1) + "_R";
							List<ColumnInfo> logColList = this.extraColumnList();
							logColList.addAll(colList);
							sql = commSqlBuilder.createTableSQL(logTable, logColList, false, tbTableSpace);
							sqlList.add(new SQL(sql, false, "创建表" + tableName + "的日志表" + logTable));
							// The log table is given only the primary key on ID_DATA_CODE; the
							// source table's indexes and other constraints are not copied.
							this.processConsInfo(logTable, this.logTableConsMap(logTable), sqlList, idxTableSpace);
							// Each log table gets its own sequence, built by logSequence.
							sql = commSqlBuilder.createSequnceSQL(this.logSequence("SEQ_" + tableName));
							sqlList.add(new SQL(sql, false, "创建日志表" + logTable + "对应的序列"));
						}
						break;
					case TABLE_PART:
						List<PartitionInfo> partInfoList = partInfoMap.get(tableName);
						String partColumns = partColMap.get(tableName);
						String partType = partTypeMap.get(tableName);
						try {
							// valueOf throws for a null or unknown partition type. The catch then
							// skips the create statement, while the indexes and log table below
							// are still added.
							OraPartitionType.valueOf(partType);
							if (partInfoList != null && partInfoList.size() > 0 && !StringUtil.IsNullOrEmpty(partColumns)) {
								// Without a configured table tablespace, the partitioned table
								// uses the schema's default tablespace, read from the database.
								String tableSpace = !StringUtil.IsNullOrEmpty(tbTableSpace) ? tbTableSpace : getDefaultTableSpace();
								sql = commSqlBuilder.createPartiSQL(tableName, colList, partInfoList, partColumns, partType, tableSpace);
								sqlList.add(new SQL(sql, false, "创建分区表" + tableName));
							}	
						} catch(Exception e) {
							//无需处理
						}
						// Indexes and constraints are added even when the partitioned create
						// statement was skipped.
						this.processIndexInfo(tableName, idxMap.get(tableName), sqlList, idxTableSpace);
						this.processConsInfo(tableName, consMap.get(tableName), sqlList, idxTableSpace);
						if (! tableName.startsWith("T_D_OD")) {
							String logTable = "R" + tableName.substring(1) + "_R";
							List<ColumnInfo> logColList = this.extraColumnList();
							logColList.addAll(colList);
							sql = commSqlBuilder.createTableSQL(logTable, logColList, false, tbTableSpace);
							sqlList.add(new SQL(sql, false, "创建表" + tableName + "的日志表" + logTable));
							this.processConsInfo(logTable, this.logTableConsMap(logTable), sqlList, idxTableSpace);
							sql = commSqlBuilder.createSequnceSQL(this.logSequence("SEQ_" + tableName));
							sqlList.add(new SQL(sql, false, "创建日志表" + logTable +"对应的序列"));
						}
						break;
					default:
						break;
					}
				}
			}
		}
		
		List<SQL> funList = new ArrayList<SQL>();
		Map<String, FunctionInfo> funMap = dbObjectMap.getFunInfoMap();
		// The marker map is cleared again, so functions are ordered only against other functions.
		executedMap.clear();
		if (funMap != null && funMap.size() > 0) {
			for (FunctionInfo info : funMap.values()) {
				if (executedMap.containsKey(info.getName())) {
					continue;
				}
				this.processFunction(funMap, info.getDependency(), funList);
				sql = info.getC_TEXT();
				funList.add(new SQL(sql, false, "创建函数" + info.getName()));
			}
		}
		
		
		List<SQL> viewList = new ArrayList<SQL>();
		Map<String, ViewInfo> viewMap = dbObjectMap.getViewInfoMap();
		// Cleared again before views, so earlier marks do not hide view names.
		executedMap.clear();
		if (viewMap != null && viewMap.size() > 0) {
			for (ViewInfo info : viewMap.values()) {
				if (executedMap.containsKey(info.getName())) {
					continue;
				}
				this.processView(viewMap, info.getDependency(), sqlList);
				sql = info.getC_TEXT();
				viewList.add(new SQL(sql, false, "创建视图" + info.getName()));
				executedMap.put(info.getName(), null);
			}
		}
		
		List<SQL> proList = new ArrayList<SQL>();
		Map<String, ProcedureInfo> proMap = dbObjectMap.getProInfoMap();
		// Procedures and packages are emitted in map order, with no dependency ordering.
		if (proMap != null && proMap.size() > 0) {
			for (ProcedureInfo info : proMap.values()) {
				sql = info.getC_TEXT();
				proList.add(new SQL(sql, false, "创建存储过程" + info.getName()));
			}
		}
		
		// Package specs are added before bodies so each body has its spec.
		Map<String, PackageInfo> packageMap = dbObjectMap.getPackageInfoMap();
		if (packageMap!=null && packageMap.size()> 0) {
			for (PackageInfo info : packageMap.values()) {	
				sql = info.getC_TEXT();
				sqlList.add(new SQL(sql, false, "创建包头" + info.getName()));
			}
		}
		Map<String, PackageBodyInfo> packageBodyMap = dbObjectMap.getPackageBodyInfoMap();
		if (packageBodyMap!=null && packageBodyMap.size()> 0) {
			for (PackageBodyInfo info : packageBodyMap.values()) {
				sql = info.getC_TEXT();
				sqlList.add(new SQL(sql, false, "创建包体" + info.getName()));
			}
		}
		// Functions, views and procedures are added three times, in rotated orders, so objects
		// that depend on one another across these kinds get a later chance to compile against the
		// earlier ones.
		sqlList.addAll(funList);
		sqlList.addAll(viewList);
		sqlList.addAll(proList);
		//按不同顺序重复追加
		sqlList.addAll(viewList);
		sqlList.addAll(funList);
		sqlList.addAll(proList);
		
		sqlList.addAll(proList);
		sqlList.addAll(funList);
		sqlList.addAll(viewList);
		// The component's data scripts come last, after every structure object exists.
		List<Script> scriptList = this.getScriptsByComponentCode(appCode);
		if (scriptList != null && scriptList.size() > 0) {
			// Lines starting with -- are SQL comments that label the section and each script's
			// update type and id.
			sqlList.add(new SQL("--"+appCode+"的数据脚本", false, ""));
			for (Script script : scriptList) {
				UpdateType upType = script.getUpdateType();
				String updateId = script.getId();
				if (upType != null) {
					sqlList.add(new SQL("--"+ upType.toString() + " "+ updateId +"的数据脚本", false, ""));
				}
				sqlList.addAll(script.getSqlList());
			}
		}
		return sqlList;
	}
	
	/**
	 * Adds one create statement per index, built with the index tablespace.
	 */
	private void processIndexInfo(String tableName, Map<String, IndexInfo> idxInfo, List<SQL> sqlList, String idxTableSpace) {
		if (idxInfo != null && idxInfo.size() > 0) {
			String sql = "";
			for (IndexInfo info : idxInfo.values()) {
				sql = commSqlBuilder.createIndexSQL(info, idxTableSpace);
				sqlList.add(new SQL(sql, false, "创建表" + tableName +"的约束" + info.getName()));
			}
		}
	}
	
	/**
	 * Adds one create statement per constraint. Constraints use the index tablespace too.
	 */
	private void processConsInfo(String tableName, Map<String, ConsInfo> consInfo, List<SQL> sqlList, String idxTableSpace) {
		if (consInfo != null && consInfo.size() > 0) {
			String sql = "";
			for (ConsInfo info : consInfo.values()) {
				sql = commSqlBuilder.createConstrSQL(info, idxTableSpace);
				sqlList.add(new SQL(sql, false, "创建表" + tableName + "的约束" + info.getName()));
			}
		}
	}
	
	/**
	 * Sequence definition used for every log table: it starts at 1, increments by 1 and caches 5.
	 */
	private SequenceInfo logSequence(String sequName) {
		SequenceInfo seq = new SequenceInfo();
		seq.setName(sequName);
		seq.setMinValue("1");
		seq.setMaxValue("9999999999999999999999999999");
		seq.setStartWith("1");
		seq.setIncrement("1");
		seq.setCache("5");
		return seq;
	}
	
	/**
	 * Primary key on ID_DATA_CODE, named PK plus the table name without its first letter. For
	 * R_P_X_R that is PK_P_X_R.
	 */
	private Map<String, ConsInfo> logTableConsMap(String tableName) {
		Map<String, ConsInfo> map = new HashMap<String, ConsInfo>();
		ConsInfo info = new ConsInfo();
		info.setTableName(tableName);
		// The name is derived from the log table's name, so each log table gets a distinct key
		// name.
		String consName = "PK" + tableName.substring(1);
		info.setName(consName);
		info.setColumns("ID_DATA_CODE");
		info.setType("P");
		map.put(consName, info);
		return map;
	}
	
	/**
	 * Reads the schema's default tablespace with the builder's query. Returns "" when no row comes
	 * back, and wraps errors in a DataAccessException.
	 */
	private String getDefaultTableSpace() {
		String tablespace = "";
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = this.loadNewConnection();
			String sql = commSqlBuilder.getDefaultTableSpace();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			if (rs.next()) {
				tablespace = rs.getString(1);
			}
		} catch(Exception ex) {
			throw new DataAccessException("查询默认表空间失败:"+ex.getMessage(), ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return tablespace;
	}
	
	/**
	 * Returns a new list each call, since exportAll appends the table's own columns to it.
	 */
	public List<ColumnInfo> extraColumnList(){
		List<ColumnInfo> list = new ArrayList<ColumnInfo>();
		ColumnInfo col1 = new ColumnInfo();
		col1.setTableName("ALLLOGTABLE");
		col1.setName("ID_DATA_CODE");
		col1.setType("VARCHAR2");
		col1.setDataLength("30");
		col1.setNullale("N");
		col1.setDataPrecision("");
		col1.setDataScale("");
		col1.setDefaultValue("");
		// Column ids 101 to 103 mark the extra log columns.
		col1.setC_COLUMN_ID(101);
		list.add(col1);
		
		ColumnInfo col2 = new ColumnInfo();
		col2.setTableName("ALLLOGTABLE");
		col2.setName("C_DEL_BY");
		col2.setType("VARCHAR2");
		col2.setDataLength("20");
		col2.setDataPrecision("");
		col2.setDataScale("");
		col2.setDefaultValue("");
		col2.setNullale("Y");
		col2.setC_COLUMN_ID(102);
		list.add(col2);
		
		ColumnInfo col3 = new ColumnInfo();
		col3.setTableName("ALLLOGTABLE");
		col3.setName("C_DEL_TIME");
		col3.setType("VARCHAR2");
		col3.setDataLength("20");
		col3.setDataPrecision("");
		col3.setDataScale("");
		col3.setDefaultValue("");
		col3.setNullale("Y");
		col3.setC_COLUMN_ID(103);
		list.add(col3);
		return list;
	}
	
	/**
	 * Lists the schema objects the builder query selects, paged when page is given. Ids are
	 * numbered from 1 within the returned page, and the owner is the pool's database user.
	 */
	public List<DBObject> getAllUserObject(PageInation page) {
		List<DBObject> objectList = new ArrayList<DBObject>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = this.loadNewConnection();
			this.closeStatementFinal(pst);
			String sql = dbBuilder.getAllNeededUserObject();
			if (page != null) {
				sql = this.buildPagingSql(sql, page);
			}
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			// Numbering restarts at 1 on each call, so ids identify rows within one page only.
			int i = 1;
			while(rs.next()) {
				DBObject dbObject = new DBObject();
				dbObject.setId(i+"");
				dbObject.setName(rs.getString("object_name"));
				dbObject.setType(rs.getString("object_type"));
				// The owner is taken from the pool configuration rather than queried.
				dbObject.setOwner(this.pool.getDbUser());
				objectList.add(dbObject);
				i++;
			}
		} catch(Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
		return objectList;
	}
	
	/**
	 * Returns the builder count query's value from the last row read, or 0 when no row comes back.
	 */
	public int getDbObjectCount() {
		int count = 0;
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			conn = this.loadNewConnection();
			this.closeStatementFinal(pst);
			String sql = dbBuilder.getAllNeededUserObjectCount();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while(rs.next()) {
				count = rs.getInt(1);
			}
		} catch(Exception ex) {
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		} finally {
			this.closeResultSetFinal(rs);
			this.closeStatementFinal(pst);
			this.releaseConnection(conn);
		}
		return count;
	}
	
	
	
	/**
	 * Recompiles, depth first, every invalid object that objectName references, before the caller
	 * compiles objectName itself. Self-references and objects not in the invalid map are skipped.
	 */
	private void checkDependency(String objectName, String type, Map<String, Map<String, String>> invalidMap, Map<String, Map<String, String>> allDMap, Connection conn) {
		if (allDMap.containsKey(objectName)) {
			Map<String, String> dMap = allDMap.get(objectName);
			for (String refName : dMap.keySet()) {
				// An object listed among its own references would otherwise recurse into itself.
				if (objectName.equals(refName)) {
					continue;
				}
				// Only invalid references are compiled; valid ones are left alone.
				if (this.isValid(refName, invalidMap)) {
					continue;
				}
				String refType = dMap.get(refName);
				// Dependencies of a reference are compiled before the reference, so each compile
				// sees its inputs already rebuilt.
				this.checkDependency(refName, refType, invalidMap, allDMap, conn);
				String sql = "ALTER "+refType + " "+refName + " COMPILE";
				this.exeDDLSQL(sql, conn);
			}
		}
	}
	
	/**
	 * Recompiles the invalid objects registered in DbUpContext, each one after its invalid
	 * dependencies. Compile errors are ignored one by one, and any other error is only logged.
	 */
	public void rebuildInvalidObject() {
		Connection conn = null;
		try {
			conn = this.loadNewConnection();
			// The invalid list is restricted to names from getNeedObjects; the dependency map
			// covers the whole schema.
			Map<String, Map<String, String>> invalidMap = this.queryAllInvalidObject();
			Map<String, Map<String, String>> allDMap = this.queryDependencyMap(null);
			for (String type : invalidMap.keySet()) {
				Map<String, String> objMap = invalidMap.get(type);
				for (String objectName : objMap.keySet()) {
					// An object reached as a dependency earlier may be compiled again here.
					this.checkDependency(objectName, type, invalidMap, allDMap, conn);
					String sql = "ALTER "+type + " "+objectName + " COMPILE";
					this.exeDDLSQL(sql, conn);
				}
			}
		} catch(Exception e) {
			logger.log("执行无效对象重新编译出错" + e.getMessage(), e);
		} finally {
			DbFun.releaseConnection(conn);
		}
	}
	
	/**
	 * Runs one DDL statement after PreventInjectionUtility.sqlInjection1 processes it. Errors are
	 * swallowed, so one object that does not compile does not stop the rebuild.
	 */
	private void exeDDLSQL(String sql, Connection conn) {
		PreparedStatement pst = null;
		try {
			sql = PreventInjectionUtility.sqlInjection1(sql);
			pst = conn.prepareStatement(sql);
			pst.execute();
		} catch(Exception e) {
		} finally {
			DbFun.closeStatementFinal(pst);
		}
	}
	
	/**
	 * A name counts as valid when no type group in the invalid map contains it.
	 */
	private boolean isValid(String name, Map<String, Map<String, String>> invalidMap) {
		boolean valid = true;
		for (String type : invalidMap.keySet()) {
			Map<String, String> map = invalidMap.get(type);
			if (map.containsKey(name)) {
				valid = false;
				break;
			}
		}
		return valid;
	}
	
	/**
	 * Builds a map from object name to its referenced names and their types, using the builder's
	 * dependency query.
	 */
	private Map<String, Map<String, String>> queryDependencyMap(String[] objects) {
		Map<String, Map<String, String>> dMap = new HashMap<String, Map<String, String>>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = "";
		try {
			this.initCommSqlBuilder();
			sql = commSqlBuilder.queryDependencyMapSQL();
			conn = this.loadNewConnection();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while(rs.next()) {
				String name = rs.getString("NAME");
				if (!dMap.containsKey(name)) {
					dMap.put(name, new HashMap<String, String>());
				}
				// A name referenced under several types keeps the last type read.
				dMap.get(name).put(rs.getString("REFERENCED_NAME"), rs.getString("REFERENCED_TYPE"));
			}
		} catch(Exception ex) {
			throw new DataAccessException("查询无效对象失败:"+ex.getMessage(), ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return dMap;
	}
	
	/**
	 * Groups the invalid objects by type: object type maps to the set of names, held as map keys.
	 */
	private Map<String, Map<String, String>> queryAllInvalidObject() {
		Map<String, Map<String, String>> invalidMap = new HashMap<String, Map<String, String>>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = "";
		try {
			this.initCommSqlBuilder();
			sql = commSqlBuilder.queryAllInvalidObjectSQL();
			conn = this.loadNewConnection();
			pst = conn.prepareStatement(sql);
			// The names registered by upgrade packages are bound as one array, so only those
			// objects are reported.
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(this.getNeedObjects(), conn));
			rs = pst.executeQuery();
			while(rs.next()) {
				String type = rs.getString("OBJECT_TYPE");
				if (!invalidMap.containsKey(type)) {
					invalidMap.put(type, new HashMap<String, String>());
				}
				invalidMap.get(type).put(rs.getString("OBJECT_NAME"), "");
			}
		} catch(Exception ex) {
			throw new DataAccessException("查询无效对象失败:"+ex.getMessage(), ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return invalidMap;
	}
	
	/**
	 * Collects the names of types, views, functions, procedures and packages from every
	 * component's upgrade info. A name used by several components appears once per component.
	 */
	private String[] getNeedObjects() {
		List<String> objectsList = new ArrayList<String>();
		Iterator<Map.Entry<String, DbUpInfoMap>> it = DbUpContext.getInstance().dbUpInfoMapWithAppCode.entrySet().iterator();
		while(it.hasNext()) {
			DbUpInfoMap infoMap = it.next().getValue();
			if (infoMap.getTypeMAP() != null) {
				objectsList.addAll(infoMap.getTypeMAP().keySet());
			}
			if (infoMap.getViewMap() != null) {
				objectsList.addAll(infoMap.getViewMap().keySet());
			}
			if (infoMap.getFuncitonMap() != null) {
				objectsList.addAll(infoMap.getFuncitonMap().keySet());
			}
			if (infoMap.getProMap() != null) {
				objectsList.addAll(infoMap.getProMap().keySet());
			}
			if (infoMap.getPackageMap() != null) {
				objectsList.addAll(infoMap.getPackageMap().keySet());
			}
		}
		String[] array = new String[objectsList.size()];
		array = objectsList.toArray(array);
		return array;
	}
	
	/**
	 * The pseudo-type DelayIndex returns one fixed entry without touching the database. Other
	 * types are looked up with the builder query. Errors are logged at debug level and an empty or
	 * partial list is returned.
	 */
	public List<Table> queryObjectByName(String objType) {
		List<Table> list = new ArrayList<Table>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = "";
		try {
			// This special case does not open a connection.
			if ("DelayIndex".equals(objType)) {
				Table t = new Table("DelayIndex", "延迟索引");
				list.add(t);
				return list;
			}
			conn = this.loadNewConnection();
			sql = dbBuilder.getObjectByTypeSql();
			pst = conn.prepareStatement(sql);
			pst.setString(1, objType);
			rs = pst.executeQuery();
			while(rs.next()) {
				Table t = new Table(rs.getString("OBJECT_TYPE"), rs.getString("OBJECT_NAME"));
				list.add(t);
			}
		} catch(Exception ex) {
			logger.debug("查询无效对象失败:"+ex.getMessage(), ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return list;
	}
	
	/**
	 * Returns one "table,column,sequence" string per row of the builder's query, joined with
	 * commas.
	 */
	public List<String> getTableNameAndSequName() {
		List<String> list = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = "";
		try {
			sql = dbBuilder.getTableNameSql();
			conn = this.loadNewConnection();
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while(rs.next()) {
				list.add(rs.getString("TABLE_NAME") + "," + rs.getString("COLUMN_NAME") + "," + rs.getString("SEQUENCE_NAME"));
			}
		} catch(Exception ex) {
			throw new DataAccessException("查询无效对象失败:"+ex.getMessage(), ex);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return list;
	}
	
	/**
	 * Returns null without querying when either name is empty. Otherwise it runs the builder's max
	 * query and returns the value of the last row.
	 */
	public String getMaxIdenByTableName(String iden, String name) throws Exception {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = "";
		String result = null;
		try {
			// StringUtils.isEmpty treats null and "" alike, so both return null.
			if (StringUtils.isEmpty(iden) || StringUtils.isEmpty(name)) {
				return result;
			}
			conn = this.loadNewConnection();
			sql = dbBuilder.queryMaxId(iden, name);
			// The builder splices the names into the SQL text, which is then passed through
			// PreventInjectionUtility.sqlInjection1 before prepare.
			sql = PreventInjectionUtility.sqlInjection1(sql);//防止sql注入
			pst = conn.prepareStatement(sql); 
			rs = pst.executeQuery();
			while(rs.next()) {
				result = rs.getString(1);
			}
		} catch(Exception ex) {
			logger.debug(ex.getMessage(), ex);
			throw ex;
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return result;
	}
	
	/**
	 * Same pattern for a sequence: the builder SQL is passed through sqlInjection1, and the last
	 * row's value is returned, or null when no row comes back.
	 */
	public String getMaxSequValBySequName(String name) throws Exception {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		String sql = "";
		try {
			String result = null;
			sql = dbBuilder.queryMaxSequValSql(name);
			conn = this.loadNewConnection();
			sql = PreventInjectionUtility.sqlInjection1(sql);//防止sql注入
			pst = conn.prepareStatement(sql);
			rs = pst.executeQuery();
			while(rs.next()) {
				result = rs.getString(1);
			}
			return result;
		} catch(Exception ex) {
			logger.debug(ex.getMessage(), ex);
			throw ex;
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
	}
	
	/**
	 * Runs a list of statements in one transaction on a single connection. A list entry equal to
	 * COMMIT commits what has run so far. Each statement is logged through recordUpLog, and
	 * ignorable Oracle errors are recorded as warnings.
	 */
	public void executeSQL(List<String> sqlList, String type) {
		Connection conn = null;
        PreparedStatement pst = null;
        boolean bTrans = false;
		try {
			conn = this.loadNewConnection();
			conn.setAutoCommit(bTrans);
			bTrans = true;
			Pattern p = Pattern.compile("ORA-00001|ORA-00955|ORA-02260|ORA-01430");//获取可忽略的的异常
			for (String sql : sqlList) {
				// The uppercase copy is used only for the COMMIT check; the statement itself runs
				// as given.
				String trimUpSql = sql.toUpperCase();
				DBUP_RECORD record = this.newRecord(sql, type);
				try {
					long beginMills = System.currentTimeMillis();
					// A COMMIT entry is logged like any other statement but is not prepared.
					if ("COMMIT".equals(trimUpSql)) {
						record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
						conn.commit();
						continue;
					}
					// Each statement is passed through sqlInjection1 before it is prepared.
					sql = PreventInjectionUtility.sqlInjection1(sql);
					pst = conn.prepareStatement(sql);
					record.setD_BEGIN_TIME(new java.sql.Date(beginMills));
					pst.executeUpdate();
					record.setC_EXE_MILLS("" + (System.currentTimeMillis() - beginMills));
            	} catch(Exception e) {
            		logger.debug("执行SQL失败:"+e.getMessage(), e);
            		record.setC_DESC(e.getMessage());
            		Matcher m = p.matcher(e.getMessage());
                    if (m.find()) {
                        record.setN_EXE_STATUS(SqlExeStatus.EXE_WARN.getValue());
                    } else {
                        record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
                    }
            	} finally {
            		// The history row is written on its own connection. A failure there raises
            		// DataAccessException and aborts the rest of the list.
            		this.recordUpLog(record, " ");
            		DbFun.closeStatementFinal(pst);
            	}
			}
			// A final commit covers everything after the last COMMIT entry.
			conn.commit(); //提交
			conn.setAutoCommit(bTrans);
            bTrans = false;
		}catch(Exception e){
			throw new DataAccessException("执行SQL列表失败：1" + e.getMessage(), e);
		} finally {
		    DbFun.closeStatementFinal(pst);
		    DbFun.endTransFinal(conn, bTrans);
		    DbFun.releaseConnection(conn);
		}
	}

	/**
	 * Maps table name to NUM_ROWS from user_tables. That column holds the optimizer statistics
	 * value, which can be null or stale. Tables that do not exist are absent from the result.
	 */
	public Map<String, String> queryTableRowCount(String[] tableArray) {
		Map<String, String> countMap = new HashMap<String, String>();
		if (tableArray != null && tableArray.length > 0) {
			Connection conn = null;
			PreparedStatement pst = null;
			ResultSet rs = null;
			try {
				conn = this.loadNewConnection();
				// The table names are bound as one Oracle array, so long lists need no IN list in
				// the SQL text.
				pst = conn.prepareStatement("select * from user_tables where table_name in (select * from table(?)) ");
				pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(tableArray, conn));
				rs = pst.executeQuery();
				while(rs.next()) {
					countMap.put(rs.getString("TABLE_NAME"), rs.getString("NUM_ROWS"));
				}
			} catch(Exception e) {
				throw new DataAccessException("查询失败："+e.getMessage(), e);
			} finally {
				DbFun.closeResultSetFinal(rs);
				DbFun.closeStatementFinal(pst);
				DbFun.releaseConnection(conn);
			}
		}
		return countMap;
	}

	
	/**
	 * Builds delayed indexes one by one on a single connection. Index names already present on the
	 * listed tables are looked up first. Each entry's status is updated through its reference
	 * entry in DbUpContext, and a failure marks that entry failed and moves on. The method always
	 * returns an empty string.
	 */
	public String executeDelayIndex(List<IndexDelayInfo> list) {
		Connection conn = null;
		DbUpContext context = DbUpContext.getInstance();
		PreparedStatement pst = null;
		
		try {
			String[] tbArray = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				tbArray[i] = list.get(i).getTableName();
			}
			// Existing index names are read in one query up front, so indexes that already exist
			// are only marked successful.
			Map<String, String> existMap = this.queryIndexMap(tbArray);
			conn = this.loadNewConnection();
			for (IndexDelayInfo info : list) {
				try {
					YssContextFactory.getInstance().getLogInfo();
					// Entries with no reference entry in the context are skipped.
					IndexDelayInfo refInfo = context.getRefIndexDelayInfo(info);
					if (refInfo == null) {
						continue;
					}
					// When updateIngStatus returns false the entry is skipped and its status is
					// left alone.
					if (!refInfo.updateIngStatus("执行中", "")) {
						continue;
					}
					// The index SQL is run only when its name is not among the existing indexes.
					if (! existMap.containsKey(refInfo.getIndexName())) {
						pst = conn.prepareStatement(info.getSql());
						pst.executeUpdate();
					}
					refInfo.updateFinishStatus("执行成功", "");
				} catch(Exception e) {
					logger.debug("索引创建执行失败:"+e.getMessage(), e);
					// The failure is recorded through the context with the error message, and the
					// next index is tried.
					context.updateIndexDelayInfo(info, "执行失败", e.getMessage());
				} finally {
					DbFun.closeStatementFinal(pst);
				}
			}
		} catch(Exception e) {
			throw new DataAccessException("执行索引失败"+e.getMessage(), e);
		} finally {
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return "";
	}
	
	/**
	 * Returns the index names of the given tables as map keys, with empty values.
	 */
	public Map<String, String> queryIndexMap(String[] tbArray) {
		Map<String, String> idxMap = new HashMap<String, String>();
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			String sql = "select index_name from user_indexes where table_name in (select * from table(?)) ";
			conn = this.loadNewConnection();
			pst = conn.prepareStatement(sql);
			pst.setArray(1, OraDbTool.newInstance().sqlOverLongCondition(tbArray, conn));
			rs = pst.executeQuery();
			while(rs.next()) {
				idxMap.put(rs.getString("INDEX_NAME"), "");
			}
		} catch(Exception e) {
			throw new DataAccessException("查询失败"+e.getMessage(), e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(conn);
		}
		return idxMap;
	}
	
	/**
	 * Runs the deferred last-run scripts that executeParser stored, with ignoreLast set so they
	 * execute this time, against the state row of their run. Only the first entry the iterator
	 * yields is run, and its state row is updated even when the run fails.
	 */
	public void executeLastParser() {
		if (DbUpContext.getInstance().getLastExeScriptMap() != null && DbUpContext.getInstance().getLastExeScriptMap().size() > 0) {
			Map<String, Integer> crcMap = this.getSqlCrcMap(true);
			Iterator<Map.Entry<ScriptParser, UpdateState>> it = DbUpContext.getInstance().getLastExeScriptMap().entrySet().iterator();
			// if rather than while: only one entry is taken from the map.
			if (it.hasNext()) {
				List<ScriptParser> list = new ArrayList<ScriptParser>();
				Map.Entry<ScriptParser, UpdateState> entry = it.next();
				list.add(entry.getKey());
				try {
					// A fresh CRC map is used, so SQL recorded since the deferral is skipped.
					this.executeParser(list, entry.getValue(), crcMap, true);
				} catch(Exception e) {
					logger.log("执行最后的SQL报错",e);
				} finally {
					// The row is saved in finally so that the status and counts set by
					// executeParser are kept after an error.
					this.updateStateById(entry.getValue());
				}
			}
		}
	}

	/**
	 * Runs one statement for another node, on the table's data source when one is configured, and
	 * commits it. Returns "success" when it worked, the error message when it failed, and a
	 * refusal text for DROP statements. processSQL treats any reply other than "success" as a
	 * failure.
	 */
	public String executeSQLFromOtherPDLine(String sql) {
	    if(StringUtil.IsNullOrEmpty(sql)) {
	        return "";
	    }
	    // DROP statements are refused before any connection is opened.
	    if (sql.trim().toUpperCase().startsWith("DROP")){
            return "禁止在数据脚本中执行drop脚本:" + sql;
        }
	    PreparedStatement st = null;
	    Connection conn = null;
	    boolean bTrans = false;
	    try {
	        String tableName = SqlUtil.findTableName(sql);
	        // The table's data source is used only when it has a pool; otherwise the default
	        // connection is used.
	        if (!StringUtil.IsNullOrEmpty(tableName)) {
                DbInfo tableDbInfo = DbUpContext.getInstance().getTableDbInfoMap().get(tableName);
                if (tableDbInfo != null) {
                    DbPool dbPool = DbPoolFactory.getInstance().getPool(tableDbInfo.getDsId());
                    if (dbPool != null) {
                        conn = dbPool.getConnection();
                    }
                }
            }
            if(conn == null){
                conn = this.loadNewConnection();
            }
            conn.setAutoCommit(bTrans);
            bTrans = true;
	        st = conn.prepareStatement(sql);
            st.executeUpdate();
            conn.commit();
            conn.setAutoCommit(bTrans);
            bTrans = false;
            logger.info("执行了SQL:"+sql);
	    }catch(SQLException ex){
	        logger.debug("执行sql:" + sql + "失败", ex);
	        return ex.getMessage();
	    }catch(Exception ex){
	        logger.debug("执行sql:" + sql + "失败", ex);
	        return ex.getMessage();
	    }finally {
	        this.endTransFinal(conn, bTrans);
	        this.closeStatementFinal(st);
	        this.releaseConnection(conn);
	    }
	    // Reached only when no exception occurred; every failure path returns the message instead.
	    return "success";
	}
	
	/**
	 * Runs a data statement on the data source of the table it names, falling back to the default
	 * connection, and commits. Returns true or throws; executeParser relies on that to count the
	 * statement as done.
	 */
	private boolean executeSQLFromOtherDbInfo(String sql) throws Exception {
		Connection tableConn = null;
		PreparedStatement pst = null;
		try {
			String tableName = SqlUtil.findTableName(sql);
			if (!StringUtil.IsNullOrEmpty(tableName)) {
                DbInfo tableDbInfo = DbUpContext.getInstance().getTableDbInfoMap().get(tableName);
                if (tableDbInfo != null) {
                    DbPool dbPool = DbPoolFactory.getInstance().getPool(tableDbInfo.getDsId());
                    if (dbPool != null) {
                        tableConn = dbPool.getConnection();
                    }
                }
            }
			if (tableConn == null) {
				tableConn = this.loadNewConnection();
			}
            pst = tableConn.prepareStatement(sql);
            pst.executeUpdate();
            tableConn.commit();
		} catch(Exception ex) {
			throw ex;
		} finally {
			DbFun.closeStatementFinal(pst);
			DbFun.releaseConnection(tableConn);
		}
		// false is never returned; failures leave through the exception.
		return true;
	}

	/**
	 * Advances a sequence by a given amount in one step. It sets the increment to the step with no
	 * cache, draws one value, then resets the increment to 1 with cache 20. If the last value was
	 * 100 and the increment is "500", the draw gives 600 and the next normal value is 601. Any
	 * error returns false.
	 */
	public boolean adjustSequences(String sName, String increment) {
		Connection conn = null;
		PreparedStatement pst = null;
		try {
			conn = this.loadNewConnection();
			// The name is checked against user_sequences first, so only an existing sequence name,
			// as stored, reaches the SQL text.
			String seqName = this.findSequenceName(sName, conn);
			if (seqName == null) {
				throw new DataAccessException("未找到序列[" + sName + "]");
			}
			// The stored name is quoted so it matches exactly, with its stored case.
			String quotedName = "\"" + seqName + "\"";
			// A non-numeric increment throws NumberFormatException, which the catch turns into
			// false.
			long step = Long.parseLong(increment.trim());
			// NOCACHE makes the next draw use the new increment instead of values already cached.
			String sql = "ALTER SEQUENCE " + quotedName + " INCREMENT BY " + step + " NOCACHE";
			pst = conn.prepareStatement(sql);
			pst.executeUpdate();
			DbFun.closeStatementFinal(pst);
			// This draw is what moves the sequence by the step.
			sql = " SELECT " + quotedName + ".NEXTVAL FROM DUAL ";
			pst = conn.prepareStatement(sql);
			pst.executeUpdate();
			DbFun.closeStatementFinal(pst);
			// Restores the normal step of 1 with a cache of 20.
			sql = "ALTER SEQUENCE " + quotedName + " INCREMENT BY 1 CACHE 20 ";
			pst = conn.prepareStatement(sql);
			pst.executeUpdate();
			DbFun.closeStatementFinal(pst);
            return true;
        } catch (Exception e) {
        	logger.debug("调整sql执行异常", e);
            return false;
        } finally {
        	DbFun.closeStatementFinal(pst);
        	DbFun.releaseConnection(conn);
        }
	}

	/**
	 * Returns the sequence name as stored, or null when no sequence matches the trimmed,
	 * upper-cased input.
	 */
	private String findSequenceName(String sName, Connection conn) throws SQLException {
		PreparedStatement pst = null;
		ResultSet rs = null;
		try {
			pst = conn.prepareStatement("select sequence_name from user_sequences where sequence_name = ?");
			// Trimming and upper-casing match how unquoted names are stored in user_sequences.
			pst.setString(1, sName.trim().toUpperCase());
			rs = pst.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(pst);
		}
	}

}
