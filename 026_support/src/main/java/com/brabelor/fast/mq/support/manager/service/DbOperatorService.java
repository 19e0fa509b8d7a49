/*
 * Gives the message-queue layer one set of delete, update, insert, count and query calls that run
 * against either a relational DAO or a NoSQL service, whichever the constructor received. Every
 * public operation tries sqlDao first and falls back to nosqlDao only when sqlDao is null; with
 * neither, it logs and fails. Failures are logged and reported, not thrown: false from writes, -1
 * from counts and null from list queries. On the SQL side an extra condition string is pushed into
 * the DAO just before each call. On the NoSQL side the equality map becomes a query and extra
 * Criteria are ANDed onto it.
 */
package com.brabelor.fast.mq.support.manager.service;

import com.brabelor.fast.mq.support.manager.dao.base.MQBaseDao;
import com.brabelor.fast.mq.support.manager.util.DataBaseType;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlPage;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlSort;
import com.brabelor.nosql.NoSqlUpdate;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Criteria;

public class DbOperatorService {
	private Logger logger = LogManager.getLogger(DbOperatorService.class);
	/**
	 * Takes precedence over nosqlDao whenever both are set; isOracle reports whether it is
	 * present.
	 */
	protected MQBaseDao sqlDao = null;
	protected INosqlService nosqlDao = null;
	
	public static final int MAX_LOOP_COUNT = 50;
	
	/**
	 * Either argument may be null; which store is used is decided on each call, sqlDao first.
	 */
	public DbOperatorService(INosqlService nosqlDao , MQBaseDao sqlDao)
	{
		this.sqlDao = sqlDao;
		this.nosqlDao = nosqlDao;
	}
	
	public boolean delete(HashMap<String , Object> condition)
	{
		// Passing null extensions also clears any extension condition an earlier call left on
		// sqlDao, because the extended delete always sets it.
		return this.delete(condition  , (String)null , (List)null);
	}
	
	public boolean delete(HashMap<String, Object> condition , String sqlExtendCondition , 
			              List<Criteria> noSqlExtendCondition) 
	{
		if (sqlDao != null)
		{
			try 
			{
				// The extension string is stored on the shared DAO, so it must be set right before
				// the call it belongs to; the short overloads pass null to reset it.
				sqlDao.setExtendQueryCondition(sqlExtendCondition);
				sqlDao.delete(condition);
			} catch (Exception e) 
			{
				logger.log("从{}数据库删除数据失败." , DataBaseType.Oracle.toString() , e);
				return false;
			}
		}
		else if (nosqlDao != null)
		{
			try
			{
				// buildNoSqlQuery gives null for a null or empty map, so the extension Criteria
				// may need a fresh query to attach to. With neither a map nor extensions, the null
				// query is handed to the NoSQL service as is.
				NoSqlQuery noSqlQuery = buildNoSqlQuery(condition);
				if (noSqlExtendCondition != null &&  noSqlExtendCondition.size() > 0)
				{
					Criteria ext = new Criteria();
					// All extension criteria are combined in one AND, so each one must match in
					// addition to the equality fields from the map.
					ext.andOperator(noSqlExtendCondition.toArray(new Criteria[0]));
					if (noSqlQuery == null)
					{
						noSqlQuery = new NoSqlQuery();
					}
					noSqlQuery.addCriteria(ext);
				}
				nosqlDao.delete(noSqlQuery);
			}
			catch(Exception e)
			{
				logger.log("从{}数据库删除数据失败." , DataBaseType.MongoDB.toString() , e);
				return false;
			}
		}
		else
		{
			logger.log("删除数据库数据失败，没有正确创建有效的数据库访问对象，请检查配置文件和网络。" );
			return false;
		}
		return true;
	}
	
	public boolean update(BasePojo updatePojo , HashMap<String , Object> condition)
	{
		return this.update(updatePojo , condition , (String)null , (List)null , (Sort)null);
	}
	
	public boolean update(BasePojo updatePojo , HashMap<String , Object> condition ,
			              String sqlExtendCondition , List<Criteria> noSqlExtendCondition)
	{
		return this.update(updatePojo , condition , sqlExtendCondition , noSqlExtendCondition , (Sort)null);
	}
	
