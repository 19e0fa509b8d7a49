/*
 * Records and reads task execution log rows through one TaskLogDao bound to the operation-log
 * connection pool. Incoming BEN_RECORD objects are copied into TaskLog rows, stamped with the plan
 * code and the current time of day, and inserted as one batch. Most queries delegate straight to
 * the DAO. The paged condition query also expands detail texts stored with a "[Compress]" prefix
 * as Base64 of gzip data. The grouped query resolves the result class from the dataClass
 * parameter, applies the organisation-permission filter and the show-state flag, then hands the
 * rows to the inherited result filler.
 */
package com.brabelor.framework.task.taskdesc.service.impl;

import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.co.AuthOrgFilter;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.servlet.pojo.ShowState;
import com.brabelor.framework.api.task.pojo.task.TaskLog;
import com.brabelor.framework.api.task.service.ITaskDescService;
import com.brabelor.framework.api.task.service.ITaskLogService;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.framework.task.taskdesc.dao.TaskLogDao;
import com.brabelor.framework.task.taskdesc.dao.TaskLogSqlBuilder;
import com.brabelor.mvc.pojo.PojoLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.commons.beanutils.PropertyUtils;

import java.util.Base64;

/**
 * 任务执行日志服务类
 */
public class TaskLogService extends ServiceBus<ITaskDescService> implements ITaskLogService {

	/**
	 * Created once per service instance; the constructor also installs it as the inherited dao, so
	 * the (TaskLogDao) casts below succeed as long as dao is not reassigned.
	 */
	private TaskLogDao taskLogDao = new TaskLogDao(DbPoolFactory.getInstance().getPool(YssConstant.DBSERVICE_OPERLOG_NAME),new TaskLogSqlBuilder());

	public TaskLogService() {
		// 统一使用这个数据源
		this.dao = taskLogDao;
	}


	@Override
	public void insertRecords(String planCode,  List<BEN_RECORD> records){
		// Null or empty input returns before any insert call is made.
		if((records==null)||records.isEmpty()) return;

		List<BasePojo> basePojos = new ArrayList<BasePojo>();

		for(BEN_RECORD record:records){
			TaskLog taskLog=new TaskLog();
			// A record whose property copy fails is logged and left out of the batch; the other
			// records are still inserted.
			try{
				//对象对应属性赋值
				PropertyUtils.copyProperties(taskLog, record);
	            // A null or empty message text is stored as an empty result string.
	            taskLog.setC_Mes_Result( StringUtil.IsNullOrEmptyT(record.getC_Mes_Text())?"":record.getC_Mes_Text());

				// A non-empty modifier takes precedence over the record's own user code.
				if((record.getModifier()!=null) && !record.getModifier().isEmpty())
				{
	                taskLog.setC_User_Code(record.getModifier());
		        }
				else
				{
		            taskLog.setC_User_Code(record.getC_User_Code());
				}

	            taskLog.setC_Idf_Code(planCode);
	            taskLog.setC_PLAN_CODE(planCode);
	            // Only the time of day at conversion is stored, for example 14:05:09, with no date
	            // part.
	            taskLog.setC_Start_Time(YssFun.formatDate(new Date(),"HH:mm:ss"));
	            if(StringUtil.IsNullOrEmpty(taskLog.getC_PLAN_CODE())){
	            	taskLog.setC_PLAN_CODE(planCode);
	            }

				taskLog.setExeOperCode(record.getC_Dispatch_ID());

				basePojos.add(taskLog);
			}catch(Exception e){
				logger.error("插入任务调度日志出错", e);
			}
		}

	    // All converted rows go into one batch insert; if every copy failed, the list passed here
	    // is empty.
	    insert(basePojos);
	}

	@Override
	public List<BEN_RECORD> querySimpleRecordByExecuteId(String executeId) {
		TaskLogDao taskLogDao = (TaskLogDao) this.dao;
		return taskLogDao.querySimpleRecordByExecuteId(executeId);

	}

	@Override
	public List<BEN_RECORD> queryRecordMailContentByExecuteId(String executeId) {
		TaskLogDao taskLogDao = (TaskLogDao) this.dao;
		// The single-argument form runs the same query with useLogDetail set to false.
		return taskLogDao.queryRecordMailContentByExecuteId(executeId,false);
	}

	@Override
	public  List<BEN_RECORD> queryRecordMailContentByExecuteId(String executeId,boolean useLogDetail) {
		TaskLogDao taskLogDao = (TaskLogDao) this.dao;
		return taskLogDao.queryRecordMailContentByExecuteId(executeId,useLogDetail);
	}

	@Override
	public void saveRecordsFromBizLog(String funCode,String executeId) {

	}


