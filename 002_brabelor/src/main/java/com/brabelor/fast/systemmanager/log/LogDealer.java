/*
 * Builds operation-log records and stores them either in a NoSQL collection or in the relational
 * tables T_S_OPER_LOG and T_S_OPER_LOG_SUB. A caller gets an instance from newInstance and sets
 * the operation type and function code. setInfoContent then fills the shared info field with a
 * result message and detail XML marshalled from subOperTable. getOperLogObj copies the client
 * context and that info into an OperLog, and saveOperLog persists it. On the relational path, the
 * main row, its CLOB detail and any child rows share one connection and one commit. Errors are
 * logged rather than rethrown, so failures show up only as an empty id or "Fail".
 */
package com.brabelor.fast.systemmanager.log;

import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.co.BEN_INFO;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.dao.GeneralDao;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JAXBProcessor;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.YssCons;
import com.brabelor.framework.api.util.YssFun;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.IOperLogChildPojo;
import com.brabelor.framework.log.IOperLogPojo;
import com.brabelor.framework.log.OperLog;
import com.brabelor.framework.log.enums.OperType;
import com.brabelor.framework.log.pojo.BEN_LOG_DATAS;
import com.brabelor.framework.log.pojo.BEN_LOG_DATA_FIELD_INFO;
import com.brabelor.framework.log.pojo.BEN_LOG_DATA_POJOS;
import com.brabelor.framework.log.pojo.BEN_LOG_ROOT;
import com.brabelor.framework.log.pojo.BEN_LOG_SUB_OPERS;
import com.brabelor.framework.log.support.LogArgsSupport;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.nosql.INosqlService;
import com.brabelor.nosql.NOSQL_ORDER;
import com.brabelor.nosql.NoSqlCriteria;
import com.brabelor.nosql.NoSqlQuery;
import com.brabelor.nosql.NoSqlServiceFactory;
import com.brabelor.nosql.config.NoSqlConfig;
import com.brabelor.platform.support.dataservice.service.IVocDataService;

import java.io.FileInputStream;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * <p>
 * Title:业务日志处理类
 * </p>
 */
public class LogDealer {
	private static Logger logger = LogManager.getLogger(LogDealer.class);

	//业务Bean对象,类型为BasePojo
	private List<BasePojo> oldDataList;
	/**
	 * Result message built by setInfoContent, setInfoContentBuss or setErrContent, each of which
	 * replaces it outright. getOperLogObj reads its detail, memo and result; while it is null,
	 * those columns stay unset.
	 */
	private BEN_INFO info;

	/**
	 * Written into both C_FUN_CODE and C_FUN_CODE_P by getOperLogObj; if it is blank, saveOperLog
	 * writes nothing.
	 */
	private String funCode = "";

	/**
	 * Matched case-insensitively in setInfoContent and setErrContent, but passed to
	 * OperType.valueOf (exact constant name) in getOperType and getLogContent. An empty value
	 * yields an empty operation type, which makes saveOperLog drop the record unless the caller
	 * sets C_DV_CODE itself.
	 */
	private String operType = "";// 保存操作类型

	/**
	 * Each value becomes one sub-operation in the detail XML built by getOperAllInfo, in the
	 * Hashtable's iteration order, which is not insertion order. The keys are used only for
	 * iteration.
	 */
	private Hashtable<String, BEN_LOG_SUB_OPERS> subOperTable;

	/**
	 * Bound to the operation-log pool. It supplies connections, sequence numbers and the
	 * close/release helpers used by every database step below.
	 */
	private GeneralDao dao = null;

	/**
	 * Besides returning info, this rebuilds dao against the same operation-log pool.
	 */
	public BEN_INFO getInfo() {
		dao = new GeneralDao(DbPoolFactory.getInstance().getPool(
				YssConstant.DBSERVICE_OPERLOG_NAME), null);
		return info;
	}

	/**
	 * Shared by all instances. Used only by saveOperLog when NoSqlConfig is enabled, to insert the
	 * whole OperLog bean into the "yssoperlog" collection.
	 */
	private static final INosqlService client = NoSqlServiceFactory.createService("yssoperlog");
	/**
	 * Maps an operation-type code to its display label. It starts empty and is filled from the
	 * vocabulary service on first use by initOperTypeMap or saveOperLog(HashMap).
	 */
	private static Map<String, String> operTypeMap;
	