	public boolean update(BasePojo updatePojo , HashMap<String , Object> condition, 
			              String sqlExtendCondition , List<Criteria> noSqlExtendCondition ,
			              Sort noSqlExtendSort)
	{
		if (sqlDao != null)
		{
			try 
			{
				sqlDao.setExtendQueryCondition(sqlExtendCondition);
				sqlDao.update(updatePojo, condition);
			} catch (Exception e) 
			{
				logger.log("更新到{}数据库失败." , DataBaseType.Oracle.toString() , e);
				return false;
			}
		}
		else if (nosqlDao != null)
		{
			try
			{
				NoSqlQuery noSqlQuery = buildNoSqlQuery(condition);
				if (noSqlExtendCondition != null &&  noSqlExtendCondition.size() > 0)
				{
					Criteria ext = new Criteria();
					ext.andOperator(noSqlExtendCondition.toArray(new Criteria[0]));
					if (noSqlQuery == null)
					{
						noSqlQuery = new NoSqlQuery();
					}
					noSqlQuery.addCriteria(ext);
				}
				
				// The sort is attached to the same query that is handed to updateOne; an empty
				// query is created for it if no filter was built.
				if (noSqlExtendSort != null)
				{
					if (noSqlQuery == null)
					{
						noSqlQuery = new NoSqlQuery();
					}
					noSqlQuery.with(noSqlExtendSort);
				}
				// The update is built by reading the pojo's getters, so every readable field is
				// written, including those whose value is null.
				nosqlDao.updateOne(noSqlQuery, buildNoSqlUpdate(updatePojo));				
			}
			catch(Exception e)
			{
				logger.log("更新到{}数据库失败." , DataBaseType.MongoDB.toString() , e);
				return false;
			}
		}
		else
		{
			logger.log("更新到数据库失败，没有正确创建有效的数据库访问对象，请检查配置文件和网络。" );
			return false;
		}
		return true;
	}
	
	/**
	 * Insert takes no extension condition and does not touch the DAO's stored one; it hands the
	 * pojo straight to whichever store is active.
	 */
	public boolean save(BasePojo pojo)
	{
		if (sqlDao != null)
		{
			try
			{
				sqlDao.insert(pojo);
			}
			catch(Exception e)
			{
				logger.log("插入到{}数据库失败." , DataBaseType.Oracle.toString() , e);
				return false;
			}
		}
		else if (nosqlDao != null)
		{
			try
			{
				nosqlDao.insert(pojo);				
			}
			catch(Exception e)
			{
				logger.log("插入到{}数据库失败." , DataBaseType.MongoDB.toString() , e);
				return false;
			}
		}
		else
		{
			logger.log("插入到数据库失败，没有正确创建有效的数据库访问对象，请检查配置文件和网络。" );
			return false;
		}	
		return true;
	}
	
	public long queryCountByCondition(HashMap<String , Object> condition)
	{
		return queryCountByCondition(condition, (String)null , (List)null);
	}
	
	public long queryCountByCondition(HashMap<String, Object> condition , String sqlExtendCondition , 
			                          List<Criteria> noSqlExtendCondition)
	{		
		// -1 marks failure, so a real count of 0 stays distinguishable from an error.
		long lRowsCount = -1;
		if (sqlDao != null)
		{		
			try
			{
				sqlDao.setExtendQueryCondition(sqlExtendCondition);
				lRowsCount = sqlDao.queryByConditionCount(condition);
			}
			catch(Exception e)
			{
				logger.log("从{}数据库查询记录数失败." , DataBaseType.Oracle.toString() , e);
				return -1;
			}
		}
		else if (nosqlDao != null)
		{
			try
			{
				NoSqlQuery noSqlQuery = buildNoSqlQuery(condition);
				if (noSqlExtendCondition != null &&  noSqlExtendCondition.size() > 0)
				{
					Criteria ext = new Criteria();
					ext.andOperator(noSqlExtendCondition.toArray(new Criteria[0]));
					if (noSqlQuery == null)
					{
						noSqlQuery = new NoSqlQuery();
					}
					noSqlQuery.addCriteria(ext);
				}				
				lRowsCount = nosqlDao.queryCount(noSqlQuery);
			}
			catch(Exception e)
			{
				logger.log("从{}数据库查询记录数失败." , DataBaseType.MongoDB.toString() , e);
				return -1;
			}
		}
		else
		{
			logger.log("查询记录数失败，没有正确创建有效的数据库访问对象，请检查配置文件和网络。" );
			return -1;
		}
		return lRowsCount;
	}
	
