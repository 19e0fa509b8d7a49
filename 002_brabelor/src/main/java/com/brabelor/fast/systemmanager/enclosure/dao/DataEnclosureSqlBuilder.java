/*
 * Builds Oracle SQL strings for the attachment table T_S_DATAENCLOSURE, with ? placeholders that
 * callers bind in the order they appear. getQueryConditionSql builds a filtered query. setWhereSql
 * turns each requested parameter name into an AND-terminated condition, and the query then closes
 * that chain with a fixed test that drops directory rows. getQueryConditionCountSql wraps the same
 * query to count it. The remaining methods return fixed statements that look up, update or delete
 * rows by function code, data id or short file name.
 */
package com.brabelor.fast.systemmanager.enclosure.dao;

import com.brabelor.framework.api.mvc.dao.sql.DBNameResolver;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;

import java.util.List;

/**
 * Title:数据附件表SQL生成器
 */
public class DataEnclosureSqlBuilder implements SQLBuilder
{

	public DataEnclosureSqlBuilder()
	{
		super();
	}

	/**
	 * Ignores the resolver and names the table literally; the single placeholder is the row's
	 * C_IDEN.
	 */
	public String buildDeleteSql(DBNameResolver dbNameResolver)
	{
		StringBuffer buf = new StringBuffer();
		buf.append(" DELETE FROM ")
		 	.append("T_S_DATAENCLOSURE")
		   .append(" WHERE ")
		   .append("C_IDEN = ? ");
		   
		return buf.toString();
	}

	public String buildInsertSql(DBNameResolver dbNameResolver)
	{
		return null;
	}

	public String buildSelectSql(DBNameResolver dbNameResolver)
	{
		return null;
	}

	public String buildUpdateSql(DBNameResolver dbNameResolver)
	{
		return null;
	}

	/**
	 * 通过属性名称获取对应的数据库字段名称
	 * @param dbNameResolver DBNameResolver
	 * @param propertyName String
	 * @return String
	 */
	public String getColumnNameByProperty(DBNameResolver dbNameResolver,
			String propertyName)
	{
		// c_VIRTUAL_PATH, matched in any case, maps to an empty column name;
		// getDirDataByFuncodeSql reads that value from T_S_RESOURCE through its join, not from
		// this table. Every other name goes to DataEnclosureColumnName.valueOf unchanged.
		if ("c_VIRTUAL_PATH".equalsIgnoreCase(propertyName))
		{
			return "";
		}
		return dbNameResolver
				.getColumnName(DataEnclosureColumnName.valueOf(propertyName));
	}

	public String getLogSequenceName(DBNameResolver dbNameResolver)
	{
		return null;
	}

	/**
	 * 查询paraNameList所指定的名称的数据
	 * @param paraNameList List<String>
	 * @throws Exception
	 * @return String
	 */
	public String getQueryConditionCountSql(List<String> paraNameList) throws Exception
	{
	
		StringBuffer buf = new StringBuffer();
		// Counts the filtered query's rows by using it as a subquery, so it takes the same
		// placeholders in the same order.
		buf.append(" SELECT COUNT(*) FROM ( ").append(getQueryConditionSql(paraNameList)).append(")");
		return buf.toString();
	}
	/**
	 * 查询paraNameList所指定的名称的数据
	 * @param paraNameList List<String>
	 * @throws Exception
	 * @return String
	 */
	public String getQueryConditionSql(List<String> paraNameList)
			throws Exception
	{
		StringBuffer buf = new StringBuffer();
		StringBuffer valueFieldbuf= new StringBuffer();
		// Conditions are built first so the fixed directory filter can come last and absorb the
		// trailing AND. Example: ["C_TYPE", "begin_date"] gives WHERE C_TYPE = ? AND C_DATETIME >=
		// ? AND NVL(C_TYPE,'FILE') <> 'DIR'. An empty list leaves only the directory filter.
		setWhereSql(valueFieldbuf,paraNameList);
		buf.append(" SELECT A.* FROM T_S_DATAENCLOSURE A ");
		buf.append(" WHERE ");
		if(valueFieldbuf.length()>0){
			buf.append(valueFieldbuf);
		}
		// NVL counts a null C_TYPE as FILE, so only rows typed DIR are excluded.
		buf.append(" NVL(C_TYPE,'FILE') <> 'DIR' ");
		return buf.toString();
	}
	
