/*
 * Serves operation-log reads and writes: writes go to a new LogDealer per call, and reads go
 * through an OperLogDao bound to the operation-log database pool. Most read paths JAXB-unmarshal a
 * log's detail string into BEN_LOG_ROOT and use only the first sub-operation's pojo list, where
 * getPojoFieldInfo picks the field list that defines the columns. getLogHeader, buildLogbasePojo
 * and getSubLogDetailInfo turn that field list into HeadKey columns, preferring the function's
 * configured list head, and the latter two also add value rows. getOperLogDataCompare folds audit
 * logs into the latest change per field, using the "time<>old|new" strings built by
 * getPojoDataCompare.
 */
package com.brabelor.fast.systemmanager.operLog.service.impl;

import com.brabelor.fast.right.support.right.pojo.OperValue;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.systemmanager.log.LogDealer;
import com.brabelor.fast.systemmanager.operLog.dao.OperLogDao;
import com.brabelor.fast.systemmanager.operLog.dao.OperLogSqlBuilder;
import com.brabelor.fast.systemmanager.support.operLog.pojo.OperLogDataCompare;
import com.brabelor.fast.systemmanager.support.operLog.service.IOperLogService;
import com.brabelor.fast.cache.CacheManager;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.co.LogFieldPojo;
import com.brabelor.framework.api.common.co.LogbasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.dataservice.IKeyConvertDataService;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.OperLog;
import com.brabelor.framework.log.pojo.BEN_LOG_DATAS;
import com.brabelor.framework.log.pojo.BEN_LOG_DATA_FIELD_INFO;
import com.brabelor.framework.log.pojo.BEN_LOG_DATA_POJOS;
import com.brabelor.framework.log.pojo.BEN_LOG_ROOT;
import com.brabelor.framework.log.pojo.BEN_LOG_SUB_OPERS;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.pojo.sysinit.ListHeadDtl;
import com.brabelor.platform.support.dataservice.service.IPostDataService;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 操作日志服务实现类
 */
