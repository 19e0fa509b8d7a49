/*
 * Runs a user-supplied query as an automatic task step and passes one column of its result on to
 * later routing. execute reads list-valued parameters and records its progress in a single
 * BEN_RECORD. It rejects scripts that begin with data-changing keywords, substitutes quoted
 * placeholder values, runs the script through the SQL management service and joins the chosen
 * column's values with "|". Every path ends by setting the business result code and the
 * CustomSqlQueryResult route parameter.
 */
package com.brabelor.fast.task.automatic.taskimp;

import com.brabelor.fast.systemmanager.support.sqlMgr.pojo.SqlMgrPojo;
import com.brabelor.fast.systemmanager.support.sqlMgr.service.ISqlMgrService;
import com.brabelor.fast.task.automatic.util.AutomaticDimensionCacheHelper;
import com.brabelor.fast.task.support.automatic.ParamConstants;
import com.brabelor.fast.task.support.task.support.pojo.AutomaticBaseTask;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.task.api.I_Auto_Task;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.mvc.pojo.sysinit.HeadKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 自定义SQL数据查询任务：执行查询脚本，将指定列的值以“|”拼接后作为路由参数返回
 */
public class CustomSqlQueryTask extends AutomaticBaseTask implements I_Auto_Task {
	private static Logger logger = LogManager.getLogger(CustomSqlQueryTask.class);
	private static final long serialVersionUID = 1L;
	private static final String DBLINK_PARAM_STRING = "dblink";
	private static final String FIELD_PARAM_STRING = "fixFiled";
	private static final String SQL_PARAM_sTRING = "querySql";

