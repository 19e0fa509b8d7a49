/*
 * Brings the schema's Oracle object types in line with the type scripts the program carries. The
 * two public paths share one flow: each reads the stored CRC32 values and known type names through
 * CommonDao queries and skips a script whose CRC32 and name are both already recorded. A type
 * listed in OraSelfType is handled together with its paired dependent type: the dependent is
 * dropped, then the type is dropped, then both are recreated. updateType backs up the current type
 * source to a file and then runs each statement, logging it as a DBUP_RECORD; updateTypeNotExe
 * only returns the statements as SQL objects.
 */
package com.brabelor.fast.db.upgrade.updatedb.structoper.dao;

import com.brabelor.fast.db.upgrade.support.pojo.DBUP_RECORD;
import com.brabelor.fast.db.upgrade.support.script.enums.SqlExeStatus;
import com.brabelor.fast.db.upgrade.support.script.enums.UpdateType;
import com.brabelor.fast.db.upgrade.support.script.pojo.SQL;
import com.brabelor.fast.db.upgrade.support.struct.TypeInfo;
import com.brabelor.fast.db.upgrade.updatedb.consoper.OraSelfType;
import com.brabelor.fast.db.upgrade.util.CRC32Util;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.util.CloseUtil;
import com.brabelor.framework.util.validate.PreventInjectionUtility;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更新自定义类型
 */
public class TypeDao extends CommonDao {

