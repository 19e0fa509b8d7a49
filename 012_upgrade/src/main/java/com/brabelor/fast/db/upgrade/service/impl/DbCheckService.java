/*
 * Checks and repairs database objects by handing work to a list of per-type admins that the
 * constructor builds, all on one pool and SQL builder. check turns a request map into name lists
 * per object type and expands "#ALL" through DbUpgradeAdmin. It also adds delayed indexes that are
 * absent from the database and still in one of two listed states, runs each admin that has names
 * to check, and copies every resulting DbObject into a DbCheckPojo. restoration runs every admin's
 * repair over one name list. Private helpers compare live DDL with sections of a script and build
 * CREATE, ALTER and DROP text, and readToString loads such a script.
 */
package com.brabelor.fast.db.upgrade.service.impl;

import com.brabelor.fast.db.upgrade.admin.DbUpgradeAdmin;
import com.brabelor.fast.db.upgrade.admin.IAdmin;
import com.brabelor.fast.db.upgrade.admin.impl.FunctionAdmin;
import com.brabelor.fast.db.upgrade.admin.impl.LogSequenceAdmin;
import com.brabelor.fast.db.upgrade.admin.impl.ProcedureAdmin;
import com.brabelor.fast.db.upgrade.admin.impl.SequenceAdmin;
import com.brabelor.fast.db.upgrade.admin.impl.SynonymAdmin;
import com.brabelor.fast.db.upgrade.admin.impl.TableAdmin;
import com.brabelor.fast.db.upgrade.admin.impl.TypeAdmin;
import com.brabelor.fast.db.upgrade.admin.impl.ViewAdmin;
import com.brabelor.fast.db.upgrade.dao.DbCheckSqlBuilder;
import com.brabelor.fast.db.upgrade.dao.DbcheckDao;
import com.brabelor.fast.db.upgrade.pojo.DbObject;
import com.brabelor.fast.db.upgrade.servlet.pojo.DbCheckPojo;
import com.brabelor.fast.db.upgrade.servlet.pojo.Table;
import com.brabelor.fast.db.upgrade.support.context.DbUpContext;
import com.brabelor.fast.db.upgrade.support.pojo.IndexDelayInfo;
import com.brabelor.fast.db.upgrade.util.Mode;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.CloseUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DbCheckService extends ServiceBus<DbCheckService>{
	/**
	 * Also assigned to the inherited dao field in the constructor, so superclass operations and
	 * this class share one DAO.
	 */
	private DbcheckDao serviceDao = null;
	
	/**
	 * Order matters: check and restoration walk this list in order, so admin findings appear in
	 * this order after any delayed-index rows.
	 */
	private List<IAdmin> admins = null;
	public DbCheckService() throws YssException{
		initAdmin(DbPoolFactory.getInstance().getPool("dbservice001"), new DbCheckSqlBuilder());
		serviceDao = new DbcheckDao(DbPoolFactory.getInstance().getPool("dbservice001"),new DbCheckSqlBuilder());
		this.dao = serviceDao;
	}
	/**
	 * The log-database admins are added only if Mode.dbMode is true at construction, so changing
	 * the flag later does not add or remove them.
	 */
	private void initAdmin(DbPool pool, SQLBuilder sqlBuilder){
		this.admins = new ArrayList<IAdmin>();
		admins.add(new TableAdmin(pool, sqlBuilder));
		admins.add(new SequenceAdmin(pool, sqlBuilder));
		if(Mode.dbMode){//如果开启了对日志库的检测
			admins.add(new LogSequenceAdmin(pool, sqlBuilder));
			admins.add(new SynonymAdmin(pool, sqlBuilder));
		}
		admins.add(new ViewAdmin(pool, sqlBuilder));
		admins.add(new ProcedureAdmin(pool, sqlBuilder));
		admins.add(new FunctionAdmin(pool, sqlBuilder));
		admins.add(new TypeAdmin(pool, sqlBuilder));
	}
	
	public String restoration(List<String> list){
		logger.debug("开始数据库修复");
		// When the DAO test fails in log-database mode, no admin runs and the method still returns
		// "success".
		if((!serviceDao.test()) && Mode.dbMode) { //表示开启了对日志库的检测， 需要检测日志库的链接是否存在。
			logger.warn("没有日志数据库连接！检查dbsetting.xml文件配置是否正确！");
		} else {
			// The first admin that throws stops the loop, and repairs already made by earlier
			// admins stay in place.
			for(IAdmin admin:admins){
				try {
					admin.restoration(list);
				} catch (Exception e) {
					if(e instanceof YssRuntimeException)
						throw (ServiceException)e;
					else
						throw new ServiceException(e);
				}
			}	
		}
		logger.debug("数据库修复结束");
		return "success";
	}
	/**
	 * Each key of paraDict is an object type, and its value is either one object name or "#ALL".
	 * Because it is a map, each type brings at most one explicit name. Example:
	 * {"TABLE":"T_A","SEQUENCE":"SEQ_T_X"} gives tableList [T_A] and logSeqtList [SEQ_T_X], and
	 * every other list stays empty.
	 */
	public List<DbCheckPojo> check(Map<String, String> paraDict) throws Exception{
		List<String> tableList = new ArrayList<String>();
		List<String> seqList = new ArrayList<String>();
		List<String> logSeqtList = new ArrayList<String>();
		List<String> proList = new ArrayList<String>();
		List<String> typeList  = new ArrayList<String>();
		List<String> viewList =  new ArrayList<String>();
		List<String> funList =  new ArrayList<String>();
		List<String> delayIdxList =  new ArrayList<String>();
		// Used here only to expand "#ALL" into every known name of a type.
		DbUpgradeAdmin upgradeAdmin = new DbUpgradeAdmin();
		for(String key:paraDict.keySet()){
			if("TABLE".equals(key)){
				if("#ALL".equals(paraDict.get(key))){
					// Every type comes back as Table rows, and getTableName carries the object
					// name whatever the type is.
					List<Table> list = upgradeAdmin.queryObjectByName("TABLE");
					if(list!=null&&list.size()>0){
						for(Table t:list){
							tableList.add(t.getTableName());
						}
					}
					continue;
				}
				tableList.add(paraDict.get(key));
				continue;
			}
			if("FUNCTION".equals(key)){
				if("#ALL".equals(paraDict.get(key))){
					List<Table> list = upgradeAdmin.queryObjectByName("FUNCTION");
					if(list!=null&&list.size()>0){
						for(Table t:list){
							funList.add(t.getTableName());
						}
					}
					continue;
				}
				funList.add(paraDict.get(key));
				continue;
			}
			if("SEQUENCE".equals(key)){
				if("#ALL".equals(paraDict.get(key))){
					List<Table> list = upgradeAdmin.queryObjectByName("SEQUENCE");
					if(list!=null&&list.size()>0){
						for(Table t:list){
							seqList.add(t.getTableName());
						}
					}
					continue;
				}
				// Explicit sequence names are routed by prefix: "SEQU_ORDER" goes to seqList,
				// "SEQ_T_LOG" goes to logSeqtList, and a name with neither prefix is dropped
				// without notice. "#ALL" fills only seqList.
				if(paraDict.get(key).startsWith("SEQU")){
					seqList.add(paraDict.get(key));
				}else if(paraDict.get(key).startsWith("SEQ_T")){
					logSeqtList.add(paraDict.get(key));
				}
				continue;
			}
			if("TYPE".equals(key)){
				if("#ALL".equals(paraDict.get(key))){
					List<Table> list = upgradeAdmin.queryObjectByName("TYPE");
					if(list!=null&&list.size()>0){
						for(Table t:list){
							typeList.add(t.getTableName());
						}
					}
					continue;
				}
				typeList.add(paraDict.get(key));
				continue;
			}
			if("VIEW".equals(key)){
				if("#ALL".equals(paraDict.get(key))){
					List<Table> list = upgradeAdmin.queryObjectByName("VIEW");
					if(list!=null&&list.size()>0){
						for(Table t:list){
							viewList.add(t.getTableName());
						}
					}
					continue;
				}
				viewList.add(paraDict.get(key));
				continue;
			}
			if("PROCEDURE".equals(key)){
				if("#ALL".equals(paraDict.get(key))){
					List<Table> list = upgradeAdmin.queryObjectByName("PROCEDURE");
					if(list!=null&&list.size()>0){
						for(Table t:list){
							proList.add(t.getTableName());
						}
					}
					continue;
				}
				proList.add(paraDict.get(key));
				continue;
			}
			// Only the key counts; its value is ignored and just switches on the delayed-index
			// check.
			if("DelayIndex".equals(key)){
				delayIdxList.add("DelayIndex");
			}
		}
		logger.debug("开始数据库检查");
		// Typed as BasePojo so delayed-index rows and admin results can share one list, which is
		// later cast back to DbObject.
		List<BasePojo> list = new ArrayList<BasePojo>();
		// When this guard trips, list stays empty and the method returns an empty result instead
		// of failing.
		if((!serviceDao.test()) && Mode.dbMode) { //表示开启了对日志库的检测， 需要检测日志库的链接是否存在。
			logger.warn("没有日志数据库连接！检查dbsetting.xml文件配置是否正确！");
		} else {
			if(delayIdxList.size()>0){
				Map<String, List<IndexDelayInfo>> delayMap = 
						DbUpContext.getInstance().getIndexDelayInfoMap();
				if(delayMap.size()>0){
					// Keys are index names that already exist in the database; the containsKey
					// test below is an exact, case-sensitive match.
					Map<String,String> idxMap = serviceDao.queryIndexMap();
					for(Iterator<Map.Entry<String,List<IndexDelayInfo>>> it = delayMap.entrySet().iterator();it.hasNext();){
						Map.Entry<String,List<IndexDelayInfo>> proMap = it.next();
						for(Iterator<IndexDelayInfo> listIt=proMap.getValue().iterator();listIt.hasNext();){
							IndexDelayInfo delayInfo = listIt.next();
							if(!idxMap.containsKey(delayInfo.getIndexName())){
								// An index is reported only when it is missing from the database
								// and its status equals one of these two values; any other status
								// is skipped.
								if("未执行".equals(delayInfo.getStatus())||"失败".equals(delayInfo.getStatus())){
									DbObject obj = new DbObject();
									obj.setC_Obj_Name(delayInfo.getIndexName());
									obj.setC_Obj_Type("INDEX");
									// The owner field is given the table name, not a schema, and
									// the same table name leads the description text.
									obj.setC_Owner(delayInfo.getTableName());
									obj.setSql(delayInfo.getSql());
									obj.setC_Desc(delayInfo.getTableName()+"延迟创建的索引");
									list.add(obj);
								}
							}
						}
					}
				}
			}
			
			for(IAdmin admin:admins){
				try {
					// Admins are matched by simple class name, so renaming an admin class stops
					// its check. SynonymAdmin has no branch, and an admin whose list is empty is
					// skipped.
					String adminName = admin.getClass().getSimpleName();
					if("FunctionAdmin".equals(adminName)&&funList.size()>0){
						list.addAll(admin.check(funList));
					}
					else if("LogSequenceAdmin".equals(adminName)&&logSeqtList.size()>0){
						list.addAll(admin.check(logSeqtList));
					}else if("ProcedureAdmin".equals(adminName)&&proList.size()>0){
						list.addAll(admin.check(proList));
					}else if("SequenceAdmin".equals(adminName)&&seqList.size()>0){
						list.addAll(admin.check(seqList));
					}else if("TableAdmin".equals(adminName)&&tableList.size()>0){
						list.addAll(admin.check(tableList));
					}else if("TypeAdmin".equals(adminName)&&typeList.size()>0){
						list.addAll(admin.check(typeList));
					}else if("ViewAdmin".equals(adminName)&&viewList.size()>0){
						list.addAll(admin.check(viewList));
					}
					
				} catch (Exception e) {
					if(e instanceof YssRuntimeException)
						throw (ServiceException)e;
					else
						throw new ServiceException(e);
				}
			}
		}
		logger.debug("数据库检测结束");
		List<DbCheckPojo> result = new ArrayList<DbCheckPojo>();
		for(BasePojo pojo:list ){
			// Assumes every row, from the delayed-index step or from any admin, is a DbObject.
			DbObject o = (DbObject)pojo;
			DbCheckPojo p = new DbCheckPojo();
			p.setName(o.getC_Obj_Name());
			p.setType(o.getC_Obj_Type());
			p.setSql(o.getSql());
			p.setDesc(o.getC_Desc());
			result.add(p);
		}
		return result;
	}
	/**
	 * para maps object name to type, and TypeMap maps type to a script section. Names are grouped
	 * by type so one DAO call returns the live DDL as type, then name, then DDL. An object whose
	 * type or name is absent from the result gets a "missing" note and its script DDL; otherwise
	 * CompareDetail adds its differences.
	 */
	private String compareWithDb(HashMap<String,String> para,HashMap<String,String> TypeMap){
		StringBuffer buf=new StringBuffer();
//		执行查询，返回两者的结果集
		HashMap<String,List<String>> paraDict = new HashMap<String,List<String>>();
		// Inverts name-to-type into type-to-names. Example: {A:TABLE, B:TABLE, V:VIEW} becomes
		// {TABLE:[A,B], VIEW:[V]}.
		for(String object_name :para.keySet()){
			if(!paraDict.containsKey(para.get(object_name))){
				List<String> objNameList = new ArrayList<String>();
				objNameList.add(object_name);
				paraDict.put(para.get(object_name), objNameList);
			}else{
				paraDict.get(para.get(object_name)).add(object_name);
			}
		}
		HashMap<String,HashMap<String,String>> resMap=serviceDao.getUserObjectsStruct(paraDict);
		
		for(String obj_name :para.keySet()){
			String obj_type = para.get(obj_name);
				if(!resMap.containsKey(obj_type)){
					buf.append("-- "+obj_type+" "+obj_name+"不存在  --\n");
					buf.append("-- Create "+obj_type.toUpperCase()+"\n");
					buf.append(getObjDdl(obj_type,obj_name,TypeMap)+"\n");
				}else if(!resMap.get(obj_type).containsKey(obj_name)){
					buf.append("-- "+obj_type+" "+obj_name+"不存在  --\n");
					buf.append("-- Create "+obj_type.toUpperCase()+"\n");
					buf.append(getObjDdl(obj_type,obj_name,TypeMap)+"\n");
				}else{
					String result =CompareDetail(obj_type,obj_name,resMap,TypeMap);
					if(result!=null){
						buf.append(result);
					}
				}
		}
		return buf.toString();
	}
	/**
	 * Works in the opposite direction: an object whose type has no script section gets a "surplus"
	 * note and a drop statement, and any other object goes through CompareDetail.
	 */
	private String compareWithBb(HashMap<String,String> para,HashMap<String,String> TypeMap){
		StringBuffer buf=new StringBuffer();
		HashMap<String,List<String>> paraDict = new HashMap<String,List<String>>();
		for(String object_name :para.keySet()){
			if(!paraDict.containsKey(para.get(object_name))){
				List<String> objNameList = new ArrayList<String>();
				objNameList.add(object_name);
				paraDict.put(para.get(object_name), objNameList);
			}else{
				paraDict.get(para.get(object_name)).add(object_name);
			}
		}
		HashMap<String,HashMap<String,String>> resMap=serviceDao.getUserObjectsStruct(paraDict);
		for(String obj_name :para.keySet()){
			String obj_type = para.get(obj_name);
			if(!TypeMap.containsKey(obj_type)){
				buf.append("-- "+obj_type+" "+obj_name+"多余\n");
				buf.append("drop "+obj_type+" "+obj_name+";\n");
			}else{
				String result =CompareDetail(obj_type,obj_name,resMap,TypeMap);
				if(result!=null){
					buf.append(result);
				}
			}
		}
		return buf.toString();
	}
	/**
	 * Returns null for sequences, which callers skip. Otherwise it returns an empty string when
	 * the database DDL and the script DDL match apart from comments and whitespace, or else the
	 * statements that bring the database in line with the script.
	 */
	private String CompareDetail(String obj_type,String obj_name,HashMap<String,HashMap<String,String>> resMap,HashMap<String,String> TypeMap){
		StringBuffer buf=new StringBuffer();
		if("sequence".equals(obj_type.toLowerCase())){
			return null;
		}
		// Strips "--" comments that end in a newline and block comments on one line, since "."
		// does not cross line breaks without DOTALL.
		String ddlOfDb=resMap.get(obj_type).get(obj_name).trim().replaceAll("--[^\\n]*\n|/\\*.*?\\*/", "");
		String ddlOfBb=getObjDdl(obj_type,obj_name,TypeMap);
		if(ddlOfBb==null){
			buf.append("-- "+obj_type+" "+obj_name+"多余\n");
			buf.append("drop "+obj_type+" "+obj_name+";\n");
		}else{
			ddlOfBb=ddlOfBb.trim();
			// Whitespace is ignored in the comparison: "CREATE TABLE T(A NUMBER)" and "CREATE
			// TABLE T ( A NUMBER )" count as equal.
			String trimDb=ddlOfDb.replaceAll("\\s+", "");
			String trimBb=ddlOfBb.replaceAll("\\s+", "");
			if(!trimDb.equals(trimBb)){
				if("table".equals(obj_type.toLowerCase())){
//					table 需要进行进一步比较
					String tableSqls[]=ddlOfDb.split(";");
					String tableSqlsToComp[]=ddlOfBb.split(";");
					for(int i=0;i<tableSqlsToComp.length;i++){
						if(i==0){
							// Greedy match from a ")" through PARTITION BY RANGE up to a later
							// ")", so the whole partition clause is removed before the columns are
							// parsed.
							Pattern p=Pattern.compile("\\)[\\s\\S]*PARTITION BY RANGE[\\s\\S]+\\)[\\s\\S]*\\)");
							Matcher m=p.matcher(tableSqlsToComp[i]);
							while(m.find()){
								tableSqlsToComp[i]=tableSqlsToComp[i].replace(m.group(), "");
							}
							// Removes "CREATE TABLE name", up to seven more characters and the
							// opening parenthesis, then cuts the last character. Example: "CREATE
							// TABLE T_A (\n C1 VARCHAR2(10),\n C2 NUMBER\n)" becomes "C1
							// VARCHAR2(10),\n C2 NUMBER\n".
							tableSqlsToComp[i]=tableSqlsToComp[i].replaceAll("CREATE TABLE \\w+[\\s\\S]{0,7}\\(","").trim();
							tableSqlsToComp[i]=tableSqlsToComp[i].substring(0,tableSqlsToComp[i].length()-1);
							// Splits only on a comma followed by a newline, so "NUMBER(10,2)"
							// stays one column. The example above yields "C1 VARCHAR2(10)" and "
							// C2 NUMBER\n".
							String colsToComp[]=tableSqlsToComp[i].split(",\\s*\\n");
							m=p.matcher(tableSqls[i]);
							while(m.find()){
								tableSqls[i]=tableSqls[i].replace(m.group(), "");
							}
							tableSqls[i]=tableSqls[i].replaceAll("CREATE TABLE \\w+[\\s\\S]{0,7}\\(","").trim();
							tableSqls[i]=tableSqls[i].substring(0,tableSqls[i].length()-1);
							String cols[]=tableSqls[i].split(",\\s*\\n");
							for(String colToComp:colsToComp){
								if(colToComp.trim().equals("")){
									continue;
								}
								// The column name is the first word that is followed by
								// whitespace, so "C1 VARCHAR2(10)" gives "C1".
								Pattern p1=Pattern.compile("\\w+\\s");
								Matcher m1=p1.matcher(colToComp.trim());
								String col_nameToComp=null;
								if(m1.find()){
									col_nameToComp=m1.group().trim();
								}
								boolean needAdd=true;
								boolean needMod=false;
								for(String col:cols){
									if(col.trim().equals("")){
										continue;
									}
									String col_name=null;
									m1=p1.matcher(col);
									if(m1.find()){
										col_name=m1.group().trim();
									}
									// A column with the same name and the same trimmed text needs
									// nothing, and any other text gives a modify statement. If no
									// live column has this name, needAdd stays true and an add
									// statement is written.
									if(col_nameToComp!= null && col_nameToComp.equals(col_name)){
										//这个是对于同一列属性进行比较啦   colToComp就是新的列属性的定义；col是老的列属性定义
										if(colToComp.trim().equals(col.trim())){
											needAdd=false;
											break;
										}else{
											needMod=true;	
											break;
										}
									}
								}
								if(needAdd){
									buf.append("--缺少列").append("\n");
									buf.append("alter table ").append(obj_name).append(" add ").append(colToComp).append(";\n");
								}
								if(needMod){
									buf.append("alter table ").append(obj_name).append(" modify ").append(colToComp).append(";\n");
								}
							}
							// Reverse pass: every live column with no same-named script column
							// gets a drop column statement.
							for(String col:cols){
								if(col.trim().equals("")){
									continue;
								}
								Pattern p1=Pattern.compile("\\w+\\s");
								Matcher m1=p1.matcher(col);
								String col_name=null;
								if(m1.find()){
									col_name=m1.group().trim();
								}
								boolean flag=true;
								for(String colToComp:colsToComp){
									if(colToComp.trim().equals("")){
										continue;
									}
									m1=p1.matcher(colToComp);
									String col_name_bb=null;
									if(m1.find()){
										col_name_bb=m1.group().trim();
									}
									if(col_name!=null && col_name.equals(col_name_bb)){
										flag=false;
										break;
									}
								}
								if(flag){
									buf.append("--列").append(col_name).append(" 多余 --\n");
									buf.append("alter table ").append(obj_name).append(" drop column ").append(col_name).append(";\n");
								}
							}
						}else{
							// For a script primary-key statement, only the first live primary-key
							// statement is compared. If the texts differ and the old constraint
							// name can be read, the old key is dropped and the script statement is
							// added. With no live primary-key statement, nothing is written.
							if(tableSqlsToComp[i].contains("ALTER TABLE")&&tableSqlsToComp[i].contains("ADD CONSTRAINT")&&tableSqlsToComp[i].contains("PRIMARY KEY")){
								for(int j=0;j<tableSqls.length;j++){
									if(tableSqls[j].contains("ALTER TABLE")&&tableSqls[j].contains("ADD CONSTRAINT")&&tableSqls[j].contains("PRIMARY KEY")){
										if(!tableSqls[j].trim().equals(tableSqlsToComp[i].trim())){
											Pattern p=Pattern.compile("ADD CONSTRAINT [a-zA-Z_0-9]+");
											Matcher m=p.matcher(tableSqls[j]);
											String pkOld=null;
											if(m.find()){
												pkOld=m.group().replace("ADD CONSTRAINT ", "");
											}
											if(pkOld!=null){
												buf.append("-- Create/Recreate primary key\n");
												buf.append("alter table ").append(obj_name).append(" drop constraint ")
												.append(pkOld).append(";\n");
												buf.append(tableSqlsToComp[i]).append(";\n");
											}
										}
										break;
									}
								}
							}
						}
					}
				}else{
					// Objects other than tables are not compared in detail; the whole script DDL
					// is written as a replacement.
					buf.append("-- "+obj_type+" "+obj_name+"不同  --\n");
					buf.append("-- Create Or Replace "+obj_type+" "+obj_name+"\n");
					buf.append(ddlOfBb+"\n");
				}
			}
		}
		return buf.toString();
	}
	/**
	 * Finds the header "prompt 创建 <type> <name>" in the type's section. The DDL starts 36
	 * characters after the header ends and stops 14 characters before the next prompt, or runs to
	 * the end of the section. Example: header at 100 with length 20 and next prompt at 300 gives
	 * substring(156, 286). It returns null when the type is absent or the header is not found.
	 */
	private String getObjDdl(String obj_type,String obj_name,HashMap<String,String> TypeMap){
		String str=null;
		if(TypeMap.containsKey(obj_type)){
			String prompt="prompt 创建 ";
			String startStr=prompt+obj_type+" "+obj_name;
			String typeSql=TypeMap.get(obj_type);
			int start=typeSql.indexOf(startStr);
			int realStart=start+startStr.length()+36;
			int end=-1;
			end=typeSql.indexOf(prompt, realStart);
			if(start!=-1&&end!=-1){
				int realEnd=end-14;
				str=typeSql.substring(realStart,realEnd).replaceAll("--[^\\n]*\n|/\\*.*?\\*/", "")
						.trim();
			}else if(start!=-1&&end==-1){
				str=typeSql.substring(realStart,typeSql.length()).replaceAll("--[^\\n]*\n|/\\*.*?\\*/", "")
						.trim();
			}
		}
		return str;
	}
	
	/**
	 * Each section runs from its START marker, marker text included, up to its END marker,
	 * excluded. A type is put in the map only when both of its markers are found, and keys are
	 * upper-case.
	 */
	private HashMap<String,String> splitSql(String sql){
		HashMap<String, String> map=new HashMap<String,String>();
		int tableS=sql.indexOf("===========TABLE START===========");
		int tableE=sql.indexOf("===========TABLE END===========");
		int typeS=sql.indexOf("===========TYPE START===========");
		int typeE=sql.indexOf("===========TYPE END===========");
		int sequenceS=sql.indexOf("===========SEQUENCE START===========");
		int sequenceE=sql.indexOf("===========SEQUENCE END===========");
		int functionS=sql.indexOf("===========FUNCTION START===========");
		int functionE=sql.indexOf("===========FUNCTION END===========");
		int packageS=sql.indexOf("===========PACKAGE START===========");
		int packageE=sql.indexOf("===========PACKAGE END===========");
		int proS=sql.indexOf("===========PROCEDURE START===========");
		int proE=sql.indexOf("===========PROCEDURE END===========");
		int viewS=sql.indexOf("===========VIEW START===========");
		int viewE=sql.indexOf("===========VIEW END===========");
		int triggerS=sql.indexOf("===========TRIGGER START===========");
		int triggerE=sql.indexOf("===========TRIGGER END===========");
		if(tableS!=-1&&tableE!=-1){
			map.put("TABLE", sql.substring(tableS,tableE));
		}
		if(typeS!=-1&&typeE!=-1){
			map.put("TYPE", sql.substring(typeS,typeE));
		}
		if(sequenceS!=-1&&sequenceE!=-1){
			map.put("SEQUENCE", sql.substring(sequenceS,sequenceE));
		}
		if(functionS!=-1&&functionE!=-1){
			map.put("FUNCTION", sql.substring(functionS,functionE));
		}
		if(packageS!=-1&&packageE!=-1){
			map.put("PACKAGE", sql.substring(packageS,packageE));
		}
		if(proS!=-1&&proE!=-1){
			map.put("PROCEDURE", sql.substring(proS,proE));
		}
		if(viewS!=-1&&viewE!=-1){
			map.put("VIEW", sql.substring(viewS,viewE));
		}
		if(triggerS!=-1&&triggerE!=-1){
			map.put("TRIGGER", sql.substring(triggerS,triggerE));
		}
		return map;
	}
	public static void main(String[] args) throws Exception {
		String str="--dddf\nddfd\n--ddf\ndddd/*dkkd*/";
		Pattern p=Pattern.compile("--[^\\n]");
	}
	/**
	 * Reads the whole file in one buffer sized from file.length() and decodes it with the platform
	 * default charset. Open and read errors are logged, not thrown, so the caller gets a string
	 * either way.
	 */
	public static String readToString(File file) {
		final Logger logger=LogManager.getLogger(DbCheckService.class);
		Long filelength = file.length();
		byte[] filecontent = new byte[filelength.intValue()];
		FileInputStream in=null;
		try {
			in = new FileInputStream(file);
			in.read(filecontent);
			in.close();
		} catch (FileNotFoundException e) {
			logger.log("读取失败", e);
		} catch (IOException e) {
			logger.log("读取失败", e);
		}finally{
			// Runs on every path, so the stream is also closed when read throws before the
			// explicit close.
			CloseUtil.close(in);
		}
		return new String(filecontent);
	}
	/**
	 * Passes the statements to the DAO unchanged.
	 */
	public void execute(String [] sql) throws Exception{
		serviceDao.execute(sql);
	}
}