	static {
		// Runs once, at class load, whether or not NoSQL is enabled. It creates indexes for the
		// date-descending, function-code and user-code lookups, plus a compound
		// function-code/data-id index.
		client.createIndex("d_LOG_DATE", "idx_d_LOG_DATE", NOSQL_ORDER.DESC, false);
		client.createIndex("c_FUN_CODE", "idx_c_FUN_CODE", NOSQL_ORDER.ASC, false);
		client.createIndex("c_USER_CODE", "idx_c_USER_CODE", NOSQL_ORDER.ASC, false);
		
		List<String> columnNames = new ArrayList<>();
		columnNames.add("c_FUN_CODE");
		columnNames.add("c_OPER_DATA_ID");
		List<NOSQL_ORDER> orders = new ArrayList<>();
		orders.add(NOSQL_ORDER.ASC);
		orders.add(NOSQL_ORDER.ASC);
		client.createMixIndex(columnNames, "idx_data_funcode", orders, false);
		
		// When NoSQL is on, records in T_S_NOSQL_INIT when t_s_oper_log was first switched over.
		// The count check keeps later class loads from adding a second marker.
		if (NoSqlConfig.getInstance().isEnable()) {
			INosqlService noSqlService = NoSqlServiceFactory.createService("T_S_NOSQL_INIT");
			long count = noSqlService.queryCount(new NoSqlQuery(NoSqlCriteria.where("c_table_name").is("t_s_oper_log")));
			if (count == 0) {
				Map<String, String> data = new HashMap<>();
				data.put("c_table_name", "t_s_oper_log");
				data.put("c_enable_time", DateUtil.dateToString(new Date(), "yyyy-MM-dd HH:mm:ss"));
				noSqlService.insert(data);
			}
		}
		operTypeMap = new HashMap<String ,String>();
	}

	/**
	 * 设置业务操作类型
	 * @param oper
	 */
	public void setOperType(String oper) {
		this.operType = oper;
	}

	/**
	 * 设置操作的功能模块Code
	 * @param FunCode
	 */
	public void setFunCode(String FunCode) {
		this.funCode = FunCode;
	}

	/**
	 * 构造函数
	 */
	private LogDealer() {
		// Each instance starts with an empty sub-operation table, so a log built with no
		// sub-operations serializes to a root with an empty list.
		this.subOperTable = new Hashtable();
		dao = new GeneralDao(DbPoolFactory.getInstance().getPool(
				YssConstant.DBSERVICE_OPERLOG_NAME), null);
	}

	/**
	 * The only way to obtain an instance; each call gives independent operType, funCode, info and
	 * subOperTable state.
	 */
	public static LogDealer newInstance() {
		return new LogDealer();
	}


	/**
	 * 保存系统日志
	 */
	public void saveLog() {
		// setInfoContent must run first, because getOperLogObj copies info's detail, memo and
		// result into the record. The returned id becomes info's log number; it is empty when the
		// record was skipped, sent to NoSQL, or failed.
		String logCode = "";
		try {
			setInfoContent();
			logCode = saveOperLog(getOperLogObj());
			info.setLogNo(logCode);
		} catch (Exception wx) {
			logger.log("保存失败",wx);
		}
	}

	/**
	 * 保存系统日志
	 */
	public void saveLog(IOperLogPojo log) {
		String logCode = "";
		try {
			// The supplied record is stored as given. setInfoContent still runs so that info
			// carries a message and the log number, but info's detail is not copied into this
			// record.
			setInfoContent();
			logCode = saveOperLog(log);
			info.setLogNo(logCode);
		} catch (Exception wx) {
			logger.log("保存失败",wx);
		}
	}

	public void saveLogBuss() {
		String logCode = "";
		try {
			// Same flow as saveLog(), but info gets the generic operation-OK message whatever the
			// operation type.
			setInfoContentBuss();
			logCode = saveOperLog(getOperLogObj());
			info.setLogNo(logCode);
		} catch (Exception wx) {
			logger.log("保存失败",wx);
		}
	}

	/**
	 * 保存业务执行日志，仅在用户在线时保存
	 */
	public void addSubOperBussInfo(String portCode, String date, String items, String userId, String funCode, String result) {
		// Writes a row only when userId is currently online; otherwise nothing is saved. IP and
		// MAC come from the online user record, while the client name comes from the current
		// request context. The result is compared case-insensitively to "Success" to choose the
		// content wording, but C_RESULT stores the raw value. Because saveLog(log) runs
		// setInfoContent, this also replaces info.
		OperLog log = new OperLog();
		try {
			LoggingInfo logInfo = ContextFactory.getContext().getLogInfo();
			log.setC_USER_CODE(userId);
			log.setC_FUN_CODE_P(funCode);
			log.setC_FUN_CODE(funCode);
			IUser user = ContextFactory.getContext().getOnlineUserByCode(userId);
			if (user != null) {
				log.setC_IP(user.getC_IP());
				log.setC_CLIENT_NAME(logInfo.getClientPCName());
				log.setC_MAC(user.getC_MAC());
				log.setC_CONTENT("业务执行" + ("Success".equalsIgnoreCase(result) ? "成功" : "失败"));
				log.setC_DETAIL(buildBizDetailLog(portCode, date, items));
				log.setC_LOG_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
				log.setD_LOG_DATE(new Date());
				log.setC_DV_CODE("EXE");
				log.setC_RESULT(result);
				saveLog(log);
			}
		} catch (Exception e) {
			logger.log("添加字操作信息失败", e);
		} finally {
			log = null;
		}
	}
	
