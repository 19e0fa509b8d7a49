/*
 * Issues and checks image and SMS verification codes, storing each code through
 * VerificationCodeDao under a key built from a client id or phone number plus an action name. An
 * SMS send looks up the user's mobile number, enforces a minimum interval per key, stores the new
 * code, resets the wrong-attempt counter and sends the code through SmsService. Checking an SMS
 * code compares case-insensitively, enforces expiry from the stored timestamp, and deletes the
 * code on success or after too many wrong tries. Timing limits are static and can be overridden
 * from runtime.properties when the class loads.
 */
package com.brabelor.fast.systemmanager.verification.service.impl;

import com.brabelor.fast.systemmanager.support.tools.PicValidateCode;
import com.brabelor.fast.systemmanager.support.verification.pojo.VerificationCode;
import com.brabelor.fast.systemmanager.support.verification.service.ISmsService;
import com.brabelor.fast.systemmanager.support.verification.service.IVerificationCodeService;
import com.brabelor.fast.systemmanager.verification.dao.VerificationCodeDao;
import com.brabelor.fast.systemmanager.verification.dao.VerificationCodeSqlBuilder;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.db.DbPoolFactory;

import java.io.File;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FilenameUtils;

/**
 * 图片验证码
 * 
 *
 */
public class VerificationCodeService extends ServiceBus<IVerificationCodeService> implements IVerificationCodeService {

	/** 因为这里把cpu和操作做为唯一值去存储图片验证码，在下面就需要用cpu--_--action做为hash  */
	private static final String IMG_CODE_KEY = "{0}_{1}";

  /**
   * Same pattern as the image key, but filled with the mobile number instead of the client id,
   * giving for example "<phone>_LOGIN".
   */
  private static final String SMS_CODE_KEY = "{0}_{1}";
  
	/**
	 * Whitelist for checkAction; only LOGIN and UPDPASS are accepted on the image-code paths.
	 */
	private static final Map<String, String> actionMap = new HashMap<String, String>(); 
																						
	/**
	 * Both values are in milliseconds and are compared against differences of
	 * System.currentTimeMillis.
	 */
	private static long expiresTime = 360000; // 验证码过期时间默认 360s

	private static long intervaTime = 60000; // 多次发送时间间隔，默认60S

  /**
   * Image interval in milliseconds. Unlike the two values above, it is read from the file without
   * conversion from seconds; in this class it is only reported by getIntervaTimeImgConfig.
   */
  private static long intervaTimeImg = 5000;

  private static final int SMS_MAX_WRONG_TIMES = 5; // 短信验证码最多输错次数

  /**
   * Wrong-attempt counts per SMS key, held only in this JVM's memory. ConcurrentHashMap.merge
   * makes each increment atomic.
   */
  private static final Map<String, Integer> smsWrongTimes = new ConcurrentHashMap<String, Integer>();
	
	private Logger logger = LogManager.getLogger(VerificationCodeService.class);

	static {
	  // 目前支持这两个操作
		actionMap.put("LOGIN", "LOGIN");
		actionMap.put("UPDPASS", "UPDPASS");//修改密码
	  // The first two properties are in seconds and multiplied by 1000, so
	  // sms.code.expiresTime=300 gives 300000 ms. A missing file keeps the defaults, and an
	  // exception during loading leaves the values assigned so far in place.
	  try {
        PropertiesUtil propertyUitl = new PropertiesUtil();
        FileStorePathUtil fileUtil = new FileStorePathUtil("global");
        String fileName = fileUtil.getFilePath() + "runtime.properties";
        File f = new File(FilenameUtils.normalize(fileName));
        if (f.exists()) {
          // 定义Properties文件
          Properties properties = propertyUitl.Properties(fileName);
          expiresTime = Long.valueOf(properties.getProperty("sms.code.expiresTime", "360")) * 1000;
          intervaTime = Long.valueOf(properties.getProperty("sms.send.intervaTime", "60")) * 1000;
          intervaTimeImg = Long.valueOf(properties.getProperty("intervaTimeImg", "5000"));
        }
      } catch (Exception e) {
    }
  }
  