	@SuppressWarnings("unchecked")
	@Override
	public void execute(HashMap<String, Object> params) throws Exception {
		// These lookups sit outside the try block, so a missing key or an empty list throws
		// straight out of execute without filling in the record or the route parameters.
		String connCode = ((List<String>)params.get(DBLINK_PARAM_STRING)).get(0);
		String fixFiled = ((List<String>)params.get(FIELD_PARAM_STRING)).get(0);
		String sql = ((List<String>)params.get(SQL_PARAM_sTRING)).get(0);
		// 日期参数使用
		String date = ((List<String>) params.get(ParamConstants.Date.toString())).get(0);
		// 在替换组合过程值使用
		String data = "000000";
		// Without a Datas entry, the default "000000" is used both for the portfolio lookup and
		// for the ${PORT} substitution.
		if( params.containsKey(ParamConstants.Datas.toString())){
			data = ((List<String>) params.get(ParamConstants.Datas.toString())).get(0);
		}
		// 获取组合代码替换脚本中的组合占位符。
		Port port = AutomaticDimensionCacheHelper.getPortByPortCode(data);
		@SuppressWarnings("rawtypes")
		List processCodes = (List) params.get(ParamConstants.ProcessCode.toString());
		String processCode = (String) processCodes.get(0);
		List processInstanceIds = (List) params.get(ParamConstants.ProcessInstanceId.toString());
		String processInstanceId = (String) processInstanceIds.get(0);
		String taskInstId = ((List<String>) params.get(ParamConstants.TaskInstanceId.toString())).get(0);
		String taskId = ((List<String>) params.get(ParamConstants.C_TASK_ID.toString())).get(0);
		
		// The record list and the route map are attached to the task result before any work
		// starts, so values set later in any branch, including the catch block, reach the caller.
		BEN_RECORD recode =new BEN_RECORD();
		List<BEN_RECORD> listRecord = new ArrayList<BEN_RECORD>();
		listRecord.add(recode);
		taskExecuteResult.setListRecord(listRecord);
		
		HashMap<String, String> routeParams = new HashMap<String, String>();
		taskExecuteResult.setRouteParams(routeParams);
		
		try {
			// 添加执行日志
			recode.setProcessInstanceId(processInstanceId);
			recode.setTaskInstanceId(taskInstId);
			recode.setD_Trade(DateUtil.stringtoDate(date, "yyyy-MM-dd"));// 取当前计算日期
			// 表达式代码，取流程模板的代码
			recode.setC_Idf_Code(processCode);
			recode.setC_Fun_Code(processCode);
			recode.setC_Item_Code("自动以SQL数据查询");
			recode.setC_Item_Name("自动以SQL数据查询");
			recode.setD_Update(new Date());
			recode.setC_Start_Time(DateUtil.dateToString(new Date(), "HH:mm:ss"));
			ContextFactory.getContext().getUserCode();
			AppContext context = (AppContext) ContextFactory.getContext();
			LoggingInfo info = context.getLogInfo();
			recode.setModifier(info.getLogUser().getC_USER_CODE());
			//去除SQL脚本的前后空格
			sql = sql.trim();
			// Trimming first lets the prefix check see the first keyword even when the script
			// begins with spaces. The uppercased copy is compared against seven leading keywords,
			// and a match ends the task as failed with route value -1 before anything runs.
			String upSql = sql.toUpperCase();
			if( upSql.startsWith("CREATE") || upSql.startsWith("ALTER") || upSql.startsWith("DROP") || upSql.startsWith("TRUNCATE") ||
				upSql.startsWith("INSERT") || upSql.startsWith("UPDATE") || upSql.startsWith("DELETE")){
				// 此处 SQL 语句中   禁止使用带有 update 、 delete 、 insert 、 into 、 commit 、 rollback 、 create 、  drop 、 alter  等关键字！
				recode.setC_Result("Fail");
				recode.setC_Doing_Type(BEN_RECORD.DoingType.Fail);
				String msg = "此处 SQL 语句中   禁止使用带有 update 、 delete 、 insert 、 into 、 commit 、 rollback 、 create 、  drop 、 alter  等关键字！";
				recode.setC_Mes_Detail(msg);
				recode.setC_End_Time(DateUtil.dateToString(new Date(), "HH:mm:ss"));
				taskExecuteResult.setBusiExeResult("100000");
				taskExecuteResult.setBusiExeMsg(msg);
				routeParams.put("CustomSqlQueryResult", "-1");
				return;
			}
			// quoteLiteral wraps each substituted value in single quotes, so the script should use
			// ${PORT}, ${assetCode} and ${DATE} bare rather than inside its own quotes.
			sql = sql.replace("${PORT}", quoteLiteral(data));
			// The asset code comes from the Port found for the portfolio code. If that lookup
			// returned null, this call throws and the catch block reports the failure.
			sql = sql.replace("${assetCode}", quoteLiteral(port.getC_ASS_CODE()));
			sql = sql.replace("${DATE}", quoteLiteral(date));
			HashMap<String,Object> paraMap = new HashMap<>();
			paraMap.put("linkId", connCode);
			paraMap.put("sql", sql);
			ISqlMgrService sqlService = YssServiceFactory.getInstance().createService(ISqlMgrService.class);
			List<QueryRes> results = sqlService.execute(paraMap);
			if( results!=null && !results.isEmpty() ){
				QueryRes result = results.get(0);
				List<BasePojo> datas = result.getDataList();
				List<HeadKey> listHeads = result.getHeadKeyList();
				int index = 0;
				// index stops at the first header that matches fixFiled case-insensitively, or
				// reaches the list size when none match. With headers [ID, NAME], fixFiled "name"
				// gives 1, while "code" gives 2, which equals the size and takes the failure
				// branch.
				for (HeadKey headKey : listHeads) {
					if( fixFiled.equalsIgnoreCase(headKey.getKey())){
						break;
					}
					index ++;
				}
				if( index == listHeads.size() ){
					recode.setC_Result("Fail");
					recode.setC_Doing_Type(BEN_RECORD.DoingType.Fail);
					String msg = "自定义SQL 数据查询：执行失败<br>列名"+fixFiled+"在结果中找不到";
					recode.setC_Mes_Detail(msg);
					recode.setC_End_Time(DateUtil.dateToString(new Date(), "HH:mm:ss"));
					taskExecuteResult.setBusiExeResult("100000");
					taskExecuteResult.setBusiExeMsg(msg);
					routeParams.put("CustomSqlQueryResult", "-1");
					return;
				}else{
					StringBuilder sb = new StringBuilder();
					// Values are joined with "|" and no trailing separator. Rows holding A, B and
					// C in that column give "A|B|C", and no rows give an empty string that still
					// counts as success.
					for( int i=0; i<datas.size(); i++){
						SqlMgrPojo tempData = (SqlMgrPojo) datas.get(i);
						sb.append(tempData.getData().get(index));
						if( i != datas.size()-1){
							sb.append("|");
						}
					}
					recode.setC_Result("Success");
					recode.setC_Doing_Type(BEN_RECORD.DoingType.Success);
					String msg = "自定义SQL 数据查询：执行成功 ";
					recode.setC_Mes_Detail(msg);
					recode.setC_End_Time(DateUtil.dateToString(new Date(), "HH:mm:ss"));
					taskExecuteResult.setBusiExeResult("000000");
					// 返回路由参数，可作为后面控件的路由分支使用。此处写死路由参数为： CustomSqlQueryResult 可被后续路由控件根据值做判断。
					routeParams.put("CustomSqlQueryResult", sb.toString());
					return;
				}
			}else{
				// sql执行未返回结果，提示异常。
				recode.setC_Result("Fail");
				recode.setC_Doing_Type(BEN_RECORD.DoingType.Fail);
				recode.setC_Mes_Detail("自定义SQL数据查询：执行失败<br>sql执行未返回结果。");
				recode.setC_End_Time(DateUtil.dateToString(new Date(), "HH:mm:ss"));
				taskExecuteResult.setBusiExeResult("100000");
				taskExecuteResult.setBusiExeMsg("自定义SQL 数据查询：执行失败<br>sql执行未返回结果。");
				routeParams.put("CustomSqlQueryResult", "-1");
				return;
			}
		} catch (Exception e) {
			logger.log("自定义SQL 数据查询失败。参数：{}",params);
			logger.error("自定义SQL 数据查询失败。",e);
			recode.setC_Result("Fail");
			recode.setC_Doing_Type(BEN_RECORD.DoingType.Fail);
			recode.setC_Mes_Detail("自定义SQL 数据查询：执行失败<br>"+e.getMessage());
			recode.setC_End_Time(DateUtil.dateToString(new Date(), "HH:mm:ss"));
			taskExecuteResult.setBusiExeResult("100000");
			taskExecuteResult.setBusiExeMsg("自动以SQL 数据查询任务执行失败。"+e.getMessage());
			routeParams.put("CustomSqlQueryResult", "-1");
		}
	}

	/**
	 * Wraps a value as a single-quoted SQL string literal and doubles each embedded quote, so ab'c
	 * becomes 'ab''c'. A null value becomes the text 'null' through String.valueOf.
	 */
	private static String quoteLiteral(String value) {
		String text = String.valueOf(value);
		return "'" + text.replace("'", "''") + "'";
	}

}
