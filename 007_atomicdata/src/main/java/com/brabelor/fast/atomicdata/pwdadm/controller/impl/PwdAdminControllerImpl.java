/*
 * REST controller for password administration that delegates each call to IPwdAdminService, with
 * PwdAdmin given as the entity type of the service-bus base controller. Each method returns the
 * service's string result unchanged.
 */
package com.brabelor.fast.atomicdata.pwdadm.controller.impl;

import com.brabelor.fast.atomicdata.support.pwdadm.controller.IPwdAdminController;
import com.brabelor.fast.atomicdata.support.pwdadm.pojo.PwdAdmin;
import com.brabelor.fast.atomicdata.support.pwdadm.pojo.PwdAdminModify;
import com.brabelor.fast.atomicdata.support.pwdadm.service.IPwdAdminService;
import com.brabelor.fast.atomicdata.support.pwdadm.vo.CheckPwdAdminVo;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

import java.util.List;

public class PwdAdminControllerImpl extends AbstractBaseServiceBusController<PwdAdmin, IPwdAdminService> implements IPwdAdminController {

    @Override
    public String check(CheckPwdAdminVo vo) {
        // The request object is unpacked so the service gets the PwdAdmin and the sType value as
        // separate arguments.
        return getService().check(vo.getPwdAdmin(), vo.getsType());
    }

    @Override
    public String updateAllUserPWDList(List<PwdAdminModify> pwdAdmins) {
        return getService().updateAllUserPWDList(pwdAdmins);
    }

    @Override
    public String admResetPwd(List<String> userCodes) {
        return getService().admResetPwd(userCodes);
    }
}
