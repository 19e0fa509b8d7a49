/*
 * Lists, inserts and updates workspace items through a workspace DAO, which is also set as the
 * inherited dao, and reads their rights through a workspace-right DAO; both DAOs are built on the
 * shared connection pool. Rights are written through WorkspaceFastRightUtil, keyed by the
 * workspace code. The rights-filtered list asks the same utility for the function codes a user or
 * post may reach, then loads the workspaces with those codes. Failure reporting differs by method:
 * some return null, insert and update return an error message, the rights save wraps the
 * exception, and the condition query marks its result Fault.
 */
package com.brabelor.fast.systemmanager.workspace.service.impl;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpace;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpaceRight;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceService;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpaceDao;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpaceRightDao;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpaceRightSqlBuilder;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpaceSqlBuilder;
import com.brabelor.fast.systemmanager.workspace.right.WorkspaceFastRightUtil;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.mvc.service.ServiceAssistance;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkSpaceService extends ServiceBus<WorkSpaceService> implements IWorkSpaceService {
    private WorkSpaceDao serviceDao = null;
    private WorkSpaceRightDao wsRightDao=null;
    public WorkSpaceService() throws Exception {
        serviceDao = new WorkSpaceDao(DbPoolFactory.getInstance().getPool(), new WorkSpaceSqlBuilder());
        dao = serviceDao;
        wsRightDao=new WorkSpaceRightDao(DbPoolFactory.getInstance().getPool(),new WorkSpaceRightSqlBuilder());
    }
    @Override
    public List<WorkSpace> queryAllWorkSpaceItemList(){
        try{
            // A failed query is logged and returns null instead of throwing.
            return serviceDao.queryAllWorkSpaceItemList();
        }catch (Exception e) {
            logger.log("查询失败",e);
            return  null;
        }
    }
    @Override
    public String insertWorkSpace(String workSpaceCode,String workSpaceName,String workSpaceDll,String workSpaceClass) {
        try{
            // The sequence update runs before the insert as a separate call; success returns an
            // empty string and failure returns an error message.
            serviceDao.updateWorkSpaceSequence();
            serviceDao.insertWorkSpace(workSpaceCode, workSpaceName,workSpaceDll, workSpaceClass);
            return  "";
        }catch (Exception e) {
            logger.log("插入失败",e);
            return  ReturnInfoGenerator.getOperErrMsg("插入失败");
        }

    }

    @Override
    public String updateWorkSpace(String workSpaceCode,String workSpaceName,String workSpaceDll,String workSpaceClass) {

        try{
            // Returns an empty string when the update succeeded; a failure is logged and an
            // error message is returned.
            serviceDao.updateWorkSpace(workSpaceCode, workSpaceName,workSpaceDll, workSpaceClass);
            return  "";
        }catch (Exception e) {
            logger.log("更新失败",e);
            return  ReturnInfoGenerator.getOperErrMsg("更新失败");
        }

    }

    @Override
    public WorkSpaceRight queryWsRightInfoByWsCode(String wsCode) {
        // Returns only the right record; queryWsInfoWithRightByWsCode below also loads the
        // workspace row.
        return wsRightDao.queryWsRightByWsCode(wsCode);
    }

    @Override
    public WorkSpace queryWsInfoWithRightByWsCode(String wsCode) {
        WorkSpace info = serviceDao.queryWorkSpaceByWsCode(wsCode);
        if(info != null){
            // The right record is attached only when the workspace exists; an unknown code returns
            // null.
            info.setWorkSpaceRight(wsRightDao.queryWsRightByWsCode(wsCode));
        }
        return info;
    }

    private void delete(WorkSpace wsInfo , Connection c){
        wsRightDao.deleteByWsCode(wsInfo.getC_WK_CODE(),c);
    }

    private void insert(WorkSpace wsInfo , Connection c){
        wsRightDao.insert(wsInfo.getWorkSpaceRight(),c);
    }

    @Override
    public String saveWsRightData(WorkSpace wsInfo,String rightType) {
        // A null workspace or right record returns an error message before the rights utility is
        // called.
        if(wsInfo == null || wsInfo.getWorkSpaceRight() == null){
            return ReturnInfoGenerator.getOperErrMsg("无权限数据");
        }
        String retInfo="";
        try {

            // planCode holds the workspace code, which is both the owner and the only target; for
            // example, workspace W1 gives targetFunCodes [W1]. A blank code skips the write but
            // still returns the save-success message.
            String planCode = wsInfo.getC_WK_CODE();
            if(!StringUtil.IsNullOrEmpty(planCode)){
                List<String> targetFunCodes = new ArrayList<>();
                targetFunCodes.add(planCode);
                List<String> postCodes = null;
                List<String> userCodes = null;
                if(null != wsInfo.getWorkSpaceRight()){
                    postCodes = wsInfo.getWorkSpaceRight().getC_RIGHT_POST();
                    userCodes = wsInfo.getWorkSpaceRight().getC_RIGHT_USER();
                }
                // Any exception from the utility, of whatever type, is logged and wrapped with the
                // save-error message for this menu.
                new WorkspaceFastRightUtil().saveToFastRight(planCode , postCodes  , userCodes , targetFunCodes , rightType);

            }
            retInfo =  ReturnInfoGenerator.getSaveOKStr(menuId);
        } catch (Exception ex) {
            logger.log(ex.getMessage());
            logger.log(ex.getMessage());
            throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId));
        }

        return  retInfo;
    }
    /**
     * 按条件查询列表
     *
     * @param paraMap 查询条件
     * @return QueryRes
     */
    @Override
    public QueryRes queryByCondition(HashMap<String, Object> paraMap) {
        QueryRes queryRes = new QueryRes();
        try {
            // A failure leaves the data list unset and marks the result Fault instead of throwing.
            List<BasePojo> basePojos = serviceDao.queryByCondition(paraMap , WorkSpace.class);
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

    @Override
    public List<WorkSpace> getWorkSpaceRight(HashMap<String, Object> paraMap) {
        try {
            // Both map values are cast to String; a value of another type throws and is caught
            // below, which returns null.
            String userCode = (String) paraMap.get("C_USER_CODE");
            String postCodeStr = (String) paraMap.get("C_POST_CODE"); 
            
            List<String> funCodes = new WorkspaceFastRightUtil().queryFunCodesByRight(userCode, postCodeStr);
            // Null is returned both when the utility gives no codes and when an exception is
            // caught, so callers cannot tell the two cases apart.
            if(null == funCodes ) {
            	return null;
            }
            
            // Only workspaces whose codes are among the permitted function codes are loaded.
            return serviceDao.getWorkSpaceByCodes(funCodes);
        }
        catch (Exception ex) {
            logger.log(ex.getMessage(), ex);
            return null;
        }
    }
}