	/**
	 * Produces detail XML with one sub-operation holding one data entry of three labelled fields
	 * carrying portCode, date and items. Returns "" if marshalling fails, which makes saveOperLog
	 * skip the CLOB write.
	 */
	private String buildBizDetailLog(String portCode, String date, String items) {
		try {
			List<BEN_LOG_DATA_FIELD_INFO> lstInfo = new ArrayList<BEN_LOG_DATA_FIELD_INFO>();
			BEN_LOG_DATA_FIELD_INFO fileInfo = null;
			fileInfo = new BEN_LOG_DATA_FIELD_INFO();
			fileInfo.setFieldName("组合");
			fileInfo.setFieldValue(portCode);
			lstInfo.add(fileInfo);
			fileInfo = new BEN_LOG_DATA_FIELD_INFO();
			fileInfo.setFieldName("业务日期");
			fileInfo.setFieldValue(date);
			lstInfo.add(fileInfo);
			fileInfo = new BEN_LOG_DATA_FIELD_INFO();
			fileInfo.setFieldName("业务项目");
			fileInfo.setFieldValue(items);
			lstInfo.add(fileInfo);
			
			BEN_LOG_DATA_POJOS pojos = new BEN_LOG_DATA_POJOS();
			pojos.setFieldList(lstInfo);
			
			BEN_LOG_DATAS logData = new BEN_LOG_DATAS();
			List<BEN_LOG_DATA_POJOS> lstpojos = new ArrayList<BEN_LOG_DATA_POJOS>();
			lstpojos.add(pojos);
			logData.setPojoList(lstpojos);
			
			List<BEN_LOG_SUB_OPERS> lstSub = new ArrayList<BEN_LOG_SUB_OPERS>();
			BEN_LOG_SUB_OPERS suboper = new BEN_LOG_SUB_OPERS();
			suboper.setLogData(logData);
			lstSub.add(suboper);
			
			BEN_LOG_ROOT root = new BEN_LOG_ROOT();
	        root.setOpertype("业务执行");
	        root.setSubOperList(lstSub);
			return JAXBProcessor.marshalWithReturnString(BEN_LOG_ROOT.class, root, "UTF-8");
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			return "";
		}
	}

	/**
	 * 获取日志详细信息
	 * @return String
	 */
	private String getDetailMsgInfo()  {
		// Returns "" when building or marshalling the XML fails, so info's detail is then empty
		// and no CLOB is written.
		String retInfo = "";
		try {
			BEN_LOG_ROOT logDetailObj = getOperAllInfo();
			//取得操作日志所有信息
			retInfo = JAXBProcessor.marshalWithReturnString(BEN_LOG_ROOT.class, logDetailObj, "UTF-8");
		} catch (Exception ex) {
			logger.log("转换失败",ex);
		}
		return retInfo;
	}

	/**
	 * 获取系统日志所有信息
	 * @return BEN_LOG_ROOT
	 */
	private BEN_LOG_ROOT getOperAllInfo() {

		// The root's operation type is this instance's operType, and the sub-operations are copied
		// from subOperTable. Returns null only if the BEN_LOG_ROOT constructor itself fails.
		BEN_LOG_ROOT logRootInfo = null;
		BEN_LOG_SUB_OPERS subOperInfo = null;
		String keyName = "";
		try {
			logRootInfo = new BEN_LOG_ROOT();
			List<BEN_LOG_SUB_OPERS> subOperList = new ArrayList<BEN_LOG_SUB_OPERS>();
			Iterator it = subOperTable.keySet().iterator();
			while (it.hasNext()) {
				keyName = (String) it.next();
				subOperInfo = subOperTable.get(keyName);
				subOperList.add(subOperInfo);
			}
			logRootInfo.setOpertype(this.operType);
			logRootInfo.setSubOperList(subOperList);

		} catch (Exception ex) {
			logger.log("获取日志操作信息数据对象失败",ex);
		}
		return logRootInfo;
	}

	/**
	 * 获取要保存到数据库的日志对象
	 * @return OperLog
	 */
	private OperLog getOperLogObj() {
		// If reading the context throws, the partly filled record is still returned. Fields set
		// after the failure stay null, and a missing function code then makes saveOperLog skip the
		// record.
		OperLog operLog = new OperLog();
		LoggingInfo loginfo = new LoggingInfo();
		try {
			loginfo = ContextFactory.getContext().getLogInfo();
			operLog.setC_IP(loginfo.getClientPCAddr());
			operLog.setC_CLIENT_NAME(loginfo.getClientPCName());
			operLog.setC_MAC(loginfo.getClientMacAddr());
			operLog.setC_FUN_CODE(funCode);
			operLog.setC_FUN_CODE_P(funCode);
			
			operLog.setC_LOG_TIME(DateUtil.getCurrDate("yyyy-MM-dd HH:mm:ss"));
			operLog.setD_LOG_DATE(new Date());
			// The stored operation code is the enum's value, not operType itself; an unknown or
			// empty operType gives "".
			operLog.setC_DV_CODE(getOperType());
			operLog.setC_USER_CODE(loginfo.getLoggingUserCode());
			if(null != info){
				operLog.setC_DETAIL(info.getDetailMsg());
				operLog.setC_CONTENT(info.getMemo());
				operLog.setC_RESULT(info.getOperRes());
			}
		} catch (Exception ex) {
			logger.log("获取挫折日志对象失败",ex);
		}
		return operLog;
	}

