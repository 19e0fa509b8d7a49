package com.brabelor.fast.systemmanager.support.workspace.service;

import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlan;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlanDetail;
import com.brabelor.fast.systemmanager.support.workspace.pojo.WorkSpacePlanRight;
import com.brabelor.fast.systemmanager.support.workspace.vo.SaveWsPlanRightInfoVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: 方案
 */
@RestfulSupported
public interface IWorkSpacePlanService extends IServiceBus {
    /**
     * 根据用户代码查询所有方案数据
     * @return
     */
    List<WorkSpacePlan> queryAllWsPlanList();

    /**
     * 根据方案CODE，查询方案信息，用于显示
     * @param wsPlanCode
     * @return
     */
    WorkSpacePlan queryWsPlanBaseInfoByWsPlanCode(String wsPlanCode);

    /**
     * 根据方案CODE，查询方案信息，用于编辑或移动
     * @param wsPlanCode
     * @return
     */
    WorkSpacePlan queryWsPlanInfoByWsPlanCode(String wsPlanCode);

    /**
     * 根据方案代码查找方案明细
     * @param wsPlanCode
     * @return
     */
    List<WorkSpacePlanDetail> queryWsPlanDetailByWsPlanCode(String wsPlanCode);

    /**
     * 根据方案代码，查询方案权限
     * @param wsPlanCode
     * @return
     */
    WorkSpacePlanRight queryWsPlanRightByWsPlanCode(String wsPlanCode);

    /**
     * 对方案数据进行保存
     * @param wsPlanInfo
     * @return
     */
    String saveWsPlanInfo(WorkSpacePlan wsPlanInfo);

    /**
     * 储存方案权限数据
     * @param wsPlanInfo
     * @param rightType
     * @return
     */
    @LinkControllerMethod(
            value= "saveWsPlanRightInfo",
            arguTypes= {
                    SaveWsPlanRightInfoVo.class
            }
    )
    String saveWsPlanRightInfo(@LinkControllerMethodArgu("wsPlanInfo") WorkSpacePlan wsPlanInfo, @LinkControllerMethodArgu("rightType") String rightType);

    /**
     * 更新方案的公共状态、运行状态
     * @param wsPlanCode
     * @param state
     * @return
     */
    String updateWsPlanStateByWsPlanCode(String wsPlanCode, String state);

    /**
     * 删除该方案及对应的权限信息、明细
     * @param wsPlanInfo
     * @return
     */
    String deleteWsPlanInfo(WorkSpacePlan wsPlanInfo);

    /**
     * 获取方案权限数据资源
     * @param hmPar
     * @return
     */
    QueryRes getPlanByRight(HashMap<String, Object> hmPar);

    /**
     * 转移一级方案时 更改方案排列存储的下标
     * @param updateList
     * @return
     */
    String updateSortIndex(List<WorkSpacePlan> updateList);
}
