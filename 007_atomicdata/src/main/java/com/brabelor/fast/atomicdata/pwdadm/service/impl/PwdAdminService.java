package com.brabelor.fast.atomicdata.pwdadm.service.impl;

import com.brabelor.fast.atomicdata.pwdadm.dao.PwdHistDao;
import com.brabelor.fast.atomicdata.pwdadm.dao.PwdHistSqlBuilder;
import com.brabelor.fast.atomicdata.support.pwdadm.pojo.PwdAdmin;
import com.brabelor.fast.atomicdata.support.pwdadm.pojo.PwdAdminModify;
import com.brabelor.fast.atomicdata.support.pwdadm.service.IPwdAdminService;
import com.brabelor.fast.atomicdata.user.dao.UserDao;
import com.brabelor.fast.atomicdata.user.dao.UserSqlBuilder;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.EncryptUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * 密码管理: checks a password of a user, changes users' passwords and resets them, each change
 * recorded in the password history (T_S_PWD_HIST).
 */
public class PwdAdminService extends ServiceBus<PwdAdminService> implements IPwdAdminService {

	private PwdHistDao serviceDao = null;
	private UserDao userDao = null;

	public PwdAdminService() throws Exception {
		serviceDao = new PwdHistDao(DbPoolFactory.getInstance().getPool(), new PwdHistSqlBuilder());
		userDao = new UserDao(DbPoolFactory.getInstance().getPool(), new UserSqlBuilder());
		dao = serviceDao;
	}

	/**
	 * sType "old": whether the password is the user's present one; any other type: whether it is
	 * new to the user (none of the passwords in its history). "true" or "false".
	 */
	@Override
	public String check(PwdAdmin pwdAdmin, String sType) {
		if ("old".equals(sType)) {
			User user = new User();
			user.setC_USER_CODE(pwdAdmin.getC_USER_CODE());
			userDao.convertPsdRawToVarchar2(user);
			return String.valueOf(pwdAdmin.getC_USER_PWD().equals(user.getC_USER_PWD()));
		}
		return String.valueOf(!serviceDao.getPwdHistOfUser(pwdAdmin.getC_USER_CODE()).contains(pwdAdmin.getC_USER_PWD()));
	}

	/** The users' new passwords (the password marked active). */
	@Override
	public String updateAllUserPWDList(List<PwdAdminModify> pwdAdmins) {
		return updatePwd(pwdAdmins, "E");
	}

	/**
	 * Resets each user's password to the digest of its user code, marked not active (to be
	 * changed at the next login).
	 */
	@Override
	public String admResetPwd(List<String> userCodes) {
		List<PwdAdminModify> pwds = new ArrayList<PwdAdminModify>();
		for (String userCode : userCodes) {
			PwdAdminModify pwd = new PwdAdminModify();
			pwd.setC_USER_CODE(userCode);
			pwd.setC_USER_PWD(EncryptUtil.YssCipherOrSHAorSM3Encrypt(userCode));
			pwds.add(pwd);
		}
		return updatePwd(pwds, "D");
	}

	private String updatePwd(List<PwdAdminModify> pwds, String passMark) {
		try {
			serviceDao.updateUserPwd(pwds, passMark);
			return ReturnInfoGenerator.getUpdateOKStr(menuId);
		} catch (Exception ex) {
			logger.log(ex.getMessage());
			throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, menuId));
		}
	}
}
