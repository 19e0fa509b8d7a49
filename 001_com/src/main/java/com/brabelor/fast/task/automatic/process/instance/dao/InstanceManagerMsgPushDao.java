/*
 * Loads process and instance data for an instance-management view: it binds parameters into SQL
 * produced by InstanceManagerMsgPushSqlBuilder, runs extraction updates or queries on the caller's
 * connection, and maps result rows to InstanceManager objects. Before some statements it inserts
 * post codes or process codes into R_S_FAST_CODE on the same connection. When the FOLLOW_INS flag
 * is set, results are narrowed to the processes (and, for start type "1", the ports) the user
 * follows. The binds in each method must stay in step with the placeholder order the builder emits
 * for the same para and startType. The extraction methods and queryProcessInfoByParam log failures
 * and return 0 or the rows gathered so far, while queryInstanceByParam rethrows.
 */
package com.brabelor.fast.task.automatic.process.instance.dao;

import com.brabelor.fast.task.automatic.util.AutomaticHepler;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessFollow;
import com.brabelor.fast.task.support.automatic.pojo.InstanceManager;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessFollowService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InstanceManagerMsgPushDao extends GeneralDao {

	/**
	 * Kept as the concrete builder type so builder-specific SQL methods can be called; the same
	 * object is also handed to GeneralDao through super.
	 */
	private InstanceManagerMsgPushSqlBuilder instanceManagerMsgPushSqlBuilder;

	/**
	 * 构造方法
	 * @param pool
	 * @param sqlBuilder
	 */
	public InstanceManagerMsgPushDao(DbPool pool,
			InstanceManagerMsgPushSqlBuilder sqlBuilder) {
		super(pool, sqlBuilder);
		this.instanceManagerMsgPushSqlBuilder = sqlBuilder;
	}

	/**
	 * 描述：
	 * 查询需要抽取的实例数据
	 * @param conn
	 * @param arrayList
	 * @param startType
	 * @param para
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public int extractInstanceData(Connection conn, List<String> arrayList, int startType, HashMap<String,String> para){
		// Placeholder counter; every bind increments it, so adding or reordering a set call shifts
		// every later placeholder.
		int index =1;
		PreparedStatement ps = null;
		PreparedStatement psTemp = null;
		// Stays 0 if anything throws, because the catch below only logs.
		int iResult = 0;
		try {

			ps = conn.prepareStatement(instanceManagerMsgPushSqlBuilder
					.extractInstanceDataByParam(para,startType));
			// The process-code list becomes the first placeholder, bound as a java.sql.Array; an
			// empty list gives a zero-length array.
			String[] processCodes = new String[arrayList.size()];
			processCodes = (arrayList).toArray(processCodes);
			ps.setArray(index++, OraDbTool.newInstance().sqlOverLongCondition(processCodes,conn));
			// A missing EXE_DATE is bound as an empty string rather than SQL NULL.
			ps.setString(index++,para.get("EXE_DATE")==null?"":String.valueOf(para.get("EXE_DATE")));
			// Matches "1" case-insensitively; an absent key fails containsKey, and a null value
			// becomes "null", which does not match.
			if(para.containsKey("OWNER_INS")&&"1".equalsIgnoreCase(String.valueOf(para.get("OWNER_INS")))){
				//同时处理岗位信息（我的实例）
				List<String> posts = AutomaticHepler.getUserPost(YssContextFactory.getInstance().getUserCode());

				// When no posts come back, no rows are inserted, but the three user-code binds
				// below still run, so the placeholder count is unchanged.
				if (posts != null) {
					//岗位代码写入临时表
					String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
					psTemp = conn.prepareStatement(tmpSql);
					for (String code : posts) {
						// Null or empty post codes are skipped; if all are skipped, executeBatch
						// runs on an empty batch.
						if (!StringUtil.IsNullOrEmpty(code)) {
							psTemp.setString(1, code);
							psTemp.addBatch();
						}
					}
					psTemp.executeBatch();
					psTemp.clearBatch();
				}

				// Both branches bind AUTO_QUERY_USER_CODE three times, and that count must equal
				// the placeholders the builder adds for the owner filter.
				if(startType == 1){
					ps.setString(index++, para.get("AUTO_QUERY_USER_CODE"));
					ps.setString(index++, para.get("AUTO_QUERY_USER_CODE"));
					ps.setString(index++, para.get("AUTO_QUERY_USER_CODE"));
				}else {
					ps.setString(index++, para.get("AUTO_QUERY_USER_CODE"));
					ps.setString(index++, para.get("AUTO_QUERY_USER_CODE"));
					ps.setString(index++, para.get("AUTO_QUERY_USER_CODE"));
				}

			}
			// Bound only when the key exists and its text is non-empty, which must mirror the
			// builder's decision to add this placeholder.
			if(para.containsKey("C_PROCESS_CODE")&&!StringUtil.IsNullOrEmpty(String.valueOf(para.get("C_PROCESS_CODE")))){
				ps.setString(index++, para.get("C_PROCESS_CODE").toString());
			}
			if(para.containsKey("PORT_CODES")&&!StringUtil.IsNullOrEmpty(String.valueOf(para.get("PORT_CODES")))){
				// PORT_CODES is pipe-separated, e.g. "P01|P02" splits into ["P01","P02"] and is
				// bound as one array parameter.
				ps.setArray(index++,OraDbTool.newInstance().sqlOverLongCondition(String.valueOf(para.get("PORT_CODES")).split("\\|"),conn));
			}
			// Returns the affected row count from the extraction statement.
			iResult = ps.executeUpdate();

		} catch (Exception e) {
			// Failure is logged and swallowed, so the caller can only detect it through the 0
			// result.
			logger.log("extractInstanceData失败。", e);
		} finally {
			DbFun.closeStatementFinal(ps);
			DbFun.closeStatementFinal(psTemp);
		}

		return iResult;
	}

	/**
	 * 描述：
	 * 查询客户端实例数据
	 * @param conn
	 * @param para
	 * @return
	 */
	public List<BasePojo> queryInstanceByParam(Connection conn,HashMap<String,String> para,int startType){
		// The list is filled row by row, and each row is kept or dropped by the follow filter.
		List<BasePojo> results = new ArrayList<BasePojo>();
		PreparedStatement ps = null;
		PreparedStatement psTemp = null;
		ResultSet rs = null;
		int index=1;
		try {
			ps = conn.prepareStatement(instanceManagerMsgPushSqlBuilder
					.queryInstanceByParam(para));
			if(para.containsKey("C_PROCESS_CODE")&&!StringUtil.IsNullOrEmpty(String.valueOf(para.get("C_PROCESS_CODE")))){
				ps.setString(index++, para.get("C_PROCESS_CODE").toString());
			}

			// The port service is created once here and reused for every row's port-name lookup.
			IFastPortService portDataService = YssServiceFactory.getInstance().createService(IFastPortService.class);

			rs = ps.executeQuery();
			List<AutoProcessFollow> processFollows=null;
			// The follow lookup has its own try, so a failure there sets processFollows to null
			// and the query falls back to returning every row.
			try {
				if (para.containsKey("FOLLOW_INS")&&"1".equalsIgnoreCase(para.get("FOLLOW_INS").toString())) {
					IAutomaticProcessFollowService processFollowService = YssServiceFactory.getInstance().createService(IAutomaticProcessFollowService.class);
					processFollows=processFollowService.queryFollowProcessByUser(para.get("AUTO_QUERY_USER_CODE"));
					// Narrows processFollows in place using FOLLOW_INS_PROC_PORT before it is used
					// for row filtering.
					this.handInstMgrCheckedItemsFollow(para, processFollows);
				}
			}catch (Exception e){
				processFollows=null;
				logger.log("【实例管理】查询关注的实例错误"+e.getMessage(),e);
			}
			while (rs.next()) {

				InstanceManager obj = new InstanceManager();
				Port port = null;
				
				// The port is looked up only when bind data is non-empty; with no port, the port
				// short name stays unset.
				if(!StringUtil.IsNullOrEmpty(rs.getString("C_bind_data"))){
					port = portDataService.getDataByCode(rs.getString("C_bind_data"));
				}
				
				obj.setId(rs.getString("C_iden"));
				obj.setC_PROCESS_CODE(rs.getString("C_process_code"));
				// Parent code is the unversioned process code, the same value
				// queryProcessInfoByParam stores as C_INSTANCE_ID for process rows.
				obj.setParentCode(rs.getString("C_PROCESS_CODE_NOVERSION"));
				obj.setC_PROCESS_CODE_NOVERSION(rs
						.getString("C_PROCESS_CODE_NOVERSION"));
				obj.setC_INSTANCE_ID(rs.getString("C_instance_id"));
				obj.setDataType("INSTANCE");
				obj.setC_STATUS(rs.getString("C_status"));
				obj.setC_RESULT(rs.getString("C_result"));
				obj.setC_START_TIME(rs.getString("C_start_time"));
				obj.setC_END_TIME(rs.getString("C_end_time"));
				// Duration is computed only when both times are non-null and non-blank after
				// trimming; both are parsed as yyyy-MM-dd HH:mm:ss.
				if(!StringUtil.IsNullOrEmpty(obj.getC_START_TIME())&&!StringUtil.IsNullOrEmpty(obj.getC_END_TIME())
						&&!StringUtil.IsNullOrEmpty(obj.getC_START_TIME().trim())&&!StringUtil.IsNullOrEmpty(obj.getC_END_TIME().trim())){
					obj.setC_DIFF_TIME(AutomaticHepler.dateMin(DateUtil.stringtoDate(obj.getC_START_TIME(), "yyyy-MM-dd HH:mm:ss")
							,DateUtil.stringtoDate(obj.getC_END_TIME(), "yyyy-MM-dd HH:mm:ss")));
				}
				obj.setC_USER_CODE(rs.getString("C_user_code"));
				obj.setC_EXECUTE_CODE(rs.getString("C_execute_code"));
				obj.setC_REMARK(rs.getString("C_remark"));
				obj.setC_BIZ_START_TIME(rs.getString("C_biz_start_time"));
				obj.setC_BIZ_END_TIME(rs.getString("C_biz_end_time"));
				obj.setC_EXEC_TYPE(rs.getString("C_exec_type"));
				obj.setC_BIND_DATA(rs.getString("C_bind_data"));
				if(port!=null)
				obj.setC_PORT_NAME_ST(port.getC_PORT_NAME_ST());		
				obj.setC_START_NODE(rs.getString("C_start_node"));
				obj.setC_INSTANCE_NAME(rs.getString("C_instance_name"));
				obj.setC_EXEC_DATE(rs.getString("C_exec_date"));
				obj.setC_BATCH_ID(rs.getString("C_batch_id"));
				obj.setN_BATCH_COUNT(rs.getInt("N_batch_count"));
				obj.setN_EXE_COUNT(rs.getInt("N_exe_count"));
				// Start type is stored as text, e.g. 1 becomes "1", the form
				// checkInstanceByFollowProcess compares against.
				obj.setStartType(startType+"");
				obj.setCompCount(rs.getInt("CompCount"));
				obj.setRunCount(rs.getInt("RunCount"));
				obj.setWarnCount(rs.getInt("WarnCount"));
				obj.setErrorCount(rs.getInt("failCount"));
				//跳过与未跳过的错误数
				obj.setFailCount_SKIP(rs.getInt("failCount_SKIP"));
				obj.setFailCount_UNSKIP(rs.getInt("failCount_UNSKIP"));
				obj.setFailCount_SKIP_OLD(rs.getInt("failCount_SKIP"));
				obj.setFailCount_UNSKIP_OLD(rs.getInt("failCount_UNSKIP"));
				obj.setCurTaskName(rs.getString("CurTaskName"));
				//任务ID
				obj.setCurTaskId(rs.getString("CurTaskId"));
				obj.setCurTaskInstId(rs.getString("CurTaskInstId"));
				obj.setErrDesc(rs.getString("ErrDesc"));
				obj.setTotalCount(rs.getInt("totalCount"));
				// Progress is completed over total, e.g. CompCount 3 and totalCount 5 give "3/5".
				obj.setProcessPercent(obj.getCompCount() + "/" + obj.getTotalCount());
				obj.setProcessPercentStr(obj.getCompCount() + "/" + obj.getTotalCount());
				// The filter applies only to a non-empty follow list. If
				// handInstMgrCheckedItemsFollow removed every entry, the list is empty and all
				// rows are returned.
				if(processFollows!=null&&!processFollows.isEmpty() ){
					boolean flag=this.checkInstanceByFollowProcess(obj,processFollows);
					if (!flag)continue;
					results.add(obj);
				}else{
					results.add(obj);
				}
			}

		} catch (Exception e) {
			logger.log("queryInstanceByParam失败。", e);
			throw new RuntimeException("queryInstanceByParam失败。", e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(ps);
			DbFun.closeStatementFinal(psTemp);
		}
		return results;
	}

	//实例管理 处理关注接口返回的结果过滤
	private void handInstMgrCheckedItemsFollow(HashMap<String,String> para, List<AutoProcessFollow> processFollows){
		// An empty follow list is left as is.
		if(processFollows.size() > 0){
			// Without FOLLOW_INS_PROC_PORT no filtering happens and every follow is kept.
			if(para.containsKey("FOLLOW_INS_PROC_PORT")){
				HashMap<String, List<String>> filterMap = new HashMap<>();

				//"{\"TES_MIX\":[\"DailyAssetPackage\",\"DailyAssetRes\"]}"
				String jsonStr = para.get("FOLLOW_INS_PROC_PORT");
				//转成map
				Map<String, Object> jsonObjMap = JsonUtil.toMap(jsonStr, String.class, Object.class);
				// Each JSON key is a process code and its value a list of port codes; the value is
				// reserialized and parsed back as a String list, e.g. {"A":["P1","P2"]} maps A to
				// [P1, P2].
				for (Map.Entry<String, Object> jsonObjMapEntry : jsonObjMap.entrySet()) {
					String procCode = jsonObjMapEntry.getKey();
					List<String> portCodes = JsonUtil.toList(JsonUtil.toString(jsonObjMapEntry.getValue()), String.class);
					filterMap.put(procCode, portCodes);
				}

				Iterator<AutoProcessFollow> iterator = processFollows.iterator();
				while (iterator.hasNext()) {
					AutoProcessFollow nextItem = iterator.next();
					// A follow with start type "1" survives only if its process is a key and its
					// port is in that key's list; a follow with type "0" needs only the process
					// key; all others are removed. With filter {"A":["P1"]}: (A, P2, "1") is
					// removed, and (A, P9, "0") is kept.
					if (("1".equalsIgnoreCase(nextItem.getStartType())
							&& filterMap.containsKey(nextItem.getProcessCode())
							&& filterMap.get(nextItem.getProcessCode()).contains(nextItem.getPortCode()))
							|| ("0".equalsIgnoreCase(nextItem.getStartType())
							&& filterMap.containsKey(nextItem.getProcessCode()))
						) {
						continue;
					} else {
						iterator.remove();
						continue;
					}
				}
			}
		}
	}


	/**
	 * 描述：
	 * 抽取流程的实例数据
	 * @param conn
	 * @param arrayList
	 * @param para
	 * @return
	 */
	public int extractProcessInfoByParam(Connection conn,ArrayList<String> arrayList,HashMap<String,String> para){
		// Counter for the extraction statement's placeholders; only one bind is made.
		int index =1;
		PreparedStatement ps = null;
		int iResult = 0;
		try {
			//流程代码写入临时表
			String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
			ps = conn.prepareStatement(tmpSql);
			// Non-empty process codes are batched into R_S_FAST_CODE before the extraction
			// statement runs on the same connection.
			for (String code : arrayList) {
				if (!StringUtil.IsNullOrEmpty(code)) {
					ps.setString(1, code);
					ps.addBatch();
				}
			}
			ps.executeBatch();
			ps.clearBatch();
			// The insert statement is closed before ps is reassigned, and the finally block then
			// closes the second statement.
			DbFun.closeStatementFinal(ps);

			ps = conn.prepareStatement(instanceManagerMsgPushSqlBuilder
					.extractProcessInstanceDataByParam(para));
			String[] processCodes = new String[arrayList.size()];
			processCodes = (arrayList).toArray(processCodes);
			// EXE_DATE is the only bind; the process codes are not bound here and reach the
			// database only through the R_S_FAST_CODE inserts above.
			ps.setString(index++,para.get("EXE_DATE")==null?"":String.valueOf(para.get("EXE_DATE")));
			iResult = ps.executeUpdate();
		} catch (Exception e) {
			// Failure is logged and swallowed, and 0 is returned.
			logger.log("extractProcessInfoByParam失败。", e);
		} finally {
			DbFun.closeStatementFinal(ps);
		}

		return iResult;
	}

	/**
	 * 描述：
	 * 查询客户端流程数据
	 * @param conn
	 * @param arrayList
	 * @param para
	 * @return
	 */
	public List<BasePojo> queryProcessInfoByParam(Connection conn,ArrayList<String> arrayList,HashMap<String,String> para){
		List<BasePojo> results = new ArrayList<BasePojo>();
		PreparedStatement ps = null;
		PreparedStatement psTemp = null;
		ResultSet rs = null;
		int index=1;
		try{

			// Posts come from the context user's code, while the binds below use
			// AUTO_QUERY_USER_CODE from para.
			List<String> posts = AutomaticHepler.getUserPost(YssContextFactory.getInstance().getUserCode());

			if (posts != null) {
				//岗位代码写入临时表
				String tmpSql = " INSERT INTO R_S_FAST_CODE(C_CODE) VALUES(?) ";
				psTemp = conn.prepareStatement(tmpSql);
				for (String code : posts) {
					if (!StringUtil.IsNullOrEmpty(code)) {
						psTemp.setString(1, code);
						psTemp.addBatch();
					}
				}
				psTemp.executeBatch();
				psTemp.clearBatch();
			}

			ps = conn.prepareStatement(instanceManagerMsgPushSqlBuilder.queryProcessInfoByParam(para));
			String[] processCodes = new String[arrayList.size()];
			processCodes = arrayList.toArray(processCodes);

			// Bind order is fixed: six user codes, then the same process-code array three times,
			// then two more user codes when OWNER_INS is "1".
			ps.setString(index++, para.get("AUTO_QUERY_USER_CODE"));
			ps.setString(index++, para.get("AUTO_QUERY_USER_CODE"));
			ps.setString(index++, para.get("AUTO_QUERY_USER_CODE"));
			ps.setString(index++, para.get("AUTO_QUERY_USER_CODE"));
			ps.setString(index++, para.get("AUTO_QUERY_USER_CODE"));
			ps.setString(index++, para.get("AUTO_QUERY_USER_CODE"));
			ps.setArray(index++, OraDbTool.newInstance().sqlOverLongCondition(processCodes, conn));
			ps.setArray(index++, OraDbTool.newInstance().sqlOverLongCondition(processCodes, conn));
			ps.setArray(index++, OraDbTool.newInstance().sqlOverLongCondition(processCodes, conn));
			if(para.containsKey("OWNER_INS")&&"1".equalsIgnoreCase(String.valueOf(para.get("OWNER_INS")))){
				ps.setString(index++, para.get("AUTO_QUERY_USER_CODE"));
				ps.setString(index++, para.get("AUTO_QUERY_USER_CODE"));
			}

			rs = ps.executeQuery();
			List<AutoProcessFollow> processFollows=null;
			// Collects the unversioned codes of the followed processes; port codes are not
			// considered for process rows.
			HashSet<String> followProcessCodes=new HashSet<String>();
			try {
				if (para.containsKey("FOLLOW_INS")&&"1".equalsIgnoreCase(para.get("FOLLOW_INS").toString())) {
					IAutomaticProcessFollowService processFollowService = YssServiceFactory.getInstance().createService(IAutomaticProcessFollowService.class);
					processFollows=processFollowService.queryFollowProcessByUser(para.get("AUTO_QUERY_USER_CODE"));
					if(processFollows.size()>0){
						for (AutoProcessFollow procFollow:processFollows) {
							followProcessCodes.add(procFollow.getProcessCode());
						}
					}
				}
			}catch (Exception e){
				processFollows=null;
				logger.log("【实例管理】查询关注的实例错误"+e.getMessage(),e);
			}

			while (rs.next()) {
				InstanceManager obj = new InstanceManager();
				obj.setC_PROCESS_CODE(rs.getString("C_process_code"));
				obj.setC_PROCESS_CODE_NOVERSION(rs
						.getString("C_PROCESS_CODE_NOVERSION"));
				obj.setC_INSTANCE_NAME(rs.getString("C_PROCESS_NAME"));
				obj.setC_INSTANCE_ID(rs.getString("C_PROCESS_CODE_NOVERSION"));
				obj.setParentCode(rs.getString("C_PROCESS_GROUP_CODE"));
				obj.setDataType(rs.getString("DATATYPE"));
				// Counts, rights, start type and progress are filled only for rows whose DATATYPE
				// is PROCESS; other rows keep just codes, name and parent. Progress is bracketed,
				// e.g. "[2/7]".
				if("PROCESS".equalsIgnoreCase(obj.getDataType())){
					obj.setCompCount(rs.getInt("CompCount"));
					obj.setRunCount(rs.getInt("RunCount"));
					obj.setErrorCount(rs.getInt("ErrorCount"));
					obj.setTotalCount(rs.getInt("DataCount"));
					// For process rows, C_BIND_DATA holds the DataCount as text rather than a port
					// code.
					obj.setC_BIND_DATA(String.valueOf(rs.getInt("DataCount")));
					obj.setDataCount(String.valueOf(rs.getInt("DataCount")));
					obj.setBrowseRight(rs.getString("BROWSE_RIGHT"));
					obj.setExeRight(rs.getString("EXE_RIGHT"));
					obj.setStartType(rs.getString("n_start_type"));
					obj.setProcessPercent("["+obj.getCompCount()+"/"+obj.getTotalCount()+"]");
					obj.setProcessPercentStr("["+obj.getCompCount()+"/"+obj.getTotalCount()+"]");
				}

				// An empty follow set means no filtering; otherwise only rows whose unversioned
				// code is followed are kept.
				if(!followProcessCodes.isEmpty() ){
					boolean flag=followProcessCodes.contains(obj.getC_PROCESS_CODE_NOVERSION());
					if (!flag)continue;
					results.add(obj);
				}else{
					results.add(obj);
				}
			}

		} catch (Exception e) {
			// Failure is logged, not rethrown, so the caller gets whatever rows were added before
			// the error.
			logger.log("queryProcessInfoByParam失败。", e);
		} finally {
			DbFun.closeResultSetFinal(rs);
			DbFun.closeStatementFinal(ps);
			DbFun.closeStatementFinal(psTemp);
		}
		return results;
	}

	/**
	 * Start type "0" matches on the unversioned process code alone; type "1" also needs non-null
	 * bind data equal to the follow's port code. Both comparisons ignore case, and any other start
	 * type returns false.
	 */
	private boolean checkInstanceByFollowProcess(InstanceManager instance,List<AutoProcessFollow> processFollows){
		boolean flag=false;
		if ("0".equalsIgnoreCase(instance.getStartType())){
			for (AutoProcessFollow processFollow:processFollows) {
				if (instance.getC_PROCESS_CODE_NOVERSION().equalsIgnoreCase(processFollow.getProcessCode())){
					flag=true;
					break;
				}
			}
		}else if("1".equalsIgnoreCase(instance.getStartType())){
			for (AutoProcessFollow processFollow:processFollows) {
				if (instance.getC_PROCESS_CODE_NOVERSION().equalsIgnoreCase(processFollow.getProcessCode())
						&&instance.getC_BIND_DATA()!=null
						&&instance.getC_BIND_DATA().equalsIgnoreCase(processFollow.getPortCode())){
					flag=true;
					break;
				}
			}
		}
		return flag;
	}

}
