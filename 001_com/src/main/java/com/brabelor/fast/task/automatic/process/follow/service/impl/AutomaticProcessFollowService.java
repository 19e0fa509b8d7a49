/*
 * Saves process-follow records by expanding one submitted template into one row per process, plus
 * one per port for processes whose start type is "1". Both insert and updateById take the same
 * path: buildPojoList expands the template, deleteByConditon removes the rows the DAO matches for
 * that expanded list, and the base insert writes the list. Database errors are turned into
 * user-facing messages and rethrown as ErrorMessageException. The query methods pass through to
 * the DAO. queryUserByProcessNoVersionCode reduces follow rows to distinct modifier codes,
 * filtered by port when one is given.
 */
package com.brabelor.fast.task.automatic.process.follow.service.impl;

import com.brabelor.datacheck.annotation.CommonDataCheck;
import com.brabelor.datacheck.enums.CheckFuncGroup;
import com.brabelor.fast.task.automatic.process.follow.dao.AutomaticProcessFollowDao;
import com.brabelor.fast.task.automatic.process.follow.dao.AutomaticProcessFollowSqlBuilder;
import com.brabelor.fast.task.support.automatic.pojo.AutoProcessFollow;
import com.brabelor.fast.task.support.automatic.service.IAutomaticProcessFollowService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.right.pojo.DataRight;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>类名：AutomaticProcessFollowService</p>
 * <p>功能描述：中间逻辑层</p>
 */
public class AutomaticProcessFollowService extends ServiceBus<AutomaticProcessFollowService> implements IAutomaticProcessFollowService {
    /**
     * Typed handle to the follow DAO, kept for its specific queries; the constructor also assigns
     * it to the inherited dao, so super.insert writes through this same DAO.
     */
    private AutomaticProcessFollowDao serviceDao = null;

    public AutomaticProcessFollowService() {
        this.serviceDao = new AutomaticProcessFollowDao(DbPoolFactory.getInstance().getPool(), new AutomaticProcessFollowSqlBuilder());
        dao = serviceDao;
    }

