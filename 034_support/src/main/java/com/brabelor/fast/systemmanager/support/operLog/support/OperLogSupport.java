/*
 * Builds the record for one logged operation. The caller sets the operation type, either directly
 * or from a method-name prefix, and can also set the function code and the session logging info.
 * The caller then adds data rows per sub-operation type with addOperData. setInfoContent or
 * exceptionOper then fills a BEN_INFO with the result message, the result mark and, on success
 * only, an XML detail of every collected sub-operation. getOperLogObj copies that BEN_INFO, the
 * client and user info, and the timestamps into a fresh OperLog. All this state lives in the
 * instance, so that call order matters.
 */
package com.brabelor.fast.systemmanager.support.operLog.support;

import com.brabelor.framework.api.common.co.BEN_INFO;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.dataservice.IFunDataService;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.YssCons;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.log.OperLog;
import com.brabelor.framework.log.enums.OperType;
import com.brabelor.framework.log.pojo.BEN_LOG_DATAS;
import com.brabelor.framework.log.pojo.BEN_LOG_DATA_FIELD_INFO;
import com.brabelor.framework.log.pojo.BEN_LOG_DATA_POJOS;
import com.brabelor.framework.log.pojo.BEN_LOG_ROOT;
import com.brabelor.framework.log.pojo.BEN_LOG_SUB_OPERS;
import com.brabelor.framework.log.support.LogArgsSupport;
import com.brabelor.framework.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * <p>
 * 该类功能说明：操作日志处理支持类
 * </p>
 * 
 */
public class OperLogSupport {

	// 判断后续方法需要处理或跳过
	public static final String SEARCH_NEED_UPDATE = "update";// 更新
	/**
	 * These constants, with SEARCH_NEED_UPDATE, are the same four strings that the constructor
	 * puts into searchNeedMethod.
	 */
	public static final String SEARCH_NEED_UPDATEBYID = "updateById";// 更新
	public static final String SEARCH_NEED_DELETE = "delete";// 删除
	public static final String SEARCH_NEED_DELETEBYID = "deleteById";// 删除

	/**
	 * OPER_LOGGER_NAME_FILE is the logger that getDetailMsgInfo writes to when XML marshalling
	 * fails.
	 */
	public static final String OPER_LOGGER_NAME_DB = "operLogger.DB"; // 把日志记录到数据库中
	public static final String OPER_LOGGER_NAME_FILE = "operLogger.FILE"; // 把日志记录到文件中
	
	// 功能节点代码
	public static final String FUN_CODD_SYS = "SYS";// 系统
	
	public static final String OPER_LEVEL_BEFORE="before";
	public static final String OPER_LEVEL_AFTER="after";
	
	private String[] searchNeedMethod = null;
	private String methodName = null;
	/**
	 * Each newInstance call overwrites this field, so it always refers to the most recently
	 * created object.
	 */
	private static OperLogSupport instance;

	private BEN_INFO info;
	private String funCode = ""; // 功能编码
	/**
	 * An empty operType makes getOperTypeName and getLogContent skip the OperType lookup, which
	 * yields an empty type name and description.
	 */
	private String operType = ""; // 操作方式
	/**
	 * Keyed by sub-operation type. Repeated addOperData calls with the same type add rows to one
	 * entry instead of creating a second one.
	 */
	private Hashtable<String, BEN_LOG_SUB_OPERS> subOperTable;
	/**
	 * If this is still null when an OperLog is built, it is filled from the current context and
	 * then kept for later calls.
	 */
	private LoggingInfo loginfo = null; // IP MAC ClientPC 等信息

	private OperLogSupport() {
		searchNeedMethod = new String[] { "update", "updateById", "delete",
				"deleteById" };
		subOperTable = new Hashtable<String, BEN_LOG_SUB_OPERS>();
	}

	/**
	 * Always creates a new object, so each logged operation starts with empty sub-operations and
	 * no BEN_INFO.
	 */
	public static OperLogSupport newInstance() {
		OperLogSupport support = new OperLogSupport();
		instance = support;
		return support;
	}

	public String[] getSearchNeedMethod() {
		return searchNeedMethod;
	}