	/**
	 * Holds no state of its own; pool, builder, app code and relation id all go to CommonDao.
	 */
	public TypeDao(DbPool dbPool,SQLBuilder sqlBuilder, String appCode, String relaID) {
		super(dbPool, sqlBuilder,appCode,relaID);
	}
	/**
	 * 拼装删除自定义类型sql
	 * @param typeName
	 * @return sql 
	 */
	private String dropTypeSQL(String typeName){
		StringBuffer sqlBuff = new StringBuffer();
		// The leading space is kept in the result, so "T_A" becomes " drop type T_A".
		sqlBuff.append(" drop type ").append(typeName);
		return sqlBuff.toString();
	}
	/**
	 * 执行更新类型
	 * @param sql 程序的类型SQL
	 * @param typeName 类类型    
	 * @param crc32  类型的crc32值
	 * @param upType  更新类型
	 * @param updateId 脚本ID
	 */
	private void executeUpdateType(String sql,String typeName,
			String crc32, UpdateType upType, String updateId) {
		// Each call takes and releases its own connection, so it does not share the connection
		// that updateType holds while it loops.
		Connection conn = null;
		PreparedStatement pstmt = null;
		try {
			DBUP_RECORD record = new DBUP_RECORD();
			record.setC_IDEN_RELA(relaId);
			record.setC_OBJECT_TYPE("TYPE");
			record.setC_SQL(sql);
			record.setC_UPDATE_ID(relaId);
			record.setC_UPDATE_TYPE(upType.toString());
			record.setC_UPDATE_ID(updateId);
			record.setC_CRC32(crc32);
			
			StringBuffer descBuff = new StringBuffer();
			descBuff.append(" 更新自定义类型 ").append("|").append(" 自定义类型名  ").append(typeName);
			
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			
			// Success is set in advance, and only the inner catch changes it to failure, so the
			// log written in finally records the real outcome.
			record.setN_EXE_STATUS(SqlExeStatus.EXE_SUCCESS.getValue());
			try {
				long beginMills = System.currentTimeMillis();
				record.setD_BEGIN_TIME(new java.sql.Date(beginMills));

				pstmt.executeUpdate();
				// The elapsed time is stored as a string of milliseconds; on failure it is never
				// set.
				record.setC_EXE_MILLS(System.currentTimeMillis() - beginMills+"");
			} catch (Exception ex) {
				record.setN_EXE_STATUS(SqlExeStatus.EXE_FAIL.getValue());
				record.setC_DESC(sql + "更新自定义类型失败：" + ex.getMessage());
				// The outer catch wraps this exception again, so the final message carries both
				// the generic prefix and the failing SQL.
				throw new DataAccessException(sql + "更新自定义类型失败：" + ex.getMessage(), ex);
			} finally {
				// Runs on success and on failure, before the outer catch wraps the error.
				recordUpLog(record);
			}
		} catch (Exception ex) {
			throw new DataAccessException("更新自定义类型失败：" + ex.getMessage(), ex);
		} finally {
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		
	}
	private boolean isExistType(String type){
		boolean isExist=false;
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			// user_types lists only types owned by the connected schema; upper(?) lets a
			// lower-case name match a name stored in upper case.
			String sql="select 1 from user_types where type_name = upper(?)";
			conn = loadNewConnection();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, type);
			rs=pstmt.executeQuery();
			if(rs.next()){
				isExist=true;
			}
		}catch (Exception ex) {
			throw new DataAccessException("更新自定义类型失败：" + ex.getMessage(), ex);
		} finally {
			closeResultSetFinal(rs);
			closeStatementFinal(pstmt);
			releaseConnection(conn);
		}
		return isExist;
	}
	
	/**
	 * Stops at the first script type whose CRC32 is missing from the stored CRC set or whose name
	 * is unknown; an empty typeMap returns false. The CRC32 is checked against all stored values,
	 * not just the one for that name.
	 */
	private boolean needUpdate(Map<String,String> typeCrcMap,Map<String,String> typeMaoInDB,Map<String,TypeInfo> typeMap){
		boolean flag=false;
		for(String typeName:typeMap.keySet()){
			String crc32 = CRC32Util.getCrc32Value(typeMap.get(typeName).getC_TEXT());
			if(!typeCrcMap.containsKey(crc32)||!typeMaoInDB.containsKey(typeName)){
				flag=true;
				break;
			}
		}
		return flag;
	}
	/**
	 * 更新自定义类型	
	 * @param typeMap 	 程序的类型SQL<类类型名，类型表述对象> 
	 */
	public void updateType(Map<String, TypeInfo> typeMap) {
		Map<String, String> typeCrcMap = queryCRC32MapByType("TYPE");
		Map<String, String> typeMaoInDB = queryObjectMapByType("TYPE");
		// && binds tighter than ||, so distributed public mode always proceeds; any other mode
		// proceeds only when needUpdate finds a change, and only then is a backup taken.
		if(isDistribute&&isPublic||needUpdate(typeCrcMap,typeMaoInDB,typeMap)){
			// Every current type specification is written to a file before any drop is run.
			backupTypes(null);
			Connection conn = null;
			PreparedStatement pstmt = null;
			try {
				conn = loadNewConnection();
				for (TypeInfo typeInfo : depTypesFirst(typeMap)) {
					// In distributed public mode, synonyms are refreshed against the base
					// application's code instead of being created.
					if (typeInfo.isSynonym()&&isDistribute&&isPublic) {
						updateSynonym(typeInfo.getName(), "TYPE", UpdateType.REQUEST, appCode + "_BASE");
						continue;
					}
					String createSql = "";
					// 脚本的CRC32
					String crc32 = CRC32Util.getCrc32Value(typeInfo.getC_TEXT());
					if (typeCrcMap.containsKey(crc32) && typeMaoInDB.containsKey(typeInfo.getName())) {
						continue;
					}
					String typeName = typeInfo.getName();
					OraSelfType[] selfType = OraSelfType.values();
					String depTypeName = "";
					for(OraSelfType oraSelfType:selfType){
						if(typeName.equalsIgnoreCase(oraSelfType.name())){
							// The dependent's name is the matched constant's toString(), not its
							// name().
							depTypeName = OraSelfType.valueOf(typeName.toUpperCase()).toString();
							break;
						}
					}
					if(!"".equalsIgnoreCase(depTypeName)){
						String dropSql = "";
						String deCrc32;
						// The order is drop dependent, drop type, create type, create dependent,
						// so the dependent is always rebuilt after the type it is paired with.
						if(isExistType(depTypeName)){
							dropSql=dropTypeSQL(depTypeName);
							executeUpdateType(dropSql, depTypeName, "", typeInfo.getUpdateType(), typeInfo.getUpdateId());
							typeMaoInDB.remove(depTypeName);
						}
						if(isExistType(typeName)){
							dropSql=dropTypeSQL(typeName);
							executeUpdateType(dropSql, depTypeName, "", typeInfo.getUpdateType(), typeInfo.getUpdateId());
							typeMaoInDB.remove(typeName);
						}
						createSql = typeInfo.getC_TEXT();
						executeUpdateType(createSql, typeInfo.getName(), crc32, typeInfo.getUpdateType(), typeInfo.getUpdateId());
						// Recording the new CRC32 and name makes later iterations skip this type;
						// when the dependent comes up later in the list, the check at the top of
						// the loop passes it over.
						typeCrcMap.put(crc32, null);
						typeMaoInDB.put(typeName, null);
						// The dependent must also be a key in typeMap; if it is not, getC_TEXT
						// fails and the error is rethrown as a DataAccessException.
						TypeInfo depTypeInfo = typeMap.get(depTypeName);
						createSql = depTypeInfo.getC_TEXT();
						deCrc32 = CRC32Util.getCrc32Value(createSql);
						executeUpdateType(createSql, depTypeName, deCrc32, depTypeInfo.getUpdateType(), depTypeInfo.getUpdateId());
						typeCrcMap.put(deCrc32, null);
						typeMaoInDB.put(depTypeName, null);
					}else{
						createSql = typeInfo.getC_TEXT();
						executeUpdateType(createSql, typeInfo.getName(), crc32, typeInfo.getUpdateType(), typeInfo.getUpdateId());
						typeCrcMap.put(crc32, null);
						typeMaoInDB.put(typeName, null);
					}
				}
			} catch (Exception ex) {
				throw new DataAccessException("更新自定义类型失败：" + ex.getMessage(), ex);
			} finally {
				closeStatementFinal(pstmt);
				releaseConnection(conn);
			}
		}	
	}
	
	private boolean hasDepType(String typeName){
		for(OraSelfType oraSelfType:OraSelfType.values()){
			if(oraSelfType.name().equalsIgnoreCase(typeName)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Types paired with a dependent type go first, so the dependent is handled with them.
	 */
	private List<TypeInfo> depTypesFirst(Map<String, TypeInfo> typeMap){
		// Each paired type is inserted at index 0, so with map values A(plain), P1, P2 the list
		// becomes P2, P1, A: paired types come first, in reverse of the map's iteration order.
		List<TypeInfo> typeList = new ArrayList<TypeInfo>();
		for(TypeInfo typeInfo : typeMap.values()){
			if(hasDepType(typeInfo.getName())){
				typeList.add(0, typeInfo);
			}else{
				typeList.add(typeInfo);
			}
		}
		return typeList;
	}

	private SQL getSQL(String sql,boolean needCrc32,String desc){
		// Each statement is tagged with the object type TYPE.
		SQL sqlPojo=new SQL(sql, needCrc32, desc);
		sqlPojo.setObjType("TYPE");
		return sqlPojo;
	}

	/**
	 * 返回更新自定义类型	SQL
	 * @param typeMap 	 程序的类型SQL<类类型名，类型表述对象> 
	 * @return
	 */
	public List<SQL> updateTypeNotExe(Map<String, TypeInfo> typeMap)  {
		List<SQL> sqlList=new ArrayList<SQL>();
		// Names already emitted as part of a pair, so that a dependent met later in the loop is
		// not emitted a second time.
		Map<String,String> executedMap=new HashMap<String,String>();
		try{
			//从库中查询所有的定义类型的CRC32值
			Map<String, String> typeCrcMap = queryCRC32MapByType("TYPE");
			Map<String, String> typeMaoInDB = queryObjectMapByType("TYPE");
			for(TypeInfo typeInfo : depTypesFirst(typeMap)){
	
				// 如果是分布式并且是公共的则更新同义词，否则更新对象本身
				if ((isDistribute&&isPublic)&&typeInfo.isSynonym()) {	
					sqlList.addAll(updateSynonymNoSQL(typeInfo.getName(), "TYPE", typeInfo.getUpdateType(), typeInfo.getUpdateId()));
					continue;
				} 
				if(executedMap.containsKey(typeInfo.getName())){
					continue;
				}
				//脚本的CRC32
				String crc32 = CRC32Util.getCrc32Value(typeInfo.getC_TEXT());

				// Unlike updateType, the stored maps are not updated here; executedMap alone
				// prevents duplicates.
				if (typeCrcMap.containsKey(crc32) && typeMaoInDB.containsKey(typeInfo.getName())) {
					continue;
				}
				String typeName=typeInfo.getName();
				OraSelfType[] selfType=OraSelfType.values();
				String depTypeName="";
				for(OraSelfType oraSelfType:selfType){
					if(typeName.equalsIgnoreCase(oraSelfType.name())){
						depTypeName = OraSelfType.valueOf(typeName.toUpperCase()).toString();
						break;						
					}
				}
				if(!"".equalsIgnoreCase(depTypeName)){
					String dropSql="";
					// The existence checks query the live schema, so the list holds drops only for
					// types that exist now, not for types created by earlier statements in the
					// list.
					if(isExistType(depTypeName)){
						dropSql=dropTypeSQL(depTypeName);
						sqlList.add(getSQL(dropSql, false, "删除被依赖的自定义类型"+depTypeName));
					}
					if(isExistType(typeName)){
						dropSql=dropTypeSQL(typeName);
						sqlList.add(getSQL(dropSql, false, "删除自定义类型"+typeName));
					}
					// Create statements ask for CRC32 tracking; drop statements do not.
					sqlList.add(getSQL(typeInfo.getC_TEXT(), true, "创建自定义类型"+typeName));
					executedMap.put(typeInfo.getName(), "");
					TypeInfo depTypeInfo = typeMap.get(depTypeName);
					executedMap.put(depTypeName, "");
					sqlList.add(getSQL(depTypeInfo.getC_TEXT(),true, "创建被依赖的自定义类型"));
				}else{
					sqlList.add(getSQL(typeInfo.getC_TEXT(),true, "创建自定义类型"+typeName));	
				}			
			}
			return sqlList;

		}catch(Exception ex){
			throw new DataAccessException("更新自定义类型失败：" + ex.getMessage(), ex);
		} 
	}

	/**
	 * 备份程序中所有type
	 * @param typeList
	 */
	public void backupTypes(List<String> typeList) {
		Connection conn = null;
		PreparedStatement pst = null;
		ResultSet rs = null;
		Map<String, StringBuffer> map = new HashMap<String, StringBuffer>();
		BufferedWriter bw = null;
		try {
			conn = loadNewConnection();
			// Ordering by name and then line lets the loop append each type's source lines in
			// order. Only rows with type 'TYPE' are read, so type bodies, which user_source lists
			// as 'TYPE BODY', are not backed up.
			pst = conn.prepareStatement("select * from user_source where type = 'TYPE' order by name,line ");
			rs = pst.executeQuery();
			while (rs.next()) {
				String name = rs.getString("name");
				String line = rs.getString("text");
				if (!map.containsKey(name)) {
					// user_source text for a type begins with "TYPE name", so this prefix rebuilds
					// a runnable "CREATE OR REPLACE TYPE name ..." statement.
					map.put(name, new StringBuffer("CREATE OR REPLACE "));
				}
				map.get(name).append(line);
			}
			FileStorePathUtil util = new FileStorePathUtil("dbupgrade/backup");
			// The timestamp resolves to the second, so two backups within the same second share a
			// path and the later one is appended to the earlier.
			String path = util.getFilePath() + "type_backup_" + YssFun.formatDate(new java.util.Date(),"yyyy_MM_dd HHmmss") + ".sql";
			path = PreventInjectionUtility.pathManipulation(path);
			// The writer opens in append mode, so writing to an existing path adds to that file.
			bw = new BufferedWriter(new FileWriter(path, true));
			for (String name : map.keySet()) {
				bw.write("-- TYPE " + name + "\n");
				bw.write(map.get(name).toString());
				// Each type ends with a semicolon and a slash line, so the file can be run one
				// statement at a time.
				bw.write(";\n" + "/\n");
				bw.flush();
			}
		} catch (Exception e) {
			throw new DataAccessException("备份自定义类型失败:" + e.getMessage(), e);
		} finally {
			CloseUtil.close(rs, pst);
			CloseUtil.close(conn);
			CloseUtil.close(bw);
		}
	}

}
