/*
 * Lists operation-log records together with the data each one changed, laid out as table columns
 * and rows. Records come from IOperLogService by condition and page. For each record, the XML
 * detail is unmarshalled and flattened into a header list plus one row per old or new data object.
 * The result replaces the data list of the same QueryRes. Records whose conversion throws are
 * logged and left out.
 */
package com.brabelor.fast.systemmanager.operLog.service.impl;

import com.brabelor.fast.systemmanager.support.operLog.pojo.OperLogDetail;
import com.brabelor.fast.systemmanager.support.operLog.service.IOperLogDetailService;
import com.brabelor.fast.systemmanager.support.operLog.service.IOperLogService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.LogFieldPojo;
import com.brabelor.framework.api.common.co.LogbasePojo;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.framework.log.pojo.BEN_LOG_DATAS;
import com.brabelor.framework.log.pojo.BEN_LOG_DATA_FIELD_INFO;
import com.brabelor.framework.log.pojo.BEN_LOG_DATA_POJOS;
import com.brabelor.framework.log.pojo.BEN_LOG_ROOT;
import com.brabelor.framework.log.pojo.BEN_LOG_SUB_OPERS;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.pojo.sysinit.ListHeadDtl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OperLogDetailService extends
		ServiceBus<OperLogDetailService> implements IOperLogDetailService {

	
	
	/**
	 * 根据条件获取历史轨迹表数据
	 */
	@Override
	@OperLog(Ignore = true)
	public QueryRes queryOperLogWithDetailPojo(HashMap<String, Object> paraMap,
			PageInation page) {
		
		List<BasePojo> resultList = new ArrayList<BasePojo>();
		IOperLogService operLogService = YssServiceFactory.getInstance().createService(IOperLogService.class);
		QueryRes queryRes = operLogService.queryByCondition(paraMap, page);
		List<BasePojo> dataList = queryRes.getDataList();
		
		OperLogDetail operLogDetailPojo = null;
		for (BasePojo basePojo : dataList) {
			// Each pojo from the log query is treated as a framework OperLog record.
			com.brabelor.framework.log.OperLog operLog = (com.brabelor.framework.log.OperLog)(Object)basePojo;
			LogbasePojo logBasePojo = new LogbasePojo();
			try{
				logBasePojo = buildLogbasePojo(operLog);
			}catch(Exception e){
				logger.log("转换日志详情数据失败",e);
				// The record is left out of the result, so the returned list can be shorter than
				// the page.
				continue;
			}	
			// The raw XML detail is dropped once converted, so it is not sent with the row.
			operLog.setC_DETAIL(null);
			// Records with no operation data id, unreadable detail or no data objects have null
			// pojoFields and are returned without detail.
			if(logBasePojo.getPojoFields()!=null){
				operLogDetailPojo = new OperLogDetail(operLog,logBasePojo);
			}else{
				operLogDetailPojo = new OperLogDetail(operLog,null);
			}
			((List) resultList).add(operLogDetailPojo);
		}
		queryRes.setDataList(resultList);
		queryRes.setListDataClass("OperLogDetail");
		queryRes.setMenuId("operLogDetail");
		return queryRes;
	}
	
	
	
	/**
	 * 根据日志明细构建表头及数据行
	 */
	private LogbasePojo buildLogbasePojo(com.brabelor.framework.log.OperLog operLog) throws YssException {
		String funCode = operLog.getC_FUN_CODE();
		// Column definitions configured for the record's function code; when null, every column
		// falls back to the built-in labels.
		ListHeadDtl listHead = context.getListHeadMap(funCode);
		LogbasePojo logBasePojo = new LogbasePojo();
		// Without a data id the pojo has neither header nor fields.
		if(StringUtil.IsNullOrEmpty(operLog.getC_OPER_DATA_ID())){
			return logBasePojo;
		}
		//设置headkey - start
		BEN_LOG_ROOT logRoots = null;
		// An unmarshal failure is swallowed and leaves logRoots null, so only an empty header is
		// returned.
		try{
			JAXBProcessor jx = new JAXBProcessor();
			logRoots = (BEN_LOG_ROOT) jx.unMarshal(
					new BEN_LOG_ROOT(), operLog.getC_DETAIL());
		}catch(Exception e){
		}
		
		List<HeadKey> headList = new ArrayList<HeadKey>();
		logBasePojo.setPojoHead(headList);
		if(logRoots==null){
			return logBasePojo;
		}
		List<BEN_LOG_SUB_OPERS> subOperList = logRoots.getSubOperList();
		if(subOperList==null){
			return logBasePojo;
		}
		// Only the first sub-operation's data, and below it only the first data object's fields,
		// decide the columns.
		BEN_LOG_DATAS benLog = subOperList.get(0).getLogData();
		if(benLog==null){
			return logBasePojo;
		}
		List<BEN_LOG_DATA_POJOS> bizLogDatas = benLog.getPojoList();
		if(bizLogDatas==null){
			return logBasePojo;
		}
		List<BEN_LOG_DATA_FIELD_INFO> fieldsList = bizLogDatas.get(0).getFieldList();
		if(fieldsList==null) return logBasePojo;
		for (BEN_LOG_DATA_FIELD_INFO fieldInfo : fieldsList) {
			if("serialVersionUID".equalsIgnoreCase(fieldInfo.getFieldName())){  //日志版本号序列化不放入列表中
				continue;
			}
			boolean appendFlag = false;  //是否在后台传输对象中添加的标记
			if(listHead!=null){
				// A field matching a configured head key, ignoring case, takes that key's
				// definition; later head keys are not checked.
				for (HeadKey headKey : listHead.getHeadKeyList()) {
					if(fieldInfo.getFieldName().equalsIgnoreCase(headKey.getKey())){
						headList.add(headKey);
						appendFlag = true;
						break;
					}
				}
			}
			if(appendFlag){
				continue;
			}
			HeadKey key = new HeadKey();
			// Unconfigured audit and maker fields get fixed capitalised keys and Chinese labels;
			// any other field uses its own name as both key and text.
			if(fieldInfo.getFieldName().equalsIgnoreCase("auditState")){
				key.setKey("AuditState");
				key.setText("审核状态");
			}else if(fieldInfo.getFieldName().equalsIgnoreCase("auditDate")){
				key.setKey("AuditDate");
				key.setText("审核时间");
			}else if(fieldInfo.getFieldName().equalsIgnoreCase("operator")){
				key.setKey("Operator");
				key.setText("审核人");
			}else if(fieldInfo.getFieldName().equalsIgnoreCase("modifyDate")){
				key.setKey("ModifyDate");
				key.setText("制作时间");
			}else if(fieldInfo.getFieldName().equalsIgnoreCase("modifier")){
				key.setKey("Modifier");
				key.setText("制作人");
			}else{
				key.setKey(fieldInfo.getFieldName());
				key.setText(fieldInfo.getFieldName());
			}
			headList.add(key);
		}
		//设置headkey - end
		//设置value list - start
		List<List<LogFieldPojo>> pojoFields = new ArrayList<List<LogFieldPojo>>();
		logBasePojo.setPojoFields(pojoFields);
		// Rows come from every data object, not just the first; objects without a beanId, or with
		// a status other than OLD or NEW, are skipped.
		for (BEN_LOG_DATA_POJOS logDataPojo : bizLogDatas) {
			if(logDataPojo.getBeanId()==null){
				continue;
			}
			if("OLD".equalsIgnoreCase(logDataPojo.getStatus())){
				List<LogFieldPojo> fieldList = new ArrayList<LogFieldPojo>();   //需要添加一列rowID
				// Each row starts with rowID set to the log record's id, so all rows from one
				// record share it; a data object without fields adds no row.
				fieldList.add(new LogFieldPojo("rowID", operLog.getID_S_OPER_LOG(), null));
				if(logDataPojo.getFieldList()==null){
					continue;
				}
				for (BEN_LOG_DATA_FIELD_INFO fieldInfo : logDataPojo.getFieldList()) {
					if("serialVersionUID".equalsIgnoreCase(fieldInfo.getFieldName())){  //日志版本号序列化不放入列表中
						continue;
					}
					// The converted value is preferred: with fieldConver "" and fieldValue "100",
					// defaultIfBlank gives "100".
					LogFieldPojo logField = new LogFieldPojo(fieldInfo.getFieldName(), 
							StringUtils.defaultIfBlank(fieldInfo.getFieldConver(),fieldInfo.getFieldValue()), fieldInfo.getFieldText());
					fieldList.add(logField);
				}
				pojoFields.add(fieldList);
				
			}else if ("NEW".equalsIgnoreCase(logDataPojo.getStatus())) {
				List<LogFieldPojo> fieldList = new ArrayList<LogFieldPojo>();   //需要添加一列rowID
				fieldList.add(new LogFieldPojo("rowID", operLog.getID_S_OPER_LOG(), null));
				if(logDataPojo.getFieldList()==null){
					continue;
				}
				for (BEN_LOG_DATA_FIELD_INFO fieldInfo : logDataPojo.getFieldList()) {
					if("serialVersionUID".equalsIgnoreCase(fieldInfo.getFieldName())){  //日志版本号序列化不放入列表中
						continue;
					}
					LogFieldPojo logField = new LogFieldPojo(fieldInfo.getFieldName(),
							StringUtils.defaultIfBlank(fieldInfo.getFieldConver(),fieldInfo.getFieldValue()), fieldInfo.getFieldText());
					fieldList.add(logField);
				}
				pojoFields.add(fieldList);
			}
		}
		//设置value list - end
		return logBasePojo;
	}
	
}
