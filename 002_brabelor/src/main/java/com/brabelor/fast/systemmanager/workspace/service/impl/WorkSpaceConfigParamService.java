/*
 * Manages per-user workspace display and list parameters through a WorkSpaceConfigParamDao that
 * the constructor builds and also stores in the inherited dao. The query methods pass straight
 * through to the DAO. updateParam replaces settings on one connection: it deletes old rows once
 * for each panel-and-config-type pair, inserts the whole new list, then commits, or rolls back on
 * error. copyToAll copies one parameter onto every other workspace listed by IWorkSpaceService.
 */
package com.brabelor.fast.systemmanager.workspace.service.impl;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpace;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpaceConfigParam;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceConfigParamService;
import com.brabelor.fast.systemmanager.support.workspace.service.IWorkSpaceService;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpaceConfigParamDao;
import com.brabelor.fast.systemmanager.workspace.dao.WorkSpaceConfigParamSqlBuilder;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.log.annotations.OperLog;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/**
 * <p>Title: WorkSpaceConfigParamService</p>
 *
 * <p>Description: 工作区显示/列表配置参数服务实现类</p>
 */
public class WorkSpaceConfigParamService extends ServiceBus<WorkSpaceConfigParamService> 
					implements IWorkSpaceConfigParamService {

    /* (non-Javadoc)
     * <p>Description: 工作区显示/列表配置数据库访问类</p>
     */
    private WorkSpaceConfigParamDao workSpaceConfigParamDao = null;

    /**
     * <p>Description: 构造函数，打开数据库链接池</p>
     * @throws Exception
     */
    public WorkSpaceConfigParamService() throws Exception {
        workSpaceConfigParamDao = new WorkSpaceConfigParamDao(DbPoolFactory.getInstance().getPool(), new WorkSpaceConfigParamSqlBuilder());
        this.dao = workSpaceConfigParamDao;
    }

    /* (non-Javadoc)
     * <p>Description: 根据查询参数获取, 选中的工作区和列表项</p>
     */
    @Override
    public List<WorkSpaceConfigParam> querySelectValue(WorkSpaceConfigParam workSpaceConfigParam) {
        return workSpaceConfigParamDao.querySelectValue(workSpaceConfigParam);
    }

    /* (non-Javadoc)
     * <p>Description: 更新用户的工作区和列表参数设置</p>
     */
    @Override
    @OperLog(Ignore = true)
    public String updateParam(List<WorkSpaceConfigParam> params) {
        String retInfo = null;
        Connection conn = null;

        // A null or empty list counts as success and does not touch the database.
        if (params == null || params.size() == 0) {
            retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
            return retInfo;
        }

        try {
            conn = workSpaceConfigParamDao.loadNewConnection();
            conn.setAutoCommit(false);
            // Holds the concatenated panel code and config type keys already deleted, so each pair
            // is deleted only once even when several params share it.
            List<String> deleteTypes = new ArrayList<String>();
            for (WorkSpaceConfigParam param : params) {
                if (!deleteTypes.contains(param.getC_PANEL_CODE()+param.getC_CONFIG_TYPE()))
                {
                    // The delete uses the user code of the first param met for that pair.
                    workSpaceConfigParamDao.deleteWorkSpaceParams(conn, param
                                            .getC_PANEL_CODE(), param
                                            .getC_CONFIG_TYPE(),param.getC_USER_CODE());// 先删除旧的配置数据
                    deleteTypes.add(param.getC_PANEL_CODE()+param.getC_CONFIG_TYPE());
                }
                // 流程监控配置项跳过工作区名称信息的清除
                if ("TaskStatusMonitorWorkSpace".equalsIgnoreCase(param
                        .getC_PANEL_CODE())
                        && "MONITOR".equalsIgnoreCase(param.getC_CONFIG_TYPE()))
                {
                    // For the TaskStatusMonitorWorkSpace panel with MONITOR type, this param goes
                    // on to the next one and skips the clearing step below.
                    continue;
                }
                // Clears C_PARAM_NAME on every param in the list, not only the current one. So if
                // any param is not the monitor pair, all names, monitor ones included, are null
                // before the insert.
                for (WorkSpaceConfigParam pojo : params) {
                    pojo.setC_PARAM_NAME(null);
                }
            }
            // Runs once, after all deletes, with every param in the list.
            workSpaceConfigParamDao.insert(params);// 新增
            conn.commit();
            conn.setAutoCommit(true);
            retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
        } catch (Exception ex) {
            retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e1) {
                // A rollback failure is attached as suppressed to the original exception, which is
                // rethrown as ErrorMessageException with the save-error message.
                ex.addSuppressed(e1);
            }
            throw new ErrorMessageException(ex, retInfo);
        } finally {
            // 释放连接
            DbFun.releaseConnection(conn);
        }

        return retInfo;
    }

    /* (non-Javadoc)
     * <p>Description: 将当前配置应用到所有工作区</p>
     */
    @Override
    @OperLog(Ignore = true)
    public String copyToAll(WorkSpaceConfigParam workSpaceConfigParam) {
        // A null workspace list returns success. An empty list, or one holding only the source
        // workspace, returns null, because retInfo is set only inside the loop.
        String retInfo = null;
        IWorkSpaceService workSpaceService = (IWorkSpaceService) YssServiceFactory
                .getInstance().createService("IWorkSpaceService");
        List<WorkSpace> allWorkSpace = workSpaceService.queryAllWorkSpaceItemList();

        if (allWorkSpace == null) {
            retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
            return retInfo;
        }
        try {
            for (WorkSpace workSpace : allWorkSpace) {
                // Skips the source parameter's own workspace, compared ignoring case.
                if (workSpace.getC_WK_CODE().equalsIgnoreCase(workSpaceConfigParam.getC_PANEL_CODE()))
                    continue;
                WorkSpaceConfigParam objWorkSpaceConfigParam = new WorkSpaceConfigParam();
                try {
                    // Copy failures are swallowed. The DAO may then get a param with only the
                    // panel code set, plus any properties copied before the failure.
                    BeanUtils.copyProperties(objWorkSpaceConfigParam, workSpaceConfigParam);
                    objWorkSpaceConfigParam.setC_PARAM_NAME(null);
                } catch (Exception ex) { }
                objWorkSpaceConfigParam.setC_PANEL_CODE(workSpace.getC_WK_CODE());
                // One DAO call per workspace, with no shared transaction here. An exception ends
                // the loop after earlier workspaces have already been passed to the DAO.
                workSpaceConfigParamDao.copyToAll(objWorkSpaceConfigParam);
                retInfo = ReturnInfoGenerator.getUpdateOKStr(menuId);
            }
        } catch (Exception ex) {
            retInfo = ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId);
            throw new ErrorMessageException(ex, retInfo);
        }

        return retInfo;
    }
    
    @Override
    public Map<String, List<BasePojo>> queryWorkSpacePanelConfig(String userCode) {
        return workSpaceConfigParamDao.queryWorkSpacePanelConfig(userCode);
    }

    @Override
    public List<WorkSpaceConfigParam> queryWorkSpacePanelConfig(String userCode, String panelCode) {
        return workSpaceConfigParamDao.queryWorkSpacePanelConfig(userCode, panelCode);
    }

}
