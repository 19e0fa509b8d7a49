/*
 * Reads and writes one user's saved settings for columns, column-to-task bindings and base
 * parameters, keyed by a function code that callers pass as PARAM_SOURCE or funCode. Each query
 * method opens its own connection and gets its SQL text from the builder. It binds positional
 * values in the order that SQL expects, maps each row into a pojo, and closes the result set,
 * statement and connection in finally. Any failure becomes a DataAccessException. saveParams first
 * deletes the current user's rows and then inserts fresh ones, all in one transaction. The private
 * delete and insert helpers share its connection and never commit.
 */
package com.brabelor.fast.task.automatic.kjdp.dao;

import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpBaseparaVal;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColData;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColPortsVo;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpColumn;
import com.brabelor.fast.task.support.automatic.kjdp.pojo.AutoKjdpParam;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.OraDbTool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 参数设置
 */
public class AutomaticParamForKJDPDao extends GeneralDao {
    
    /**
     * Holds the same builder object the superclass receives, narrowed to its concrete type so the
     * dedicated SQL methods can be called.
     */
    private AutomaticParamForKJDPSqlBuilder automaticParamForKJDPSqlBuilder;
	
    public AutomaticParamForKJDPDao(DbPool pool,
             SQLBuilder SQLBuilder) {
		super(pool, SQLBuilder);
		// The constructor throws ClassCastException unless the builder passed in is an
		// AutomaticParamForKJDPSqlBuilder.
		this.automaticParamForKJDPSqlBuilder = (AutomaticParamForKJDPSqlBuilder) SQLBuilder;
    }

