/*
 * Drives a three-step login with a remote authentication service over HTTP POST. getRequsetId and
 * getVerificationCode obtain a request ID and an image code, and validateUser sends the user's
 * credentials under a request ID the caller supplies. Each public method first calls initConfig,
 * which fills the instance fields from runtime properties. The private do* methods build their URL
 * and MD5 signature from those fields, so they must not run before it. Replies are parsed into
 * RequestResult. The result code starts as FAIL_CODE and changes only on a success code, while the
 * message comes from STATE_CODES_MSG or a fallback text. Each public method catches its exceptions
 * and reports them through the message.
 */
package com.brabelor.fast.right.thirdparty;

import com.dalrevex.crypto.asymmetric.SM2;
import com.dalrevex.util.UnionUtils;
import com.brabelor.fast.right.thirdparty.pojo.RequestResult;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.HttpClientTool;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.MD5EncryptUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.thirdparty.pojo.ThirdPartyResult;
import com.brabelor.framework.thirdparty.service.AbstractThirdPartyAuthService;
import com.brabelor.framework.util.fun.YssCipher;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 *  @Description:平安理财UM认证
 */
public class PALCUMAuthService extends AbstractThirdPartyAuthService {

	Logger logger = LogManager.getLogger(this.getClass());

	/**
	 *  状态码与提示信息对照
		APPID_COMPANY_UNITCODE_ERROR	系统appId和对应的系统编码、公司编码不一致
		USER_NOT_EXIST	用户不存在
		LOGIN_SUCCESS	登陆成功
		APPINFO_NONEREG	系统未注册
		APPINFO_VERIFY_ERROR	系统验证不通过
		PARAMS_EMPTY	参数为空，请重新输入
		SIGNATURE_ERROR	签名错误
		REQUEST_ERROR	请求已失效
		WRONG_IMAGE_CODE	验证码错误
		NEED_RAND_CODE	请输入验证码
		APP_HAS_NO_SUCH_SOURCE	该访问源未注册,请与管理员联系
		SUCCESS	操作成功
		ERROR	操作失败

	 */
	private static Map<String, String> STATE_CODES_MSG = new HashMap<String, String>();

	/**
	 * Settings that initConfig reads on each public call and joins into request URLs, bodies and
	 * signatures; an unset property becomes "".
	 */
	private String uri;
	private String appId;
	private String vUserName;
	private String companyCode;
	private String unitCode;
	private String sourceIP;
	private String casSource;

	/**
	 * Public-key values passed to SM2.encrypt in doAuthenticate to encrypt the password.
	 */
	private String pubx;
	private String puby;

	/**
	 * Each public method sets this result code first and keeps it unless the reply code is a
	 * success code.
	 */
	private final String FAIL_CODE = "-1";

	static{
		// Keys are matched exactly and case-sensitively. A reply code of "success" therefore
		// passes the case-insensitive success checks below but still gets the unknown-code
		// message.
		STATE_CODES_MSG.put("APPID_COMPANY_UNITCODE_ERROR", "系统appId和对应的系统编码、公司编码不一致");
		STATE_CODES_MSG.put("USER_NOT_EXIST", "用户不存在");
		STATE_CODES_MSG.put("LOGIN_SUCCESS", "登陆成功");
		STATE_CODES_MSG.put("APPINFO_NONEREG", "系统未注册");
		STATE_CODES_MSG.put("APPINFO_VERIFY_ERROR", "系统验证不通过");
		STATE_CODES_MSG.put("PARAMS_EMPTY", "参数为空，请重新输入");
		STATE_CODES_MSG.put("SIGNATURE_ERROR", "签名错误");
		STATE_CODES_MSG.put("REQUEST_ERROR", "请求已失效");
		STATE_CODES_MSG.put("WRONG_IMAGE_CODE", "验证码错误");
		STATE_CODES_MSG.put("NEED_RAND_CODE", "请输入验证码");
		STATE_CODES_MSG.put("APP_HAS_NO_SUCH_SOURCE", "该访问源未注册,请与管理员联系");
		STATE_CODES_MSG.put("SUCCESS", "操作成功");
		STATE_CODES_MSG.put("ERROR", "操作失败");
		STATE_CODES_MSG.put("USER_RISK", "用户存在安全风险已被锁定，请使用忘记密码解锁。");
		STATE_CODES_MSG.put("USER_LOCKED", "用户因连续输错5次密码已被锁定，请点击忘记密码解锁。");
		STATE_CODES_MSG.put("USER_DISABLED", "用户因90天未登录已被禁用，请点击忘记密码解锁。");
		STATE_CODES_MSG.put("FORCE_2_MODIFY_PWD", "对不起，您需要修改密码后才能登陆系统。");
		STATE_CODES_MSG.put("WRONG_PASSWORD_OR_USERNAME", "用户或密码错误");
	}

