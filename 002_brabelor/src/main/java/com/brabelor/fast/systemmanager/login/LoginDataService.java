package com.brabelor.fast.systemmanager.login;

import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.common.pi.ISafeSystem;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.util.fun.SHAUtil;
import com.brabelor.platform.support.dataservice.service.ILoginDataService;
import com.brabelor.platform.support.system.user.service.IUserService;
import com.brabelor.platform.support.user.util.YssCheckUser;
import com.brabelor.safesystem.service.ISafeSystemDataService;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * 登录数据验证: checks a login against the user that atomic data keeps (T_S_USER: state, password,
 * failed logins), and takes a login on and off line on this node. Wrong passwords are counted; at
 * the count of the security setting A0 (when enabled) the user is locked.
 */
public class LoginDataService implements ILoginDataService {

	private Logger logger = LogManager.getLogger(getClass());

	@Override
	public String validate(String loginUser, String session, String ucoSession) {
		return validate(loginUser, session, ucoSession, false, false);
	}

	@Override
	public String validate(String loginUser, String session, String ucoSession, boolean noPsdLogin) {
		return validate(loginUser, session, ucoSession, noPsdLogin, false);
	}

	/**
	 * The user (JSON) with its password removed when the login is right; an ErrorMessageException
	 * with the reason otherwise. A login without password (noPsdLogin) only needs an enabled user.
	 * The lock state is the database's: unlocked changes nothing.
	 */
	@Override
	public String validate(String loginUser, String session, String ucoSession, boolean noPsdLogin, boolean unlocked) {
		User user = JsonUtil.toBean(loginUser, User.class);
		IUserService userService = YssServiceFactory.getInstance().createService(IUserService.class);
		if (noPsdLogin) {
			String result = userService.noPsdLoginValidate(user.getC_USER_CODE());
			if (result.startsWith("false:")) {
				throw new ErrorMessageException(result.substring("false:".length()));
			}
			return result;
		}
		User targetUser = getUser(user.getC_USER_CODE());
		if ("DISB".equals(targetUser.getC_DV_STATE())) {
			throw new ErrorMessageException("用户已停用");
		}
		if ("LOCK".equals(targetUser.getC_DV_STATE())) {
			throw new ErrorMessageException("用户已锁定");
		}
		userService.convertPsdRawToVarchar2(targetUser);
		String failed = StringUtil.IsNullOrEmpty(targetUser.getC_PASS_FAILD_COUNT()) ? "0" : targetUser.getC_PASS_FAILD_COUNT().trim();
		YssCheckUser checkUser = new YssCheckUser();
		if (!SHAUtil.validatePasswordWithOutEncode(user.getC_USER_PWD(), targetUser.getC_USER_PWD())) {
			int count = Integer.parseInt(failed) + 1;
			checkUser.updatePassFailureCount(String.valueOf(count), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
					targetUser.getC_USER_CODE());
			int limit = lockCount();
			if (limit > 0 && count >= limit) {
				checkUser.lockOrUnlockUser(targetUser.getC_USER_CODE(), "LOCK");
				throw new ErrorMessageException("密码错误" + count + "次，用户已锁定");
			}
			throw new ErrorMessageException("用户不存在或者密码错误");
		}
		if (!"0".equals(failed)) {
			checkUser.updatePassFailureCount("0", null, targetUser.getC_USER_CODE());
			targetUser.setC_PASS_FAILD_COUNT("0");
		}
		targetUser.setC_USER_PWD(null);
		return JsonUtil.toString(targetUser);
	}

	/**
	 * Takes the login of the request's user (its JSON as the body; an enabled user) on line under
	 * its dynamic id, a new one if it brings none; answers the dynamic id.
	 */
	@Override
	public String loginOn(HttpServletRequest request) {
		User user;
		try {
			user = JsonUtil.toBean(new String(request.getInputStream().readAllBytes(), StandardCharsets.UTF_8), User.class);
		} catch (java.io.IOException e) {
			throw new ErrorMessageException(e);
		}
		User targetUser = getUser(user.getC_USER_CODE());
		if (!"ENAB".equals(targetUser.getC_DV_STATE())) {
			throw new ErrorMessageException("用户不可用");
		}
		String dynamicId = StringUtil.IsNullOrEmpty(user.getUserDynamicId()) ? UUID.randomUUID().toString().replace("-", "")
				: user.getUserDynamicId();
		targetUser.setC_USER_PWD(null);
		targetUser.setUserDynamicId(dynamicId);
		targetUser.setC_IP(request.getRemoteAddr());
		targetUser.setdLoginDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		targetUser.setLastModifyTime(new Date());
		AppContext.getInstance().addOnlineUser(targetUser);
		List<String> ids = YssCheckUser.userCodeToDynamicIdListMap.computeIfAbsent(targetUser.getC_USER_CODE(),
				k -> new CopyOnWriteArrayList<String>());
		synchronized (ids) {
			if (!ids.contains(dynamicId)) {
				ids.add(dynamicId);
			}
		}
		return dynamicId;
	}

	/** Takes the login of that dynamic id off line. */
	@Override
	public String loginOff(String userDynamicId, String session, String ucoSession) {
		for (IUser user : AppContext.getInstance().getAllOnlineDynamicUser()) {
			if (user.getUserDynamicId().equals(userDynamicId)) {
				List<String> ids = YssCheckUser.userCodeToDynamicIdListMap.get(user.getC_USER_CODE());
				if (ids != null) {
					ids.remove(userDynamicId);
				}
			}
		}
		AppContext.getInstance().removeOnlineUserById(userDynamicId);
		return "success";
	}

	private User getUser(String userCode) {
		User targetUser;
		try {
			IUserDataService userDataService = YssServiceFactory.getInstance().createService(IUserDataService.class);
			targetUser = userDataService.getUserByCode(userCode);
		} catch (Exception e) {
			throw new ErrorMessageException(e, "查询用户出现异常");
		}
		if (targetUser == null) {
			throw new ErrorMessageException("用户不存在或者密码错误");
		}
		return targetUser;
	}

	/** The failed logins that lock a user (security setting A0, when enabled); 0 for none. */
	private int lockCount() {
		try {
			ISafeSystemDataService safeSystemService = YssServiceFactory.getInstance().createService(ISafeSystemDataService.class);
			ISafeSystem safeSystem = safeSystemService.getSafeSystemByType("A0");
			if (safeSystem != null && "ENAB".equalsIgnoreCase(safeSystem.getC_DV_STATE().trim())) {
				return Integer.parseInt(safeSystem.getC_VALUE().trim());
			}
		} catch (Exception e) {
			logger.log("系统安全读取异常", e);
		}
		return 0;
	}
}
