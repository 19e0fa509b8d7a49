/*
 * Checks, repairs and compares database objects for a management screen, using a fixed list of
 * per-object-type admin helpers and a DAO that share the "dbservice001" pool. check and
 * restoration run every admin in list order, but only when Mode.dbMode is off or the DAO's test
 * passes. compare groups the requested names by type, fetches the live DDL through the DAO, and
 * cuts each object's expected DDL out of the per-type script text in typeMap with getObjDdl.
 * CompareDetail then writes SQL for any difference. execute strips comments, splits on semicolons
 * and runs only the statements that are not SELECTs.
 */
package com.brabelor.fast.systemmanager.dbcheck.service.impl;

import com.brabelor.fast.db.upgrade.admin.impl.FunctionAdmin;
import com.brabelor.fast.db.upgrade.admin.IAdmin;
import com.brabelor.fast.db.upgrade.admin.impl.LogSequenceAdmin;
import com.brabelor.fast.db.upgrade.admin.impl.ProcedureAdmin;
import com.brabelor.fast.db.upgrade.admin.impl.SequenceAdmin;
import com.brabelor.fast.db.upgrade.admin.impl.SynonymAdmin;
import com.brabelor.fast.db.upgrade.admin.impl.TableAdmin;
import com.brabelor.fast.db.upgrade.admin.impl.TypeAdmin;
import com.brabelor.fast.db.upgrade.admin.impl.ViewAdmin;
import com.brabelor.fast.db.upgrade.dao.DbCheckSqlBuilder;
import com.brabelor.fast.db.upgrade.dao.DbcheckDao;
import com.brabelor.fast.systemmanager.support.dbcheck.service.IDbCheckService;
import com.brabelor.fast.systemmanager.support.dbcheck.util.Mode;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.database.DbPool;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.mvc.dao.sql.SQLBuilder;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.CloseUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DbCheckService extends ServiceBus<DbCheckService> implements IDbCheckService
{
	/**
	 * Also stored in the base class's dao field by the constructor, so both refer to one DAO
	 * instance.
	 */
	private DbcheckDao serviceDao = null;
	
	/**
	 * Order matters: check concatenates each admin's results in this order, and restoration
	 * repairs in this order.
	 */
	private List<IAdmin> admins = null;
	
	/**
	 * The admins and the DAO each get their own DbCheckSqlBuilder but the same named pool, so
	 * checks and DDL lookups see the same database.
	 */
	public DbCheckService() throws YssException
	{
		this.initAdmin(DbPoolFactory.getInstance().getPool("dbservice001"), new DbCheckSqlBuilder());
		this.serviceDao = new DbcheckDao(DbPoolFactory.getInstance().getPool("dbservice001"), new DbCheckSqlBuilder());
		super.dao = this.serviceDao;
	}
	
	/**
	 * Mode.dbMode is read once here, so changing it later does not add or remove the log sequence
	 * and synonym admins. With it off, the order is table, sequence, view, procedure, function,
	 * type.
	 */
	private void initAdmin ( DbPool pool , SQLBuilder sqlBuilder )
	{
		admins = new ArrayList<IAdmin>();
		admins.add(new TableAdmin(pool, sqlBuilder));
		admins.add(new SequenceAdmin(pool, sqlBuilder));
		if(Mode.dbMode)
		{
			admins.add(new LogSequenceAdmin(pool, sqlBuilder));
			admins.add(new SynonymAdmin(pool, sqlBuilder));
		}	
		admins.add(new ViewAdmin(pool, sqlBuilder));
		admins.add(new ProcedureAdmin(pool, sqlBuilder));
		admins.add(new FunctionAdmin(pool, sqlBuilder));
		admins.add(new TypeAdmin(pool, sqlBuilder));
	}
	
	@Override
	public QueryRes check()
	{
		this.logger.log("开始数据库检查");		
		QueryRes res =new QueryRes();
		res.setMenuId("dbCheck");
		List<BasePojo> list = new ArrayList<BasePojo>();
		// Precedence makes this (test && dbMode) || !dbMode. test() is called first every time,
		// but its result only matters when dbMode is on.
		if(serviceDao.test()&&Mode.dbMode||!Mode.dbMode)
		{
			for(IAdmin admin:admins)
			{
				try
				{
					list.addAll(admin.check());
				}
				catch(Exception e)
				{
					// The first failing admin ends the whole check; results already gathered from
					// earlier admins are dropped with the exception. Other exceptions are wrapped
					// in ServiceException.
					if(e instanceof YssRuntimeException)
					{
						throw (ServiceException) e;
					}
					else
					{
						throw new ServiceException(e);
					}
				}
				
			}
		}
		else
		{
			// When the gate fails, no admin runs and an empty result list is still paged and
			// returned below.
			logger.warn("没有日志数据库连接！检查dbsetting.xml文件配置是否正确！");
		}
		
		this.logger.log("数据库检测结束");
		PageInation page = new PageInation();
		// A zero count and a fresh PageInation are handed to fillResultObject under the menu id
		// "dbCheck"; getAllUserObject and the filtered check use the same call.
		int countAll = 0;
		try
		{
			this.fillResultObject(res, list, countAll, page, "dbCheck");
		}
		catch(Exception e)
		{
			if(e instanceof YssRuntimeException)
			{
				throw (ServiceException) e;
			}
			else
			{
				throw new ServiceException(e);
			}
		}
		return res;
	}

	/**
	 * Every admin receives the same full list and is left to pick out its own objects. The method
	 * returns "success" even when the gate skipped every admin.
	 */
	@Override
	public String restoration(List<String> list)
	{
		this.logger.log("开始数据库修复");	
		if(serviceDao.test()&&Mode.dbMode||!Mode.dbMode)
		{
			for(IAdmin admin:admins)
			{
				try
				{
					admin.restoration(list);
				}
				catch(Exception e)
				{
					if(e instanceof YssRuntimeException)
					{
						throw (ServiceException) e;
					}
					else
					{
						throw new ServiceException(e);
					}
				}
				
			}
		}
		else
		{
			logger.warn("没有日志数据库连接！检查dbsetting.xml文件配置是否正确！");
		}
		this.logger.log("数据库修复结束");
		return "success";
	}
	
	/**
	 * The base query hook is not used for this screen and always yields an empty list.
	 */
	@Override
	protected List<BasePojo> query(HashMap<String, Object> paraMap, Class<?> cls)
	{
		return new ArrayList<BasePojo>();
	}

	@Override
	public QueryRes getAllUserObject() throws Exception 
	{			
		List<BasePojo> list = this.serviceDao.getAllUserObject();
		QueryRes res =new QueryRes();
		res.setMenuId("dbCheck");
		PageInation page = new PageInation();
		int countAll = 0;
		try
		{
			this.fillResultObject(res, list, countAll, page, "dbCheck");	
		}
		catch(Exception e)
		{
			if(e instanceof YssRuntimeException)
			{
				throw (ServiceException) e;
			}
			else
			{
				throw new ServiceException(e);
			}
		}
		return res;
	}

	/**
	 * Inverts a name-to-type map into type-to-names. For example, {T1:TABLE, T2:TABLE, V1:VIEW}
	 * becomes {TABLE:[T1,T2], VIEW:[V1]}, with list order following the HashMap's key order.
	 */
	@Override
	public String expUserObject(HashMap<String, String> para) throws Exception 
	{
		HashMap<String,List<String>> paraDict = new HashMap<String,List<String>>();		
		for(String object_name:para.keySet())
		{
			if(!paraDict.containsKey(para.get(object_name)))
			{
				List<String> objNameList = new ArrayList<String>();
				objNameList.add(object_name);
				paraDict.put(para.get(object_name), objNameList);
			}else
			{
				paraDict.get(para.get(object_name)).add(object_name);
			}	
			
		}
		return this.serviceDao.expUserObject(paraDict);
	}
	
	/**
	 * Runs only the admins whose object type was requested, each on its own subset of names,
	 * instead of every admin on everything.
	 */
	@Override
	public QueryRes check(HashMap<String,String> paraDict) throws Exception 
	{
		List<String> tableList=new ArrayList<String>();
		List<String> seqList=new ArrayList<String>();
		List<String> logSeqtList=new ArrayList<String>();
		List<String> proList=new ArrayList<String>();
		List<String> typeList=new ArrayList<String>();
		List<String> viewList=new ArrayList<String>();
		List<String> funList=new ArrayList<String>();
		//把需要进行对比的类型分类组合
		for(String string:paraDict.keySet())
		{
			// Type names match case-insensitively. Types not listed here, such as SYNONYM, are
			// silently ignored.
			if(paraDict.get(string).equalsIgnoreCase("TABLE"))
			{
				tableList.add(string);
			}
			else if(paraDict.get(string).equalsIgnoreCase("FUNCTION"))
			{
				funList.add(string);
			}
			else if(paraDict.get(string).equalsIgnoreCase("SEQUENCE"))
			{
				// Sequences are routed by name prefix alone: SEQU... goes to SequenceAdmin and
				// SEQ_T... to LogSequenceAdmin. A sequence named any other way is dropped from the
				// check.
				if(string.startsWith("SEQU"))
				{
					seqList.add(string);
				}
				else if(string.startsWith("SEQ_T"))
				{
					logSeqtList.add(string);
				}
			}else if(paraDict.get(string).equalsIgnoreCase("TYPE"))
			{
				typeList.add(string);
			}else if(paraDict.get(string).equalsIgnoreCase("VIEW"))
			{
				viewList.add(string);
			}else if(paraDict.get(string).equalsIgnoreCase("PROCEDURE"))
			{
				proList.add(string);
			}
						
		}
		this.logger.log("开始数据库检查");		
		QueryRes res =new QueryRes();
		res.setMenuId("dbCheck");
		List<BasePojo> list = new ArrayList<BasePojo>();
		if(serviceDao.test()&&Mode.dbMode||!Mode.dbMode)
		{
			for(IAdmin admin:admins)
			{
				try
				{
					// Dispatch is by the admin's simple class name. An admin whose list is empty
					// is not called at all, and SynonymAdmin has no branch, so it never runs here.
					String adminName=admin.getClass().getSimpleName();
					if("FunctionAdmin".equalsIgnoreCase(adminName)&&funList.size()>0)
					{
						list.addAll(admin.check(funList));
					}
					else if("LogSequenceAdmin".equalsIgnoreCase(adminName)&&logSeqtList.size()>0)
					{
						list.addAll(admin.check(logSeqtList));
					}
					else if("ProcedureAdmin".equalsIgnoreCase(adminName)&&proList.size()>0)
					{
						list.addAll(admin.check(proList));
					}
					else if("SequenceAdmin".equalsIgnoreCase(adminName)&&seqList.size()>0)
					{
						list.addAll(admin.check(seqList));
					}
					else if("TableAdmin".equalsIgnoreCase(adminName)&&tableList.size()>0)
					{
						list.addAll(admin.check(tableList));
					}
					else if("TypeAdmin".equalsIgnoreCase(adminName)&&typeList.size()>0)
					{
						list.addAll(admin.check(typeList));
					}
					else if("ViewAdmin".equalsIgnoreCase(adminName)&&viewList.size()>0)
					{
						list.addAll(admin.check(viewList));
					}
				}
				catch(Exception e)
				{
					if(e instanceof YssRuntimeException)
					{
						throw (ServiceException) e;
					}
					else
					{
						throw new ServiceException(e);
					}
				}
				
			}
		}
		else
		{
			logger.warn("没有日志数据库连接！检查dbsetting.xml文件配置是否正确！");
		}
		
		this.logger.log("数据库检测结束");
		PageInation page = new PageInation();
		int countAll = 0;
		try
		{
			this.fillResultObject(res, list, countAll, page, "dbCheck");
		}
		catch(Exception e)
		{
			if(e instanceof YssRuntimeException)
			{
				throw (ServiceException) e;
			}
			else
			{
				throw new ServiceException(e);
			}
		}
		return res;
	}

	/**
	 * Compares from the requested side: an object whose type or name is missing from the live
	 * structure map is reported as absent, followed by its creation DDL from the script. Objects
	 * present in both go through CompareDetail.
	 */
	private String compareWithDb(HashMap<String, String> para, HashMap<String, String> typeMap)
	{
		StringBuffer buf = new  StringBuffer();
		HashMap<String,List<String>> paraDict = new HashMap<String,List<String>>();		
		for(String object_name:para.keySet())
		{
			if(!paraDict.containsKey(para.get(object_name)))
			{
				List<String> objNameList = new ArrayList<String>();
				objNameList.add(object_name);
				paraDict.put(para.get(object_name), objNameList);
			}else
			{
				paraDict.get(para.get(object_name)).add(object_name);
			}	
			
		}
		// One DAO call fetches DDL for every requested object, keyed by type and then by name.
		HashMap<String, HashMap<String,String>> resMap = this.serviceDao.getUserObjectsStruct(paraDict);
		
		for(String obj_name:para.keySet())
		{
			String obj_type = para.get(obj_name);
			if(!resMap.containsKey(obj_type))
			{				
				buf.append("-- ").append(obj_type).append(" ").append(obj_name).append("不存在  --\n");					
				buf.append("-- Create ").append(obj_type.toUpperCase()).append("\n");
				buf.append(this.getObjDdl(obj_type, obj_name,typeMap)).append("\n");
			}else
			{
				if(!resMap.get(obj_type).containsKey(obj_name))
				{
					buf.append("-- ").append(obj_type).append(" ").append(obj_name).append("不存在  --\n");					
					buf.append("-- Create ").append(obj_type.toUpperCase()).append("\n");
					buf.append(this.getObjDdl(obj_type, obj_name,typeMap)).append("\n");
				}else
				{//进入细节对比
					String result = CompareDetail(obj_type,obj_name, resMap,typeMap);
					if(result != null)
					{
						buf.append(result);
					}
				}
			}			
		}	
		return buf.toString();	
	}
	
	/**
	 * Compares in the other direction: an object whose type has no section in typeMap is reported
	 * as extra, with a drop statement. CompareDetail expects resMap to hold both the type and the
	 * name for every other object.
	 */
	private String compareWithBb(HashMap<String, String> para, HashMap<String, String> typeMap)
	{
		StringBuffer buf = new  StringBuffer();
		HashMap<String,List<String>> paraDict = new HashMap<String,List<String>>();		
		for(String object_name:para.keySet())
		{
			if(!paraDict.containsKey(para.get(object_name)))
			{
				List<String> objNameList = new ArrayList<String>();
				objNameList.add(object_name);
				paraDict.put(para.get(object_name), objNameList);
			}else
			{
				paraDict.get(para.get(object_name)).add(object_name);
			}	
			
		}
		HashMap<String, HashMap<String,String>> resMap = this.serviceDao.getUserObjectsStruct(paraDict);
		
		for(String obj_name:para.keySet())
		{
			String obj_type = para.get(obj_name);
			if(!typeMap.containsKey(obj_type))
			{				
				buf.append("-- ").append(obj_type).append(" ").append(obj_name).append("多余\n");					
				buf.append("drop ").append(obj_type).append(" ").append(obj_name).append(";\n");
			}else
			{
				//进入细节对比			
				String result = CompareDetail(obj_type,obj_name, resMap,typeMap);
				if(result != null)
				{
					buf.append(result);
				}			
			}			
		}	
		return buf.toString();	
	}
	/**
	 * Returns null for sequences, which callers skip. Returns an empty string when the two DDLs
	 * differ only in whitespace or letter case. Otherwise returns SQL: a drop when the script
	 * lacks the object, column and primary key edits for tables, or the full script DDL for other
	 * types.
	 */
	private String CompareDetail(String obj_type,String obj_name,HashMap<String, HashMap<String,String>> resMap,HashMap<String,String> typeMap)
	{
		StringBuffer buf = new  StringBuffer();
		if("sequence".equalsIgnoreCase(obj_type.toLowerCase()))
		{
			return null;
		}
		String ddlOfDb = resMap.get(obj_type).get(obj_name).trim()
												.replaceAll("--[^\\n]*\n|/\\*.*?\\*/","");
		String ddlOfBb = this.getObjDdl(obj_type, obj_name,typeMap);
		if(ddlOfBb == null)
		{
			buf.append("-- ").append(obj_type).append(" ").append(obj_name).append("多余\n");					
			buf.append("drop ").append(obj_type).append(" ").append(obj_name).append(";\n");
		}else
		{
			ddlOfBb = ddlOfBb.trim();
			String trimDb = ddlOfDb.replaceAll("\\s+","");
			String trimBb = ddlOfBb.replaceAll("\\s+","");
			if(!trimDb.equalsIgnoreCase(trimBb))
			{
				if("table".equalsIgnoreCase(obj_type.toLowerCase()))
				{
					// Both DDLs are split into statements on ';'. Statement 0 is the CREATE TABLE;
					// later script statements are only checked for primary keys.
					String[] tableSqls = ddlOfDb.split(";");
					String[] tableSqlsToComp = ddlOfBb.split(";");
					for(int i=0;i<tableSqlsToComp.length;i++)
					{
						
						if(i == 0)//取表定义语句
						{
							// Removes any text matched from a closing parenthesis through a
							// PARTITION BY RANGE clause and its closing parentheses, so partition
							// text does not reach the column list.
							Pattern p = Pattern.compile("\\)[\\s\\S]*PARTITION BY RANGE[\\s\\S]+\\)[\\s\\S]*\\)");
							Matcher m = p.matcher(tableSqlsToComp[i]);
							
							while(m.find())
							{
								tableSqlsToComp[i] = tableSqlsToComp[i].replace(m.group(), "");
							}
							// Strips "CREATE TABLE name", up to seven more characters and the
							// opening parenthesis (matched in uppercase only), then cuts the final
							// character. Example: "CREATE TABLE T1 (\n A NUMBER,\n B
							// VARCHAR2(10)\n)" becomes "A NUMBER,\n B VARCHAR2(10)\n". Splitting
							// on a comma plus a newline gives "A NUMBER" and " B VARCHAR2(10)\n",
							// so commas inside NUMBER(10,2) stay intact.
							tableSqlsToComp[i] = tableSqlsToComp[i].replaceAll("CREATE TABLE \\w+[\\s\\S]{0,7}\\(","").trim();
							tableSqlsToComp[i] = tableSqlsToComp[i].substring(0,tableSqlsToComp[i].length()-1);
							String[] colsToComp = tableSqlsToComp[i].split(",\\s*\\n");
							
							m = p.matcher(tableSqls[i]);
							while(m.find())
							{
								tableSqls[i] = tableSqls[i].replace(m.group(), "");
							}
							tableSqls[i] = tableSqls[i].replaceAll("CREATE TABLE \\w+[\\s\\S]{0,7}\\(","").trim();
							tableSqls[i] = tableSqls[i].substring(0,tableSqls[i].length()-1);
							String[] cols = tableSqls[i].split(",\\s*\\n");
							for(String colToComp:colsToComp)
							{
								if(!colToComp.trim().equalsIgnoreCase(""))
								{
									// A column name is the first run of word characters followed
									// by whitespace, so " B VARCHAR2(10)" yields "B".
									Pattern p1 = Pattern.compile("\\w+\\s");
									Matcher m1 = p1.matcher(colToComp.trim());
									String col_nameToComp = null;
									if(m1.find())
									{
										col_nameToComp = m1.group().trim();
									}
									// If the same name is found with different text, the script's
									// full column definition goes into a modify. If it is found
									// with the same text, nothing is emitted. If it is not found,
									// an add is emitted.
									boolean needAdd = true;
									boolean needMod = false;
									for(String col:cols)
									{
										if(!col.trim().equalsIgnoreCase(""))
										{
											String col_name = null;
											m1 = p1.matcher(col);
											if(m1.find())
											{
												col_name = m1.group().trim();
											}						
											if(col_nameToComp!=null&&col_nameToComp.equalsIgnoreCase(col_name))
											{
												if(!colToComp.trim().equalsIgnoreCase(col.trim()))
												{
													needAdd = false;
													needMod = true;
													break;
												}
												else
												{
													needAdd = false;
													break;
												}						
											}
										}						
									}
									if(needAdd)
									{
										buf.append("--缺少列").append("\n");
										buf.append("alter table ").append(obj_name).append(" add ").append(colToComp).append(";\n");
									}
									if(needMod)
									{
										buf.append("alter table ").append(obj_name).append(" modify ").append(colToComp).append(";\n");
									}
								}
							}
							// Reverse pass: any live column whose name does not appear in the
							// script's columns gets a drop column.
							for(String col:cols)
							{
								if(!col.trim().equalsIgnoreCase(""))
								{
									Pattern p1 = Pattern.compile("\\w+\\s");
									Matcher m1 = p1.matcher(col);
									String col_name = null;
									if(m1.find())
									{
										col_name = m1.group().trim();
									}	
									boolean flag = true;
									for(String colToComp:colsToComp)
									{
										if(!colToComp.trim().equalsIgnoreCase(""))
										{
											m1 = p1.matcher(colToComp);
											String col_name_bb = null;
											if(m1.find())
											{
												col_name_bb = m1.group().trim();
											}	
								
											if(col_name!=null&&col_name.equalsIgnoreCase(col_name_bb))
											{
												flag = false;
												break;
											}
										}								
									}
									if(flag)
									{
										buf.append("--列").append(col_name).append(" 多余 --\n");									
										buf.append("alter table ").append(obj_name).append(" drop column ").append(col_name).append(";\n");
									}
								}
								
							}
						}
					    else 
					    {//主键不同时重建主键
								// Only the first live primary key statement is compared. If its
								// trimmed text differs, the old constraint name is taken from "ADD
								// CONSTRAINT name" and dropped, and the script's statement is
								// re-run. If the live table has no such statement, nothing is
								// emitted.
								if(tableSqlsToComp[i].contains("ALTER TABLE")&&tableSqlsToComp[i].contains("ADD CONSTRAINT")&&tableSqlsToComp[i].contains("PRIMARY KEY"))
								{
									for(int j=0;j<tableSqls.length;j++)
									{
										if(tableSqls[j].contains("ALTER TABLE")&&tableSqls[j].contains("ADD CONSTRAINT")&&tableSqls[j].contains("PRIMARY KEY"))
										{
											if(!tableSqls[j].trim().equalsIgnoreCase(tableSqlsToComp[i].trim()))
											{
												Pattern p = Pattern.compile("ADD CONSTRAINT [a-zA-Z_0-9]+");
												Matcher m = p.matcher(tableSqls[j]);
												String pkOld = null;
												if(m.find())
												{
													pkOld = m.group().replace("ADD CONSTRAINT ", "");
												}
												if(pkOld!=null)
												{
													buf.append("-- Create/Recreate primary key\n");									
													buf.append("alter table ").append(obj_name).append(" drop constraint ").append(pkOld).append(";\n");
													buf.append(tableSqlsToComp[i]).append(";\n");
												}
												
											}
											break;
										}
									}
									
								}
								
						}
					}
				}else
				{
					// Non-table objects are not diffed piecewise; any difference re-emits the
					// whole script DDL.
					buf.append("-- ").append(obj_type).append(" ").append(obj_name).append("不同  --\n");					
					buf.append("-- Create Or Replace ").append(obj_type).append(" ").append(obj_name).append("\n");
					buf.append(ddlOfBb).append("\n");
				}
			}
		}
		return buf.toString();	
	}
	
	/**
	 * Finds the marker "prompt 创建 " + type + " " + name in the type's script text. The DDL starts
	 * a fixed 36 characters after the marker and ends 14 characters before the next "prompt 创建 ",
	 * or at the end of the text for the last object. Returns null when the type has no text or the
	 * marker is absent.
	 */
	private String getObjDdl(String obj_type,String obj_name,HashMap<String,String> TypeMap)
	{
		String str = null;
		if(TypeMap.containsKey(obj_type))
		{
			String Str = "prompt 创建 ";
			String startStr=Str+obj_type+" "+obj_name;
			String typeSql = TypeMap.get(obj_type);
			int start = typeSql.indexOf(startStr);
			// Skips matches that are followed by a name character, so looking up T1 does not land
			// on the marker for T10.
			while(start!=-1&&start+startStr.length()<typeSql.length()&&isNameChar(typeSql.charAt(start+startStr.length())))
			{
				start = typeSql.indexOf(startStr,start+1);
			}
			int realStart = start + startStr.length()+36;
			int end = typeSql.indexOf(Str,realStart);
			if(start!=-1&&end!=-1)
			{
				int realEnd=end-14;
				str = typeSql.substring(realStart, realEnd).replaceAll("--[^\\n]*\n|/\\*.*?\\*/","").trim();
			}
			else if(start!=-1&&end==-1)
			{
				str = typeSql.substring(realStart, typeSql.length()).replaceAll("--[^\\n]*\n|/\\*.*?\\*/","").trim();
			}
		
		}
		return str;	
	}
	
	/**
	 * Counts letters, digits, '_', '$' and '#' as parts of a name.
	 */
	private static boolean isNameChar(char c)
	{
		return Character.isLetterOrDigit(c)||c=='_'||c=='$'||c=='#';
	}
	
	/**
	 * Each section runs from the first occurrence of its START marker (inclusive) up to its END
	 * marker (exclusive). A type is left out of the map when either marker is missing.
	 */
	private HashMap<String,String> splitSql(String sql)
	{
		HashMap<String,String> map=new HashMap<String,String>();
		final String tableS="===========TABLE START===========";
		final String tableE="===========TABLE END===========";
		final String typeS="===========TYPE START===========";
		final String typeE="===========TYPE END===========";
		final String sequenceS="===========SEQUENCE START===========";
		final String sequenceE="===========SEQUENCE END===========";
		final String functionS="===========FUNCTION START===========";
		final String functionE="===========FUNCTION END===========";
		final String packageS="===========PACKAGE START===========";
		final String packageE="===========PACKAGE END===========";
		final String proS="===========PROCEDURE START===========";
		final String proE="===========PROCEDURE END===========";
		final String viewS="===========VIEW START===========";
		final String viewE="===========VIEW END===========";
		final String triggerS="===========TRIGGER START===========";
		final String triggerE="===========TRIGGER END===========";
		int tableS1=sql.indexOf(tableS);
		int tableE1=sql.indexOf(tableE);
		int typeS1=sql.indexOf(typeS);
		int typeE1=sql.indexOf(typeE);
		int sequenceS1=sql.indexOf(sequenceS);
		int sequenceE1=sql.indexOf(sequenceE);
		int functionS1=sql.indexOf(functionS);
		int functionE1=sql.indexOf(functionE);
		int packageS1=sql.indexOf(packageS);
		int packageE1=sql.indexOf(packageE);
		int proS1=sql.indexOf(proS);
		int proE1=sql.indexOf(proE);
		int viewS1=sql.indexOf(viewS);
		int viewE1=sql.indexOf(viewE);
		int triggerS1=sql.indexOf(triggerS);
		int triggerE1=sql.indexOf(triggerE);
		if(tableS1!=-1&&tableE1!=-1)
		{
			map.put("TABLE", sql.substring(tableS1, tableE1));
		}
		if(typeS1!=-1&&typeE1!=-1)
		{
			map.put("TYPE", sql.substring(typeS1, typeE1));
		}
		if(sequenceS1!=-1&&sequenceE1!=-1)
		{
			map.put("SEQUENCE", sql.substring(sequenceS1, sequenceE1));
		}
		if(functionS1!=-1&&functionE1!=-1)
		{
			map.put("FUNCTION", sql.substring(functionS1, functionE1));
		}
		if(packageS1!=-1&&packageE1!=-1)
		{
			map.put("PACKAGE", sql.substring(packageS1, packageE1));
		}
		if(proS1!=-1&&proE1!=-1)
		{
			map.put("PROCEDURE", sql.substring(proS1, proE1));
		}
		if(viewS1!=-1&&viewE1!=-1)
		{
			map.put("VIEW", sql.substring(viewS1, viewE1));
		}
		if(triggerS1!=-1&&triggerE1!=-1)
		{
			map.put("TRIGGER", sql.substring(triggerS1, triggerE1));
		}
		return map;
	}
	
	public static void main(String[] args) throws Exception
	{						
		String str="--dddf\nddfd\n--ddf\ndddd/*dkkd*/";
		Pattern.compile("--[^\\n]");
	}
	
	/**
	 * Reads the whole file into an array sized by file.length() and decodes it with the platform
	 * default charset. Read failures are logged and rethrown as ServiceException.
	 */
	public static String readToString(File file) 
	{
		Logger logger = LogManager.getLogger(DbCheckService.class);
	     Long filelength = file.length(); // 获取文件长度
	     byte[] filecontent = new byte[filelength.intValue()];
	     FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			in.read(filecontent);
			in.close();
		} catch (FileNotFoundException e) {
			logger.log("读取失败",e);
			throw new ServiceException(e);
		} catch (IOException e) {
			logger.log("读取失败",e);
			throw new ServiceException(e);
		}finally
		{
			// Runs even after a failure, so the stream is closed on every path.
			CloseUtil.close(in);
		}
	    return new String(filecontent);
	   
	}

	/**
	 * Only "true", in any case, selects the database-side comparison; any other value, including
	 * null, selects the script side.
	 */
	@Override
	public String compare(HashMap<String, String> para,
			HashMap<String, String> typeMap,String compWithDb) throws Exception
	{

		if("true".equalsIgnoreCase(compWithDb))
		{
			// Without MULTILINE, "^" matches only at the start, so this removes just one leading
			// blank line.
			return this.compareWithDb(para,typeMap).replaceAll("^[ \\t]*\\n","");
		}
		else
		{
			return this.compareWithBb(para,typeMap);
		}
	}

	@Override
	public String execute(String sql) throws Exception 
	{
		try{
			// Removes "--" comments up to the end of the line and block comments spanning any
			// number of lines, before the text is split.
			sql = sql.replaceAll("--[^\\n]*|/\\*[\\s\\S]*?\\*/","").trim();
		if(sql.contains(";"))
		{
			// Example: "update a set x=1; select * from a;" splits into "update a set x=1" and "
			// select * from a" (split drops the trailing empty piece). Only the update is run.
			List<String> sqlList  = Arrays.asList(sql.split(";"));
			List<String> sqlNoQuery = new ArrayList<String>() ;
			List<String> sqlQuery = new ArrayList<String>() ;
			for(String s:sqlList)
			{
				// SELECT statements are recognised case-insensitively after trimming and are never
				// executed.
				if(s.trim().toUpperCase().startsWith("SELECT"))
				{
					// 查询语句不执行
				}else
				{
					sqlNoQuery.add(s);
				}
			}
			if(sqlNoQuery.size()>0)
			{
				// All non-query statements go to the DAO in one call, and its boolean result is
				// returned as text.
				return Boolean.toString(this.serviceDao.exeSqlNoQuerey(sqlNoQuery));
			}
			if(sqlQuery.size()>0)
			{
			
			}
		}else
		{
			List<String> sqlList  = new  ArrayList<String>();
			sqlList.add(sql);
			if(!sql.trim().toUpperCase().startsWith("SELECT"))
			{
				return Boolean.toString(this.serviceDao.exeSqlNoQuerey(sqlList));
			}
		}
		}catch(Exception ex)
		{
			if(ex instanceof YssRuntimeException)
			{
				throw (ServiceException) ex;
			}
			else
			{
				logger.log(ex.getMessage());
				throw new ServiceException(ex);
			}
		}
		// Reached when every statement was a SELECT, so the caller gets "false".
		return Boolean.toString(false);
	}

	@Override
	public String getDbUser() throws Exception 
	{
		// Returns the database user name reported by the DAO.
		return this.serviceDao.getDataUser();
	}
}