	@Override
	public QueryRes queryByCondition(HashMap<String, Object> paraMap, PageInation page) {
		// Runs the inherited paged query first, then rewrites the detail field in place on each
		// returned pojo.
		QueryRes queryRes = super.queryByCondition(paraMap, page);
		List<BasePojo> dataList = queryRes.getDataList();
		if(dataList!=null && !dataList.isEmpty()){
			Base64.Decoder decode = Base64.getMimeDecoder();
			for(BasePojo basePojo : dataList){
				TaskLog tasklog = (TaskLog) basePojo;

				String logDetail = tasklog.getC_Mes_Detail();
				// Only details that carry the ten-character "[Compress]" prefix are decoded;
				// substring(10) drops exactly that prefix, and the MIME decoder tolerates line
				// breaks in the Base64 text.
				if(logDetail!=null && logDetail.startsWith("[Compress]")){

					try{
						byte[] bytes = decode.decode(logDetail.substring(10,logDetail.length()));
						// ISO-8859-1 maps each byte to exactly one char and back again, so the
						// gzip bytes survive the String round trip inside uncompress.
						String base_64_r = new String(bytes,"ISO-8859-1");
						String base_64_r_f = uncompress(base_64_r);
						tasklog.setC_Mes_Detail(base_64_r_f);
					}catch(Exception e){
						// On failure the detail keeps its prefixed compressed form, and the row is
						// still returned.
						logger.error("查询任务日志出错"+e);
					}
				}
			}
		}

		return queryRes;
	}

	/**
	 * Gunzips a string whose chars stand for ISO-8859-1 bytes, reading 256 bytes at a time until
	 * read returns -1; the output is decoded with the platform default charset. Any failure, such
	 * as input that is not gzip data, returns the input unchanged.
	 */
	private String uncompress(String compressed){
		try  {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ByteArrayInputStream in = new ByteArrayInputStream(compressed.getBytes("ISO-8859-1"));
			try (GZIPInputStream gunzip = new GZIPInputStream(in)) {
				byte[] buffer = new byte[256];
				int n;
				while ((n = gunzip.read(buffer)) >= 0) {
					out.write(buffer, 0, n);
				}
			}
			return out.toString();
		}catch(Exception e)  {
			return compressed;
		}

	}


	@Override
	public QueryRes queryTaskLogGroupResByCondition(HashMap<String, Object> paraMap, PageInation page) {
		QueryRes queryRes = new QueryRes();
		String classString="";
		Class<?> clazz = null;
		int recCount = 0;
		try{
			List<BasePojo> dataList = null;
			// String.valueOf turns a missing dataClass key into the text "null" rather than a null
			// reference.
			classString= String.valueOf(paraMap.get("dataClass"));

			clazz = PojoLoader.getPojoClassById(classString, bundleContext);
			if(page==null)
			{
				page = this.getDefaultPageInation();
			}

			//处理多个权限
			AuthOrgFilter filter = this.getAuthOrgFilter(this.getMenuId());
			// N_AUTHORG is written into the caller's map only when a filter exists and its value
			// is positive.
			if (null != filter && filter.getN_AUTHORG() > 0) {
				paraMap.put("N_AUTHORG", filter.getN_AUTHORG());
			}

			dataList = queryDataList(paraMap,page,clazz);

			fillResultObject(queryRes,dataList,recCount,page, menuId);


			return queryRes;
		}catch(Exception ex)
		{
			// Every exception is rethrown wrapped in ServiceException; only those that are not
			// YssRuntimeException are logged first.
			if(ex instanceof YssRuntimeException)
			{
				throw new ServiceException(ex);
			}
			logger.log(ex.getMessage());
			throw new ServiceException(ex);
		}
	}

	private List<BasePojo> queryDataList(HashMap<String, Object> paraMap, PageInation page,Class<?> clazz) {
		List<BasePojo> dataList = null;
		// The show state is created lazily, and its flag is recomputed on every query.
		if(showState==null) showState=new ShowState();
			Boolean isShow = false;
		if(YssContextFactory.getInstance().getOSGI()){
			String showValue = YssContextFactory.getInstance().getShowStateByKey(this.getMenuId());
			// Outside OSGi mode the flag stays false; inside it, only a menu value equal to
			// "true", ignoring case, turns the flag on.
			isShow = showValue != null && showValue.equalsIgnoreCase("true") ? true : false;
		}
		showState.setShow(isShow);
		//把是否脱敏的标志传给dao，供dao使用
		this.dao.setShowState(showState);

		TaskLogDao taskLogDao = (TaskLogDao) this.dao;

		// The DAO has to see the flag before it queries, which is why this call comes after
		// setShowState.
		dataList = taskLogDao.queryTaskLogGroupResByCondition(paraMap,page,clazz);
		return dataList;
	}


	/**
	 * 获得该群计划执行的所有业务状态
	 * @param planCode 群计划代码
	 * @param executorId 获得该群计划执行的操作员ID
	 */
	@Override
	@OperLog(Ignore = true)
	public HashMap<String, String> getTaskStatus(String planCode, String executorId)
	{
		TaskLogDao taskLogDao = (TaskLogDao) this.dao;
		return taskLogDao.getTaskStatus(planCode,executorId);
	}

	@Override
	@OperLog(Ignore = true)
	public HashMap<String, String> getSpecTaskStatus(String planCode, String executorId, ArrayList<String> funCodeList) {
		return this.taskLogDao.getSpecTaskStatus(planCode, executorId, funCodeList);
	}


	/**
	 * 获得指定任务调度下 是否有容错任务 运行失败的日志
	 * @param cAssCode	资产代码
	 * @param tTrade	交易日期
	 */
	@Override
	public HashMap<String, String> getTaskExecuteLog(String cAssCode, String tTrade) {
		return this.taskLogDao.getTaskExecuteLog(cAssCode, tTrade);
	}

}