  private VerificationCodeDao verDao = null;
  
  /**
   * The same DAO is also assigned to the inherited dao field.
   */
  public VerificationCodeService() throws Exception {
  	verDao = new VerificationCodeDao(DbPoolFactory.getInstance().getPool(), new VerificationCodeSqlBuilder());
  	dao = verDao;
  }
  
  /**
   * Only the code text at index 0 is stored, under the key cpuId_action; the element at index 1
   * goes back to the caller. Because checkAction throws for an unknown action, such calls end in
   * YssException.
   */
  @Override
  public String getImgVerCode(String cpuId, String action) throws YssException  {
    if (this.checkAction(action)) { // 检查是否合法操作

      List<String> createImage = PicValidateCode.createImage();

      String code = createImage.get(0);
      String cacheKey = MessageFormat.format(IMG_CODE_KEY, cpuId, action);
      
      verDao.setVerificationCode(cacheKey, code);
      return createImage.get(1);
    }
    return null;
  }
  
  /**
   * 检查图片验证码是否有效
   * 此处删除验证码，防止二次利用
   * @param cpuId
   * @param code 验证码
   * @return
   * @throws YssException
   */
  private boolean checkImgVerCode(String cpuId, String code, String action) throws YssException {
	 // Order matters here. An invalid action throws before anything is read. An empty code returns
	 // false without touching the store, which leaves the stored code in place.
	 if (checkAction(action) && 
	  !StringUtil.IsNullOrEmptyT(code)) { 
	 	  String cacheKey = MessageFormat.format(IMG_CODE_KEY, cpuId, action);
	 	  // The stored code is deleted whether or not it matches, so each image code allows one
	 	  // attempt.
	 	  String imgCode = verDao.getAndRemoveCode(cacheKey);
	    if (imgCode != null && code.equalsIgnoreCase(imgCode)) { //验证码有效
	    	return true;
	    }
	  }
	  return false;
  }

  @Override
  public String sendSmsVerCode(String cpuId, String userCode, String imgCode, String action) throws Exception {
    // A failed image check returns a message instead of sending. The image code is already
    // consumed, so the client must fetch a new one.
    if (!this.checkImgVerCode(cpuId, imgCode, action)) {
      return "图片验证码错误！";
    }
    return sendSmsVerCode(cpuId, userCode, action);
  }

  /**
   * 发送短信验证码， 记录发送的操作 发送时间，
   * 检查是否频繁请求操作
   */
  @Override
  public String sendSmsVerCode(String cpuId, String userCode, String action) throws Exception {
  	// The mobile number comes from the user record rather than the caller, and it becomes part of
  	// the key, so later checks must use that phone number with the same action.
  	IUserDataService userService = HttpServiceFactory.getInstance().createService(IUserDataService.class);
  	IUser targetUser = userService.getUserByCode(userCode);
		if(null != targetUser && !StringUtil.IsNullOrEmptyT(targetUser.getC_MO_TEL())){
    	String smsCode = PicValidateCode.createSmsCode();
  		String smsKey = MessageFormat.format(SMS_CODE_KEY, targetUser.getC_MO_TEL(), action);
  	  long currentTime = System.currentTimeMillis();
      // The interval check runs before storing, so a request that comes too early leaves the
      // previous code valid.
      if (!this.canSendSmsCode(smsKey, currentTime)) {
        return "短信获取操作太过频繁，请稍后再试!";
      }
      // This inserts a new row. canSendSmsCode has already deleted the old row once the interval
      // passed, so the key normally holds one row.
      verDao.setVerificationCode(smsKey, smsCode);
      // A fresh code starts a fresh wrong-attempt count.
      smsWrongTimes.remove(smsKey);
      Map<String, String> params= new HashMap<>();
      params.put("smsCode", smsCode);
      params.put("username", targetUser.getC_USER_CODE());
      params.put("errNum", "null");
      params.put("initPwd", "null");
      // The code is stored before sending, so if sending fails it still exists and the interval
      // still applies to the next request.
      if(smsService.sendSms(action, targetUser.getC_MO_TEL(), params)){
      	return String.valueOf(true);
      }
      return "短信发送失败!请稍后再试!";
    }
    return "短信验证码发送失败, 用户未设置手机号!";
  }

