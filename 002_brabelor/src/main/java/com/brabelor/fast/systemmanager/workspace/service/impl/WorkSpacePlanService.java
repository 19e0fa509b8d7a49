/*
 * Reads and writes workspace plans, each made of a plan row, its detail rows and a right record,
 * through three DAOs that the constructor builds on the shared connection pool. The read methods
 * combine what those DAOs return. The save and delete methods open one connection, turn
 * auto-commit off and pass that connection to private helpers, so the plan, detail and right
 * changes commit together. Post and user rights are written through WorkspaceFastRightUtil rather
 * than the right DAO, and the same utility supplies the function codes that filter the
 * rights-based plan list. Write failures are wrapped in ErrorMessageException with a save-error
 * message for the menu, while query failures come back as a QueryRes marked Fault.
 */
package com.brabelor.fast.systemmanager.workspace.service.impl;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlan;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlanDetail;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlanRight;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpacePlanService;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpacePlanDao;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpacePlanDetailDao;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpacePlanDetailSqlBuilder;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpacePlanRightDao;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpacePlanRightSqlBuilder;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpacePlanSqlBuilder;
import com.brabelor.fast.systemmanager.workspace.right.WorkspaceFastRightUtil;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.mvc.service.ServiceAssistance;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkSpacePlanService  extends ServiceBus<WorkSpacePlanService> implements IWorkSpacePlanService  {
    private WorkSpacePlanDao planDao = null;
    private WorkSpacePlanRightDao rightDao = null;
    private WorkSpacePlanDetailDao detailDao = null;
    public WorkSpacePlanService() throws Exception {
        planDao = new WorkSpacePlanDao(DbPoolFactory.getInstance().getPool(), new WorkSpacePlanSqlBuilder());
        // Hands the plan DAO to the inherited dao field, so ServiceBus code that uses dao works on
        // plan rows.
        dao = planDao;

        // The right and detail DAOs use the same pool but their own SQL builders; the save and
        // delete helpers pass them an explicit connection.
        rightDao = new WorkSpacePlanRightDao(DbPoolFactory.getInstance().getPool(), new WorkSpacePlanRightSqlBuilder());
        detailDao =  new WorkSpacePlanDetailDao(DbPoolFactory.getInstance().getPool(), new WorkSpacePlanDetailSqlBuilder());
    }
    @Override
    public List<WorkSpacePlan> queryAllWsPlanList() {
        return planDao.queryAllWorkSpacePlan();
    }

    @Override
    public WorkSpacePlan queryWsPlanBaseInfoByWsPlanCode(String wsPlanCode) {
        return planDao.queryWsPlanByWsPlanCode(wsPlanCode);
    }

    @Override
    public WorkSpacePlan queryWsPlanInfoByWsPlanCode(String wsPlanCode) {
        // Details and the right record are loaded only when the base plan exists; an unknown code
        // returns null and nothing else is queried.
        WorkSpacePlan info = queryWsPlanBaseInfoByWsPlanCode(wsPlanCode);
        if(info != null){
            info.setWorkSpacePlanDetails(queryWsPlanDetailByWsPlanCode(wsPlanCode));
            info.setWorkSpacePlanRight(queryWsPlanRightByWsPlanCode(wsPlanCode));
        }
        return info;
    }

    @Override
    public List<WorkSpacePlanDetail> queryWsPlanDetailByWsPlanCode(String wsPlanCode) {
        return detailDao.queryWsPlanDetailByWsPlanCode(wsPlanCode);
    }

    @Override
    public WorkSpacePlanRight queryWsPlanRightByWsPlanCode(String wsPlanCode) {
        return rightDao.queryWsPlanRightByWsPlanCode(wsPlanCode);
    }

    /**
     * Removes the detail rows and then the plan row for the plan's code on the caller's
     * connection, so both deletes fall inside the caller's transaction; the right record is not
     * touched.
     */
    private void deletePlanData(WorkSpacePlan info, Connection c){
        detailDao.deleteByWsPlanCode(info.getC_WK_PLAN_CODE(),c);
        planDao.deleteByWsPlanCode(info.getC_WK_PLAN_CODE(),c);

    }
    private void deletePlanRightData(WorkSpacePlan info, Connection c){
        rightDao.deleteByWsPlanCode(info.getC_WK_PLAN_CODE(),c);
    }
    /**
     * Writes the plan row and then its details; detailDao receives the whole plan object, so the
     * details are taken from it.
     */
    private void insertPlanData(WorkSpacePlan info, Connection c){
        planDao.insert(info,c);
        detailDao.insert(info,c);
    }
    private void insertPlanRightData(WorkSpacePlan info, Connection c){
        rightDao.insert(info.getWorkSpacePlanRight(),c);
    }

    @Override
    public String saveWsPlanInfo(WorkSpacePlan wsPlanInfo) {
        // A null plan returns an error message instead of throwing; rights are not part of this
        // save.
        if(wsPlanInfo == null){
            return ReturnInfoGenerator.getOperErrMsg("无大盘数据");
        }
        String retInfo="";
        Connection c = null;
        boolean bTrans=false;
        try {
            c = DbPoolFactory.getInstance().getPool().getConnection();
            // bTrans is still false here, so this turns auto-commit off; setting bTrans to true
            // afterwards records that a transaction is open.
            c.setAutoCommit(bTrans);
            bTrans=true;

            // Delete-then-insert replaces the stored plan: the old plan and detail rows for this
            // code are removed before the current ones are written, all in one transaction.
            deletePlanData(wsPlanInfo,c);
            insertPlanData(wsPlanInfo,c);

            c.commit();
            // bTrans is true at this point, so this turns auto-commit back on after the commit;
            // clearing bTrans then tells the finally block that the transaction ended normally.
            c.setAutoCommit(bTrans);
            bTrans=false;
            retInfo =  ReturnInfoGenerator.getUpdateOKStr(menuId);
        } catch (Exception ex) {

            // A YssRuntimeException is rethrown as a ServiceException without wrapping; any other
            // failure is logged and wrapped with the save-error message for this menu.
            if(ex instanceof YssRuntimeException){
                throw (ServiceException)ex;
            }
            logger.log(ex.getMessage());
            throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId));
        }
        finally{
            // If the try failed after the transaction started, bTrans is still true, so
            // endTransFinal is told the transaction did not finish; the connection is released on
            // every path.
            DbFun.endTransFinal(c, bTrans);
            DbFun.releaseConnection(c);
        }

        return  retInfo;
    }

    @Override
    public String deleteWsPlanInfo(WorkSpacePlan wsPlanInfo) {
        // A missing plan or a blank plan code returns an error message before any connection is
        // taken.
        if(wsPlanInfo == null || StringUtil.IsNullOrEmpty(wsPlanInfo.getC_WK_PLAN_CODE())){
            return ReturnInfoGenerator.getOperErrMsg("大盘代码为空");
        }
        String retInfo="";
        Connection c = null;
        boolean bTrans=false;
        try {
            c = DbPoolFactory.getInstance().getPool().getConnection();
            c.setAutoCommit(bTrans);
            bTrans=true;
            // The right record is deleted first, then the details and the plan row, all on the
            // same connection and committed once.
            deletePlanRightData(wsPlanInfo,c);
            deletePlanData(wsPlanInfo,c);

            c.commit();
            c.setAutoCommit(bTrans);
            bTrans=false;
            retInfo =  ReturnInfoGenerator.getUpdateOKStr(menuId);
        } catch (Exception ex) {

            if(ex instanceof YssRuntimeException){
                throw (ServiceException)ex;
            }
            logger.log(ex.getMessage());
            throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId));
        }
        finally{
            DbFun.endTransFinal(c, bTrans);
            DbFun.releaseConnection(c);
        }
        // The caller receives the delete-success message; the update message assigned inside the
        // try is replaced here.
        retInfo =  ReturnInfoGenerator.getDeleteOKStr(menuId);
        return  retInfo;
    }
    @Override
    public String saveWsPlanRightInfo(WorkSpacePlan wsPlanInfo , String rightType) {
        // A plan with no right record returns an error message before the rights utility is
        // called.
        if(wsPlanInfo == null || wsPlanInfo.getWorkSpacePlanRight() == null){
            return ReturnInfoGenerator.getOperErrMsg("无大盘权限数据");
        }
        String retInfo="";
        try {

            // A blank plan code skips the rights write, but the method still returns the
            // save-success message.
            String planCode = wsPlanInfo.getC_WK_PLAN_CODE();
            if(!StringUtil.IsNullOrEmpty(planCode)){
                // The plan code is both the owner and the only target function code, so the rights
                // apply to this one plan; for example, plan code P1 gives targetFunCodes [P1].
                List<String> targetFunCodes = new ArrayList<>();
                targetFunCodes.add(planCode);
                List<String> postCodes = null;
                List<String> userCodes = null;
                if(null != wsPlanInfo.getWorkSpacePlanRight()){
                    postCodes = wsPlanInfo.getWorkSpacePlanRight().getC_RIGHT_POST();
                }
                if(null != wsPlanInfo.getWorkSpacePlanRight()){
                    userCodes = wsPlanInfo.getWorkSpacePlanRight().getC_RIGHT_USER();
                }
                // Rights are saved with the caller's rightType through the utility, not through
                // rightDao. Unlike the other writes, every exception here, YssRuntimeException
                // included, is wrapped in ErrorMessageException.
                new WorkspaceFastRightUtil().saveToFastRight(planCode , postCodes  , userCodes , targetFunCodes, rightType);

            }
            retInfo =  ReturnInfoGenerator.getSaveOKStr(menuId);
        } catch (Exception ex) {
            logger.log(ex.getMessage());
            logger.log(ex.getMessage());
            throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId));
        }
      return  retInfo;
    }

    @Override
    public String updateWsPlanStateByWsPlanCode(String planState , String planCode) {
        String retInfo="";
        try {
            // This is a single DAO call with no connection or transaction handled here; failures
            // are reported the same way as in saveWsPlanInfo.
            planDao.updatePlanStateByPlanCode(planState,planCode);
        } catch (Exception ex) {

            if(ex instanceof YssRuntimeException){
                throw (ServiceException)ex;
            }
            logger.log(ex.getMessage());
            throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId));
        }
        retInfo =  ReturnInfoGenerator.getSaveOKStr(menuId);
        return  retInfo;
    }

    /**
     * 按条件查询大盘列表
     *
     * @param paraMap 查询条件
     * @return QueryRes
     */
    @Override
    public QueryRes queryByCondition(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        try {
            // A failure leaves the data list unset and marks the result Fault instead of throwing.
            List<BasePojo> basePojos = planDao.queryByCondition(paraMap , WorkSpacePlan.class);
            queryRes.setDataList(basePojos);
            queryRes.setHeadKeyList(ServiceAssistance.getListHead(this.menuId));
            queryRes.setOperRes("Success");
            queryRes.setMenuId(this.menuId);
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            queryRes.setOperRes("Fault");
        }
        return queryRes;
    }
    /**
     * 
     * 工作大盘：带权限的查询一览列表
     */
    @Override
    public QueryRes getPlanByRight(HashMap<String, Object> paraMap) {
    	 QueryRes queryRes = new QueryRes();
    	try {
    		// Both map values are cast to String; a value of another type throws inside the try
    		// and the result is marked Fault.
    		String userCode = (String) paraMap.get("C_USER_CODE");
    		String postCodeStr = (String) paraMap.get("C_POST_CODE"); 
    		// The utility maps the user and post codes to the function codes they may reach, and
    		// plans are then fetched by those codes. If it returns null, the data list stays unset
    		// but the result is still marked Success.
    		List<String> funCodes = new WorkspaceFastRightUtil().queryFunCodesByRight(userCode, postCodeStr);
    		if(null != funCodes) {
    			List<BasePojo> basePojos = planDao.getPlanByRight(funCodes);
    			 queryRes.setDataList(basePojos);
    		}
            queryRes.setHeadKeyList(ServiceAssistance.getListHead(this.menuId));
            queryRes.setOperRes("Success");
            queryRes.setMenuId(this.menuId);
            return queryRes;
		} catch (Exception e) {
			logger.error(e.getMessage());
            queryRes.setOperRes("Fault");
            return queryRes;
		}
    }

    @Override
    public String updateSortIndex(List<WorkSpacePlan> dataList) {
        String retInfo="";
        try {
            // Each plan's sortIndex is written by its own DAO call, and this method opens no
            // shared connection or transaction. A null list throws inside the try and is handled
            // by the catch.
            for (WorkSpacePlan workSpacePlan : dataList) {
                planDao.updateSortIndexByPlanCode(workSpacePlan.getSortIndex() , workSpacePlan.getC_WK_PLAN_CODE());
            }
        } catch (Exception ex) {

            if(ex instanceof YssRuntimeException){
                throw (ServiceException)ex;
            }
            logger.log(ex.getMessage());
            throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId));
        }
        retInfo =  ReturnInfoGenerator.getSaveOKStr(menuId);
        return  retInfo;
    }
}
