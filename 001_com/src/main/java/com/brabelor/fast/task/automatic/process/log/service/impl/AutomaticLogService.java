/*
 * Answers automated-process log queries by delegating to its own AutoProcessLogDao.
 * queryByCondition wraps the DAO rows in a QueryRes with a result flag and menu id,
 * queryDetailByCondition passes the map straight through, and queryDetailByConditionNew runs one
 * detail query per parameter value and merges the rows.
 */
package com.brabelor.fast.task.automatic.process.log.service.impl;

import com.brabelor.fast.task.automatic.process.log.dao.AutoProcessLogDao;
import com.brabelor.fast.task.automatic.process.log.dao.AutoProcessLogSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcess;
import com.brabelor.fast.task.support.automatic.service.IAutomaticLogService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class AutomaticLogService extends ServiceBus<AutomaticLogService> implements IAutomaticLogService{
    private AutoProcessLogDao autoProcessLogDao = new AutoProcessLogDao(DbPoolFactory.getInstance().getPool(), new AutoProcessLogSqlBuilder());

    public QueryRes queryByCondition(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        try {
            //此处设置菜单ID
            String menuId = "autoProcessLog";
            // Rows are mapped as AutoProcess; on any exception the message is logged, the flag
            // becomes "Fault", and neither a data list nor a menu id is set.
            List<BasePojo> basePojos = autoProcessLogDao.queryByCondition(paraMap, AutoProcess.class);
            queryRes.setDataList(basePojos);
            queryRes.setOperRes("Success");
            queryRes.setMenuId(menuId);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            queryRes.setOperRes("Fault");
        }
        return queryRes;
    }

    @Override
    public List<BasePojo> queryDetailByCondition(HashMap<String, Object> paraMap) {
        return autoProcessLogDao.queryDetailByCondition(paraMap);
    }


    /**
     * 每个参数值形如 "键|值,键|值"，分别查询明细后按ID合并去重
     */
    @Override
    public List<BasePojo> queryDetailByConditionNew(HashMap<String, Object> paraMap) {
        List<BasePojo> resList = new ArrayList<>();
        HashMap<String,BasePojo> tempHashMap = new HashMap<>();
        Collection<Object> values = paraMap.values();
        // Keys of paraMap are ignored; each value builds its own condition map, so each value
        // costs one DAO query.
        for(Object object : values){
            try {
                HashMap<String, Object> paraMapNew = new HashMap<>();
                // A value that is not a String throws ClassCastException here, which the catch
                // below logs, skipping only that value.
                List<String> paramGroup = StringUtil.split((String)object, ",");
                for(String strTemp : paramGroup){
                    List<String> paramKeyValue = StringUtil.split(strTemp, "\\|");
                    // Example: "a|1,b|2,c" yields {a=1, b=2}; the "c" part, or any part that does
                    // not split into exactly two pieces, is dropped.
                    if(paramKeyValue != null && paramKeyValue.size() == 2){
                        paraMapNew.put(paramKeyValue.get(0), paramKeyValue.get(1));
                    }
                }
                List<BasePojo> resTemp = autoProcessLogDao.queryDetailByCondition(paraMapNew);
                if(null != resTemp && resTemp.size() > 0){
                    for (BasePojo basePojo : resTemp){
                        // Rows with the same id from different values collapse to one, with the
                        // row from the later query kept.
                        tempHashMap.put(basePojo.getId(), basePojo);
                    }
                }

            } catch (Exception e) {
                logger.error(e.getMessage());
            }

        }

        Collection<BasePojo> resListTemp = tempHashMap.values();
        // The order of the result follows HashMap iteration, not the order of the queries.
        resList.addAll(resListTemp);
        return resList;
    }
}