	/**
	 * 根据特定规则创建where的查询条件
	 * @param valueFieldbuf
	 * @param paraNameList
	 */
	private void setWhereSql(StringBuffer valueFieldbuf, List<String> paraNameList)
	{
		
		// Names match case-insensitively and in list order, which is also the order in which
		// parameters must be bound. An unknown name adds nothing and takes no parameter, and a
		// repeated name adds its condition again.
		for(String fieldedName:paraNameList){
			if(fieldedName.equalsIgnoreCase("ARRAY_C_FUN_CODE")){
				// table(?) expects a collection bound to the placeholder and turns its elements
				// into rows for the IN test; every ARRAY_ name below works the same way.
				valueFieldbuf.append(" C_FUN_CODE IN (SELECT * FROM table(?)) AND ");	
			}else if(fieldedName.equalsIgnoreCase("begin_date")){
				valueFieldbuf.append(" C_DATETIME >= ? AND ");
			}else if(fieldedName.equalsIgnoreCase("end_date")){
				valueFieldbuf.append(" C_DATETIME <= ? AND ");
			}else if(fieldedName.equalsIgnoreCase("isQy")){
				// NVL2 yields 'Y' when c_virtual_code is set and 'N' when it is null, so the bound
				// value is 'Y' or 'N'; isOtherFile applies the same test to C_FILE_TYPE.
				valueFieldbuf.append(" nvl2(a.c_virtual_code, 'Y', 'N') = ? AND ");
			}else if(fieldedName.equalsIgnoreCase("C_VIRTUAL_CODE")){
				valueFieldbuf.append(" C_VIRTUAL_CODE = ? AND ");
			}else if(fieldedName.equalsIgnoreCase("C_TYPE")){
				valueFieldbuf.append(" C_TYPE = ? AND ");
			}else if(fieldedName.equalsIgnoreCase("ARRAY_C_PORT_CODE")){
				valueFieldbuf.append(" C_PORT_CODE IN (SELECT * FROM table(?)) AND ");
			}else if(fieldedName.equalsIgnoreCase("C_FAX_STATUS")){
				valueFieldbuf.append(" C_FAX_STATUS = ? AND ");
			}else if(fieldedName.equalsIgnoreCase("C_FILE_TYPE")){
				valueFieldbuf.append(" C_FILE_TYPE = ? AND ");
			}else if(fieldedName.equalsIgnoreCase("isOtherFile")){
				valueFieldbuf.append(" nvl2(a.C_FILE_TYPE, 'Y', 'N') = ? AND ");
			}else if(fieldedName.equalsIgnoreCase("C_IDEN")){
				valueFieldbuf.append(" C_IDEN = ? AND ");
			}else if(fieldedName.equalsIgnoreCase("ARRAY_C_IDEN")){
				valueFieldbuf.append(" C_IDEN IN (SELECT * FROM table(?)) AND ");
			}else if(fieldedName.equalsIgnoreCase("ARRAY_C_DATAID")){
				valueFieldbuf.append(" C_DATAID IN (SELECT * FROM table(?)) AND ");
			}else if(fieldedName.equalsIgnoreCase("ARRAY_C_FILE_TYPE")){
				valueFieldbuf.append(" C_FILE_TYPE IN (SELECT * FROM table(?)) AND");
			}
		}
	}
	

	public String getRecycleTableName(DBNameResolver dbNameResolver)
	{
		return null;
	}
	
	public String getTableName(DBNameResolver dbNameResolver)
	{
		// Here the table name comes from the resolver for the enum constant, while the SQL strings
		// in this class use the literal name.
		return dbNameResolver.getTableName(DataEnclosureTableName.tableInfo);
	}
	