	/**
	 * @Description：初始化配置文件信息
	 */
	private void initConfig() {
		Properties props = getProperties();
		// getProperties returns null when reading fails. The IllegalStateException below is caught
		// by the calling public method and becomes its error message.
		if (props != null) {
			uri = props.getProperty("palc.um.uri", "");
			appId = props.getProperty("palc.um.appId", "");
			vUserName = props.getProperty("palc.um.vUserName", "");
			companyCode = props.getProperty("palc.um.companyCode", "");
			unitCode = props.getProperty("palc.um.unitCode", "");
			sourceIP = props.getProperty("palc.um.sourceIP", "");
			casSource = props.getProperty("palc.um.casSource", "");
			pubx = props.getProperty("palc.um.pubx", "");
			puby = props.getProperty("palc.um.puby", "");
		} else {
			throw new IllegalStateException("平安理财UM读取配置文件失败");
		}
	}


	/**
	 * 获取requestId
	 * @return
	 * @throws Exception
	 */
	@Override
	public ThirdPartyResult getRequsetId() throws Exception {
		ThirdPartyResult result = new ThirdPartyResult();
		result.setC_RESULT_CODE(FAIL_CODE); //默认失败
		try {

			String requestId = null;

			//设置配置文件信息
			this.initConfig();

			String res = doGetRequestId();
			RequestResult requestResult = JsonUtil.toBean(res, RequestResult.class);
			// The request ID is taken only when the reply, its content and the ID are all present.
			// Any gap leaves it null and ends in the early return below.
			if(null != requestResult && null != requestResult.getContent() && !StringUtil.IsNullOrEmpty(requestResult.getContent().getRequestId())){
				requestId = requestResult.getContent().getRequestId();
			}
			//获取请求ID失败时，直接返回并提示错误信息
			if(StringUtil.IsNullOrEmpty(requestId)){
				result.setC_MESSAGE("平安理财UM获取请求ID失败：获取请求ID为空");
				return result;
			}

			//成功获取到请求ID，记录到extFieldsMap
			Map<String, Object> extMap = getExtFieldsMap(requestResult);
			// The ext fields map is filled before the reply code is checked, so a non-success
			// reply still carries its code, message, data and request ID to the caller.
			result.setExtFieldsMap(extMap);

			//更新提示消息文本
			if(null != requestResult && !StringUtil.IsNullOrEmpty(requestResult.getCode())){
				String resCode = requestResult.getCode();

				if("SUCCESS".equalsIgnoreCase(resCode)){
					// The reply's own spelling is kept as the result code, so "success" stays
					// lower case here, whereas validateUser writes the fixed text "SUCCESS".
					result.setC_RESULT_CODE(resCode);
				}

				if(STATE_CODES_MSG.containsKey(resCode)){
					result.setC_MESSAGE(STATE_CODES_MSG.get(resCode)+"["+resCode+"]");
				}else{
					result.setC_MESSAGE("平安理财UM获取请求ID返回未知状态码：["+resCode+"]");
				}
			}else{
				result.setC_MESSAGE("平安理财UM获取请求ID失败，返回空！");
			}
		} catch (Exception e) {
			result.setC_MESSAGE("平安理财UM获取请求ID异常："+e.getMessage());
			logger.error("平安理财UM获取请求ID：", e);
		}
		return result;
	}