	public List<?> queryByCondition(HashMap<String , Object> condition , Class<?> clazz)
	{
		return queryByCondition(condition , clazz , (String)null , (List)null , (List)null);
	}
	
	public List<?> queryByCondition(HashMap<String , Object> condition , Class<?> clazz ,
			                       String sqlExtendCondition , List<Criteria> noSqlExtendCondition ,
			                       List<NoSqlSort> noSqlExtendSort)
	{
		List<?> result = null;
		if (sqlDao != null)
		{
			try
			{
				sqlDao.setExtendQueryCondition(sqlExtendCondition);
				result = sqlDao.queryByCondition(condition, clazz);
			}
			catch(Exception e)
			{
				logger.log("从{}数据库查询记录集失败." , DataBaseType.Oracle.toString() , e);
				return null;
			}
		}
		else if (nosqlDao != null)
		{
			try
			{
				NoSqlQuery noSqlQuery = buildNoSqlQuery(condition);
				if (noSqlExtendCondition != null &&  noSqlExtendCondition.size() > 0)
				{
					Criteria ext = new Criteria();
					ext.andOperator(noSqlExtendCondition.toArray(new Criteria[0]));
					if (noSqlQuery == null)
					{
						noSqlQuery = new NoSqlQuery();
					}
					noSqlQuery.addCriteria(ext);
				}
				if (noSqlExtendSort != null && noSqlExtendSort.size() > 0)
				{
					// The sort list is used only when it has entries; an empty list behaves the
					// same as no sort.
					result = nosqlDao.queryAndSort(noSqlQuery , clazz, noSqlExtendSort);
				}
				else
				{
					result = nosqlDao.query(noSqlQuery, clazz);
				}				
			}
			catch(Exception e)
			{
				logger.log("从{}数据库查询记录集失败." , DataBaseType.MongoDB.toString() , e);
				return null;
			}			
		}
		else
		{
			logger.log("查询记录集失败，没有正确创建有效的数据库访问对象，请检查配置文件和网络。" );
			return null;
		}
		// An empty list replaces a null result, so callers can treat null strictly as a failed
		// query.
		if (result == null)
		{
			result = new ArrayList();
		}
		return result;
	}
	
	public List<?> queryPageByCondition(HashMap<String , Object> condition , PageInation page , Class<?> clazz)
	{
		return queryPageByCondition(condition , page , clazz , (String)null  , (List)null , (List)null);
	}
	
	public List<?> queryPageByCondition(HashMap<String , Object> condition , PageInation page , Class<?> clazz , 
						                String sqlExtendCondition , List<Criteria> noSqlExtendCondition)
	{
		return queryPageByCondition(condition , page , clazz , sqlExtendCondition , noSqlExtendCondition , (List)null);
	}
	