	public String getDataByFuncodeAndIdsSql() {
		StringBuffer buf = new StringBuffer();
		buf.append("select * from t_s_dataenclosure where ");
		// Binds the function code, then a collection of data ids; directory rows are excluded as
		// in getQueryConditionSql.
		buf.append("c_fun_code = ? and ");
		buf.append(" c_dataid in (select * from table(?)) ");
		buf.append(" and nvl(c_type, 'FILE') != 'DIR' ");
		
		return buf.toString();
	}

	public String getDirDataByFuncodeSql() {
		StringBuffer buf = new StringBuffer();
		// The left join keeps DIR rows that have no matching resource; for those rows
		// c_virtual_path is null.
		buf.append("select t1.*, t2.c_virtual_path from t_s_dataenclosure t1 ");
		buf.append(" left join T_S_RESOURCE t2 on t1.c_virtual_code = t2.c_virtual_code");
		buf.append(" where t1.c_fun_code = ? ");
		buf.append(" and t1.c_type = 'DIR' ");
		
		return buf.toString();
	}

	public String getUpdateDirDataSql() {
		StringBuffer buf = new StringBuffer();
		buf.append(" update t_s_dataenclosure t1 ");
		// Placeholders are, in order, the new virtual code, the new short file name and the
		// function code; every DIR row of that function is updated.
		buf.append(" set t1.c_virtual_code = ? , t1.c_filename_s = ?");
		buf.append(" where t1.c_fun_code = ? ");
		buf.append(" and t1.c_type = 'DIR' ");
		
		return buf.toString();
	}

	/**
	 * 查询未初始化数据
	 * @return String
	 */
	public String getDataNoInit() {
		StringBuffer buf = new StringBuffer();
		buf.append("select * from t_s_dataenclosure where ");
		// Selects non-directory rows that have no c_virtual_code yet.
		buf.append(" c_virtual_code is null and nvl(c_type,'FILE') <> 'DIR'");
		
		return buf.toString();
	}

	public String getDataNoInitByFuncode(String funcode) {
		StringBuffer buf = new StringBuffer();
		// 转义单引号，防止SQL注入
		String safeFuncode = funcode == null ? null : funcode.replace("'", "''");
		buf.append("select * from t_s_dataenclosure where ");
		// The value sits inside quotes, so doubling each quote keeps it one literal: O'K becomes
		// 'O''K'. A null funcode is concatenated as the text null inside the quotes.
		buf.append(" c_virtual_code is null and nvl(c_type, 'FILE') <> 'DIR' and c_fun_code = '"+safeFuncode+"'");
		
		return buf.toString();
	}
	
	public String getDeleteByIndexSql() {
		StringBuffer buf = new StringBuffer();
		
		buf.append(" delete from t_s_dataenclosure where ");
		// Binds function code, data id and short file name in that order.
		buf.append(" c_fun_code = ? and c_dataid = ? and c_filename_s = ? ");
		
		return buf.toString();
	}
	
	public String queryFileTypeFuncodeSql(){
		StringBuffer buf = new StringBuffer();
		
		buf.append("select distinct(c_fun_code) from t_s_dataenclosure where ");
		// Only rows explicitly typed FILE count here; unlike the NVL filters elsewhere, a null
		// c_type is not treated as a file.
		buf.append(" c_type = 'FILE' ");
		return buf.toString();
	}

    public String getDataEnclosureByFileNameSql(){
		// The selected column is the bound value itself, so a returned row only tells that the
		// name exists.
		return "select c_filename_s from t_s_dataenclosure where c_filename_s = ?";
	}

	public String getDeleteByFuncodeAndDataIdListSql(){
		// Binds the function code, then a collection of data ids for table(?).
		return "delete from t_s_dataenclosure where c_fun_code = ? and c_dataid in (select * from table(?))";
	}

	
	//删除云附件：只删除T_S_DATAENCLOSURE中的记录
	public String getdeleteByFunCodeSql(){
		// Placeholder order is file name, data id, function code, which differs from the order in
		// getDeleteByIndexSql.
		return "DELETE FROM T_S_DATAENCLOSURE T WHERE T.C_FILENAME_S = ? AND T.C_DATAID = ? AND T.C_FUN_CODE = ? ";
	}
	
}