	/**
	 * 查询参数设置列
	 */
	public List<AutoKjdpColumn> queryAutoKjdpColumnByUserCodeAndType(AutoKjdpColumn autoKjdpColumn) {
		List<AutoKjdpColumn> results = new ArrayList<AutoKjdpColumn>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		
		try {
			conn = loadNewConnection();
			// The builder's SQL takes three placeholders, bound below in this order: user code,
			// type, menu code.
			sql = automaticParamForKJDPSqlBuilder.queryAutoKjdpColumnByUserCodeAndType();
			pstmt = conn.prepareStatement(sql);
			
			int iIndex = 1;
			pstmt.setString(iIndex++, autoKjdpColumn.getC_USER_CODE());
			pstmt.setString(iIndex++, autoKjdpColumn.getC_TYPE());
			pstmt.setString(iIndex++, autoKjdpColumn.getC_MENU_CODE());
			
			rs = pstmt.executeQuery();
			while (rs.next()) {
				AutoKjdpColumn objAutoKjdpColumn = new AutoKjdpColumn();
				// Only these six fields are copied back, so menu code and task types stay unset on
				// the returned columns.
				objAutoKjdpColumn.setId(rs.getString("C_IDEN"));
				objAutoKjdpColumn.setC_COL_NAME(rs.getString("C_COL_NAME"));
				objAutoKjdpColumn.setC_ENABLE(rs.getString("C_ENABLE"));
				objAutoKjdpColumn.setC_TYPE(rs.getString("C_TYPE"));
				objAutoKjdpColumn.setC_USER_CODE(rs.getString("C_USER_CODE"));
				objAutoKjdpColumn.setN_ORDER(rs.getInt("N_ORDER"));
				results.add(objAutoKjdpColumn);
			}
		} catch (Exception ex) {
			// The message and the cause are both kept, and any rows read so far are discarded.
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return results;
	}
	/**
	 * 查询列设置的信息
	 */
	public List<AutoKjdpColPortsVo> queryAutoKjdpColProcessData(String userCode, String funCode) {
		List<AutoKjdpColPortsVo> results = new ArrayList<AutoKjdpColPortsVo>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		
		try {
			conn = loadNewConnection();
			sql = automaticParamForKJDPSqlBuilder.queryAutoKjdpColProcessData();
			pstmt = conn.prepareStatement(sql);
			
			int iIndex = 1;
			// Two placeholders, user code then function code; the other column-info queries bind
			// the same pair.
			pstmt.setString(iIndex++, userCode);
			pstmt.setString(iIndex++, funCode);
			
			rs = pstmt.executeQuery();
			while (rs.next()) {
				AutoKjdpColPortsVo autoKjdpColPortsVo = new AutoKjdpColPortsVo();
				
				autoKjdpColPortsVo.setC_COL_ID(rs.getString("c_iden"));
				autoKjdpColPortsVo.setC_COL_NAME(rs.getString("c_col_name"));
				autoKjdpColPortsVo.setC_DATA_CODE(rs.getString("c_data_code"));
				autoKjdpColPortsVo.setC_DATA_NAME(rs.getString("c_data_name"));
				autoKjdpColPortsVo.setProcessCode(rs.getString("c_process_code"));
				autoKjdpColPortsVo.setProcessName(rs.getString("c_process_name"));
				autoKjdpColPortsVo.setDataType(rs.getString("c_data_type"));
				autoKjdpColPortsVo.setSelectValue(rs.getString("c_select_value"));

				results.add(autoKjdpColPortsVo);
			}
		} catch (Exception ex) {
			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return results;
	}

	/**
	 * Changes the caller's map in place by adding USER_CODE when it is missing and by overwriting
	 * PARAM_TYPE twice. A null map is replaced by one that holds only the context user's code.
	 * PARAM_SOURCE is then null, so the non-workspace branch runs and types "1" and "2" are used.
	 */
	public AutoKjdpParam queryParams(HashMap<String, String> paraMap){
		AutoKjdpParam result = new AutoKjdpParam();
		if(paraMap==null){
			paraMap = new HashMap<String,String>();
			paraMap.put("USER_CODE", YssContextFactory.getInstance().getUserCode());
		}
		// Only the key is checked, so a key present with a null value stays null and is later
		// bound as the text "null" by String.valueOf.
		if(!paraMap.containsKey("USER_CODE")){
			paraMap.put("USER_CODE", YssContextFactory.getInstance().getUserCode());
		}
		//查询基本参数部分的信息
		if(!"ITTechnologyWorkSpace".equalsIgnoreCase(paraMap.get("PARAM_SOURCE"))){
			result.setBaseParamList(queryBaseParamList(paraMap));
		}
		//查询组合进度的列信息
		if("ITTechnologyWorkSpace".equalsIgnoreCase(paraMap.get("PARAM_SOURCE"))){
			// Workspace callers read column types 11 and 12, and everyone else reads 1 and 2. For
			// example, a null source gives PARAM_TYPE "1" here and "2" below.
			paraMap.put("PARAM_TYPE", "11");
		}else{
			paraMap.put("PARAM_TYPE", "1");
		}
		// The same map is passed to both calls, so PARAM_TYPE must be set right before each one;
		// the two lookups cannot be reordered or shared.
		result.setPortProgressColSetList(queryColSetList(paraMap));

		//查询数据导入的列信息
		if("ITTechnologyWorkSpace".equalsIgnoreCase(paraMap.get("PARAM_SOURCE"))){
			paraMap.put("PARAM_TYPE", "12");
		}else{
			paraMap.put("PARAM_TYPE", "2");
		}
		result.setDataImportColSetList(queryColSetList(paraMap));
		result.setParamSource(paraMap.get("PARAM_SOURCE"));
		return result;
	}
	/**
	 * Folds joined column/task rows into one AutoKjdpColumn per column. Rows with the same N_ORDER
	 * and the same C_COL_NAME, compared case-insensitively, merge into one entry, and their tasks
	 * collect in its taskTypes map as itemId to name. Returns null, not an empty list, when the
	 * query yields no rows.
	 */
	private List<AutoKjdpColumn> queryColSetList(HashMap<String,String> paraMap){
		ResultSet rs = null;
		PreparedStatement pst = null;
		Connection conn = null;
		List<AutoKjdpColumn> resultLists = null;
		String sql = "";
		try{
			conn = loadNewConnection();
			sql = automaticParamForKJDPSqlBuilder.getQueryColSetlSql(paraMap);
			pst = conn.prepareStatement(sql);
			int index = 1;
			// String.valueOf turns a missing key into the literal text "null" instead of a SQL
			// NULL.
			String userCode = String.valueOf(paraMap.get("USER_CODE"));
			String type = String.valueOf(paraMap.get("PARAM_TYPE"));
			String funCode = String.valueOf(paraMap.get("PARAM_SOURCE"));
			// Binding order is type, user, function code; queryAllPortProgressColBindMenu relies
			// on the same order.
			pst.setString(index++, type);
			pst.setString(index++, userCode);
			pst.setString(index++, funCode);
			rs = pst.executeQuery();
			while(rs.next()){
				String colName = rs.getString("C_COL_NAME");
				int colNum = rs.getInt("N_ORDER");
				String itemId = "";
				// The item key is the data code, an underscore, then the parent code. For example,
				// "T9" and "G2" give "T9_G2", the same form colSetParamInsert later splits on "_".
				// Both columns must be non-null, because concat rejects a null argument and the
				// NullPointerException would surface as a DataAccessException.
				itemId = rs.getString("C_DATA_CODE").concat("_").concat(rs.getString("C_DATA_CODE_P"));
				String itemName= rs.getString("C_DATA_NAME");
				if(resultLists==null){
					resultLists = new ArrayList<AutoKjdpColumn>();
				}
				boolean flag =true;
				// A linear scan over the columns built so far, so the cost grows with columns ×
				// rows.
				if(resultLists.size()>0){
					for(AutoKjdpColumn tempPojo:resultLists){
						if(colNum==tempPojo.getN_ORDER()&&colName.equalsIgnoreCase(tempPojo.getC_COL_NAME())){
							// A row with an empty key or name still counts as a match, so it never
							// creates a second column entry.
							if(!StringUtil.IsNullOrEmpty(itemId)&&!StringUtil.IsNullOrEmpty(itemName)){
								HashMap<String,String> tempMap = tempPojo.getTaskTypes();
								if(tempMap==null){
									tempMap = new HashMap<String,String>();
								}
								// A repeated itemId for the same column overwrites the earlier
								// name, leaving one entry per key.
								tempMap.put(itemId, itemName);
								tempPojo.setTaskTypes(tempMap);
							}
							flag= false;
							break;
						}
					}
				}
				// Only the first row of a column supplies its id and menu code. For example, rows
				// (1,"Status",T9_G2) and (1,"status",T8_G2) give one column with two task entries
				// and the id of the first row.
				if(flag){
					AutoKjdpColumn pojo = new AutoKjdpColumn();
					pojo.setId(rs.getString("C_IDEN"));
					pojo.setC_COL_NAME(colName);
					pojo.setN_ORDER(colNum);
					pojo.setC_MENU_CODE(rs.getString("C_MENU_CODE"));
					if(!StringUtil.IsNullOrEmpty(itemId)&&!StringUtil.IsNullOrEmpty(itemName)){
						HashMap<String,String> tempMap = new HashMap<String,String>();
						tempMap.put(itemId, itemName);
						pojo.setTaskTypes(tempMap);
					}
					resultLists.add(pojo);
				}
			}
		}catch(Exception ex){
			logger.error("查询参数设置失败："+ex.getMessage(),ex);
			throw new DataAccessException("查询参数设置失败："+ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pst);
			releaseConnection(conn);
		}
		return resultLists;
	}
	
	/**
	 * Returns null when no rows come back. Each value is the saved selection, or the parameter's
	 * default when no selection is stored.
	 */
	private List<AutoKjdpBaseparaVal> queryBaseParamList(HashMap<String,String>paraMap){
		List<AutoKjdpBaseparaVal> resultList = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try{
			conn = loadNewConnection();
			sql = automaticParamForKJDPSqlBuilder.getQueryBaseParamSql(paraMap);
			pstmt = conn.prepareStatement(sql);
			int index = 1;
			String userCode = String.valueOf(paraMap.get("USER_CODE"));
			// The user code is bound twice, then the source, matching the three placeholders
			// queryBaseParamByUserCode also binds.
			pstmt.setString(index++, userCode);
			pstmt.setString(index++, userCode);
			pstmt.setString(index++, paraMap.get("PARAM_SOURCE"));
			rs = pstmt.executeQuery();
			while(rs.next()){
				if(resultList==null){
					resultList = new ArrayList<AutoKjdpBaseparaVal>();
				}
				AutoKjdpBaseparaVal paramVal = new AutoKjdpBaseparaVal();
				paramVal.setC_PARAM_CODE(rs.getString("C_PARAM_CODE"));
				paramVal.setC_PARAM_NAME(rs.getString("C_PARAM_NAME"));
				// An empty or null C_SELECT_VALUE falls back to C_DEFAULT_VALUE; for example,
				// select "" with default "N" yields "N".
				paramVal.setC_SELECT_VALUE(StringUtil.IsNullOrEmpty(rs.getString("C_SELECT_VALUE"))?rs.getString("C_DEFAULT_VALUE"):rs.getString("C_SELECT_VALUE"));
				paramVal.setC_USER_CODE(rs.getString("C_USER_CODE"));
				resultList.add(paramVal);
			}
		}catch(Exception ex){
			logger.error("查询基本参数设置失败："+ex.getMessage(),ex);
			throw new DataAccessException("查询基本参数设置失败："+ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return resultList;
	}
	
	/**
	 * A null or empty map returns an empty list, but a query with no rows returns null, so callers
	 * must handle both.
	 */
	public List<AutoKjdpColData> queryColTaskDataByParamMap(HashMap<String,String> paramMap){
		if(paramMap==null||paramMap.size()==0){
			return new ArrayList<AutoKjdpColData>();
		}
		List<AutoKjdpColData> resultList = null;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		try{
			if(paramMap!=null&&paramMap.containsKey("SEARCH_TYPE")){
				String searchType = String.valueOf(paramMap.get("SEARCH_TYPE"));
				// SEARCH_TYPE "1" selects the multi-column task query, and any other present value
				// selects the single-column one.
				if("1".equalsIgnoreCase(searchType)){
					sql = automaticParamForKJDPSqlBuilder.getQueryColTaskDataByParamMapSql(paramMap);
				}else{
					sql = automaticParamForKJDPSqlBuilder.getQuerySingeColTaskDataByParamMapSql(paramMap);
				}
			}
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			int index = 1;
			// The index moves forward only for keys that are present, so the placeholders in the
			// built SQL must follow this order: DEPLOY_STATE, LATERST_FLAG, START_TYPE,
			// SUBPROC_FLAG.
			if(paramMap!=null&&paramMap.containsKey("DEPLOY_STATE")){
				pstmt.setString(index++,String.valueOf(paramMap.get("DEPLOY_STATE")));
			}
			if(paramMap!=null&&paramMap.containsKey("LATERST_FLAG")){
				pstmt.setString(index++,String.valueOf(paramMap.get("LATERST_FLAG")));
			}
			if(paramMap!=null&&paramMap.containsKey("START_TYPE")){
				pstmt.setString(index++,String.valueOf(paramMap.get("START_TYPE")));
			}
			if(paramMap!=null&&paramMap.containsKey("SUBPROC_FLAG")){
				pstmt.setString(index++,String.valueOf(paramMap.get("SUBPROC_FLAG")));
			}
			rs = pstmt.executeQuery();
			while(rs.next()){
				if(resultList==null){
					resultList = new ArrayList<AutoKjdpColData>();
				}
				AutoKjdpColData colData = new AutoKjdpColData();
				// Group rows keep their own code and their parent group code unchanged.
				if("G".equalsIgnoreCase(rs.getString("DATATYPE"))){//分组
					colData.setC_DATA_CODE(rs.getString("C_GROUP_CODE"));
					colData.setC_DATA_CODE_P(rs.getString("C_GROUP_CODE_P"));
					colData.setC_DATA_NAME(rs.getString("C_TASK_NAME"));
					colData.setC_DATA_TYPE(rs.getString("DATATYPE"));
				}else if("P".equalsIgnoreCase(rs.getString("DATATYPE"))){//任务
					// Task rows get a composite code of task id, underscore, group. For example,
					// "T9" in group "G2" becomes "T9_G2", matching the itemId form built in
					// queryColSetList.
					String dataCodeP = rs.getString("C_GROUP_CODE");
					String dataCode =rs.getString("C_TASK_ID");
					colData.setC_DATA_CODE(dataCode.concat("_").concat(dataCodeP));
					colData.setC_DATA_CODE_P(rs.getString("C_GROUP_CODE"));
					colData.setC_DATA_NAME(rs.getString("C_TASK_NAME"));
					colData.setC_DATA_TYPE(rs.getString("DATATYPE"));
				}else if("S".equalsIgnoreCase(rs.getString("DATATYPE"))){//子过程
					// Sub-process rows repeat the task id on both sides, so "S5" becomes "S5_S5".
					String dataCode = rs.getString("C_TASK_ID");
					colData.setC_DATA_CODE(dataCode.concat("_").concat(dataCode));
					colData.setC_DATA_CODE_P(rs.getString("C_GROUP_CODE_P"));
					colData.setC_DATA_NAME(rs.getString("C_TASK_NAME"));
					colData.setC_DATA_TYPE(rs.getString("DATATYPE"));
				}
				// A row whose DATATYPE is not G, P or S is still added, as an AutoKjdpColData with
				// no fields set.
				resultList.add(colData);
			}
		}catch(Exception ex){
			logger.error("查询失败："+ex.getMessage(),ex);
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return resultList;
	}
	/**
	 * Replaces all settings for the context user and the pojo's paramSource. Deleting runs first,
	 * so the inserts and the column-id subselect in colSetParamInsert never meet stale rows. The
	 * three insert steps run only for non-empty lists.
	 */
	public void saveParams(AutoKjdpParam autoKjdpParam){
		Connection conn = null;
		try{
			conn = loadNewConnection();
			// With autocommit off, the deletes and every batch insert commit together or not at
			// all.
			conn.setAutoCommit(false);
			//首先是删除原来的参数设置
			deleteParams(autoKjdpParam,conn);
			//然后插入基本参数部分的信息
			if(null!=autoKjdpParam.getBaseParamList()&&autoKjdpParam.getBaseParamList().size()>0){
				baseParamInsert(autoKjdpParam.getBaseParamList(),autoKjdpParam,conn);
			}
			//插入组合进度的列信息
			if(autoKjdpParam.getPortProgressColSetList()!=null&&!autoKjdpParam.getPortProgressColSetList().isEmpty()){
				colSetParamInsert(autoKjdpParam.getPortProgressColSetList(),autoKjdpParam,conn);
			}
			//插入数据导入的列信息
			if(autoKjdpParam.getDataImportColSetList()!=null&&!autoKjdpParam.getDataImportColSetList().isEmpty()){
				colSetParamInsert(autoKjdpParam.getDataImportColSetList(),autoKjdpParam,conn);
			}
			// The commit happens only after every helper has returned, and any helper failure
			// reaches the rollback below.
			conn.commit();
			conn.setAutoCommit(true);
		}catch(Exception ex){
			if(conn!=null){
				try{
					// Errors raised by the rollback itself are swallowed, so the caller sees the
					// original failure.
					conn.rollback();
				}catch(Exception ex1){
					
				}
			}
			logger.info("保存参数设置出错:"+ex.getMessage());
			throw new DataAccessException("保存参数设置出错:"+ex.getMessage(),ex);
		}finally{
			releaseConnection(conn);
		}
		
	}
	/**
	 * Queues one column row per pojo and one col-data row per selected task. The col-data insert
	 * finds its column_id by subselect on user, type, name, order and function code, so those five
	 * values must match exactly one column row. That holds only after deleteParams has cleared the
	 * old rows.
	 */
	private void colSetParamInsert(List<AutoKjdpColumn> dataList,AutoKjdpParam autoKjdpParam,Connection conn){
		PreparedStatement ps = null;
		PreparedStatement pst = null;
		String userCode = YssContextFactory.getInstance().getUserCode();
		try{
			//插入列数据
			String addSql = " insert into t_t_auto_kjdp_column (c_iden,c_col_name,c_enable,c_type,c_user_code,n_order,c_fun_code) values (sequ_t_auto_kjdp_column.nextval,?,?,?,?,?,?) ";
			//插入列和任务的对应数据
			String addColSql = " insert into t_t_auto_kjdp_col_data(c_iden,column_id,c_data_code,c_data_code_p,c_data_name,c_data_type,c_menu_code)"
					+ "  values (sequ_t_auto_kjdp_col_data.nextval, (select c_iden from t_t_auto_kjdp_column where c_user_code = ? and c_type = ? and c_col_name = ? and n_order = ?  and c_fun_code = ? ), ?,?,?,?,?) ";
			ps = conn.prepareStatement(addSql);
			pst = conn.prepareStatement(addColSql);
			for(AutoKjdpColumn pojo:dataList){
				ps.setString(1, pojo.getC_COL_NAME());
				// Every saved column is written as enabled ("1"), whatever the pojo holds.
				ps.setString(2, "1");
				ps.setString(3, pojo.getC_TYPE());
				ps.setString(4, userCode);
				ps.setInt(5, pojo.getN_ORDER());
				ps.setString(6, autoKjdpParam.getParamSource());
				ps.addBatch();
				// A column with no selected tasks is still inserted, but it gets no col-data rows.
				if(StringUtil.IsNullOrEmpty(pojo.getTaskTypeStr())){//没有选进度节点
					continue;
				}
				//组装进度节点
				String[] splits =pojo.getTaskTypeStr().split("\\|");
				for(int i=0;i<splits.length;i++){
					if(StringUtil.IsNullOrEmpty(splits[i])){
						continue;
					}
					// Each key is split on "_" into data code and parent code. For example,
					// "T9_G2" gives "T9" and "G2", while "T9" alone gives "T9" with a single-space
					// parent.
					String[] split = splits[i].split("_");
					pst.setString(1,userCode);
					pst.setString(2, pojo.getC_TYPE());
					pst.setString(3, pojo.getC_COL_NAME());
					pst.setInt(4, pojo.getN_ORDER());
					pst.setString(5, autoKjdpParam.getParamSource());
					pst.setString(6,split[0]);
					if(split.length>1){
						pst.setString(7, split[1]);
					}else{
						pst.setString(7, " ");
					}
					// The display name is looked up with the whole key, and a key missing from
					// taskTypes is stored as the text "null".
					pst.setString(8, String.valueOf(pojo.getTaskTypes().get(splits[i])));
					pst.setString(9, " ");
					pst.setString(10, pojo.getC_MENU_CODE());
					pst.addBatch();
				}
			}
			// The column batch must execute before the col-data batch, because the col-data
			// subselect reads the column rows it creates.
			ps.executeBatch();
			pst.executeBatch();
			ps.clearBatch();
			pst.clearBatch();
		}catch(Exception ex){
			throw new DataAccessException("add出错:"+ex.getMessage(),ex);
		}finally{
			closeStatementFinal(ps,pst);
		}
	}
	
	/**
	 * Writes one base parameter row per list entry. The user code comes from the context rather
	 * than the pojos, and the function code comes from the paramSource.
	 */
	private void baseParamInsert(List<AutoKjdpBaseparaVal> baseParamList,AutoKjdpParam autoKjdpParam,
			Connection conn){
		PreparedStatement pst = null;
		String sql = "";
		String userCode = YssContextFactory.getInstance().getUserCode();
		try{
			//插入数据
			sql = " insert into t_t_auto_kjdp_basepara_val(c_iden,c_param_code,c_select_value,c_user_code,c_fun_code) "
					+ "values (sequ_t_auto_kjdp_basepara_val.nextval, ?, ?, ?, ?) ";
			pst = conn.prepareStatement(sql);
			for(AutoKjdpBaseparaVal baseParam:baseParamList){
				pst.setString(1, baseParam.getC_PARAM_CODE());
				pst.setString(2, baseParam.getC_SELECT_VALUE());
				pst.setString(3, userCode);
				pst.setString(4, autoKjdpParam.getParamSource());
				pst.addBatch();
			}
			// All rows go in as one batch on the shared connection, so they commit or roll back
			// with saveParams.
			pst.executeBatch();
			pst.clearBatch();
		}catch(Exception ex){
			throw new DataAccessException("add出错:"+ex.getMessage(),ex);
		}finally{
			closeStatementFinal(pst);
		}
	}
	
	/**
	 * Clears the context user's rows for one function code across three tables. Col-data rows are
	 * deleted first, because their subselect finds them through the column rows deleted next.
	 */
	private void deleteParams(AutoKjdpParam autoKjdpParam,Connection conn){
		PreparedStatement pst = null;
		String delSql = "";
		String userCode = YssContextFactory.getInstance().getUserCode();
		try{
			delSql = " DELETE FROM T_T_AUTO_KJDP_COL_DATA WHERE COLUMN_ID IN (SELECT C_IDEN FROM T_T_AUTO_KJDP_COLUMN WHERE C_USER_CODE = ? AND C_FUN_CODE = ?) ";
			pst = conn.prepareStatement(delSql);
			pst.setString(1,userCode);
			pst.setString(2, autoKjdpParam.getParamSource());
			pst.executeUpdate();
			// Each statement is closed before the variable is reassigned; the finally block closes
			// only the last one.
			closeStatementFinal(pst);
			delSql = " DELETE FROM T_T_AUTO_KJDP_COLUMN WHERE C_USER_CODE = ? AND C_FUN_CODE = ? ";
			pst = conn.prepareStatement(delSql);
			pst.setString(1,userCode);
			pst.setString(2, autoKjdpParam.getParamSource());
			pst.executeUpdate();
			closeStatementFinal(pst);
			delSql = " DELETE FROM T_T_AUTO_KJDP_BASEPARA_VAL WHERE C_USER_CODE = ? AND C_FUN_CODE = ?  ";
			pst = conn.prepareStatement(delSql);
			pst.setString(1,userCode);
			pst.setString(2, autoKjdpParam.getParamSource());
			pst.executeUpdate();
		}catch(Exception ex){
			throw new DataAccessException("delete出错:"+ex.getMessage(),ex);
		}finally{
			closeStatementFinal(pst);
		}
	}

	/**
	 * Returns a map of parameter code to effective value, or null when no rows exist. A repeated
	 * code keeps the value from the last row.
	 */
	public HashMap<String, String> queryBaseParamByUserCode(String userCode,String funCode){
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		HashMap<String, String> resMap = null;
		try{
			conn = loadNewConnection();
			// Passing null asks the builder for the base-parameter SQL without a map, and the
			// three bindings below match queryBaseParamList.
			sql = automaticParamForKJDPSqlBuilder.getQueryBaseParamSql(null);
			pstmt = conn.prepareStatement(sql);
			int index = 1;
			pstmt.setString(index++, userCode);
			pstmt.setString(index++, userCode);
			pstmt.setString(index++, funCode);
			rs = pstmt.executeQuery();
			while(rs.next()){
				if(resMap==null){
					resMap = new HashMap<String, String>();
				}
				// Uses the same fallback as queryBaseParamList: an empty selection yields the
				// default value.
				String value = StringUtil.IsNullOrEmpty(rs.getString("C_SELECT_VALUE"))?rs.getString("C_DEFAULT_VALUE"):rs.getString("C_SELECT_VALUE");
				resMap.put(rs.getString("C_PARAM_CODE"), value);
			}
		}catch(Exception ex){
			logger.error("查询基本参数信息失败："+ex.getMessage(),ex);
			throw new DataAccessException("查询基本参数信息失败："+ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return resMap;
	}
	
	/**
	 * 查询任务数据
	 */
	public List<AutoKjdpColData> queryAutoKjdpColData(List<String> columnIds,String userCode,String funCode){
		List<AutoKjdpColData> resultList = new ArrayList<AutoKjdpColData>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = " ";
		try{
			conn = loadNewConnection();
			sql = automaticParamForKJDPSqlBuilder.queryAutoKjdpColData(funCode);
			pstmt = conn.prepareStatement(sql);
			int i = 1;
			// Bind order is user, function code, id array, function code, user, matching the
			// placeholders of the builder's SQL for this funCode.
			pstmt.setString(i++, userCode);
			pstmt.setString(i++, funCode);
			pstmt.setArray(i++, OraDbTool.newInstance().sqlOverLongCondition(columnIds.toArray(new String[columnIds.size()]), conn));
			pstmt.setString(i++, funCode);
			pstmt.setString(i++, userCode);
			rs = pstmt.executeQuery();
			while(rs.next()){
				AutoKjdpColData colData = new AutoKjdpColData();
				colData.setC_COLUMN_ID(rs.getString("c_iden"));
				colData.setC_DATA_CODE(rs.getString("C_DATA_CODE"));
				colData.setC_DATA_CODE_P(rs.getString("C_DATA_CODE_P"));
				colData.setC_PROCESS_CODE(rs.getString("C_PROCESS_CODE"));
				colData.setC_DATA_NAME(rs.getString("c_DATA_NAME"));
				resultList.add(colData);
			}
		}catch(Exception ex){
			logger.error("查询失败："+ex.getMessage(),ex);
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return resultList;
	}
	
	/**
	 * Delegates with a null function code, which the builder and bindings then receive as-is.
	 */
	public List<AutoKjdpColData> queryAutoKjdpColData(List<String> columnIds,String userCode){
		return queryAutoKjdpColData(columnIds,userCode,null);
	}
	
	/**
	 * Maps each column id to its menu code for progress columns (type "1") only. When several
	 * joined rows share an id, the first row's menu code is kept.
	 */
	public HashMap<String,String> queryAllPortProgressColBindMenu(String userCode,String funCode){
		HashMap<String,String> rootMap = new HashMap<String,String>();
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = " ";
		try{
			conn = loadNewConnection();
			sql = automaticParamForKJDPSqlBuilder.getQueryColSetlSql(null);
			pstmt = conn.prepareStatement(sql);
			// Uses the same three-value binding order as queryColSetList: type, user, function
			// code.
			pstmt.setString(1, "1");
			pstmt.setString(2, userCode);
			pstmt.setString(3, funCode);
			rs = pstmt.executeQuery();
			while(rs.next()){
				if(!rootMap.containsKey(rs.getString("C_IDEN"))){
					rootMap.put(rs.getString("C_IDEN"), rs.getString("C_MENU_CODE"));
				}
			}
		}catch(Exception ex){
			logger.error("查询失败："+ex.getMessage(),ex);
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return rootMap;
	}
    
    /**
     * Lists the process codes bound to one column, and only the column id is bound as a query
     * parameter.
     */
    public List<String> queryProcessCodeByColumnId(String columnId,String funCode){
    	List<String> resList = new ArrayList<String>();
    	Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = " ";
		try{
			conn = loadNewConnection();
			sql = automaticParamForKJDPSqlBuilder.queryProcessCodeByColumnIdSql();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, columnId);
			rs = pstmt.executeQuery();
			while(rs.next()){
				resList.add(rs.getString("C_PROCESS_CODE"));
			}
		}catch(Exception ex){
			logger.error("查询失败："+ex.getMessage(),ex);
			throw new DataAccessException("查询失败："+ex.getMessage(), ex);
		}finally{
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
    	return resList;
    }
    
  //根据用户代码获取列设置的信息
    public List<AutoKjdpColPortsVo> queryAutoKjdpColProcessInfos(String userCode, String funCode) {
  		List<AutoKjdpColPortsVo> results = new ArrayList<AutoKjdpColPortsVo>();
  		Connection conn = null;
  		PreparedStatement pstmt = null;
  		ResultSet rs = null;
  		String sql = "";
  		
  		try {
  			conn = loadNewConnection();
  			sql = automaticParamForKJDPSqlBuilder.queryAutoKjdpColProcessInfos();
  			pstmt = conn.prepareStatement(sql);
  			
  			int iIndex = 1;
  			pstmt.setString(iIndex++, userCode);
  			pstmt.setString(iIndex++, funCode);
  			
  			rs = pstmt.executeQuery();
  			while (rs.next()) {
  				AutoKjdpColPortsVo autoKjdpColPortsVo = new AutoKjdpColPortsVo();
  				
  				autoKjdpColPortsVo.setC_COL_ID(rs.getString("c_iden"));
  				autoKjdpColPortsVo.setC_COL_NAME(rs.getString("c_col_name"));
  				autoKjdpColPortsVo.setC_DATA_CODE(rs.getString("c_data_code"));
  				autoKjdpColPortsVo.setC_DATA_NAME(rs.getString("c_data_name"));
  				autoKjdpColPortsVo.setProcessCode(rs.getString("c_process_code"));
  				autoKjdpColPortsVo.setProcessName(rs.getString("c_process_name"));
  				// A non-negative offset gets an explicit plus sign, and a negative one already
  				// carries its minus. So 2 gives "T+2" and -1 gives "T-1", while a NULL column
  				// reads as 0 and gives "T+0".
  				int offSet = rs.getInt("n_days_offset");
  				if(offSet>=0){
					autoKjdpColPortsVo.setBizOffDate("T+"+rs.getInt("n_days_offset"));
				}else{
					autoKjdpColPortsVo.setBizOffDate("T" + rs.getInt("n_days_offset"));
				}
  				autoKjdpColPortsVo.setScheduleEnable(rs.getInt("n_schedule_enable"));
  				autoKjdpColPortsVo.setTriggerType(rs.getString("c_msg_trigger_flag"));
  				autoKjdpColPortsVo.setnOrder(rs.getInt("n_order"));
  				results.add(autoKjdpColPortsVo);
  			}
  		} catch (Exception ex) {
  			throw new DataAccessException("查询失败：" + ex.getMessage(), ex);
  		} finally {
  			closeResultSetFinal(rs);
  			closeStatementFinal(pstmt);
  			releaseConnection(conn);
  		}
  		return results;
  	}
   
}
