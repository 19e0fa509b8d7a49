/*
 * Second-factor login check that verifies a user's LOGIN SMS code. It unlocks a locked account
 * once a configured number of minutes has passed since the last failed login. A correct code with
 * an unexpired lock, a wrong code, and any other result each throw ErrorMessageException with a
 * message from ReturnInfoGenerator. The unlock period is read once from runtime properties when
 * the class loads.
 */
package com.brabelor.fast.right.thirdparty;

import com.brabelor.fast.systemmanager.support.verification.service.IVerificationCodeService;
import com.brabelor.framework.api.common.pi.ISafeSystem;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.thirdparty.pojo.ThirdPartyResult;
import com.brabelor.framework.thirdparty.service.AbstractThirdPartyAuthService;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.platform.support.user.util.YssCheckUser;
import com.brabelor.safesystem.service.ISafeSystemDataService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * @Title GDYHAuthService.java
 * @package com.brabelor.fast.right.thirdparty
 */
public class GDYHAuthService extends AbstractThirdPartyAuthService {

	Logger logger = LogManager.getLogger(GDYHAuthService.class);
	
	/**
	 * These defaults of 120 minutes and 2 hours stay in force if the properties cannot be read or
	 * the value does not parse.
	 */
	private static  long unlockMin = 120;
	private static long unlockHour = 2;

	static {
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		Properties properties = null;
		try {
			properties = propertiesUtil.getRuntimeProperties();
			unlockMin = Long.parseLong(properties.getProperty("gd.unlockUser.time", "120"));
			// Integer division truncates the hour figure; a configured 150 minutes shows as 2
			// hours, and 90 as 1.
			unlockHour = unlockMin / 60;
		} catch (Exception e) {
		}
	}
	
	public ThirdPartyResult validateUser(IUser targetUser) {
		//获取IVerificationCodeService
		IVerificationCodeService verificationCodeService = HttpServiceFactory.getInstance().createService(IVerificationCodeService.class);
		
		//调用checkSmsVerCode方法，校验验证码    返回值为true/false/null  true-正确 false-错误 null-失效
		String result = verificationCodeService.checkSmsVerCode(targetUser.getC_MO_TEL(), targetUser.getSmsCode(), "LOGIN");
		// Only "true" passes. "false" is a wrong code, and any other value, including null, is
		// treated as expired or missing.
		if ("true".equals(result)) {
			// 校验成功
			// 若用户被锁定，则根据配置项尝试解锁  
			if ("LOCK".equals(targetUser.getC_DV_STATE())){
				try {
					YssCheckUser yssCheckUser = new YssCheckUser();
					ISafeSystemDataService safeSystemService = YssServiceFactory
							.getInstance().createService(ISafeSystemDataService.class);
					ISafeSystem safeSystem = safeSystemService.getSafeSystemByType("A0");
					
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					// 从数据库中获取用户锁定时间
					java.util.Date lastFaildTime = dateFormat.parse(yssCheckUser.getLastFaildTime(targetUser.getC_USER_CODE()));
					
					// 判断用户被锁定是否被解锁，若当前时间距离锁定时间超过预设解锁时间，解锁并赋予密码错误0次，若未超过则给出提示多少时间后可解锁
					long unlockTime = unlockMin - ((new Date().getTime() - lastFaildTime.getTime()) / (1000 * 60));
					if(unlockTime > 0){
						// 未到解锁时间，提示用户多少时间后解锁
                		int minutes = (int) Math.ceil(unlockTime);
                		Map<String, String> args = new HashMap<String, String>();
                		args.put("lockHour", unlockHour+"");
                		args.put("lockMinues", minutes+"");
                		// The safe-system value is trimmed and must parse as an integer. Otherwise
                		// NumberFormatException is wrapped as YssRuntimeException.
                		args.put("dataCount", String.valueOf(Integer.parseInt(safeSystem.getC_VALUE().trim())));
                		// 020, 几小时后可重新登录(暂定为小时)
                		String errorMess = ReturnInfoGenerator.getExtWar("020","validate",args);
                		throw new ErrorMessageException(errorMess);
                	}
					// 已到解锁时间   解锁   并重置 已登录失败时间   用户状态   和  登录失败次数
					yssCheckUser.updatePassFailureCount("0", null, targetUser.getC_USER_CODE());
					yssCheckUser.lockOrUnlockUser(targetUser.getC_USER_CODE(), "ENAB");
					targetUser.setC_DV_STATE("ENAB");
					targetUser.setC_PASS_FAILD_COUNT("0");
				} catch (ErrorMessageException e) {
					throw e;
				} catch (Exception e) {
					throw new YssRuntimeException(e);
				}
			}
			// Success sets only the result code; no message is filled in.
			ThirdPartyResult thirdPartyResult = new ThirdPartyResult();
			thirdPartyResult.setC_RESULT_CODE("success");
			return thirdPartyResult;
		} 
		// 返回false，提示验证码错误
		else if("false".equals(result)){
			//019,验证码错误
			String errMess = ReturnInfoGenerator.getExtWar("019","validate");
			throw new ErrorMessageException(errMess);
		}
		//其他情况，提示验证码失效/不存在
		else{
			//021,验证码失效/不存在
			String errMess = ReturnInfoGenerator.getExtWar("021","validate");
			throw new ErrorMessageException(errMess);
		}
	}

}