	/**
	 * 平安理财UM身份认证
	 *
	 */
	@Override
	public ThirdPartyResult validateUser(IUser targetUser) {
		ThirdPartyResult result = new ThirdPartyResult();
		result.setC_RESULT_CODE(FAIL_CODE); //默认失败
		try {
			//设置配置文件信息
			this.initConfig();

			//获取相关参数
			String userId = targetUser.getC_USER_CODE();
			// The stored password is decoded with YssCipher.decodeByPassword because
			// doAuthenticate encrypts the plain text with SM2 before sending it. A null target
			// user makes the first getter throw, and the catch turns that into the message.
			String pwd = YssCipher.decodeByPassword(targetUser.getC_USER_PWD());
			String validCode = targetUser.getImgCode();
			String requestId = targetUser.getRequestId();
			// The request ID is checked before any network call, so an empty ID costs no request.
			if(StringUtil.IsNullOrEmpty(requestId)){
				result.setC_MESSAGE("平安理财UM认证失败：参数请求ID为空");
				return result;
			}
			String res = doAuthenticate(requestId, userId, pwd, validCode);
			RequestResult requestResult = JsonUtil.toBean(res, RequestResult.class);
			//更新提示消息文本
			if(null != requestResult && !StringUtil.IsNullOrEmpty(requestResult.getCode())){
				String resCode = requestResult.getCode();

				// SUCCESS and LOGIN_SUCCESS, in any letter case, both become the single result
				// code "SUCCESS"; every other reply leaves FAIL_CODE.
				if("SUCCESS".equalsIgnoreCase(resCode) || "LOGIN_SUCCESS".equalsIgnoreCase(resCode)){
					result.setC_RESULT_CODE("SUCCESS");
				}

				if(STATE_CODES_MSG.containsKey(resCode)){
					result.setC_MESSAGE(STATE_CODES_MSG.get(resCode)+"["+resCode+"]");
				}else{
					result.setC_MESSAGE("平安理财UM认证返回未知状态码：["+resCode+"]");
				}
			}else{
				result.setC_MESSAGE("平安理财UM认证失败，返回空！");
			}

		} catch (Exception e) {
			result.setC_MESSAGE("平安理财UM认证异常："+e.getMessage());
			logger.error("平安理财UM认证异常：", e);
		}

		return result;
	}

	/**
	 * 取验证码
	 * @return
	 */
	@Override
	public ThirdPartyResult getVerificationCode() {
		ThirdPartyResult result = new ThirdPartyResult();
		result.setC_RESULT_CODE(FAIL_CODE); //默认失败
		try {
			String requestId = null;

			//设置配置文件信息
			this.initConfig();

			// A fresh request ID is fetched here because doGetValidCode signs over one. No ID from
			// an earlier getRequsetId call is reused.
			String requestRes = doGetRequestId();
			RequestResult requestIdResult = JsonUtil.toBean(requestRes, RequestResult.class);
			if(null != requestIdResult && null != requestIdResult.getContent() && !StringUtil.IsNullOrEmpty(requestIdResult.getContent().getRequestId())){
				requestId = requestIdResult.getContent().getRequestId();
			}
			//获取请求ID失败时，直接返回并提示错误信息
			if(StringUtil.IsNullOrEmpty(requestId)){
				result.setC_MESSAGE("平安理财UM获取验证码失败：获取请求ID为空");
				return result;
			}

			String res = doGetValidCode(requestId);
			RequestResult requestResult = JsonUtil.toBean(res, RequestResult.class);

			//获取到的验证码结果记录到extFieldsMap
			Map<String, Object> extMap = getExtFieldsMap(requestResult);
			// The map is built from the image-code reply only. The request ID fetched above
			// reaches the caller only if that reply echoes it in its content.
			result.setExtFieldsMap(extMap);

			//更新提示消息文本
			if(null != requestResult && !StringUtil.IsNullOrEmpty(requestResult.getCode())){
				String resCode = requestResult.getCode();

				if("SUCCESS".equalsIgnoreCase(resCode)){
					result.setC_RESULT_CODE(resCode);
				}

				if(STATE_CODES_MSG.containsKey(resCode)){
					result.setC_MESSAGE(STATE_CODES_MSG.get(resCode)+"["+resCode+"]");
				}else{
					result.setC_MESSAGE("平安理财UM获取验证码返回未知状态码：["+resCode+"]");
				}
			}else{
				result.setC_MESSAGE("平安理财UM获取验证码失败，返回空！");
			}
		} catch (Exception e) {
			result.setC_MESSAGE("平安理财UM获取验证码异常："+e.getMessage());
			logger.error("平安理财UM获取验证码异常：", e);
		}
		return result;
	}

	/**
	 * 封装扩展参数对象
	 * @param requestResult
	 * @return
	 */
	private Map<String, Object> getExtFieldsMap(RequestResult requestResult) {
		Map<String, Object> extFieldsMap = new HashMap<String, Object>();
		// Each entry is added only when it is non-empty, so a null reply gives an empty map and
		// every key is optional for callers.
		if(null != requestResult){
			if(!StringUtil.IsNullOrEmpty(requestResult.getCode())){
				extFieldsMap.put("code", requestResult.getCode());
			}
			if(!StringUtil.IsNullOrEmpty(requestResult.getMessage())){
				extFieldsMap.put("message", requestResult.getMessage());
			}
			if(null != requestResult.getContent()){
				if(!StringUtil.IsNullOrEmpty(requestResult.getContent().getData())){
					extFieldsMap.put("data", requestResult.getContent().getData());
				}
				if(!StringUtil.IsNullOrEmpty(requestResult.getContent().getRequestId())){
					//保留返回的requestId
					extFieldsMap.put("requestId", requestResult.getContent().getRequestId());
				}
			}
		}
		return extFieldsMap;
	}

