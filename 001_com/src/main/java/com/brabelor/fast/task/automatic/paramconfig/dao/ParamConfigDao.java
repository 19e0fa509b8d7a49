/*
 * Stores and reloads the parameter configuration of a task item in one table, where each row
 * carries a param type: 0 for custom-window entries, 1 for custom parameters and 2 for route
 * parameters. Writes and deletes run on a connection the caller supplies and close only the
 * statement, so commit and connection release stay with the caller. Reads open and release their
 * own connection. Insert spreads a SelectBox's default list over several type-1 rows, and the read
 * path gathers them back into one parameter per code.
 */
package com.brabelor.fast.task.automatic.paramconfig.dao;

import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.task.xmlPojo.CustomParam;
import com.brabelor.framework.api.task.xmlPojo.RouteParam;
import com.brabelor.framework.api.task.xmlPojo.TaskItem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ParamConfigDao extends GeneralDao {
	
	public ParamConfigDao(DbPool pool, SQLBuilder sqlBuilder) {
		super(pool, sqlBuilder);
	}
	
	/**
	 * 根据系统代码清除系统任务参数信息
	 * @param sysCode
	 * @param conn
	 * @throws DataAccessException
	 */
	public void deleteSystemTaskParamConfigBySysId(final String sysCode,Connection conn) {
		PreparedStatement pst = null;
		String sql="";
		try {
			// The system code is lowercased here and the SQL lowercases the stored system id, so
			// the match ignores case. A null code fails inside the try and comes out as
			// DataAccessException.
			sql = ((ParamConfigSqlBuilder) sqlbuilder).buildDeleteSystemTaskParamConfigSqlBySysID(dbNameResolver);
			pst = conn.prepareStatement(sql);
			pst.setString(1,sysCode.toLowerCase());
			pst.executeUpdate();

		} catch (Exception ex) {
			throw new DataAccessException("删除任务配置参数出错！",ex);
		} finally {
			closeStatementFinal(pst);
		}
	}
	
	/**
	 * 根据任务ID删除自定义任务参数配置
	 * @param taskCode
	 * @param conn
	 * @throws DataAccessException
	 */
	public void deleteCustomTaskParamConfigByTaskCode(final String taskCode,Connection conn){
		PreparedStatement pst = null;
		String sql="";
		try {
			// Removes every parameter row whose item column equals the given task code.
			sql = ((ParamConfigSqlBuilder) sqlbuilder).buildDeleteConstomTaskParamConfigSqlByTaskSql(dbNameResolver);
			pst = conn.prepareStatement(sql);
			pst.setString(1,taskCode);
			pst.executeUpdate();

		} catch (Exception ex) {
			throw new DataAccessException("删除任务配置参数出错！",ex);
		} finally {
			closeStatementFinal(pst);
		}
		
	}
	
	/**
	 * Placeholders 1 to 12 follow the builder's column order: id, item, code, name, type, param
	 * type, group code, group name, default, impl class, must, depend param. Each row draws a
	 * fresh id from the sequence named after the table, and the item column gets the task code.
	 */
	public void insert(TaskItem item,Connection conn) throws DataAccessException{
		PreparedStatement pst = null;
		String sql="";
		try {
			sql = sqlbuilder.buildInsertSql(dbNameResolver);
			pst = conn.prepareStatement(sql);
			
			// This flag is set only when at least one row was batched, so an item with nothing to
			// store issues no batch at all.
			boolean needUpdateFlag=false;
			// A custom-window item writes one type-0 row per window code and value, with the value
			// in the default column. It skips custom parameters but still writes route parameters
			// below.
			if("1".equalsIgnoreCase(item.getCustomWindowFlag())){
				if(item.getCustomeWindowConfigMap()!=null&&!item.getCustomeWindowConfigMap().isEmpty()){
					needUpdateFlag=true;
					for(String key:item.getCustomeWindowConfigMap().keySet()){
						List<String>list=item.getCustomeWindowConfigMap().get(key);
						for(String value:list){
							pst.setString(1, getSequenceNextNumber(conn,getSequanceName(sqlbuilder.getTableName(dbNameResolver))));
							pst.setString(2, item.getTaskCode());
							pst.setString(3, key);
							pst.setString(4, "");
							pst.setString(5,"String");
							pst.setInt(6, 0);//此时类型为自定义窗口类型
							pst.setString(7,"");
							pst.setString(8,"");
							pst.setString(9, value);//对应的默认值。
							pst.setString(10,"");
							pst.setInt(11,0);
							pst.setString(12, "");
							pst.addBatch();
						}
					}
				}
			}else{
				List<CustomParam> customList = item.getCustomParam();
				if (customList!=null && customList.size() > 0) {
					needUpdateFlag=true;
					// Each custom parameter becomes one type-1 row holding its single default
					// value; a SelectBox with a default list becomes one type-1 row per listed
					// value. The must column is 1 only for "1", ignoring case, otherwise 0.
					for (CustomParam info : customList) {
						List<String> values = "SelectBox".equalsIgnoreCase(info.getType())&&info.getDefaultList()!=null&&!info.getDefaultList().isEmpty()
								? info.getDefaultList() : Collections.singletonList(info.getDefalutValue());
						for(String value:values){
							pst.setString(1, getSequenceNextNumber(conn,getSequanceName(sqlbuilder.getTableName(dbNameResolver))));
							pst.setString(2, item.getTaskCode());
							pst.setString(3, info.getCode());
							pst.setString(4, info.getName());
							pst.setString(5,info.getType());
							pst.setInt(6, 1);
							pst.setString(7,info.getParamGroupCode());
							pst.setString(8,info.getParamGroupName());
							pst.setString(9, value);
							pst.setString(10,info.getImplClass());
							pst.setInt(11,"1".equalsIgnoreCase(info.getMust())?1:0);
							pst.setString(12, info.getDepandParam());
							pst.addBatch();
						}
					}
				}
			}
			// Route parameters are written after either branch above. The dictionary code goes
			// into the impl class column, which is where the reader takes it back from.
			List<RouteParam> routeList = item.getRouteParam();
			if (routeList!=null &&routeList.size() > 0) {
				needUpdateFlag=true;
				for (RouteParam info : routeList) {
					pst.setString(1, getSequenceNextNumber(conn,getSequanceName(sqlbuilder.getTableName(dbNameResolver))));
					pst.setString(2, item.getTaskCode());
					pst.setString(3, info.getCode());
					pst.setString(4, info.getName());
					pst.setString(5,info.getType());
					pst.setInt(6, 2);
					pst.setString(7,"");
					pst.setString(8,"");
					pst.setString(9, "");
					pst.setString(10,info.getDictCode());
					pst.setInt(11,0);
					pst.setString(12, "");
					pst.addBatch();
				}
			}
			if(needUpdateFlag){
				pst.executeBatch();
			}
		} catch (Exception ex) {
			throw new DataAccessException("插入任务配置项出错！",ex);
		} finally {
			closeStatementFinal(pst);
		}
	}
	
	public void queryTaskItemParamConfigByTaskItem(TaskItem item){
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = null;
		try {
			// Opens its own connection, unlike the write methods, and gives it back in finally.
			conn = loadNewConnection();
			String sql = ((ParamConfigSqlBuilder) sqlbuilder).buildSelectByItemIdSql(dbNameResolver);
			st = conn.prepareStatement(sql);
			// Rows are matched on the item's id. Results are added onto whatever lists the item
			// already holds rather than replacing them.
			st.setString(1, item.getId());
			rs = st.executeQuery();
			while (rs.next()) {
				setItemParamConfigInfo(item, rs);
			}
			// Merging runs after all rows are read, since the SelectBox values of one code may be
			// spread over several rows.
			changeCustomParamList(item);
		} catch (Exception e) {
			throw new DataAccessException("queryTaskItemByItemCode查询指定任务出错", e);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(st);
			releaseConnection(conn);
		}
	}
	private void changeCustomParamList(TaskItem item){
		// Only items whose custom-window flag is "0" are merged; other items keep one CustomParam
		// per row.
		if("0".equalsIgnoreCase(item.getCustomWindowFlag())&&item.getCustomParam()!=null){
			List<CustomParam>list=new ArrayList<CustomParam>();
			HashMap<String,CustomParam> tmpMap=new HashMap<>();
			for(CustomParam pInfo:item.getCustomParam()){
				if("SelectBox".equalsIgnoreCase(pInfo.getType())){
					// For example, two SelectBox rows with code cur and defaults USD and CNY end
					// up as one parameter, the first row's object, whose default list is [USD,
					// CNY]. A null default on the first row becomes an empty string, but a later
					// null is added as null.
					if(tmpMap.containsKey(pInfo.getCode())){
						tmpMap.get(pInfo.getCode()).getDefaultList().add(pInfo.getDefalutValue());
					}else{
						List<String>valueList=new ArrayList<>();
						if(pInfo.getDefalutValue()!=null){
							valueList.add(pInfo.getDefalutValue());
						}else{
							valueList.add("");
						}
						pInfo.setDefaultList(valueList);
						tmpMap.put(pInfo.getCode(), pInfo);
					}
				}else{
					list.add(pInfo);
				}
			}
			// Merged SelectBox parameters are appended after all the others, in HashMap order, so
			// their order relative to each other is not kept.
			if(!tmpMap.isEmpty()){
				for(CustomParam p:tmpMap.values()){
					list.add(p);
				}
			}
			item.setCustomParam(list);
		}
	}
	private void setItemParamConfigInfo(TaskItem item,ResultSet rs) throws Exception{
		// getInt reads SQL NULL as 0, so a row with no param type is handled as a custom-window
		// entry. Types other than 0, 1 and 2 are skipped.
		int paramType = rs.getInt(dbNameResolver.getColumnName(ParamConfigColumnName.paramType));
		switch(paramType){
			case 0:{//自定义参数窗口
				if(item.getCustomeWindowConfigMap()==null){
					item.setCustomeWindowConfigMap(new HashMap<String, List<String>>());
				}
				String code = rs.getString(dbNameResolver.getColumnName(ParamConfigColumnName.code));//窗口代码
				String value =  rs.getString(dbNameResolver.getColumnName(ParamConfigColumnName.defaultValue));
				if(item.getCustomeWindowConfigMap().containsKey(code)){
					item.getCustomeWindowConfigMap().get(code).add(value);
				}else{
					List<String>list=new ArrayList<String>();
					list.add(value);
					item.getCustomeWindowConfigMap().put(code,list);
				}
				break;
			}
			case 1:{//自定义任务配置参数
				CustomParam p = new CustomParam();
				p.setCode(rs.getString(dbNameResolver.getColumnName(ParamConfigColumnName.code)));
				p.setName(rs.getString(dbNameResolver.getColumnName(ParamConfigColumnName.name)));
				p.setType(rs.getString(dbNameResolver.getColumnName(ParamConfigColumnName.type)));
				p.setMust(rs.getString(dbNameResolver.getColumnName(ParamConfigColumnName.must)));
				p.setDefalutValue(rs.getString(dbNameResolver.getColumnName(ParamConfigColumnName.defaultValue)));
				p.setImplClass(rs.getString(dbNameResolver.getColumnName(ParamConfigColumnName.implClass)));
				p.setParamGroupCode(rs.getString(dbNameResolver.getColumnName(ParamConfigColumnName.paramGroupCode)));
				p.setParamGroupName(rs.getString(dbNameResolver.getColumnName(ParamConfigColumnName.paramGroupName)));
				if(item.getCustomParam()==null){
					List<CustomParam> list = new ArrayList<CustomParam>();
					list.add(p);
					item.setCustomParam(list);
				}else{
					item.getCustomParam().add(p);
				}
				p.setDepandParam(rs.getString(dbNameResolver.getColumnName(ParamConfigColumnName.depandParam)));
				break;
			}
			case 2:{//路由定义参数
				RouteParam r = new RouteParam();
				r.setCode(rs.getString(dbNameResolver.getColumnName(ParamConfigColumnName.code)));
				r.setName(rs.getString(dbNameResolver.getColumnName(ParamConfigColumnName.name)));
				r.setType(rs.getString(dbNameResolver.getColumnName(ParamConfigColumnName.type)));
				// Route rows keep their dictionary code in the impl class column, matching what
				// insert writes for type 2.
				r.setDictCode(rs.getString(dbNameResolver.getColumnName(ParamConfigColumnName.implClass)));				
				if(item.getRouteParam()==null){
					List<RouteParam> list = new ArrayList<RouteParam>();
					list.add(r);
					item.setRouteParam(list);
				}else{
					item.getRouteParam().add(r);
				}
				break;
			}
		}
	}
}