public class OperLogService extends ServiceBus<IOperLogService> implements
		IOperLogService {

	/**
	 * Function code that gets special handling in buildLogbasePojo: its header comes from the
	 * POST_MANAGER_LOG list head, and its rows get code-to-name maps and a decoded C_OPER_VALUE.
	 */
	private static final String POST_MANAGER = "PostManager";
	private static final String POST_MANAGER_LOG = "PostManagerLog";
	/**
	 * Typed handle on the same object that the constructor stores in the inherited dao field, so
	 * the extra log queries can be called without casting.
	 */
	private OperLogDao serviceDao = null;

	public OperLogService() {
		serviceDao = new OperLogDao(DbPoolFactory.getInstance().getPool(
				YssConstant.DBSERVICE_OPERLOG_NAME), new OperLogSqlBuilder());
		// The inherited ServiceBus methods, such as queryByCondition, work through dao, so they
		// read the same operation-log pool.
		this.dao = serviceDao;
	}

	/** The log is read a page at a time: without a page from the caller, the default paging of ServiceBus. */
	@Override
	public com.brabelor.framework.api.servlet.pojo.QueryRes queryByCondition(HashMap<String, Object> paraMap,
			com.brabelor.framework.api.common.co.PageInation page) {
		return super.queryByCondition(paraMap, page == null ? getDefaultPageInation() : page);
	}

	/**
	 * For each field, reports whether any recent audit log changed it and the value it had before
	 * the latest change. Example: a field whose entries are "0<>5|5" and "T<>5|7" is skipped in
	 * the first log, wins in the second because T is after the sentinel, and yields changed "1"
	 * and value "5".
	 */
	@Override
	public List<OperLogDataCompare> getOperLogDataCompare(String funCode,
			String operDataId) throws Exception {
		List<OperLog> lastAuditOperLogs = this.serviceDao
				.getLastAuditOperLog(funCode, operDataId);
		// No audit logs means nothing to compare, so an empty list is returned.
		if (lastAuditOperLogs.size() == 0) {
			return new ArrayList<OperLogDataCompare>();
		}
		// A new formatter is created per call, because SimpleDateFormat is not thread-safe. Change
		// times in the entries must parse with this pattern.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<OperLogDataCompare> result = new ArrayList<OperLogDataCompare>();
		List<Map<String, String>> logCompareList = new ArrayList<Map<String, String>>();
		for (OperLog operLog : lastAuditOperLogs) {
			Map<String, String> logCompareT = this.getPojoDataCompare(
					operLog.getC_LOG_TIME(), operLog.getC_DETAIL());
			logCompareList.add(logCompareT);
		}
		if (logCompareList.size() == 0) {
			return new ArrayList<OperLogDataCompare>();
		}
		// Field names come from the first log only. Each later log's map is expected to hold the
		// same names.
		Set<String> fieldNameSet = logCompareList.get(0).keySet();
		for (String fieldName : fieldNameSet) {
			// The sentinel start time: any real change time beats it, so maxDate stays at the
			// sentinel only if no log changed the field.
			Date maxDate = sf.parse("1900-01-01 00:00:00");
			// Default for a field no log changed: the first log's "old|old" part.
			String latestValue = logCompareList.get(0).get(fieldName).split("<>")[1];
			for (Map<String, String> logCompareT : logCompareList) {
				// A "0" time marks an unchanged field in that log, so that log cannot supply the
				// latest value.
				if (logCompareT.get(fieldName).split("<>")[0]
						.equalsIgnoreCase("0")) {
					continue;
				}
				Date logTime = sf.parse(logCompareT.get(fieldName).split("<>")[0]);
				if (logTime.getTime() > maxDate.getTime()) {
					maxDate = logTime;
					latestValue = logCompareT.get(fieldName).split("<>")[1];
				}
			}
			OperLogDataCompare operLogDataCompare = new OperLogDataCompare();
			operLogDataCompare.setFieldCode(fieldName);
			// The field counts as changed only if some log moved maxDate past the sentinel.
			if (sf.parse("1900-01-01 00:00:00").getTime() < maxDate.getTime()) {
				operLogDataCompare.setChanged("1");
			} else {
				operLogDataCompare.setChanged("0");
			}
			// Keeps the part before the first "|", which is the old value of the winning entry.
			operLogDataCompare.setFieldValue(latestValue.split("\\|")[0]);
			result.add(operLogDataCompare);
		}
		return result;
	}

	/**
	 * Maps each field of the old image (pojo 0) to "0<>old|old" when the new image (pojo 1) has
	 * the same value ignoring case, or to "logTime<>old|new" when it differs. Fields found only in
	 * the new image are ignored.
	 */
	private Map<String, String> getPojoDataCompare(String logTime,
			String logDetail) throws YssException {
		JAXBProcessor jx = new JAXBProcessor();
		HashMap<String, String> oldFieldMap = new HashMap<String, String>();
		HashMap<String, String> newFieldMap = new HashMap<String, String>();
		Map<String, String> result = new HashMap<String, String>();
		try {
			BEN_LOG_ROOT logRoots = (BEN_LOG_ROOT) jx.unMarshal(
					new BEN_LOG_ROOT(), logDetail);
			List<BEN_LOG_DATA_FIELD_INFO> oldPojo = logRoots.getSubOperList()
					.get(0).getLogData().getPojoList().get(0).getFieldList();
			List<BEN_LOG_DATA_FIELD_INFO> newPojo = logRoots.getSubOperList()
					.get(0).getLogData().getPojoList().get(1).getFieldList();
			for (BEN_LOG_DATA_FIELD_INFO field : oldPojo) {
				oldFieldMap.put(field.getFieldName(), field.getFieldValue());
			}
			for (BEN_LOG_DATA_FIELD_INFO field : newPojo) {
				newFieldMap.put(field.getFieldName(), field.getFieldValue());
			}
			for (Map.Entry<String, String> entry : oldFieldMap.entrySet()) {
				StringBuffer tmpBuf = new StringBuffer("");
				// StringUtils.equalsIgnoreCase treats two nulls as equal, so a field missing from
				// both images counts as unchanged.
				if (StringUtils.equalsIgnoreCase(entry.getValue(),
						newFieldMap.get(entry.getKey()))) {
					// Empty or null values become a single space so that the later split("<>")[1]
					// has a second element. String.split drops a trailing empty part.
					String oldValue = StringUtil.IsNullOrEmpty(entry.getValue()) ? " "
							: entry.getValue();
					tmpBuf.append("0").append("<>").append(oldValue).append("|")
							.append(oldValue);
				} else {
					String oldValue = StringUtil.IsNullOrEmpty(entry.getValue()) ? " "
							: entry.getValue();
					String newValue = StringUtil.IsNullOrEmpty(newFieldMap
							.get(entry.getKey())) ? " " : newFieldMap.get(entry
							.getKey());
					tmpBuf.append(logTime).append("<>").append(oldValue)
							.append("|").append(newValue);
				}
				result.put(entry.getKey(), tmpBuf.toString());
			}
		} catch (YssException e) {
			logger.error("转换失败" + e.getMessage(), e);
			// The parse error is logged here and rethrown wrapped, so callers see a YssException.
			throw new YssException(e);
		}
		return result;
	}

	@Override
	@com.brabelor.framework.log.annotations.OperLog(Ignore=true)
	public String getLogDetailInfo(String id) throws YssException {
		return this.serviceDao.getLogDetailInfo(id);
	}

	/**
	 * Each overload builds a new LogDealer and passes its arguments through unchanged.
	 */
	@Override
	public String saveOperLogByType(String operType, String funCode, String json)
			throws Exception {
		return LogDealer.newInstance().saveOperLogByType(operType, funCode,
				json);
	}

	@Override
	public String saveOperLogByType(String operType, String funCode,
			String json, String isOperSuccess) throws Exception {
		return LogDealer.newInstance().saveOperLogByType(operType, funCode,
				json, isOperSuccess);
	}

	@Override
	public String saveOperLog(HashMap<String, String> logInfo) {
		return LogDealer.newInstance().saveOperLog(logInfo);
	}

	@Override
	public List<String> getLogDetailSubInfo(String id) throws Exception {
		return this.serviceDao.getLogDetailSubInfo(id);
	}

	@Override
	public List<OperLog> getOperLogByDataId(String operDataId)
			throws YssException {
		return this.serviceDao.getLogInfoByOperDataId(operDataId);
	}

	/**
	 * Builds only the column headers of a log, from the field list chosen by getPojoFieldInfo.
	 * serialVersionUID, id and className are left out, and no convert service is set on the
	 * fallback keys, unlike buildLogbasePojo.
	 */
	public List<HeadKey> getLogHeader(String id) throws YssException {
		OperLog operLog = this.serviceDao.getLogInfo(id);
		String funCode = operLog.getC_FUN_CODE();
		ListHeadDtl listHead = this.context.getListHeadMap(funCode);
		List<HeadKey> headList = new ArrayList<HeadKey>();
		JAXBProcessor jx = new JAXBProcessor();
		BEN_LOG_ROOT logRoots = (BEN_LOG_ROOT) jx.unMarshal(
				new BEN_LOG_ROOT(), operLog.getC_DETAIL());
		// A first pojo without a field list yields no columns.
		if (logRoots.getSubOperList().get(0).getLogData().getPojoList().get(0)
				.getFieldList() == null) {
			return headList;
		}
		List<BEN_LOG_DATA_FIELD_INFO> fieldsList = this
				.getPojoFieldInfo(logRoots.getSubOperList().get(0)
						.getLogData().getPojoList());
		for (BEN_LOG_DATA_FIELD_INFO fieldInfo : fieldsList) {
			if ("serialVersionUID".equalsIgnoreCase(fieldInfo.getFieldName())
					|| "id".equalsIgnoreCase(fieldInfo.getFieldName())
					|| "className".equalsIgnoreCase(fieldInfo.getFieldName())) {
				continue;
			}
			boolean appendFlag = false;
			// The labeled block is left at the first configured key whose name matches, so only
			// one HeadKey is added per field.
			findHeadKey: if (listHead != null) {
				for (HeadKey headKey : listHead.getHeadKeyList()) {
					if (fieldInfo.getFieldName().equalsIgnoreCase(
							headKey.getKey())) {
						headList.add(headKey);
						appendFlag = true;
						break findHeadKey;
					}
				}
			}
			// With no configured key, the common audit and maker fields get fixed captions. Any
			// other field uses its own name as key and caption.
			if (!appendFlag) {
				HeadKey key = new HeadKey();
				if (fieldInfo.getFieldName().equalsIgnoreCase("auditState")) {
					key.setKey("AuditState");
					key.setText("审核状态");
				} else if (fieldInfo.getFieldName().equalsIgnoreCase("auditDate")) {
					key.setKey("AuditDate");
					key.setText("审核时间");
				} else if (fieldInfo.getFieldName().equalsIgnoreCase("operator")) {
					key.setKey("Operator");
					key.setText("审核人");
				} else if (fieldInfo.getFieldName().equalsIgnoreCase(
						"modifyDate")) {
					key.setKey("ModifyDate");
					key.setText("制作时间");
				} else if (fieldInfo.getFieldName().equalsIgnoreCase("modifier")) {
					key.setKey("Modifier");
					key.setText("制作人");
				} else {
					key.setKey(fieldInfo.getFieldName());
					key.setText(fieldInfo.getFieldName());
				}
				headList.add(key);
			}
		}
		return headList;
	}

	@Override
	public LogbasePojo getLogDataList(String id) throws Exception {
		OperLog operLog = this.serviceDao.getLogInfo(id);
		return this.buildLogbasePojo(operLog);
	}

	/**
	 * With several pojos, returns the fields of the first one whose status is exactly "NEW"
	 * (case-sensitive here). Otherwise it returns pojo 0's fields, for example for a single pojo
	 * or when none is NEW. An empty list makes get(0) throw.
	 */
	private List<BEN_LOG_DATA_FIELD_INFO> getPojoFieldInfo(
			List<BEN_LOG_DATA_POJOS> bizLogDatas) {
		if (bizLogDatas.size() > 1) {
			for (BEN_LOG_DATA_POJOS bizLogData : bizLogDatas) {
				if (!(StringUtil.IsNullOrEmpty(bizLogData.getStatus()))) {
					if (bizLogData.getStatus().equals("NEW")) {
						return bizLogData.getFieldList();
					}
				}
			}
		}
		return bizLogDatas.get(0).getFieldList();
	}

	@Override
	@com.brabelor.framework.log.annotations.OperLog(Ignore=true)
	@SuppressWarnings("rawtypes")
	public LogbasePojo buildLogbasePojo(OperLog operLog) throws YssException {
		String funCode = operLog.getC_FUN_CODE();
		ListHeadDtl listHead = null;
		if (POST_MANAGER.equalsIgnoreCase(funCode)) {
			listHead = this.context.getListHeadMap(POST_MANAGER_LOG);
		} else {
			listHead = this.context.getListHeadMap(funCode);
		}
		LogbasePojo logBasePojo = new LogbasePojo();
		BEN_LOG_ROOT logRoots = null;
		// Any unmarshal failure leaves logRoots null, which the check below turns into an empty
		// header.
		try {
			JAXBProcessor jx = new JAXBProcessor();
			logRoots = (BEN_LOG_ROOT) jx.unMarshal(new BEN_LOG_ROOT(),
					operLog.getC_DETAIL());
		} catch (Exception e) {
			// 解析失败时按无明细数据处理
		}

		List<HeadKey> headList = new ArrayList<HeadKey>();
		logBasePojo.setPojoHead(headList);
		if(logRoots == null){
			return logBasePojo;
		}
		List<BEN_LOG_SUB_OPERS> subOperList = logRoots.getSubOperList();
		if(subOperList == null){
			return logBasePojo;
		}
		BEN_LOG_DATAS benLog = subOperList.get(0)
				.getLogData();
		if(benLog == null){
			return logBasePojo;
		}
		List<BEN_LOG_DATA_POJOS> bizLogDatas = benLog
				.getPojoList();
		if (bizLogDatas == null) {
			return logBasePojo;
		}
		List<BEN_LOG_DATA_FIELD_INFO> fieldsList = this
				.getPojoFieldInfo(bizLogDatas);
		if (fieldsList == null) {
			return logBasePojo;
		}
		// Only serialVersionUID is skipped here, so id and className appear as columns, and
		// className gets a fixed caption.
		for (BEN_LOG_DATA_FIELD_INFO fieldInfo : fieldsList) {
			if ("serialVersionUID".equalsIgnoreCase(fieldInfo.getFieldName())) {
				continue;
			}
			boolean appendFlag = false;
			findHeadKey: if (listHead != null) {
				for (HeadKey headKey : listHead.getHeadKeyList()) {
					if (fieldInfo.getFieldName().equalsIgnoreCase(
							headKey.getKey())) {

						headList.add(headKey);
						appendFlag = true;
						break findHeadKey;
					}
				}
			}
			if (!appendFlag) {
				HeadKey key = new HeadKey();
				if (fieldInfo.getFieldName().equalsIgnoreCase("auditState")) {
					key.setKey("AuditState");
					key.setText("审核状态");
					// These fallback keys carry a convert service id. For POST_MANAGER logs the
					// block below builds a code-to-name map for each service id.
					key.setShowConvert("true");
					key.setServiceId("ICheckStateDataService");
				} else if (fieldInfo.getFieldName().equalsIgnoreCase("auditDate")) {
					key.setKey("AuditDate");
					key.setText("审核时间");
				} else if (fieldInfo.getFieldName().equalsIgnoreCase("operator")) {
					key.setKey("Operator");
					key.setText("审核人");
					key.setShowConvert("true");
					key.setServiceId("IUserDataService");
				} else if (fieldInfo.getFieldName().equalsIgnoreCase(
						"modifyDate")) {
					key.setKey("ModifyDate");
					key.setText("制作时间");
				} else if (fieldInfo.getFieldName().equalsIgnoreCase("modifier")) {
					key.setKey("Modifier");
					key.setText("制作人");
					key.setShowConvert("true");
					key.setServiceId("IUserDataService");
				} else if (fieldInfo.getFieldName().equalsIgnoreCase(
						"startUseDate")) {
					key.setKey("StartUseDate");
					key.setText("开始时间");
				} else if (fieldInfo.getFieldName().equalsIgnoreCase(
						"endUseDate")) {
					key.setKey("EndUseDate");
					key.setText("结束时间");
				} else if (fieldInfo.getFieldName().equalsIgnoreCase(
						"className")) {
					key.setKey("ClassName");
					key.setText("操作对象");
				} else {
					key.setKey(fieldInfo.getFieldName());
					key.setText(fieldInfo.getFieldName());
				}
				headList.add(key);
			}
		}
		// 接口 字段域转换
		if(POST_MANAGER.equalsIgnoreCase(funCode) ) {
			String dataId = "";
			HashMap<String, HashMap<String, String>> showConvertAssemble = new HashMap<String, HashMap<String, String>>();
			HashMap<String, String> showConvertElement = new HashMap<String, String>();
			List<String> lstKey = new ArrayList<String>();
			boolean isOSGI = YssContextFactory.getInstance().getOSGI(); // 是否osgi
			// Each distinct service id is resolved once. The order is: posts straight from
			// IPostDataService, then the cache, then the service itself (OSGi or HTTP factory).
			// Only non-empty maps are stored.
			for (HeadKey headKey : headList) {
				dataId = headKey.getServiceId();
				if (dataId == null || "".equalsIgnoreCase(dataId) || showConvertAssemble.containsKey(dataId)) {
					continue;
				}
				// 首先获取service
				if ("IPostDataService".equalsIgnoreCase(dataId)) {
					IPostDataService postDataService = YssServiceFactory.getInstance().createService(IPostDataService.class);
					List<Post> allPosts = postDataService.queryAllPosts();
					for (Post post : allPosts) {
						showConvertElement.put(post.getC_POST_CODE(), post.getC_POST_NAME());
					}
					showConvertAssemble.put(dataId, showConvertElement);
					continue;
				}
				showConvertElement = CacheManager.getInstance().getConvertMapBySvcId(dataId, lstKey);
				if (showConvertElement != null && !showConvertElement.isEmpty()) {
					showConvertAssemble.put(dataId, showConvertElement);
					continue;
				}
				IKeyConvertDataService objService = null;
				if (isOSGI) {
					objService = YssServiceFactory.getInstance().createServiceByServiceId(IKeyConvertDataService.class,
							dataId);
				} else {
					objService = (IKeyConvertDataService)HttpServiceFactory.getInstance().createService(dataId);
				}
				IKeyConvertDataService convertSvc = objService;
				showConvertElement = convertSvc.getKeyConvertMap();
				if (showConvertElement != null && !showConvertElement.isEmpty()) {
					showConvertAssemble.put(dataId, showConvertElement);
				}
			}
			logBasePojo.setShowConvertAssemble(showConvertAssemble);
		}
		// Each detail record is a map whose "key" becomes the row's rowID and whose "value" is
		// another detail string to unmarshal.
		List<Map<String, String>> detailList = this.serviceDao
				.getLogDetailList(operLog);
		// No detail records: the header, and any convert maps, are returned without pojoFields.
		if (detailList == null || detailList.size() == 0) {
			return logBasePojo;
		}
		List<List<LogFieldPojo>> pojoFields = new ArrayList<List<LogFieldPojo>>();
		logBasePojo.setPojoFields(pojoFields);
		for (Map<String, String> map : detailList) {
			JAXBProcessor jxs = new JAXBProcessor();
			BEN_LOG_ROOT logRootsSub = (BEN_LOG_ROOT) jxs.unMarshal(
					new BEN_LOG_ROOT(), map.get("value"));
			if (logRootsSub.getSubOperList().get(0).getLogData()
					.getPojoList() == null) {
				continue;
			}
			for (BEN_LOG_DATA_POJOS beanLogPojo : logRootsSub.getSubOperList()
					.get(0).getLogData().getPojoList()) {

				// For beans whose id starts with "sqlMgr" only the OLD image becomes a row. For
				// all others only the NEW image does.
				if (beanLogPojo.getBeanId() != null
						&& beanLogPojo.getBeanId().startsWith("sqlMgr")) {
					if ("OLD".equalsIgnoreCase(beanLogPojo.getStatus())) {
						List<LogFieldPojo> fieldList = new ArrayList<LogFieldPojo>();
						fieldList.add(new LogFieldPojo("rowID",
								map.get("key"), null));
						// An image without fields adds no row, so the rowID-only list is dropped.
						if (null == beanLogPojo.getFieldList()) {
							continue;
						}

						for (BEN_LOG_DATA_FIELD_INFO fieldInfo : beanLogPojo
								.getFieldList()) {
							if ("serialVersionUID".equalsIgnoreCase(fieldInfo
									.getFieldName())) {
								continue;
							}
							// A non-blank converted text takes the place of the raw value.
							LogFieldPojo logFieldPojo = new LogFieldPojo(fieldInfo.getFieldName(),
									StringUtils.defaultIfBlank(fieldInfo.getFieldConver(), fieldInfo.getFieldValue()), fieldInfo.getFieldText());
							fieldList.add(logFieldPojo);

						}
						pojoFields.add(fieldList);
					}
				} else if ("NEW".equalsIgnoreCase(beanLogPojo.getStatus())) {
					List<LogFieldPojo> fieldList = new ArrayList<LogFieldPojo>();
					fieldList.add(new LogFieldPojo("rowID", map.get("key"), null));
					if (null == beanLogPojo.getFieldList() || 
							beanLogPojo.getFieldList() == null) {
						continue;
					}
					for (BEN_LOG_DATA_FIELD_INFO fieldInfo : beanLogPojo
							.getFieldList()) {
						if ("serialVersionUID".equalsIgnoreCase(fieldInfo
								.getFieldName())) {
							continue;
						}
						LogFieldPojo logFieldPojo = new LogFieldPojo(fieldInfo.getFieldName(),
								StringUtils.defaultIfBlank(fieldInfo.getFieldConver(), fieldInfo.getFieldValue()), fieldInfo.getFieldText());
						fieldList.add(logFieldPojo);
					}
					pojoFields.add(fieldList);
				}
			}
		}
		// 岗位管理，操作权限字段域转换
		if(POST_MANAGER.equalsIgnoreCase(funCode) ) {
			// Reached only when pojoFields was set, because empty detail records return earlier.
			IFASTAuthorityService authorityService = YssServiceFactory.getInstance()
					.createService(IFASTAuthorityService.class);
			List<OperValue> allOperValues = authorityService.queryOperValues();
			StringBuffer buf = new StringBuffer();
			for (List<LogFieldPojo> list : logBasePojo.getPojoFields()) {
				for (LogFieldPojo fieldPojo : list) {
					// C_OPER_VALUE holds a decimal bitmask. Each operation whose bits are all set
					// contributes its code. Example: 6 with operations 2 (A), 4 (B) and 1 (C)
					// gives 6&2=2 and 6&4=4 but 6&1=0, so "A|B".
					if ("C_OPER_VALUE".equalsIgnoreCase(fieldPojo.getFieldName())) {
						// The shared buffer is cleared for each field so codes from an earlier row
						// do not carry over.
						StringUtil.clearStringBuffer(buf);
						for (OperValue operValue : allOperValues) {
							if (!StringUtil.IsNullOrEmpty(fieldPojo.getFieldValue())) {
								// A blank value adds no codes, so the field becomes an empty
								// string. A non-numeric value makes BigInteger throw.
								BigInteger operValueInt = new BigInteger(fieldPojo.getFieldValue());
								if (operValueInt.and(operValue.getN_OPER_VALUE()).compareTo(operValue.getN_OPER_VALUE()) == 0) {
									buf.append(operValue.getC_OPER_CODE()).append("|");
								}
							}
						}
						// The loop leaves a "|" after every code, and delLastSplitMark is applied
						// to it before the value is replaced.
						buf = StringUtil.delLastSplitMark(buf, "|");
						fieldPojo.setFieldValue(buf.toString());
					}

				}
			}
		}
		
		return logBasePojo;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public LogbasePojo getSubLogDetailInfo(String id) throws Exception {
		LogbasePojo logBasePojo = new LogbasePojo();
		List<Map<String, String>> detailList = this.serviceDao
				.getSubLogDetailList(id);
		if (detailList == null || detailList.size() == 0) {
			return logBasePojo;
		}
		List<List<LogFieldPojo>> pojoFields = new ArrayList<List<LogFieldPojo>>();
		List<String> ids = new ArrayList<String>();
		for (Map<String, String> map : detailList) {
			JAXBProcessor jx = new JAXBProcessor();
			BEN_LOG_ROOT logRoots = (BEN_LOG_ROOT) jx.unMarshal(
					new BEN_LOG_ROOT(), map.get("value"));
			// A record without pojos ends the whole method, so later records are not read. Rows
			// set by earlier iterations stay on the result.
			if (logRoots.getSubOperList().get(0).getLogData()
					.getPojoList() == null) {
				return logBasePojo;
			}
			// The header is rebuilt and replaced for every record, so the last record read defines
			// the final columns. All fields are kept here, and the field text is the preferred
			// caption.
			List<HeadKey> headList = new ArrayList<HeadKey>();
			logBasePojo.setPojoHead(headList);
			List<BEN_LOG_DATA_FIELD_INFO> fieldsList = this
					.getPojoFieldInfo(logRoots.getSubOperList().get(0)
							.getLogData().getPojoList());
			for (BEN_LOG_DATA_FIELD_INFO fieldInfo : fieldsList) {
				HeadKey key = new HeadKey();
				if (fieldInfo.getFieldName().equalsIgnoreCase("auditState")) {
					key.setKey("AuditState");
					key.setText("审核状态");
				} else if (fieldInfo.getFieldName().equalsIgnoreCase("auditDate")) {
					key.setKey("AuditDate");
					key.setText("审核时间");
				} else if (fieldInfo.getFieldName().equalsIgnoreCase("operator")) {
					key.setKey("Operator");
					key.setText("审核人");
				} else if (fieldInfo.getFieldName().equalsIgnoreCase(
						"modifyDate")) {
					key.setKey("ModifyDate");
					key.setText("制作时间");
				} else if (fieldInfo.getFieldName().equalsIgnoreCase("modifier")) {
					key.setKey("Modifier");
					key.setText("制作人");
				} else {
					key.setKey(fieldInfo.getFieldName());
					key.setText(fieldInfo.getFieldText() == null ? fieldInfo
							.getFieldName() : fieldInfo.getFieldText());
				}
				headList.add(key);
			}
			for (BEN_LOG_DATA_POJOS beanLogPojo : logRoots.getSubOperList()
					.get(0).getLogData().getPojoList()) {
				// A NEW image adds a row even when its field list is empty, in which case the row
				// has no fields at all.
				if ("NEW".equalsIgnoreCase(beanLogPojo.getStatus())) {
					List<LogFieldPojo> fieldList = new ArrayList<LogFieldPojo>();
					if (CollectionUtils.isNotEmpty(beanLogPojo.getFieldList())) {
						for (BEN_LOG_DATA_FIELD_INFO fieldInfo : beanLogPojo
								.getFieldList()) {
							if ("className".equalsIgnoreCase(fieldInfo
									.getFieldName())
									|| "serialVersionUID"
											.equalsIgnoreCase(fieldInfo
													.getFieldName())) {
								continue;
							}
							// A non-blank id gives a rowID entry, and the id field is kept as well
							// because there is no continue. Non-blank ids are collected for
							// sorting.
							if ("id".equalsIgnoreCase(fieldInfo.getFieldName())) {
								fieldList.add(new LogFieldPojo("rowID", fieldInfo.getFieldValue(),null));
								if(StringUtils.isNotBlank(fieldInfo.getFieldValue())){
									ids.add(fieldInfo.getFieldValue());
								}
								
							}
							LogFieldPojo logFieldPojo = new LogFieldPojo(fieldInfo.getFieldName(),
									StringUtils.defaultIfBlank(fieldInfo.getFieldConver(), fieldInfo.getFieldValue()), fieldInfo.getFieldText());
							fieldList.add(logFieldPojo);
						}
					}
					pojoFields.add(fieldList);
				}
			}
			// Rows are reordered after every detail row, using the ids gathered from all detail
			// rows so far.
			pojoFields=sortPojoFields(pojoFields,logBasePojo,ids);
			logBasePojo.setPojoFields(pojoFields);
		}
		return logBasePojo;
	}

	// 将含有非空id字段的明细行移至列表末尾，其余行保持原有顺序排在前面
	private List<List<LogFieldPojo>> sortPojoFields(final List<List<LogFieldPojo>> pojoFields, LogbasePojo logBasePojo, 
			List<String> ids) {
		if(CollectionUtils.isNotEmpty(ids)){
			logBasePojo.setNeedSort("yes");
		}else{
			logBasePojo.setNeedSort("no");
			return pojoFields;
		}
		// Sorts the caller's ids list in place. Only its size matters to the slot arithmetic
		// below.
		Collections.sort(ids);
		int noIdIndex = 0;
		// Expects the number of id-bearing rows to equal ids.size(), as getSubLogDetailInfo
		// collects one id per non-blank id field.
		int idIndex = pojoFields.size() - ids.size();
		Object[] objArr = new Object[pojoFields.size()];
		for(int i = 0;i < pojoFields.size(); i++){
			boolean isContentId = false;
			List<LogFieldPojo> list = pojoFields.get(i);
			for(LogFieldPojo logFieldPojo : list ){
				// The "rowID" entry does not match here. Only a field named "id", ignoring case,
				// marks the row.
				if("id".equalsIgnoreCase(logFieldPojo.getFieldName())){
					if(StringUtils.isNotBlank(logFieldPojo.getFieldValue())){
						isContentId = true;
						break;
					}
				}	
			}
			if(isContentId){
				objArr[idIndex++] = list;
			}else{
				objArr[noIdIndex++] = list;
			}
		}
		
		List<List<LogFieldPojo>> pojoFieldsSort = new ArrayList<List<LogFieldPojo>>();
		for (Object obj:objArr) {
			pojoFieldsSort.add((List<LogFieldPojo>)obj);
		}
		return pojoFieldsSort;
	}

	/**
	 * The dao receives the data id first and the function code second.
	 */
	@Override
	public List<OperLog> getOperLogByFuncAndDataId(String funCode,
			String operDataId) throws YssException {
		return this.serviceDao.getLogListByFuncAndDataId(operDataId,funCode);
	}

	@Override
	public OperLog getOperLogById(String id) throws YssException {
		return this.serviceDao.getLogInfo(id);
	}

}