	public void setSearchNeedMethod(String[] searchNeedMethod) {
		this.searchNeedMethod = searchNeedMethod;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	
	public BEN_INFO getInfo() {
		return info;
	}

	public void setInfo(BEN_INFO info) {
		this.info = info;
	}

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public String getOperType() {
		return operType;
	}
	
	/**
	 * operType must exactly match the name of an OperType constant, case included, because
	 * Enum.valueOf throws for any other text.
	 */
	public String getOperTypeName(){
		String opertypeName = "";
        if(!"".equalsIgnoreCase(operType))
        {
        	opertypeName = OperType.valueOf(operType).value;
        }
		return opertypeName;
	}

	public void setOperType(String operType) {
		this.operType = operType;
	}

	public Hashtable<String, BEN_LOG_SUB_OPERS> getSubOperTable() {
		return subOperTable;
	}

	public void setSubOperTable(
			Hashtable<String, BEN_LOG_SUB_OPERS> subOperTable) {
		this.subOperTable = subOperTable;
	}

	public LoggingInfo getLoginfo() {
		return loginfo;
	}

	// 先设置当前session的loginginfo ，在调用相应生成日志方法
	public void setLoginfo(LoggingInfo loginfo) {
		this.loginfo = loginfo;
	}

	/**
	 * Prefixes are tested case-insensitively in this order, and the first match wins. For example,
	 * "deleteById" gives "del" and "queryList" gives "getViewData". "unauditAll" skips the audit
	 * branch because "unauditall" does not start with "audit", so it gives "unaudit". No match
	 * gives "other". A null methodName throws.
	 */
	public void setOperTagByMethodName(String methodName){
		if (methodName.toLowerCase().startsWith("insert")) {
			operType = "add";
		} else if (methodName.toLowerCase().startsWith("update")) {
			operType = "edit";
		} else if (methodName.toLowerCase().startsWith("delete")) {
			operType = "del";
		} else if (methodName.toLowerCase().startsWith("audit")) {
			operType = "audit";
		} else if (methodName.toLowerCase().startsWith("unaudit")) {
			operType = "unaudit";
		} else if (methodName.toLowerCase().startsWith("select")) {
			operType = "getViewData";
		} else if (methodName.toLowerCase().startsWith("get")) {
			operType = "getViewData";
		} else if (methodName.toLowerCase().startsWith("query")) {
			operType = "getViewData";
		} else if (methodName.toLowerCase().startsWith("clear")) {
			operType = "clear";
		} else if (methodName.toLowerCase().startsWith("recover")) {
			operType = "restore";
		} else {
			operType = "other";
		}
	}
	
	
	/**
	 * Chooses the success BEN_INFO by operType. The named types are compared ignoring case, but
	 * the "doOper" and "Gre" prefixes are case-sensitive. Types with no branch, such as
	 * getViewData or other, get a plain BEN_INFO built from _SYS_INFO.
	 */
	public void setInfoContent() throws YssException {
		// 保存成功
		if ("add".equalsIgnoreCase(operType)) {
			info = YssFun.getSysOperOkInfo(YssCons._CodeSaveOK);
			// 修改成功
		} else if ("edit".equalsIgnoreCase(operType)) {
			info = YssFun.getSysOperOkInfo(YssCons._CodeUpdateOK);
			// 删除成功
		} else if ("del".equalsIgnoreCase(operType)) {
			info = YssFun.getSysOperOkInfo(YssCons._CodeDelOK);
			// 审核成功
		} else if ("audit".equalsIgnoreCase(operType)) {
			info = YssFun.getSysOperOkInfo(YssCons._CodeCheckOK);
			// 反审核成功
		} else if ("unaudit".equalsIgnoreCase(operType)) {
			info = YssFun.getSysOperOkInfo(YssCons._CodeUnCheckOK);
			// 还原成功
		} else if ("restore".equalsIgnoreCase(operType)) {
			info = YssFun.getSysOperOkInfo(YssCons._CodeRecoverOK);
			// 删除成功
		} else if ("clear".equalsIgnoreCase(operType)) {
			info = YssFun.getSysOperOkInfo(YssCons._CodeDelOK);
		} else if ("loginOn".equalsIgnoreCase(operType)) {
			info = YssFun.getSysOperOkInfo(YssCons._CodeLoginOnOK);
		} else if("loginOff".equalsIgnoreCase(operType)) {
			info = YssFun.getSysOperOkInfo(YssCons._CodeLoginOffOK);
		} else if(operType!=null&&operType.startsWith("doOper")){
			info=YssFun.getSysOperOkInfo(YssCons._CodeEXEOK);
		} else if(operType!=null&&operType.startsWith("Gre")){
			info=YssFun.getSysOperOkInfo(YssCons._CodeGREOK);
		} else {
			info = new BEN_INFO(YssCons._SYS_INFO);
		}

		// The detail XML covers only the sub-operations already in subOperTable, so addOperData
		// must be called before this method.
		info.setDetailMsg(getDetailMsgInfo()); // 操作日志明细
		// Fails with YssException here if a non-empty operType does not name an OperType constant.
		info.setMemo(getLogContent("Success")); // 日志描述
		info.setOperRes("Success"); // 操作结果
		info.setOperType(operType); // 设置实际的操作类型

		// 功能节点代码为空时，使用当前session的功能节点
		info.setFunCode(funCode != null && funCode.trim().length() != 0 ? funCode : ContextFactory.getContext().getMenuId());

	}

	/**
	 * Failure counterpart of setInfoContent. It sets no detail XML and always takes the function
	 * code from the context menu id, ignoring the funCode field. restore, clear and the login
	 * types fall through to an empty BEN_INFO.
	 */
	public void exceptionOper() throws YssException {
		// 保存失败
		if ("add".equalsIgnoreCase(operType)) {
			info = YssFun.getSysOperErrInfo(YssCons._CodeSaveErr);
			// 修改失败
		} else if ("edit".equalsIgnoreCase(operType)) {
			info = YssFun.getSysOperErrInfo(YssCons._CodeUpdateErr);
			// 删除失败
		} else if ("del".equalsIgnoreCase(operType)) {
			info = YssFun.getSysOperErrInfo(YssCons._CodeDelErr);
			// 审核失败
		} else if ("audit".equalsIgnoreCase(operType)) {
			info = YssFun.getSysOperErrInfo(YssCons._CodeCheckErr);
			// 反审核失败
		} else if ("unaudit".equalsIgnoreCase(operType)) {
			info = YssFun.getSysOperErrInfo(YssCons._CodeUnCheckErr);
			// 获取数据失败
		} else if ("getViewData".equalsIgnoreCase(operType)||
						"getSpecValue".equalsIgnoreCase(operType)) {
			info = YssFun.getSysOperErrInfo(YssCons._CodeQueryErr);
		}  else if(operType!=null&&operType.startsWith("doOper")) {
			info=YssFun.getSysOperErrInfo(YssCons._CodeEXEErr);
		} else if(operType!=null&&operType.startsWith("Gre")) {
			info = YssFun.getSysOperErrInfo(YssCons._CodeGREErr);
		} else {
			info = new BEN_INFO("");
		}
		// The same OperType lookup as on success, so an unknown operType makes error logging
		// itself throw YssException.
		info.setMemo(getLogContent(YssCons._faultMark)); // 记录日志描述
		info.setOperRes(YssCons._faultMark); // 操作结果
		info.setOperType(operType); // 设置实际的操作类型
		info.setFunCode(ContextFactory.getContext().getMenuId()); // 设置当前的功能节点
	}

	/**
	 * A marshalling failure is only written to the file logger, and an empty string is returned,
	 * so setInfoContent still completes with no detail.
	 */
	private String getDetailMsgInfo() {
		String retInfo = "";
		BEN_LOG_ROOT logDetailObj = getOperAllInfo();
		// 输出拼接后的xml
		try {
			retInfo = JAXBProcessor.marshalWithReturnString(  
					BEN_LOG_ROOT.class, logDetailObj, "UTF-8"); // 直接返回xml字符串
		} catch (YssException ex) {
			Logger logger = LogManager.getLogger(OperLogSupport.OPER_LOGGER_NAME_FILE);
            logger.log("操作日志出错！",ex);
			
		}
		return retInfo;
	}

	/**
	 * Wraps every sub-operation value in one root object with the main operType and a fixed
	 * version. The sub-operation order follows Hashtable key enumeration, not the order of the
	 * addOperData calls.
	 */
	private BEN_LOG_ROOT getOperAllInfo() {

		BEN_LOG_ROOT logRootInfo = null;
		BEN_LOG_SUB_OPERS subOperInfo = null;
		String keyName = "";

		logRootInfo = new BEN_LOG_ROOT();
		List<BEN_LOG_SUB_OPERS> subOperList = new ArrayList<BEN_LOG_SUB_OPERS>();

		for (Iterator<String> it = subOperTable.keySet().iterator(); it
				.hasNext();) {
			keyName = it.next();
			subOperInfo = subOperTable.get(keyName);
			subOperList.add(subOperInfo);
		}

		logRootInfo.setOpertype(operType);
		logRootInfo.setSubOperList(subOperList);
		logRootInfo.setVersion("1.0.0.0");

		return logRootInfo;
	}

	/**
	 * Call setInfoContent or exceptionOper first. When info is null, the function code, content,
	 * detail and result are left unset. Both C_FUN_CODE and C_FUN_CODE_P receive the same function
	 * code from info.
	 */
	public OperLog getOperLogObj() {
		OperLog operLog = new OperLog();
		if (loginfo == null) {
			loginfo = ContextFactory.getContext().getLogInfo();
		}
		operLog.setC_IP(loginfo.getClientPCAddr());
		operLog.setC_CLIENT_NAME(loginfo.getClientPCName()); // 所在机器
		operLog.setC_MAC(loginfo.getClientMacAddr());
		// The text time and the Date come from two separate clock reads, so they can differ if a
		// second boundary falls between them.
		operLog.setC_LOG_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
		operLog.setD_LOG_DATE(new Date());
		operLog.setC_DV_CODE(getOperTypeName());
		operLog.setC_USER_CODE(loginfo.getLoggingUserCode());
		if (info != null) {
			operLog.setC_FUN_CODE(info.getFunCode());
			operLog.setC_FUN_CODE_P(info.getFunCode());
			operLog.setC_CONTENT(info.getMemo());
			operLog.setC_DETAIL(info.getDetailMsg());
			operLog.setC_RESULT(info.getOperRes());
		}
		return operLog;
	}

	/**
	 * Any operRes other than _faultMark, compared ignoring case, counts as success. For example,
	 * "Success" with type add gives add's type description followed by the success text. Any
	 * exception, including a failed enum lookup, is rethrown wrapped in YssException.
	 */
	private String getLogContent(String operRes) throws YssException {
		String retInfo = "";

		String opertypeDesc = "";
		try {

			if(!"".equalsIgnoreCase(operType)) {
				opertypeDesc = OperType.valueOf(operType).getTypeDesc();
			}

			if (YssCons._faultMark.equalsIgnoreCase(operRes)) { // 错误状态
				retInfo = opertypeDesc + "操作失败。"; // 日志描述
			} else { // 成功的情况
				retInfo = opertypeDesc + "操作成功。"; // 日志描述
			}

			return retInfo;
		} catch (Exception ex) {
			throw new YssException(ex);
		}
	}


	/**
	 * Turns one serialized data row into a field list through LogArgsSupport and tags it with the
	 * current funCode. funCode should therefore be set before rows are added.
	 */
	private BEN_LOG_DATA_POJOS setDataFieldList(String pojoStr) throws Exception{

		LogArgsSupport logArgsSupport = new LogArgsSupport();
		BEN_LOG_DATA_POJOS pojoInfo = null;
		List<BEN_LOG_DATA_FIELD_INFO> fieldList = new ArrayList<BEN_LOG_DATA_FIELD_INFO>();

		fieldList = logArgsSupport.ConverStrToMap(pojoStr);

		pojoInfo = new BEN_LOG_DATA_POJOS();
		pojoInfo.setBeanId(funCode);
		pojoInfo.setFieldList(fieldList);

		return pojoInfo;
	}

	
	/**
	 * Adds to the sub-operation's existing BEN_LOG_DATAS and its pojo list when they exist, and
	 * creates new ones otherwise. Each row is tagged with the description that getKeyConvertMap
	 * holds for funCode.
	 */
	private BEN_LOG_DATAS setSubOperDataList(List<String> dataList,BEN_LOG_SUB_OPERS subLogObj) throws Exception{

		BEN_LOG_DATAS dataObj = null;
		List<BEN_LOG_DATA_POJOS> pojoList = null;
		dataObj = subLogObj.getLogData();

		if (dataObj == null) {
			dataObj = new BEN_LOG_DATAS();
			pojoList = new ArrayList<BEN_LOG_DATA_POJOS>();
		} else {
			pojoList = subLogObj.getLogData().getPojoList();
			if (pojoList == null) {
				pojoList = new ArrayList<BEN_LOG_DATA_POJOS>();				
			}
		}
		
		IFunDataService funDataService = HttpServiceFactory.getInstance().createService(IFunDataService.class);
		BEN_LOG_DATA_POJOS datapojo = null;
		String fundesc ;
		if (dataList != null&&dataList.size()>0
				) {
			fundesc=funDataService.getKeyConvertMap().get(funCode);
			//设置多行dataList
			for(String pojo:dataList) {
				datapojo = setDataFieldList(pojo);
				datapojo.setDesc(fundesc);
				pojoList.add(datapojo);
			}
		}

		// Needed when the pojo list was created in this call; otherwise it sets the same list
		// again.
		dataObj.setPojoList(pojoList);

		return dataObj;
	}

	/**
	* 操作日志是一个列表，按操作类型追加子操作数据
	*/
	public void addOperData(List<String> dataList,String opertype) throws Exception{
		// A new entry is created with its type set. An existing entry is extended, so its earlier
		// rows are kept.
		BEN_LOG_SUB_OPERS subLogObj = subOperTable.get(opertype);
		BEN_LOG_DATAS logData ;
		if (subLogObj == null) { 
			subLogObj = new BEN_LOG_SUB_OPERS();
			subLogObj.setOpertype(opertype);
			logData = new BEN_LOG_DATAS();
		}else {
			logData= subLogObj.getLogData();
			if (logData==null) {
				logData = new BEN_LOG_DATAS();
			}
		}
		// Returns the sub-operation's data object with the new rows added, replacing the logData
		// picked in the branches above.
		logData=setSubOperDataList(dataList, subLogObj);
		subLogObj.setLogData(logData);
		// Needed so a newly created entry becomes visible to getOperAllInfo; putting an existing
		// entry again only replaces it with itself.
		subOperTable.put(opertype, subLogObj);
	}

	/**
	 * Same as getOperLogObj, plus the start and end times, which are stored as given without
	 * parsing or validation.
	 */
	public OperLog getOperLogObj(String startTime, String endTime) {
		OperLog operLog = new OperLog();
		if (loginfo == null) {
			loginfo = ContextFactory.getContext().getLogInfo();
		}
		operLog.setC_IP(loginfo.getClientPCAddr());
		operLog.setC_CLIENT_NAME(loginfo.getClientPCName()); // 所在机器
		operLog.setC_MAC(loginfo.getClientMacAddr());
		operLog.setC_LOG_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
		operLog.setD_LOG_DATE(new Date());
		operLog.setC_DV_CODE(getOperTypeName());
		operLog.setC_USER_CODE(loginfo.getLoggingUserCode());
		if (info != null) {
			operLog.setC_FUN_CODE(info.getFunCode());
			operLog.setC_FUN_CODE_P(info.getFunCode());
			operLog.setC_CONTENT(info.getMemo());
			operLog.setC_DETAIL(info.getDetailMsg());
			operLog.setC_RESULT(info.getOperRes());
		}
		operLog.setC_Start_Time(startTime);
		operLog.setC_End_Time(endTime);
		return operLog;
	}

}
