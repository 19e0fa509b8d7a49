/*
 * Queries of the business-run log for REST callers, by function code and date, narrowed by status,
 * by status and ports, by item code, or by port and item code.
 */
package com.brabelor.busoper.status;

import com.brabelor.busoper.status.pojo.Recode;
import java.util.List;
import com.brabelor.busoper.status.pojo.RecodeMes;
/** The biz run log4 rest service. */
public interface IBizRunLog4RestService {

	List<Recode> qureyLogByDateAndStatus(String funCode, String date, String status);

	List<Recode> qureyLogByDateAndStatusAndPorts(String funCode, String date, String status, String ports);

	List<RecodeMes> qureyLogByDateAndItemCode(String funCode, String date, String itemCode);

	List<RecodeMes> queryLogByPortAndItemCodeAndDate(String funCode, String port, String itemCode, String date);
}