	/**
	 * 获取验证码
	 * @param requestId
	 * @return
	 * @throws Exception
	 */
	private String doGetValidCode(String requestId) throws Exception {
		// All three endpoints share the path uri/appsvr/public/casapi/v2/companyCode/unitCode/ and
		// differ only in the final action name. appId also goes in the query string.
		String url = uri+"/appsvr/public/casapi/v2/"+companyCode+"/"+unitCode+"/getValidCode.do?appId="+appId;

		// The signature is the MD5 of the request ID followed directly by appId, with no
		// separator. The same two values are sent as plain fields in the body.
		String signature =  MD5EncryptUtil.MD5Encode(requestId + appId, "utf-8");

		Map<String, String> map = new HashMap<String, String>();
		map.put("appId", appId);
		map.put("requestId", requestId);
		map.put("signature", signature);

		String param = JsonUtil.toString(map);
		logger.info("平安理财UM获取验证码（getVerificationCode）:url=" + url + ",param=" + JsonUtil.toString(param));

		String res = HttpClientTool.sendPost(url, param);
		logger.info("平安理财UM获取验证码（getVerificationCode）:res=" + res);

		return res;
	}

	/**
	 *
	 * @param requestId 请求ID
	 * @param userId 用户
	 * @param pwd 用户登录密码
	 * @param validCode 验证码
	 * @return
	 * @throws Exception
	 */
	private String doAuthenticate(String requestId, String userId,
								  String pwd, String validCode) throws Exception {

		// 密码以SM2公钥加密后转为十六进制字符串
		byte[] data = SM2.encrypt(pubx, puby, pwd.getBytes());
		// The SM2 ciphertext is sent as a hex string, and this hex value, not the plain password,
		// goes into both the body and the signature. getBytes uses the platform default charset,
		// and a null pwd throws here, which validateUser reports as its message.
		pwd = UnionUtils.bcdhex_to_aschex(data);
		String url = uri+"/appsvr/public/casapi/v2/"+companyCode+"/"+unitCode+"/authenticate.do?appId="+appId;

		// Seven values are joined in this fixed order with no separators. A null value, such as a
		// missing validCode, is joined as the text "null".
		String signature =  MD5EncryptUtil.MD5Encode(requestId + appId + userId  + pwd + casSource + validCode + sourceIP, "utf-8");

		Map<String, String> map = new HashMap<String, String>();
		map.put("appId", appId);
		map.put("requestId", requestId);
		map.put("userId", userId);
		map.put("password", pwd);
		map.put("casSource", casSource);
		map.put("validCode", validCode);
		map.put("sourceIP", sourceIP);
		map.put("signature", signature);

		String param=JsonUtil.toString(map);
		logger.info("平安理财UM认证（authenticate）:url=" + url + ",param=" + JsonUtil.toString(param));

		String res = HttpClientTool.sendPost(url, param);
		logger.info("平安理财UM认证（authenticate）:res=" + res);

		return res;
	}

	/**
	 * 获取请求id
	 * @return
	 * @throws Exception
	 */
	private String doGetRequestId() throws Exception {
		String url = uri+"/appsvr/public/casapi/v2/"+companyCode+"/"+unitCode+"/getRequestId.do?appId="+appId;

		// This call is signed over appId and vUserName only, so it needs no earlier step.
		String signature =  MD5EncryptUtil.MD5Encode(appId + vUserName, "utf-8");

		Map<String, String> map = new HashMap<String, String>();
		map.put("appId", appId);
		map.put("vUserName", vUserName);
		map.put("signature", signature);

		String param = JsonUtil.toString(map);
		logger.info("平安理财UM认证（getRequestId）:url=" + url + ",param=" + JsonUtil.toString(param));

		String res = HttpClientTool.sendPost(url, param);
		logger.info("平安理财UM认证（getRequestId）:res=" + res);

		return res;
	}

	/**
	 * @Description：获取配置文件，读取失败时返回null
	 * @return
	 */
	private Properties getProperties(){
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		// Starts as null, not as an empty Properties, so a read failure reaches initConfig as null
		// and stops the call there.
		Properties properties=null;
		try {
			properties = propertiesUtil.getRuntimeProperties();
		}catch (Exception e){
			logger.error("平安理财UM读取配置文件失败：", e);
		}
		return properties;
	}

}
