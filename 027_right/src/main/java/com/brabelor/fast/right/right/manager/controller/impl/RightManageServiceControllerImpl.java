/*
 * Turns request VOs into positional arguments for IRightManageService and returns whatever it
 * gives back. getCheckedCount and updateUserPostsByWebService pass their arguments as they come.
 * AuthorizeManageServiceControllerImpl extends this class and overrides getService, so in that
 * subclass these same calls go to the authorize-manage service.
 */
package com.brabelor.fast.right.right.manager.controller.impl;

import com.brabelor.fast.right.support.right.rightmanage.controller.IRightManageServiceController;
import com.brabelor.fast.right.support.right.rightmanage.service.IRightManageService;
import com.brabelor.fast.right.support.right.rightmanage.vo.UserRightClearCopyVo;
import com.brabelor.fast.right.support.right.rightmanage.vo.UserRightCopyVo;
import com.brabelor.fast.right.support.right.rightmanage.vo.UserRightDelVo;
import com.brabelor.fast.right.support.right.rightmanage.vo.UserRightMapCopyVo;
import com.brabelor.fast.right.support.right.rightmanage.vo.UserRightVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;
import com.brabelor.platform.support.dataservice.pojo.UserRight;

import java.util.HashMap;
import java.util.List;

public class RightManageServiceControllerImpl extends AbstractBaseServiceBusController<UserRight, IRightManageService> implements IRightManageServiceController {

    @Override
    public String getCheckedCount(HashMap<String, Object> paraMap) {
        return getService().getCheckedCount(paraMap);
    }

    @Override
    public String updateUserRights(UserRightVo userRightVo) {
        // The service receives the user code and the rights list separately, and its string result
        // is returned as is.
        return getService().updateUserRights(userRightVo.getUserCode(), userRightVo.getUserRights());
    }

    @Override
    public void delUserRights(UserRightDelVo userRightDelVo) {
        // Deletion takes the user code, post code and data codes, and nothing is returned to the
        // caller.
        getService().delUserRights(userRightDelVo.getUserCode(), userRightDelVo.getPostCode(), userRightDelVo.getDataCodes());
    }

    /**
     * The three copy overloads are chosen by VO type. This one and the map variant read the same
     * five getters in the same order, while the clear variant adds getIsClear as a sixth argument.
     */
    @Override
    public List<String> copy(UserRightCopyVo userRightCopyVo) {
        return getService().copy(userRightCopyVo.getPortCode(), userRightCopyVo.getPortCodeList(),
                userRightCopyVo.getDataCode(), userRightCopyVo.getExecProcCode(), userRightCopyVo.getCheckState());
    }

    @Override
    public List<String> copy(UserRightClearCopyVo userRightClearCopyVo) {
        return getService().copy(userRightClearCopyVo.getPortCode(), userRightClearCopyVo.getPortCodeList(),
                userRightClearCopyVo.getDataCode(), userRightClearCopyVo.getExecProcCode(), userRightClearCopyVo.getCheckState(),
                userRightClearCopyVo.getIsClear());
    }

    @Override
    public List<String> copy(UserRightMapCopyVo userRightMapCopyVo) {
        return getService().copy(userRightMapCopyVo.getPortCode(), userRightMapCopyVo.getPortCodeList(),
                userRightMapCopyVo.getDataCode(), userRightMapCopyVo.getExecProcCode(), userRightMapCopyVo.getCheckState());
    }

    @Override
    public void updateUserPostsByWebService(List<UserRight> userPosts) {
        getService().updateUserPostsByWebService(userPosts);
    }
}
