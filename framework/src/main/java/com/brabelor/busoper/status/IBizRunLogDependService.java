/*
 * Supplies the data that the business-run log pages draw from the system manager: plan codes
 * visible to a user, function definitions, a user map, and the latest action and clearing records
 * over a trade-date range. It also supplies the gantt rows and result maps for a date. It extends
 * IServiceBus, and IBizRunLogDependController mirrors each method as a REST call, packing the
 * six-argument log queries into QyeryActLogVo.
 */
package com.brabelor.busoper.status;

import com.brabelor.busoper.status.pojo.GanttPojo;
import com.brabelor.framework.api.common.co.BEN_RECORD;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The biz run log depend service (implemented by the system manager bundle). */
public interface IBizRunLogDependService extends IServiceBus {

	List<String> getAllPlanCodeByViewUser(String c_view_user);

	List<SysFun> getAllFunsByFunCode(List<String> funCodes);

	Map<String, String> getAllUserMaps();

	Map<String, BEN_RECORD> qyeryLatestActLog(String funCode, String startTrade, String endTrade, String portCode, boolean flag,List<String> itemCodes);

	Map<String, BEN_RECORD> qyeryLatestClearLog(String funCode, String startTrade, String endTrade, String portCode, boolean flag, List<String> itemCodes);

	HashMap<String, String> queryClearRecentResultWithExtra(String funCode, String startTrade, String endTrade, String portCode, boolean flag, List<String> itemCodes);

	HashMap<String, String> queryActRecentResultWithExtra(String funCode, String startTrade, String endTrade, String portCode, boolean flag, List<String> itemCodes);

	List<GanttPojo> getAllGanttPojos(String dateStr, String portCodes);

	Map<String, String> getGanttEConfirmResMap(String dateStr, String portCodes);

	Map<String, String> getGanttEleGenResMap(String dateStr);
}