	/**
	 * 保存历史日志
	 * 方法参数：IOperLogPojo operLog
	 * 返回类型：log日志文件_数据串
	 *
	 */
	private String saveOperLog(IOperLogPojo operLog)  {

		// Returns the generated log id only after a relational commit. It returns "" when the
		// record is skipped, sent to NoSQL, or fails.
		String retInfo = "";//存放返回的结果数据串
		boolean bTrans = false;//设置是否启用事务的变量
		String strSql = "";//Sql变量
		StringBuffer buf = new StringBuffer();
		Connection conn = null;
		PreparedStatement psmt = null;
		try {
			// A record without a function code or operation type is dropped silently, before any
			// connection is taken.
			if (operLog.getC_FUN_CODE() == null
					|| operLog.getC_FUN_CODE().trim().length() == 0
					|| operLog.getC_DV_CODE() == null
					|| operLog.getC_DV_CODE().trim().length() == 0) {
				return "";
			}
			// The parameter must actually be an OperLog; any other implementation throws
			// ClassCastException here, which is caught and logged, so nothing is saved.
			OperLog operLogBean=(OperLog) operLog;
			// NoSQL path: the bean goes in as one document, no id is returned, and the detail
			// formatting and child-table steps below are skipped.
			if(NoSqlConfig.getInstance().isEnable()){
				client.insert(operLogBean);
				return "";
			}
			//获取连接
			conn = dao.loadNewConnection();
			conn.setAutoCommit(bTrans);
			// One sequence value serves as the primary key, the key for the CLOB update, and the
			// parent key of every child row.
			String id = dao.getSequenceNextNumber(conn, "SEQU_S_OPER_LOG");
			buf.append(" INSERT INTO T_S_OPER_LOG");
			buf.append(" (ID_S_OPER_LOG,C_FUN_CODE,C_FUN_CODE_P,");
			buf.append("  C_CONTENT,C_LOG_TIME,C_OPER_TYPE,C_USER_CODE,");
			buf.append("  C_CLIENT_NAME,C_IP,C_MAC, C_RESULT,C_DETAIL,D_LOG_DATE,C_START_TIME,C_END_TIME,C_CLASS_NAME,C_METHOD_NAME,C_OPER_DATA_ID,C_SHOW_FUN_CODE,C_OPER_DATA_CLASS)");
			buf.append(" VALUES ");
			// There are 20 columns but 19 parameters, because C_DETAIL starts as empty_clob() and
			// is filled later. Parameter 12 therefore binds D_LOG_DATE, and C_OPER_TYPE receives
			// the record's C_DV_CODE.
			buf.append(" (?,?,?,?,?,?,?,?,?,?,?,empty_clob(),?,?,?,?,?,?,?,?) ");

			strSql = buf.toString();
			StringUtil.clearStringBuffer(buf);
			psmt = conn.prepareStatement(strSql);
			psmt.setString(1,id);
			// Null or empty values in parameters 2–11, 15 and 16 become a single space. Parameters
			// 13, 14 and 17–19 are bound as-is and may be null.
			psmt.setString(2,
						   (operLog.getC_FUN_CODE() == null ||
							operLog.getC_FUN_CODE().length() == 0) ?
						   " " : operLog.getC_FUN_CODE());
			psmt.setString(3,
						   (operLog.getC_FUN_CODE_P() == null ||
							operLog.getC_FUN_CODE_P().length() == 0) ?
						   " " : operLog.getC_FUN_CODE_P());
			psmt.setString(4,
						   (operLog.getC_CONTENT() == null ||
							operLog.getC_CONTENT().length() == 0) ?
						   " " : operLog.getC_CONTENT());
			psmt.setString(5,
						   (operLog.getC_LOG_TIME() == null ||
							operLog.getC_LOG_TIME().length() == 0) ?
						   " " : operLog.getC_LOG_TIME());
			psmt.setString(6,
						   (operLog.getC_DV_CODE() == null ||
							operLog.getC_DV_CODE().length() == 0) ?
						   " " : operLog.getC_DV_CODE());
			psmt.setString(7,
						   (operLog.getC_USER_CODE() == null ||
							operLog.getC_USER_CODE().length() == 0) ?
						   " " : operLog.getC_USER_CODE());
			psmt.setString(8,
						   (operLog.getC_CLIENT_NAME() == null ||
							operLog.getC_CLIENT_NAME().length() == 0) ?
						   " " : operLog.getC_CLIENT_NAME());
			psmt.setString(9,
						   (operLog.getC_IP() == null ||
							operLog.getC_IP().length() == 0) ?
						   " " : operLog.getC_IP());
			psmt.setString(10,
						   (operLog.getC_MAC() == null ||
							operLog.getC_MAC().length() == 0) ?
						   " " : operLog.getC_MAC());
			
			psmt.setString(11,
						   (operLog.getC_RESULT() == null ||
						    operLog.getC_RESULT().length() == 0) ?
						   " " : operLog.getC_RESULT());
			psmt.setDate(12, YssFun.toSqlDate(operLog.getD_LOG_DATE()));
			psmt.setString(13, operLog.getC_Start_Time());
			psmt.setString(14, operLog.getC_End_Time());
			psmt.setString(15,
						   (operLog.getC_CLASS_NAME() == null ||
							operLog.getC_CLASS_NAME().length() == 0) ?
						   " " : operLog.getC_CLASS_NAME());
			psmt.setString(16,
						   (operLog.getC_METHOD_NAME() == null ||
							operLog.getC_METHOD_NAME().length() == 0) ?
						   " " : operLog.getC_METHOD_NAME());
			psmt.setString(17,operLog.getC_OPER_DATA_ID());
			psmt.setString(18,operLog.getC_SHOW_FUN_CODE());
			psmt.setString(19,operLog.getC_OPER_DATA_CLASS());
			
			psmt.execute();
			// A null detail counts as empty; only a non-empty detail is compacted by formateLog
			// and written into the row's empty CLOB.
			String detailStr = operLog.getC_DETAIL();
			if(detailStr==null){
				detailStr = "";
			}
			if(!"".equalsIgnoreCase(detailStr)){
				String toFormateXml = this.formateLog(operLog.getC_DETAIL());
				operLog.setC_DETAIL(toFormateXml);
				this.updateBlob("T_S_OPER_LOG", operLog.getC_DETAIL(), id, conn );
			}
			// Children go in on the same connection before the commit, so a failing child insert
			// rolls the whole log back.
			saveChildsLog(operLog.getChilds(),id,conn);
			// Auto-commit is restored after the commit and before the connection goes back to the
			// pool, and retInfo is set only once the commit has succeeded.
			bTrans = true;
			conn.commit();
			retInfo = id;
			conn.setAutoCommit(bTrans);
			bTrans = false;

		} catch (Exception ex) {
			logger.log("插入失败",ex);
		} finally {
			dao.closeStatementFinal(psmt);
			dao.releaseConnection(conn);
		}
		return retInfo;
	}

