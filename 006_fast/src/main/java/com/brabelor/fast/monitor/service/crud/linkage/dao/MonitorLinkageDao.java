/*
 * Reads and writes the links between dashboards and monitor indexes, together with each link's
 * view-parameter rows, using SQL from a MonitorLinkageSqlBuilder that every method casts
 * this.sqlbuilder to. Public methods open their own connection and release it in finally. Private
 * helpers take the caller's connection, so the linkIndexData and linkBoardData variants can delete
 * old rows, insert new ones and commit as one transaction. New link ids come from the
 * T_S_MT_INDEX_DB sequence and are bound into each parameter row of that link. Several writers
 * then ask IMonitorIndexService to refresh the cache for the affected index codes, and failures
 * are rethrown as DataAccessException with the cause attached.
 */
package com.brabelor.fast.monitor.service.crud.linkage.dao;

import com.brabelor.fast.cache.CacheManager;
import com.brabelor.fast.doctor.server.support.monitor.enums.IndexParamType;
import com.brabelor.fast.doctor.server.support.monitor.enums.IndexViewType;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamTemplate;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfigWrapper;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexBoardLinkageSaveVo;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexBoardLinkageVo;
import com.brabelor.fast.doctor.server.support.monitor.pojo.vo.IndexParamValueVo;
import com.brabelor.fast.doctor.server.support.monitor.service.crud.index.IMonitorIndexService;
import com.brabelor.fast.monitor.cache.MonitorIndexConfigCache;
import com.brabelor.fast.webplus.support.util.SessionUtil;
import com.brabelor.framework.api.cache.assist.CacheGroup;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.util.validate.PreventInjectionUtility;
import org.apache.commons.lang.StringEscapeUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 指标数据绑定Dao
 * 
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class MonitorLinkageDao extends GeneralDao {

	// The SQLBuilder passed here must be a MonitorLinkageSqlBuilder, because every method casts
	// the inherited sqlbuilder to that type before asking it for SQL.
	public MonitorLinkageDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}
	
	/**
	 * 删除指定大盘关联的指标数据 
	 * @param dashBoardCode
	 */
	public void deleteLinkageByBoardCode(String dashBoardCode) {
		// Runs on a fresh connection in its default commit mode and discards the index codes that
		// the private overload returns.
		Connection conn = loadNewConnection();
		try {
			this.deleteLinkageByBoardCode(dashBoardCode, conn);
		} catch (Exception ex) {
			throw new DataAccessException("删除大盘关联指标数据出错," + ex.getMessage(), ex);
		} finally {
			DbFun.releaseConnection(conn);
		}
	}
	
	// Reads the C_INDEX_CODE of every linkage on the board before deleting those rows, since
	// afterwards they can no longer be read; linkIndexData adds the returned codes to its
	// cache-refresh set. Codes linked more than once appear more than once in the list.
	private List<String> deleteLinkageByBoardCode(String dashBoardCode, Connection conn) {
		List<String> indexCode = new ArrayList<String>();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			String querySql = ((MonitorLinkageSqlBuilder)this.sqlbuilder).getQueryLinkageIndexCodeByBoardCodeSQl();
			ps = conn.prepareStatement(querySql);		
			ps.setString(1, dashBoardCode);	
			rs = ps.executeQuery();
			while(rs.next()){
				indexCode.add(rs.getString("C_INDEX_CODE"));
			}			
			
			String sql = ((MonitorLinkageSqlBuilder)this.sqlbuilder).getDeleteLinkageByBoardCodeSQl();
			// The query statement is closed before ps is reassigned, or it would stay open; the
			// result set is closed in finally.
			closeStatementFinal(ps);
			ps = conn.prepareStatement(sql);
			ps.setString(1, dashBoardCode);
			//删除T_S_MT_INDEX_DB
			ps.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("删除大盘关联指标数据出错," + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
		}
		return indexCode;
	}
	
	// Removes only the board's parameter rows; linkIndexData calls it before deleting the linkage
	// rows themselves.
	private void deleteLinkageParamByBoardCode(String dashBoardCode, Connection conn) {
		String sql = ((MonitorLinkageSqlBuilder)this.sqlbuilder).getDeleteParamByBoardCodeSQl();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(sql);
			ps.setString(1, dashBoardCode);	
			//删除T_S_MT_INDEX_DB_PARA
			ps.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("删除大盘关联指标数据出错," + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(ps);
		}	
	}
	
	/**
	 * 保存大盘选择的指标数据
	 * @param datas
	 */
	public void saveLinkedIndex(List<IndexBoardLinkageSaveVo> datas) {
		// An empty or null list returns before any connection is taken from the pool.
		if(datas== null || datas.size()== 0){
			return;
		}
		
		Connection conn = loadNewConnection();
		try {
			this.saveLinkedIndex(datas, conn);
		} catch (Exception ex) {
			throw new DataAccessException("保存大盘关联指标数据出错," + ex.getMessage(), ex);
		} finally {
			DbFun.releaseConnection(conn);
		}
	}
	
	// Batches one linkage row per vo and one parameter row per parameter value, and each parameter
	// row carries the link id generated for its vo. When a vo has no parameter values, defaults
	// are built and stored back into that vo.
	private void saveLinkedIndex(List<IndexBoardLinkageSaveVo> datas, Connection conn) {
		if(datas== null || datas.size()== 0){
			return;
		}
		
		String sql = ((MonitorLinkageSqlBuilder)this.sqlbuilder).getSaveLinkedIndexSQl();		
		String paramSql = ((MonitorLinkageSqlBuilder)this.sqlbuilder).getSaveLinkedIndexParamSql();		
		PreparedStatement ps = null, paramPs = null;		
		// The service is only used to read cached index config when a vo needs default parameters.
		IMonitorIndexService indexService = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);
		
		try {
			ps = conn.prepareStatement(sql);
			paramPs = conn.prepareStatement(paramSql);
			
			for(IndexBoardLinkageSaveVo vo : datas){
				//唯一标识
				String linkId = this.getSequenceNextNumber(conn, this.getSequanceName("T_S_MT_INDEX_DB"));		
				
				ps.setString(1, linkId);
				ps.setString(2, vo.getDashboardCode());
				ps.setString(3, vo.getIndexCode());
				ps.setString(4, vo.getIndexAlias());
				ps.setInt(5, vo.getCols());
				ps.setInt(6, vo.getOrder());
				ps.addBatch();
				
				// Defaults come from the index's cached view-parameter config, with a list value
				// joined by "@": values [x, y] become "x@y". The vo's list is replaced only when
				// viewParams is not null.
				if(vo.getParamValues()== null || vo.getParamValues().isEmpty()){
					//若视图参数为空默认设置为视图参数默认值
					MonitorIndexConfigWrapper config = indexService.getConfigFromCache(vo.getIndexCode());
					LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> viewParams = config.getParamsCfg().getViewParams();
					List<IndexParamValueVo> paramVos = new ArrayList<IndexParamValueVo>();
					if(null!= viewParams && viewParams.values()!= null){
						for(MonitorIndexConfig4ParamValue param : viewParams.values()){
							IndexParamValueVo voTemp = new IndexParamValueVo();
							voTemp.setCode(param.getKey());
							voTemp.setIndexCode(param.getIndexCode());
							voTemp.setName(param.getName());
							voTemp.setOperation(param.getOperation());
							voTemp.setType(IndexParamType.VIEW);
							voTemp.setValue(StringUtil.join(param.getValue(), "@"));
							paramVos.add(voTemp);
						}
						vo.setParamValues(paramVos);
					}
				}
				for(IndexParamValueVo paramVo : vo.getParamValues()){
					paramPs.setString(1, linkId);
					paramPs.setString(2, paramVo.getIndexCode());
					paramPs.setString(3, paramVo.getCode());
					paramPs.setString(4, paramVo.getName());
					paramPs.setString(5, paramVo.getOperation());
					paramPs.setString(6, paramVo.getValue());
					// User code and a "yyyy-MM-dd HH:mm:ss" timestamp string are computed again
					// for every parameter row.
					paramPs.setString(7, SessionUtil.getCurrentUserCode());
					paramPs.setString(8, DateUtil.dateToString(new java.util.Date(),"yyyy-MM-dd HH:mm:ss"));
					paramPs.addBatch();
				}
			}
			// Both batches run only after the loop, so an exception thrown inside the loop writes
			// nothing from this call. Linkage rows are sent before the parameter rows that carry
			// their link ids.
			ps.executeBatch();
			ps.clearBatch();
			
			paramPs.executeBatch();
			paramPs.clearBatch();
			
		} catch (Exception ex) {
			throw new DataAccessException("保存大盘关联指标数据出错," + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(ps, paramPs);
		}
	}
	
	/**
	 * 保存大盘选择的指标数据
	 * @param dashBoardCode
	 * @param dataLists
	 */
	public void linkIndexData(String dashBoardCode, List<IndexBoardLinkageSaveVo> dataLists) {
		// Replaces all index links of one board: old parameter and linkage rows are deleted, the
		// new list is inserted and committed, then the cache is refreshed. An empty list returns
		// before anything is deleted.
		if(dataLists== null || dataLists.size()== 0){
			return;
		}
		
		Connection conn = loadNewConnection();
		try {
			// Auto-commit is off so the deletes and inserts commit or roll back together.
			conn.setAutoCommit(false);
			
			// The refresh set starts with the new index codes, and the HashSet drops duplicates.
			// For example, previously linked {A, B} and new {B, C} give a refresh of {A, B, C}, so
			// indexes removed from the board are refreshed too.
			Set<String> indexCodes = new HashSet();
			for(IndexBoardLinkageSaveVo temp : dataLists){
				indexCodes.add(temp.getIndexCode());
			}
			// Parameter rows are deleted by board code before the linkage rows.
			this.deleteLinkageParamByBoardCode(dashBoardCode,conn);
			
			indexCodes.addAll(this.deleteLinkageByBoardCode(dashBoardCode, conn));
			//保存新的大盘指标关联数据
			this.saveLinkedIndex(dataLists, conn);
			
			// The commit comes before the refresh, so the refresh runs only after the new rows are
			// committed.
			conn.commit();
			
			//刷新缓存
			IMonitorIndexService indexService = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);
			indexService.refreshCache(new ArrayList(indexCodes));
		} catch (Exception ex) {
			try{
				// A failed rollback is only logged; the original exception is still the one
				// rethrown.
				conn.rollback();
			}catch(SQLException e){
				logger.log("linkIndexData 出现异常", e);
			}
			throw new DataAccessException("保存大盘关联指标数据出错," + ex.getMessage(), ex);
		} finally {
			try{
				// Auto-commit is restored before release so the connection does not go back to the
				// pool in manual-commit mode.
				conn.setAutoCommit(true);
			}catch(SQLException e){
				logger.log("linkIndexData setAutoCommit(true) 出现异常", e);
			}
			DbFun.releaseConnection(conn);
		}
	}
	
	/**
	 * 查询大盘已选择指标数据
	 * @param dashBoardCode
	 * @return
	 */
	public List<IndexBoardLinkageVo> queryLinkedIndex(String dashBoardCode) {
		// Order of the returned list follows HashMap iteration, not the query's row order; each vo
		// carries N_ORDER for callers that need ordering. A board with no links gives an empty
		// list.
		String sql = ((MonitorLinkageSqlBuilder)this.sqlbuilder).getQueryLinkedIndexSQl();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		Map<String, IndexBoardLinkageVo> resultMap = new HashMap<>();
		try {
			conn = loadNewConnection();
			ps =conn.prepareStatement(sql);
			ps.setString(1, dashBoardCode);
			rs = ps.executeQuery();
			while(rs.next()){
				// The query returns one row per parameter. Rows are grouped by C_IDEN: the first
				// row builds the object, and each later row only appends another "<div>name op
				// value</div>", its text HTML-escaped. For example, two parameters give
				// "<div>a = 1</div><div>b &gt; 2</div>".
				String key = rs.getString("C_IDEN");
				if(!resultMap.containsKey(key)){
					IndexBoardLinkageVo linkage = new IndexBoardLinkageVo();
					linkage.setIndexCode(rs.getString("C_INDEX_CODE"));
					linkage.setIndexName(rs.getString("C_INDEX_NAME"));
					linkage.setIndexAliasName(rs.getString("C_INDEX_ALIAS"));
					linkage.setDashboardCode(rs.getString("C_DASHBOARD_CODE"));
					linkage.setDashboardName(rs.getString("C_NAME"));
					linkage.setCols(rs.getInt("N_COLS"));
					linkage.setId(key);
					linkage.setOrder(rs.getInt("N_ORDER"));
					// valueOf throws IllegalArgumentException when C_VIEW_TYPE does not exactly
					// name an IndexViewType constant, and the catch below wraps it.
					linkage.setViewType(IndexViewType.valueOf(rs.getString("C_VIEW_TYPE")));
					// A null column becomes the text "null" through string concatenation before
					// escaping.
					String paramDesc= StringEscapeUtils.escapeHtml(rs.getString("C_NAME") + " " + rs.getString("C_OPERATION") + " " + rs.getString("C_VALUE"));
					linkage.setViewParamDesc("<div>"+paramDesc+"</div>");			
					resultMap.put(key, linkage);
				}else{
					IndexBoardLinkageVo linkage = resultMap.get(key);
					String paramDesc= StringEscapeUtils.escapeHtml(rs.getString("C_NAME") + " " + rs.getString("C_OPERATION") + " " + rs.getString("C_VALUE"));
					linkage.setViewParamDesc(linkage.getViewParamDesc() + "<div>"+paramDesc+"</div>");
				}
			}
		} catch (Exception ex) {
			throw new DataAccessException("获取大盘关联指标数据出错," + ex.getMessage(), ex);
		} finally{
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}	
		return new ArrayList<>(resultMap.values());
	}
	
	// Works like queryLinkedIndex but selects by index code, so it returns every dashboard link of
	// one index. Dashboard and parameter names are read from the DASHBOARDNAME and PARAMNAME
	// columns, and rows are grouped by C_IDEN in the same way.
	public List<IndexBoardLinkageVo> getBindedDashboard(String indexCode) {
		String sql = ((MonitorLinkageSqlBuilder)this.sqlbuilder).getBindedDashboardSQl();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		Map<String, IndexBoardLinkageVo> resultMap = new HashMap<>();
		try {
			conn = loadNewConnection();
			ps =conn.prepareStatement(sql);
			ps.setString(1, indexCode);
			rs = ps.executeQuery();
			while(rs.next()){
				String key = rs.getString("C_IDEN");
				if(!resultMap.containsKey(key)){
					IndexBoardLinkageVo linkage = new IndexBoardLinkageVo();
					linkage.setIndexCode(rs.getString("C_INDEX_CODE"));
					linkage.setIndexName(rs.getString("C_INDEX_NAME"));
					linkage.setIndexAliasName(rs.getString("C_INDEX_ALIAS"));
					linkage.setDashboardCode(rs.getString("C_DASHBOARD_CODE"));
					linkage.setDashboardName(rs.getString("DASHBOARDNAME"));
					linkage.setCols(rs.getInt("N_COLS"));
					linkage.setId(key);
					linkage.setOrder(rs.getInt("N_ORDER"));
					linkage.setViewType(IndexViewType.valueOf(rs.getString("C_VIEW_TYPE")));
					String paramDesc= StringEscapeUtils.escapeHtml(rs.getString("PARAMNAME") + " " + rs.getString("C_OPERATION") + " " + rs.getString("C_VALUE"));
					linkage.setViewParamDesc("<div>"+paramDesc+"</div>");
					resultMap.put(key, linkage);
				}else{
					IndexBoardLinkageVo linkage = resultMap.get(key);
					String paramDesc= StringEscapeUtils.escapeHtml(rs.getString("PARAMNAME") + " " + rs.getString("C_OPERATION") + " " + rs.getString("C_VALUE"));
					linkage.setViewParamDesc(linkage.getViewParamDesc() + "<div>"+paramDesc+"</div>");
				}
			}
		} catch (Exception ex) {
			throw new DataAccessException("获取大盘关联指标数据出错," + ex.getMessage(), ex);
		} finally{
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}	
		return new ArrayList<>(resultMap.values());
	}
	
	// Replaces every link of one index on all boards: its parameter rows are deleted, then its
	// linkage rows, then the new list is inserted, and only this index's cache is refreshed. An
	// empty list returns before anything is deleted.
	public void linkBoardData(String indexCode, List<IndexBoardLinkageSaveVo> dataLists) {
		if(dataLists== null || dataLists.size()== 0){
			return;
		}
		
		Connection conn = loadNewConnection();
		try {
			conn.setAutoCommit(false);					
			this.deleteLinkageParamsByIndexCode(indexCode, conn);
			this.deleteLinkageByIndexCode(indexCode, conn);
			//保存新的指标关联大盘数据
			this.saveLinkedIndex(dataLists, conn);
			conn.commit();
			
			//刷新缓存
			IMonitorIndexService indexService = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);
			indexService.refreshCache(Collections.singletonList(indexCode));
		} catch (Exception ex) {
			try{
				conn.rollback();
			}catch(SQLException e){
				logger.log("linkBoardData 出现异常", e);
			}
			throw new DataAccessException("保存指标关联大盘数据出错," + ex.getMessage(), ex);
		} finally {
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){
				logger.log("linkBoardData setAutoCommit(true) 出现异常", e);
			}
			DbFun.releaseConnection(conn);
		}
	}

	// Deletes linkage rows by index code on the caller's connection; linkBoardData calls it after
	// the parameter rows are removed.
	private void deleteLinkageByIndexCode(String indexCode, Connection conn) {
		String sql = ((MonitorLinkageSqlBuilder)this.sqlbuilder).getDeleteLinkageByIndexCodeSQl();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(sql);
			ps.setString(1, indexCode);
			ps.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("删除指标关联大盘数据出错," + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(ps);
		}
		
	}
	
	private void deleteLinkageParamsByIndexCode(String indexCode, Connection conn) {
		String sql = ((MonitorLinkageSqlBuilder)this.sqlbuilder).getDeleteLinkageParamByIndexCodeSql();
		PreparedStatement ps = null;
		try {
			ps = conn.prepareStatement(sql);
			ps.setString(1, indexCode);
			ps.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("删除指标关联大盘数据出错," + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(ps);
		}
	}	
	
	// Replaces the parameter rows of one link: every existing row for linkId is deleted, then each
	// map is inserted. Each map needs indexCode, code, operation and value (a List<String>); a
	// missing key fails in toString or the cast. bTrans is true while the transaction is open and
	// is passed to endTransFinal in finally.
	public void saveLinkageParamsDefValue(String linkId, List<HashMap<String, Object>> viewParams) {
		Connection conn = null;
		boolean bTrans = false;
		try{
			conn = this.loadNewConnection();
			// bTrans is still false at this point, so this call turns auto-commit off.
			conn.setAutoCommit(bTrans);
			bTrans = true;
			
			this.deleteLinkageParamsValue(linkId, conn);			
			for(HashMap<String, Object> param: viewParams){
				String param_name = "";
				// Cached index config is looked up again for every parameter map, by that map's
				// own indexCode.
				MonitorIndexConfigCache indexCfgCache = (MonitorIndexConfigCache) CacheManager.getInstance().getCache(CacheGroup.MONITORINDEX);
				MonitorIndexConfigWrapper indexCfgWrapper = indexCfgCache.getCacheByKey(param.get("indexCode").toString());
				List<MonitorIndexConfig4ParamTemplate> viewParamTemplateCfg = indexCfgWrapper.getParamsCfg().getViewParamTemplateCfg();
				// The stored name is the label of the template whose key matches code, ignoring
				// case; if none matches it stays "".
				for(MonitorIndexConfig4ParamTemplate template: viewParamTemplateCfg){
					if(((String)param.get("code")).equalsIgnoreCase(template.getKey())){
						param_name = template.getLabelName();
						break;
					}
				}
				this.insertLinkageParamValue(linkId, param.get("indexCode").toString(), param.get("code").toString(), param_name, param.get("operation").toString(), (List<String>)param.get("value"), conn);
			}	
			conn.commit();
			// bTrans is true here, so auto-commit is turned back on; the flag is then cleared so
			// finally sees no open transaction.
			conn.setAutoCommit(bTrans);
			bTrans = false;
		}catch(Exception ex){
			throw new DataAccessException("关联指标失败：" + ex.getMessage(), ex);
		}finally{
			this.endTransFinal(conn, bTrans);
			this.releaseConnection(conn);
		}
	}
	
	// The error message includes the SQL text as well as the cause message.
	private void deleteLinkageParamsValue(String linkId, Connection conn) throws DataAccessException{	
		PreparedStatement pstmt = null;
		String sql = ((MonitorLinkageSqlBuilder)this.sqlbuilder).getDeleteLinkageParamsValueByLinkIdSql();
		try {
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, linkId);
			pstmt.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("SQL[" + sql + "]删除失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
		}
	}
	
	// Inserts one parameter row immediately, with its own id from the T_S_MT_INDEX_DB_PARA
	// sequence.
	private void insertLinkageParamValue(String linkId,String indexCode,String code,String name,String operation,List<String> value,Connection conn)
			 throws DataAccessException{
		PreparedStatement pstmt = null;
		String sql = ((MonitorLinkageSqlBuilder)this.sqlbuilder).getInsertLinkageParamsValueSql();
		try {
			pstmt = conn.prepareStatement(sql);
			String ciden = this.getSequenceNextNumber(conn, this.getSequanceName("T_S_MT_INDEX_DB_PARA"));
			pstmt.setString(1, ciden);
			pstmt.setString(2, linkId);
			pstmt.setString(3, indexCode);
			pstmt.setString(4, code);
			pstmt.setString(5, name);
			pstmt.setString(6, operation);
			// ["a", "b"] is stored as "a@b" and ["a"] as "a"; an empty list throws from get(0),
			// which becomes a DataAccessException.
			if(value.size()>1){
				pstmt.setString(7, StringUtil.join(value, "@"));
			}else{
				pstmt.setString(7, value.get(0));
			}
			// The user code comes from ContextFactory here, while the batch save takes it from
			// SessionUtil.
			pstmt.setString(8, com.brabelor.framework.context.ContextFactory.getContext().getUserCode());
			pstmt.setString(9, DateUtil.getNow("yyyy-MM-dd HH:mm:ss"));
			pstmt.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("SQL[" + sql + "]插入失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
		}
	}

	// Inserts only, in one transaction, with no delete step and no cache refresh.
	public void linkBoardData(List<IndexBoardLinkageSaveVo> dataLists) {
		if(dataLists== null || dataLists.size()== 0){
			return;
		}		
		Connection conn = loadNewConnection();
		try {
			conn.setAutoCommit(false);
			//保存新的指标关联大盘数据
			this.saveLinkedIndex(dataLists, conn);
			conn.commit();
		} catch (Exception ex) {
			try{
				conn.rollback();
			}catch(SQLException e){
				logger.log("linkBoardData 出现异常", e);
			}
			throw new DataAccessException("保存指标关联大盘数据出错," + ex.getMessage(), ex);
		} finally {
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){
				logger.log("linkBoardData setAutoCommit(true) 出现异常", e);
			}
			DbFun.releaseConnection(conn);
		}
	}

	// Deletes linkages by id and returns their index codes, read before the delete, so a caller
	// can refresh those indexes. All three statements run on one connection in its default commit
	// mode.
	public List<String> deleteLinkageByIds(List<String> linkIdLists) {
		List<String> indexCode = new ArrayList<String>();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;		
		try {
			conn = loadNewConnection();
			String querySql = ((MonitorLinkageSqlBuilder)this.sqlbuilder).getQueryLinkageIndexCodeByIdsSql(linkIdLists);
			// The SQL text is built from the id list and passed through
			// PreventInjectionUtility.sqlInjection1; no parameters are bound afterwards.
			querySql = PreventInjectionUtility.sqlInjection1(querySql);
			ps = conn.prepareStatement(querySql);		
			rs = ps.executeQuery();
			while(rs.next()){
				indexCode.add(rs.getString("C_INDEX_CODE"));
			}			
			
			String sql = ((MonitorLinkageSqlBuilder)this.sqlbuilder).getDeleteLinkageByIdsSql(linkIdLists);
			sql = PreventInjectionUtility.sqlInjection1(sql);
			closeStatementFinal(ps);
			ps = conn.prepareStatement(sql);			
			//删除T_S_MT_INDEX_DB
			ps.executeUpdate();
			
			// Parameter rows for the same ids are removed after the linkage rows.
			String delParamSql= ((MonitorLinkageSqlBuilder)this.sqlbuilder).getDeleteLinkageParamByIdsSql(linkIdLists);
			delParamSql = PreventInjectionUtility.sqlInjection1(delParamSql);
			closeStatementFinal(ps);
			ps = conn.prepareStatement(delParamSql);
			//删除T_S_MT_INDEX_DB_PARA			
			ps.executeUpdate();
		} catch (Exception ex) {
			throw new DataAccessException("删除大盘关联指标数据出错," + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(ps);
			DbFun.releaseConnection(conn);
		}
		return indexCode;	
	}

	// Updates alias, column count and order of existing linkages by id in one batch; no ids or
	// parameter rows are created.
	public void updateLinkageInfo(List<IndexBoardLinkageSaveVo> dataLists) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String sql = ((MonitorLinkageSqlBuilder)this.sqlbuilder).getUpdateLinkageInfoSql();
		try {					
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(sql);			
			for(IndexBoardLinkageSaveVo vo : dataLists){
				pstmt.setString(1, vo.getIndexAlias());
				pstmt.setInt(2, vo.getCols());
				pstmt.setInt(3, vo.getOrder());
				pstmt.setString(4, vo.getId());
				pstmt.addBatch();
			} 
			pstmt.executeBatch();
			pstmt.clearBatch();
		} catch (Exception ex) {
			throw new DataAccessException("SQL[" + sql + "]更新失败："+ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
			DbFun.releaseConnection(conn);
		}	
	}

	// Adds one linkage whose alias is numbered, in its own transaction, then refreshes the cache
	// for that index only.
	public void linkBoardData(IndexBoardLinkageSaveVo data) {
		if(data == null ){
			return;
		}
		
		Connection conn = loadNewConnection();
		try {
			conn.setAutoCommit(false);			
			//保存新的指标关联大盘数据
			this.saveLinkedIndex(data, conn);
			conn.commit();
			
			//刷新缓存
			IMonitorIndexService indexService = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);
			indexService.refreshCache(Collections.singletonList(data.getIndexCode()));
		} catch (Exception ex) {
			try{
				conn.rollback();
			}catch(SQLException e){
				logger.log("linkBoardData 出现异常", e);
			}
			throw new DataAccessException("保存指标关联大盘数据出错," + ex.getMessage(), ex);
		} finally {
			try{
				conn.setAutoCommit(true);
			}catch(SQLException e){
				logger.log("linkBoardData setAutoCommit(true) 出现异常", e);
			}
			DbFun.releaseConnection(conn);
		}
		
	}

	// Inserts one linkage with a numbered alias, then inserts the index's default view parameters
	// for it.
	private void saveLinkedIndex(IndexBoardLinkageSaveVo data, Connection conn) {
		if(data== null){
			return;
		}
		String aliasNameOrderSql = ((MonitorLinkageSqlBuilder)this.sqlbuilder).getAliasNameOrderSql();
		String sql = ((MonitorLinkageSqlBuilder)this.sqlbuilder).getSaveLinkedIndexSQl();		
		String paramSql = ((MonitorLinkageSqlBuilder)this.sqlbuilder).getSaveLinkedIndexParamSql();		
		PreparedStatement ps = null, linkPs = null, paramPs = null;		
		ResultSet rs = null;
		int aliasCount=0;
		try {
			//处理指标别名的最大值
			ps = conn.prepareStatement(aliasNameOrderSql);		
			ps.setString(1, data.getIndexAlias());
			ps.setString(2, data.getDashboardCode());
			rs = ps.executeQuery();		
			// The loop keeps the last row's ALIAS_COUNT; when the query returns no row, aliasCount
			// stays 0.
			while(rs.next()){				
				aliasCount = rs.getInt("ALIAS_COUNT");
			}
			linkPs = conn.prepareStatement(sql);
			String linkId = this.getSequenceNextNumber(conn, this.getSequanceName("T_S_MT_INDEX_DB"));
			linkPs.setString(1, linkId);
			linkPs.setString(2, data.getDashboardCode());
			linkPs.setString(3, data.getIndexCode());
			// The alias gets the next number: "Sales" with ALIAS_COUNT 2 is stored as "Sales_3",
			// and with no row as "Sales_1".
			linkPs.setString(4, data.getIndexAlias()+"_"+(++aliasCount));
			linkPs.setInt(5, data.getCols());
			linkPs.setInt(6, data.getOrder());	
			// The linkage row is written at once rather than batched, before its parameter rows.
			linkPs.executeUpdate();
			
			IMonitorIndexService indexService = YssServiceFactory.getInstance().createService(IMonitorIndexService.class);
			paramPs = conn.prepareStatement(paramSql);
			//查询该指标的默认视图参数
			MonitorIndexConfigWrapper config = indexService.getConfigFromCache(data.getIndexCode());
			LinkedHashMap<MonitorIndexConfig4ParamTemplate, MonitorIndexConfig4ParamValue> viewParams = config.getParamsCfg().getViewParams();
			List<IndexParamValueVo> paramVos = new ArrayList<IndexParamValueVo>();
			// Unlike the list save, the defaults replace the parameters already on data whenever
			// viewParams is not null.
			if(null!= viewParams && viewParams.values()!= null){
				for(MonitorIndexConfig4ParamValue param : viewParams.values()){
					IndexParamValueVo voTemp = new IndexParamValueVo();
					voTemp.setCode(param.getKey());
					voTemp.setIndexCode(param.getIndexCode());
					voTemp.setName(param.getName());
					voTemp.setOperation(param.getOperation());
					voTemp.setType(IndexParamType.VIEW);
					voTemp.setValue(StringUtil.join(param.getValue(), "@"));
					paramVos.add(voTemp);
				}
				data.setParamValues(paramVos);
			}
			for(IndexParamValueVo paramVo : data.getParamValues()){
				paramPs.setString(1, linkId);
				paramPs.setString(2, paramVo.getIndexCode());
				paramPs.setString(3, paramVo.getCode());
				paramPs.setString(4, paramVo.getName());
				paramPs.setString(5, paramVo.getOperation());
				paramPs.setString(6, paramVo.getValue());
				paramPs.setString(7, SessionUtil.getCurrentUserCode());
				paramPs.setString(8, DateUtil.dateToString(new java.util.Date(),"yyyy-MM-dd HH:mm:ss"));						
				paramPs.addBatch();
				
			}
			paramPs.executeBatch();
			paramPs.clearBatch();
			
			
		} catch (Exception ex) {	
			throw new DataAccessException("保存大盘关联指标数据出错," + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			// ps (the alias query) and paramPs are closed together, and linkPs separately.
			closeStatementFinal(ps,paramPs);
			closeStatementFinal(linkPs);
		}
	}

}
