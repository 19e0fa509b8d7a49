/*
 * Password service contract: check takes one record plus a check type, while the list update and
 * the reset each take a batch. Every method reports back as a String.
 */
package com.brabelor.fast.atomicdata.support.pwdadm.service;

import com.brabelor.fast.atomicdata.support.pwdadm.pojo.PwdAdmin;
import com.brabelor.fast.atomicdata.support.pwdadm.pojo.PwdAdminModify;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import java.util.List;

/**
 * 密码管理的业务处理接口
 */
@RestfulSupported
public interface IPwdAdminService extends IServiceBus {

	String check(PwdAdmin pwdAdmin, String sType);

	String updateAllUserPWDList(List<PwdAdminModify> pwdAdmins);

	String admResetPwd(List<String> userCodes);
}