	/**
	 * A null or empty list writes nothing. Each child gets its own sequence id, a row with an
	 * empty CLOB, and then its compacted detail. An insert error propagates to saveOperLog and
	 * stops the commit.
	 */
	private void saveChildsLog(List<IOperLogChildPojo> childs,String id,Connection conn) throws Exception{
		if(null==childs||childs.size()<=0){
			return;
		}
		for (IOperLogChildPojo childPojo : childs) {
			String subId = dao.getSequenceNextNumber(conn, "SEQU_S_OPER_LOG_SUB");
			PreparedStatement psmt = null;
			StringBuffer buf = new StringBuffer();
			buf.append(" INSERT INTO T_S_OPER_LOG_SUB");
			buf.append(" (ID_S_OPER_LOG,ID_S_OPER_LOG_SUB,C_CONTENT,");
			buf.append("  C_LOG_TIME,C_OPER_TYPE,C_DETAIL)");
			buf.append(" VALUES ");
			buf.append(" (?,?,?,?,?,empty_clob()) ");
			psmt = conn.prepareStatement(buf.toString());
			try {
			psmt.setString(1,id);
			psmt.setString(2,subId);
			psmt.setString(3,
						   (childPojo.getC_CONTENT() == null ||
							childPojo.getC_CONTENT().length() == 0) ? " " : childPojo.getC_CONTENT());
			psmt.setString(4,
						   (childPojo.getC_LOG_TIME() == null ||
							childPojo.getC_LOG_TIME().length() == 0) ? " " : childPojo.getC_LOG_TIME());
			psmt.setString(5,
						   (childPojo.getC_OPER_TYPE() == null ||
							childPojo.getC_OPER_TYPE().length() == 0) ? " " : childPojo.getC_OPER_TYPE());
			psmt.execute();
			} finally {
				dao.closeStatementFinal(psmt);
			}
			// A null detail passes through formateLog unchanged, because the exception from
			// replaceAll is swallowed there.
			String toFormateXml = this.formateLog(childPojo.getC_DETAIL());
			this.updateSubBlob("T_S_OPER_LOG_SUB", toFormateXml, subId, conn );
		}
	}

	//格式化与日志无关字段
	private String formateLog(String toFormateXml){
		try{
		// Runs before the whitespace step because "." does not match line breaks, so each match
		// stays on one line of the indented XML.
		toFormateXml = toFormateXml.replaceAll("<f fN=\"serialVersionUID\">.*</f>","");
		// Removes any whitespace run that contains at least one line break, including the spaces
		// around it; whitespace without a break is kept. For example, "<a>\n    <b>" becomes
		// "<a><b>", while "x  y" is unchanged.
		toFormateXml = toFormateXml.replaceAll("[\\s&&[^\r\n]]*(?:[\r\n][\\s&&[^\r\n]]*)+", "");
		}catch(Exception ex){

		}
		return toFormateXml;
	}