  /**
   * 检查手机验证码
   * true: 支持匹配正确后，删除短信验证码
   * false
   */
  @Override
  public String checkSmsVerCode(String moTel, String smsCode, String action) {
  	// Keyed by the phone number passed in, which must match the one used at send time together
  	// with the action.
  	String smsKey = MessageFormat.format(SMS_CODE_KEY, moTel, action);
  	VerificationCode verificationCode = verDao.getVerificationCode(smsKey);
    long currentTime = System.currentTimeMillis();
    if (verificationCode != null) {
      String cacheSmsCode = verificationCode.getC_VERIFI_CODE();
      // Example with the 360000 ms default: a code sent at t=1,000,000 and entered correctly at
      // t=1,400,000 is 400,000 ms old, so it is rejected as expired. Its row is kept and does not
      // count as a wrong attempt.
      long lastSendTime = Long.parseLong(verificationCode.getN_TIME());
      // Case-insensitive; a null smsCode never matches and counts as a wrong attempt.
      if (cacheSmsCode.equalsIgnoreCase(smsCode)) {
        if (currentTime - lastSendTime > expiresTime) {
          return "验证码已超时，请重新获取！";
        } else { // 正确后，删除短信验证码
          verDao.removeCode(smsKey);
          smsWrongTimes.remove(smsKey);
          return String.valueOf(true);
        }
      }
      // 输错达到上限时删除短信验证码，需重新获取
      if (smsWrongTimes.merge(smsKey, 1, Integer::sum) >= SMS_MAX_WRONG_TIMES) {
        smsWrongTimes.remove(smsKey);
        verDao.removeCode(smsKey);
      }
    }
    return String.valueOf(false); 
  }

  /**
   * 检查是否合法操作
   * @param action
   * @throws YssException
   */
  private boolean checkAction(String action) throws YssException {
    // Never returns false: any action outside actionMap, including null, is logged and thrown as
    // YssException.
    if (actionMap.containsKey(action)) 
      return true;
      
    String message = "获取到错误的操作类型：" + action;
    logger.error(message);
    throw new YssException(message);
  }

  /**
   * 判断是否可以发送短信
   */
  private boolean canSendSmsCode(String smsKey, long currentTime) {
    // No stored code means no earlier send, so sending is allowed.
    VerificationCode verificationCode = verDao.getVerificationCode(smsKey);
    if(verificationCode == null) 
    	return true;
    long lastSendTime = Long.parseLong(verificationCode.getN_TIME());
    // Sending is allowed once the last send is older than the interval, with 5 ms of slack. With
    // 60000 ms, a request 59996 ms later passes (59996+5 > 60000), while one at 59995 ms does not.
    // Passing deletes the old code so the new insert is the only row.
    if (currentTime - lastSendTime + 5 > intervaTime) {
    	verDao.removeCode(smsKey);
      return true;
    }
    return false;
  }
  
  @Override
  public String getIntervaTimeConfig() {
    // Reported in milliseconds.
    return String.valueOf(intervaTime);
  }
  
  /**
   * 删除图片验证码
   */
  public void removeImgVerCode(String cpuId, String action){
  	// Deletes the image code for this client and action without validating the action.
  	String cacheKey = MessageFormat.format(IMG_CODE_KEY, cpuId, action);
  	verDao.removeCode(cacheKey);
  }
  
  /**
   * Each service instance creates its own SmsService. The field initializer runs before the
   * constructor body, even though it is declared after it.
   */
  private ISmsService smsService = new SmsService();
  
  /**
   * Returns the image interval in milliseconds, as loaded in the static block.
   */
  public String getIntervaTimeImgConfig() {
    return String.valueOf(intervaTimeImg);
  }
}