	public List<?> queryPageByCondition(HashMap<String , Object> condition , PageInation page , Class<?> clazz , 
            String sqlExtendCondition , List<Criteria> noSqlExtendCondition , List<NoSqlSort> noSqlExtendSort)
	{
		List<?> result = null;			
		if (sqlDao != null)
		{
			try
			{
				sqlDao.setExtendQueryCondition(sqlExtendCondition);
				result = sqlDao.queryByConditionPage(condition, page, clazz);
			}
			catch(Exception e)
			{
				logger.log("从{}数据库查询记录集失败." , DataBaseType.Oracle.toString() , e);
				return null;
			}
		}
		else if (nosqlDao != null)
		{
			try
			{
				NoSqlQuery noSqlQuery = buildNoSqlQuery(condition);
				// Built inside the try, so a null page here is caught, logged and returns null
				// like any other failure.
				NoSqlPage noSqlPage = new NoSqlPage(page.getPageSize() , page.getCurrPage());
				if (noSqlExtendCondition != null &&  noSqlExtendCondition.size() > 0)
				{
					Criteria ext = new Criteria();
					ext.andOperator(noSqlExtendCondition.toArray(new Criteria[0]));
					if (noSqlQuery == null)
					{
						noSqlQuery = new NoSqlQuery();
					}
					noSqlQuery.addCriteria(ext);
				}
				if (noSqlExtendSort != null && noSqlExtendSort.size() > 0)
				{
					result = nosqlDao.queryPageAndSort(noSqlPage, noSqlQuery, clazz, noSqlExtendSort);
				}
				else
				{
					result = nosqlDao.queryPage(noSqlPage, noSqlQuery, clazz);
				}
			}
			catch(Exception e)
			{
				logger.log("从{}数据库查询记录集失败." , DataBaseType.MongoDB.toString() , e);
				return null;
			}			
		}
		else
		{
			logger.log("查询记录集失败，没有正确创建有效的数据库访问对象，请检查配置文件和网络。" );
			return null;
		}
		if (result == null)
		{
			result = new ArrayList();
		}
		return result;
	}
	
	/**
	 * An empty condition map puts no equality fields on the query; on the NoSQL side
	 * buildNoSqlQuery turns it into a null query.
	 */
	public List<?> queryAll(Class<?> clazz)
	{
		HashMap<String , Object> condition = new HashMap();
		return queryByCondition(condition , clazz , (String)null , (List)null , (List)null);
	}
	
	/**
	 * Turns each map entry into an equality test and chains them with and, in the map's iteration
	 * order. For example, {topicCode:"T1", partition:0} yields
	 * where("topicCode").is("T1").and("partition").is(0). A null or empty map gives null, not an
	 * empty query.
	 */
	private NoSqlQuery buildNoSqlQuery(HashMap<String, Object> condition)
	{
		NoSqlQuery noSqlCondition = null;
		NoSqlCriteria noSqlCriteria = null;
		if (condition != null && condition.size() > 0)
		{
			for(Map.Entry<String , Object> item : condition.entrySet())
			{
				if (noSqlCriteria == null)
				{
					noSqlCriteria = NoSqlCriteria.where(item.getKey()).is(item.getValue());
				}
				else
				{
					noSqlCriteria.and(item.getKey()).is(item.getValue());
				}
			}
			noSqlCondition = new NoSqlQuery(noSqlCriteria);
		}
		return noSqlCondition;
	}
	
	/**
	 * Builds the update from the pojo by reflection: only the runtime class's own declared fields
	 * are visited, not superclass fields. Each is read through a public getter named get plus the
	 * capitalised field name. Fields named serialVersionUID (any case), fields with no such getter
	 * (including boolean fields exposed only as isX) and getters that throw are all skipped. A
	 * null pojo gives null.
	 */
	private NoSqlUpdate buildNoSqlUpdate(BasePojo pojo)
	{
		NoSqlUpdate updateObj = new NoSqlUpdate();
		Class<?> clz = null;
		Field[] fileds = null;
		Method method= null;
		if (pojo == null)
		{
			return null;
		}
		clz = pojo.getClass();
		fileds = clz.getDeclaredFields();
		for (Field field : fileds)
		{
			String strFieldName = field.getName();
			Object fieldValue = null;
			if (strFieldName.equalsIgnoreCase("serialVersionUID"))
			{
				continue;
			}
			try
			{
				// A field named durability is looked up as getDurability(); getMethod also finds
				// public getters inherited from a superclass.
				method = clz.getMethod("get" + strFieldName.substring(0, 1).toUpperCase() + strFieldName.substring(1));
			}
			catch(Exception e)
			{
				//不处理没有get方法的成员变量
				continue;
			}
			try
			{
				fieldValue = method.invoke(pojo);
			}
			catch(Exception e)
			{
				//不处理不能调用的成员变量
				continue;
			}
			updateObj.set(strFieldName, fieldValue);
		}
		return updateObj;		
	}
	
	/**
	 * Mirrors the precedence used everywhere else: true whenever sqlDao is set, even if nosqlDao
	 * is set too.
	 */
	public boolean isOracle()
	{
		if (sqlDao != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