	/**
	 * updateSubBlob
	 *
	 * @param tableName String
	 * @param logDetailInfo String
	 * @param id String
	 * @param conn Connection
	 */
	private void updateSubBlob(String tableName, String logDetailInfo,
						  String id, Connection conn){
		// Selects the child row's empty CLOB locator, writes the text at position 1, and updates
		// the row with it. It uses the caller's connection, so it sees the uncommitted insert. A
		// missing row does nothing, and errors are only logged, so the commit still goes ahead.
		StringBuffer buf = new StringBuffer();
		ResultSet rs = null;
		PreparedStatement pst = null;
		PreparedStatement pst1 = null;
		try{
			buf.append(" SELECT C_DETAIL FROM ").append(tableName);
			buf.append(" WHERE ID_S_OPER_LOG_SUB = ? ");
			pst1 = conn.prepareStatement(buf.toString());
			pst1.setString(1,id);
			rs = pst1.executeQuery();
			if (rs.next()) {
				Clob clob = rs.getClob("C_DETAIL");
				clob.setString(1, logDetailInfo);
				buf.setLength(0);
				buf.append("UPDATE ").append(tableName);
				buf.append(" SET C_DETAIL = ? WHERE ");
				buf.append("ID_S_OPER_LOG_SUB = ? ");
				pst = conn.prepareStatement(buf.toString());
				pst.setClob(1, clob);
				pst.setString(2, id);
				pst.executeUpdate();
			}
		}catch(Exception e){
			logger.log("操作失败",e);
		}finally {
			dao.closeResultSetFinal(rs);
			dao.closeStatementFinal(pst,pst1);
		}
	}

	/**
	 * updateBlob
	 *
	 * @param tableName String
	 * @param logDetailInfo String
	 * @param id String
	 * @param conn Connection
	 */
	private void updateBlob(String tableName, String logDetailInfo,
						  String id, Connection conn){
		// Same locator-write-update sequence as updateSubBlob, keyed on the main log id. Its
		// errors are logged and do not block the parent commit.
		StringBuffer buf = new StringBuffer();
		ResultSet rs = null;
		PreparedStatement pst = null;
		PreparedStatement pst1 = null;
		try{
			buf.append(" SELECT C_DETAIL FROM ").append(tableName);
			buf.append(" WHERE ID_S_OPER_LOG = ? ");
			pst1 = conn.prepareStatement(buf.toString());
			pst1.setString(1,id);
			rs = pst1.executeQuery();
			if (rs.next()) {
				Clob clob = rs.getClob("C_DETAIL");
				clob.setString(1, logDetailInfo);
				buf.setLength(0);
				buf.append("UPDATE ").append(tableName);
				buf.append(" SET C_DETAIL = ? WHERE ");
				buf.append("ID_S_OPER_LOG = ? ");
				pst = conn.prepareStatement(buf.toString());
				pst.setClob(1, clob);
				pst.setString(2, id);
				pst.executeUpdate();
			}
		}catch(Exception e){
			logger.log("操作失败",e);
		}finally {
			dao.closeResultSetFinal(rs);
			dao.closeStatementFinal(pst,pst1);
		}
	}

	/**
	 * 设置关于操作的定性信息
	 */
	public void setInfoContent() {
		// Picks a success message code by operType, case-insensitively; "clear" reuses the delete
		// code, and anything else gets a generic system message. It then attaches detail XML from
		// subOperTable and a success memo. Each call replaces any earlier info.
		try {
			if ("add".equalsIgnoreCase(operType)) { //新增数据
				info = YssFun.getSysOperOkInfo(YssCons._CodeSaveOK);
			} else if("edit".equalsIgnoreCase(operType)){//修改数据
				info = YssFun.getSysOperOkInfo(YssCons._CodeUpdateOK);
			}else if("del".equalsIgnoreCase(operType)){//删除数据
				info = YssFun.getSysOperOkInfo(YssCons._CodeDelOK);
			}else if("audit".equalsIgnoreCase(operType)){//审核数据
				info = YssFun.getSysOperOkInfo(YssCons._CodeCheckOK);
			}else if("unaudit".equalsIgnoreCase(operType)){
				info = YssFun.getSysOperOkInfo(YssCons._CodeUnCheckOK);
			}else if("restore".equalsIgnoreCase(operType)){
				info = YssFun.getSysOperOkInfo(YssCons._CodeRecoverOK);
			}else if("clear".equalsIgnoreCase(operType)){
				info = YssFun.getSysOperOkInfo(YssCons._CodeDelOK);
			}else{
				info = new BEN_INFO(YssCons._SYS_INFO);
			}
			info.setDetailMsg(this.getDetailMsgInfo());
			info.setMemo(getLogContent("Success")); //将日志内容信息设入返回信息对象中
			info.setOperRes("Success");
			info.setOperType(this.operType);
			info.setFunCode(this.funCode);
		} catch (Exception ex) {
			logger.log("操作失败",ex);
		}
	}
	/**
	 * 设置关于操作的定性信息
	 */
	public void setInfoContentBuss() {
		// Always uses the generic operation-OK code; otherwise it fills info exactly as
		// setInfoContent does.
		try {
			info = YssFun.getSysOperOkInfo(YssCons._CodeOperOK);
			info.setDetailMsg(this.getDetailMsgInfo());
			info.setMemo(getLogContent("Success")); //将日志内容信息设入返回信息对象中
			info.setOperRes("Success");
			info.setOperType(this.operType);
			info.setFunCode(this.funCode);
		} catch (Exception ex) {
			logger.log("操作失败",ex);
		}
	}