    @Override
    @CommonDataCheck(checkFuncGroup = CheckFuncGroup.Add)
    public String insert(List<BasePojo> pojoList) {
        String retInfo = null;
        try {

            // The list is expanded before deletion so that the delete condition covers every
            // generated row. Deletion runs before insert so matched rows are replaced rather than
            // added again.
            List<BasePojo> list = this.buildPojoList(pojoList);
            this.deleteByConditon(list);
            retInfo = super.insert(list);
            return retInfo;
        } catch (Exception ex) {
            String errorMess = "";
            // ORA-00001 is Oracle's unique-constraint violation; the message is built against the
            // first submitted pojo, not the expanded row that failed.
            if (ex.getMessage() != null && ex.getMessage().contains("ORA-00001")) {
                errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(), dao,
                        pojoList.get(0));
            } else if (ex.getMessage() != null && ex.getMessage().contains("Invalid Date Data While oper UpdateById ! ")) {
                errorMess = ReturnInfoGenerator.getDateErrStr();
            } else {
                errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
            }
            logger.info(ex.getMessage());
            throw new ErrorMessageException(ex, errorMess);
        }
    }

    @Override
    public String updateById(List<BasePojo> pojoList) {
        String retInfo = null;
        try {
            List<BasePojo> list = this.buildPojoList(pojoList);
            this.deleteByConditon(list);
            // The base insert's return value is dropped and an update-OK message is returned
            // instead, so callers of updateById see an update result even though rows were deleted
            // and reinserted.
            super.insert(list);


            retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
            return retInfo;
        } catch (Exception ex) {
            String errorMess = "";
            if (ex.getMessage().contains("ORA-00001")) {
                errorMess = ReturnInfoGenerator.getChkUniqueErrStrs(ex.getMessage(), dao,
                        pojoList.get(0));
            } else if (ex.getMessage().contains("Invalid Date Data While oper UpdateById ! ")) {
                errorMess = ReturnInfoGenerator.getDateErrStr();
            } else {
                errorMess = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
            }
            logger.info(ex.getMessage());
            throw new ErrorMessageException(ex, errorMess);
        }
    }

    private void deleteByConditon(List<BasePojo> list) {
        serviceDao.deleteByConditon(list);
    }

    /**
     * Reads only the first pojo and splits its pipe-joined fields. Process names are indexed by
     * the process position, so the name list needs at least as many entries as the code list.
     * Example: ports "P1|P2", codes "A|B", names "Alpha|Beta", with A mapped to start type "1",
     * gives [P1]Alpha实例, [P2]Alpha实例 and Beta实例 (with an empty port), which is three rows.
     */
    private List<BasePojo> buildPojoList(List<BasePojo> pojoList) throws Exception {


        Map<String, String> startTypes = this.queryProcessStartTypeAll();

        List<BasePojo> list = new ArrayList<>();
        AutoProcessFollow tempPojo = (AutoProcessFollow) pojoList.get(0);
        String portCodes = tempPojo.getPortCode();
        String processCodes = tempPojo.getProcessCode();
        String processNames = tempPojo.getProcessName();

        // The pipe is escaped because split takes a regex. An empty string still yields one empty
        // element, so a blank port list produces one row with an empty port.
        String[] portCodeArray = portCodes.split("\\|");
        String[] processCodeArray = processCodes.split("\\|");
        String[] processNameArray = processNames.split("\\|");

        for (int j = 0; j < processCodeArray.length; j++) {
            // Start type is compared case-insensitively; a process code missing from the map falls
            // to the non-independent branch.
            if (startTypes.containsKey(processCodeArray[j]) && "1".equalsIgnoreCase(startTypes.get(processCodeArray[j]))) {  //独立单元:实例名称=[投资组合代码]流程名称实例
                for (int i = 0; i < portCodeArray.length; i++) {

                    // Cloning lets each generated row keep the template's other fields while only
                    // the port, process and instance fields differ.
                    AutoProcessFollow pojo = (AutoProcessFollow) tempPojo.clone();
                    pojo.setPortCode(portCodeArray[i]);
                    pojo.setInstanceName("[" + portCodeArray[i] + "]" + processNameArray[j] + "实例");
                    pojo.setStartType("1");
                    pojo.setProcessCode(processCodeArray[j]);
                    pojo.setProcessName(processNameArray[j]);
                    list.add(pojo);
                }
            } else {//非独立单元，无投资组合，流程名称实例
                AutoProcessFollow pojo = (AutoProcessFollow) tempPojo.clone();
                pojo.setStartType("0");
                pojo.setInstanceName(processNameArray[j] + "实例");
                pojo.setPortCode("");
                pojo.setProcessCode(processCodeArray[j]);
                pojo.setProcessName(processNameArray[j]);
                list.add(pojo);
            }
        }
        return list;
    }

    private Map<String, String> queryProcessStartTypeAll() {

        return serviceDao.queryProcessStartTypeAll();
    }

    @Override
    public List<DataRight> queryLeftProcessTable() {
        return serviceDao.queryLeftProcessTable();
    }

    @Override
    public List<String> queryLeftPortFollowTable() {
        // Calls the DAO's no-argument overload, unlike queryFollowPortByUserCode, which passes an
        // explicit user code.
        return serviceDao.queryFollowPortByUserCode();
    }

    @Override
    public List<String> queryFollowPortByUserCode(String userCode) {
        return serviceDao.queryFollowPortByUserCode(userCode);
    }

    @Override
    public List<AutoProcessFollow> queryFollowProcessByCurrentUser() {

        return serviceDao.queryFollowProcessByCurrentUser();
    }

    @Override
    public List<AutoProcessFollow> queryFollowProcessByProcessNoVersionCode(String processCode, String portCode) {
        return serviceDao.queryFollowProcessByProcessNoVersionCode(processCode,portCode);
    }


    @Override
    public List<String> queryUserByProcessNoVersionCode(String processCode,String portCode) {
        // Returns an empty list, never null, when the DAO gives null or no rows.
        List<String> userCodes = new ArrayList<>();
        List<AutoProcessFollow> autoProcessFollows = this.queryFollowProcessByProcessNoVersionCode(processCode,portCode);
        if (autoProcessFollows == null || autoProcessFollows.size() == 0) {
            return userCodes;
        }
        for (AutoProcessFollow pojo : autoProcessFollows) {
            // Deduplicates with a linear contains check, so the result keeps first-seen order.
            if (userCodes.contains(pojo.getModifier())) {
                continue;
            }
            // With no port given, every distinct modifier is kept without checking the process or
            // port of the row.
            if(StringUtil.IsNullOrEmpty(portCode)){
                userCodes.add(pojo.getModifier());
                continue;
            }
            // With a port given, a row counts only when both its process code and port code match
            // the arguments, ignoring case.
            if(processCode.equalsIgnoreCase(pojo.getProcessCode())){
                if(portCode.equalsIgnoreCase(pojo.getPortCode())){
                   userCodes.add(pojo.getModifier());
                }
            }
        }
        return userCodes;
    }

    @Override
    public String queryHasFollowProcessByUser(String userCode) {
        return serviceDao.queryHasFollowProcessByUser(userCode);
    }

    @Override
    public List<DataRight> queryLeftProcessFollowTable() {
        return serviceDao.queryLeftProcessFollowTable();
    }

    @Override
    public List<AutoProcessFollow> queryFollowProcessByUser(String userCode) {

        return serviceDao.queryFollowProcessByUser(userCode);
    }

    @Override
    public List<AutoProcessFollow> queryFollowProcessByCurrentUserAndProcess(String processCode) {

        return this.serviceDao.queryFollowProcessByCurrentUserAndProcess(processCode);
    }

}