	/**
	 * setErrContent -- 设置关于操作的错误定性信息
	 * @param thb Exception 异常类
	 */
	public void setErrContent(Exception thb) {

		// Only replaces info and saves nothing. No detail message is set, so a record built from
		// this info has a null detail and gets no CLOB write.
		if ("add".equalsIgnoreCase(operType)) { //新增数据
			info = YssFun.getSysOperErrInfo(YssCons._CodeSaveErr);
		} else if ("edit".equalsIgnoreCase(operType)) { //修改数据
			info = YssFun.getSysOperErrInfo(YssCons._CodeUpdateErr);
		} else if("del".equalsIgnoreCase(operType)){ //删除数据
			info = YssFun.getSysOperErrInfo(YssCons._CodeDelErr);
		} else if("audit".equalsIgnoreCase(operType)){ //审核数据
			info = YssFun.getSysOperErrInfo(YssCons._CodeCheckErr);
		} else if("unaudit".equalsIgnoreCase(operType)){ //反审核数据
			info = YssFun.getSysOperErrInfo(YssCons._CodeUnCheckErr);
		} else if("getViewData".equalsIgnoreCase(operType) || "getSpecValue".equalsIgnoreCase(operType)){ //查询数据
			info = YssFun.getSysOperErrInfo(YssCons._CodeQueryErr);
		} else {
			info = new BEN_INFO(YssCons._SYS_INFO);
		}

		// With the fault mark, getLogContent appends the failure suffix instead of the success
		// one.
		info.setMemo(getLogContent(YssCons._faultMark)); //将日志内容信息设入返回信息对象中
		info.setOperRes(YssCons._faultMark);
		info.setOperType(this.operType);
		info.setFunCode(this.funCode);

	}

	/**
	 * 根据操作类型获取对应的OperType取值
	 * @return String
	 */
	private String getOperType() {

		// Returns the value field of the OperType constant named exactly operType. An empty
		// operType gives "", and an unknown name throws inside valueOf, is logged, and also gives
		// "".
		String opertypeName = "";


		try {
			if (!"".equalsIgnoreCase(operType)) {

				opertypeName = OperType.valueOf(operType).value;
			}

		} catch (Exception ex) {
			logger.log("获取操作类型失败", ex);
		}
		return opertypeName;

	}


	/**
	 * 获取操作结果的日志内容
	 * @param operRes String
	 * @return String
	 */
	private String getLogContent(String operRes) {

		// Builds the enum's description plus a success or failure suffix. With operType "" and
		// operRes "Success", the result is the success suffix alone. An unknown operType throws
		// before retInfo is set, so the result is "".
		String retInfo = "";
		String opertypeDesc = "";

		try {
			if (!"".equalsIgnoreCase(operType)) {

				opertypeDesc = OperType.valueOf(operType).getTypeDesc();
			}
			if (YssCons._faultMark.equalsIgnoreCase(operRes)) {
				retInfo = opertypeDesc + "操作失败。";
			} else { //如果没有错误
				retInfo = opertypeDesc + "操作成功。";
			}
		} catch (Exception ex) {
			logger.log(opertypeDesc + "操作失败",ex);
		}
		return retInfo;
	}

	/**
	 * Loads the labels only while the map is empty, and replaces the map reference with the
	 * service's map. saveOperLog(HashMap) copies into the existing map instead.
	 */
	private static void initOperTypeMap () {
		if (operTypeMap.isEmpty()) {
			IVocDataService vocService = YssServiceFactory.getInstance().createService(IVocDataService.class);
			operTypeMap = vocService.getShortDataMap("OPER_TYPE");
		}
	}
	
	/**
	 * Records the operation as successful.
	 */
	public String saveOperLogByType(String operType, String funCode, String json) {
		return saveOperLogByType(operType, funCode, json, "Success");
	}
	
	/**
	 * 根据前台传递的json参数保存操作日志
	 * @param operType 操作类型
	 * @param funCode 菜单
	 * @param json json格式字符串
	 * @param isOperSuccess 操作结果
	 * @return 保存结果
	 */
	public String saveOperLogByType(String operType, String funCode, String json, String isOperSuccess) {
		// setInfoContent uses the instance's operType, not this parameter; the record's type and
		// function code are overwritten afterwards. The detail is rebuilt from the json text. The
		// return value echoes isOperSuccess unless an exception reaches this method; failures
		// inside saveOperLog are only logged and do not change it.
		String result = isOperSuccess;
		try {
			initOperTypeMap ();
			setInfoContent ();
			OperLog log = getOperLogObj();
			log.setC_DV_CODE(operType);
			log.setC_FUN_CODE(funCode);
			log.setC_FUN_CODE_P(funCode);
			BEN_LOG_ROOT root = new BEN_LOG_ROOT();
			root.setOpertype(operType);
			List<BEN_LOG_SUB_OPERS> subOpers = new ArrayList<BEN_LOG_SUB_OPERS> ();
			BEN_LOG_SUB_OPERS subOper = new BEN_LOG_SUB_OPERS ();
			BEN_LOG_DATAS logDatas = new BEN_LOG_DATAS ();
			List<BEN_LOG_DATA_POJOS> dataPojoList = new ArrayList<BEN_LOG_DATA_POJOS>();
			BEN_LOG_DATA_POJOS dataPojo = new BEN_LOG_DATA_POJOS ();
			//生成log message
			LogArgsSupport logAgrsSupport = new LogArgsSupport();
			List<BEN_LOG_DATA_FIELD_INFO> fieldInfo = logAgrsSupport.ConverStrToMap(json);
			dataPojo.setFieldList(fieldInfo);
			dataPojoList.add(dataPojo);
			logDatas.setPojoList(dataPojoList);
			subOper.setLogData(logDatas);
			subOpers.add(subOper);
			root.setSubOperList(subOpers);
			String logDetail = JAXBProcessor.marshalWithReturnString(BEN_LOG_ROOT.class, root, "UTF-8");
			log.setC_DETAIL(logDetail);
			//处理描述字段
			if(!StringUtil.IsNullOrEmpty(operTypeMap.get(operType))){
				log.setC_CONTENT(operTypeMap.get(operType) + ("Success".equals(isOperSuccess)?"操作成功。":"操作失败。"));
			}
			//登录失败时从json中取IP、MAC和用户代码
			if("LOGIN_ON".equals(operType) && "Fail".equals(isOperSuccess)){
				if(json.split(";").length>3){
					String ip = json.split(";")[1].split(":")[1];
					String mac = json.split(";")[2].substring(4,json.split(";")[2].length());
					String userCode = json.split(";")[3].split(":")[1];
					logger.info("登录失败,"+json+" 【UserCode:"+userCode+",Ip:"+ip+",Mac:"+mac);
					
					log.setC_IP(ip);
					log.setC_MAC(mac);
					log.setC_USER_CODE(userCode);
				}else{
					logger.info("登录失败,"+json+" 【UserCode:"+log.getC_USER_CODE()+",Ip:"+log.getC_IP()+",Mac:"+log.getC_MAC());
				}
			}
			log.setC_RESULT(result);
			this.saveOperLog(log);
		} catch (Exception e) {
			logger.log(e.getMessage(), e);
			result = "Fail";
		}
		return result;
	}

	/**
	 * Reads the funCode, operType and state keys. A null operType throws at toUpperCase and the
	 * method returns "Fail". A state containing the success word gives C_RESULT "Success"; any
	 * other state gives "Failure". setInfoContent is not called, so memo and detail start from
	 * whatever info already holds. The detail XML carries only the label, in the root and in one
	 * sub-operation with no data. Save failures inside saveOperLog are logged and leave the return
	 * at "Success".
	 */
	public String saveOperLog(HashMap<String, String> logInfo) {
		String result = "Success";
		try {
			String funCode = logInfo.get("funCode");
			String operType = logInfo.get("operType");
			String state = logInfo.get("state");
			if (operTypeMap.isEmpty()) {
				IVocDataService vocService = YssServiceFactory.getInstance().createService(IVocDataService.class);
				// Copies the labels into the existing map rather than replacing it as
				// initOperTypeMap does.
				operTypeMap.putAll(vocService.getShortDataMap("OPER_TYPE"));
			}
			operType = operType.toUpperCase();
			String operTypeName = operTypeMap.get(operType);
			OperLog log = getOperLogObj();
			log.setC_DV_CODE(operType);
			log.setC_FUN_CODE(funCode);
			log.setC_FUN_CODE_P(funCode);
			if (!StringUtil.IsNullOrEmpty(operTypeName)) {
				log.setC_CONTENT(operTypeName + state);
			} else {
				log.setC_CONTENT(state);
			}
			if (state != null && state.contains("成功")) {
				log.setC_RESULT("Success");
			} else {
				log.setC_RESULT("Failure");
			}
			BEN_LOG_ROOT root = new BEN_LOG_ROOT();
			root.setOpertype(operTypeName);
			List<BEN_LOG_SUB_OPERS> subOpers = new ArrayList<BEN_LOG_SUB_OPERS> ();
			BEN_LOG_SUB_OPERS subOper = new BEN_LOG_SUB_OPERS ();
			subOper.setOpertype(operTypeName);
			subOpers.add(subOper);
			root.setSubOperList(subOpers);
			String logDetail = JAXBProcessor.marshalWithReturnString(BEN_LOG_ROOT.class, root, "UTF-8");
			log.setC_DETAIL(logDetail);
			this.saveOperLog(log);
		} catch (Exception e) {
			logger.error(e.getMessage());
			result = "Fail";
		}
		return result;
	}
	
	/**
	 * Reads a local text file and transforms it in memory. It removes serialVersionUID field
	 * elements and collapses whitespace the same way formateLog does, then shortens field tags to
	 * f. The removal comes first because its pattern uses the long tag name.
	 */
	public static void main(String[] args) throws Exception{
		String testXml = "";
		byte[] byteArray = null;
		FileInputStream fis = null;
		try{
			fis = new FileInputStream("C:/Users/devuser/Desktop/testfile.txt");
			byteArray = IOUtils.toByteArray(fis);
			testXml = new String(byteArray);
			testXml = testXml.replaceAll("<field fieldName=\"serialVersionUID\">.*</field>","");
			testXml = testXml.replaceAll("[\\s&&[^\r\n]]*(?:[\r\n][\\s&&[^\r\n]]*)+", "");
			testXml = testXml.replaceAll("<field","<f");
			testXml = testXml.replaceAll("<\\/field>","</f>");
		}finally{
			if(null!=fis){
				fis.close();
			}
		}
	}
}
