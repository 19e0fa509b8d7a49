/*
 * Checks a user's id and password against an external ESB service over SOAP/HTTP. validateUser
 * first calls initWebServiceLoader, which reads the service id from runtime properties and loads
 * its settings. It returns a map holding a "result" and, only on success, the loaded "webService".
 * Any result other than "success" ends validation at once. Otherwise the method builds a SOAP
 * envelope carrying a JSON-like payload with MD5 digests, posts it, and maps the respcode found
 * inside newcheckReturn to a ThirdPartyResult.
 */
package com.brabelor.fast.right.thirdparty;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.DateUtil;
import com.brabelor.framework.api.util.HttpClientTool;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.protocol.webService.WebServiceFactory;
import com.brabelor.framework.protocol.webService.impl.DefaultWebServiceInfoLoader;
import com.brabelor.framework.thirdparty.pojo.ThirdPartyResult;
import com.brabelor.framework.thirdparty.service.AbstractThirdPartyAuthService;
import com.brabelor.framework.thirdparty.service.IThirdPartyAuthService;

import java.security.MessageDigest;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringEscapeUtils;

public class ESBAuthenService extends AbstractThirdPartyAuthService implements IThirdPartyAuthService {
	private Logger logger = LogManager.getLogger(this.getClass()) ;
	/**
	 * 加密时的字符集
	 */
	private static final char[] ESB_CHAR = new char[]{'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
	protected WebServiceFactory factory = new WebServiceFactory();

	@Override
	public ThirdPartyResult validateUser(String userId, String userPwd) {
		// The URL stays empty unless the server address is read inside the try block below.
		String url = "";
		Map<String, Object> initResultObject = initWebServiceLoader();
		// 判断ESB认证是否开启，
		ThirdPartyResult initResult= (ThirdPartyResult) initResultObject.get("result");
		// A missing service id yields code "" and other setup failures yield "-1". Neither equals
		// "success", so both are returned to the caller unchanged.
		if(!"success".equals(initResult.getC_RESULT_CODE())){
			//说明配置错误，跳过ESB认证
			return initResult;
		}
		/*初始化认证服务信息*/
		DefaultWebServiceInfoLoader webService = (DefaultWebServiceInfoLoader) initResultObject.get("webService");
		JSONObject fromObject = null;
		String responseMsg = "";
		try {
			logger.info("发送登录认证请求，请求报文内容：userId = 【{}】" ,new Object[]{userId});
			/* 获取接口服务地址  */
			url = webService.getServer();
			/* 构建请求报文   */
			String sendMsg = buildSendMsg(userId,userPwd);
			// Any failure while reading the URL, building the message or posting is reported as a
			// request failure, separately from failures in parsing the response.
			responseMsg = HttpClientTool.sendPost(url,sendMsg,
					"text/xml;charset=UTF-8","UTF-8" ) ;
		} catch (Exception e) {
			logger.error("发送登录认证请求失败，请求报文内容：userId = " + userId,e);
			return buildThirdPartyResult("-1","请求失败，请检查配置信息。");
		}
		try {
			/* 验证返回信息，并解析详细信息   */
			if(StringUtil.IsNullOrEmptyT(responseMsg)){
				return buildThirdPartyResult("-1","远程登录请求返回为空。");
			}else if(responseMsg.contains("<newcheckReturn>")){
				// The substring starts past the 16-character opening tag. If the closing tag is
				// absent, end is -1 and substring throws, which the catch below turns into a parse
				// failure.
				int start = responseMsg.indexOf("<newcheckReturn>");
				int end = responseMsg.indexOf("</newcheckReturn>");
				String json = responseMsg.substring(start+"<newcheckReturn>".length(), end);
				fromObject = JSONObject.fromObject(json);
				// The "heads" value is read as a string and parsed again as its own JSON object. A
				// missing key throws and is also reported as a parse failure.
				JSONObject response = JSONObject.fromObject(fromObject.getString("heads")) ;
				String respcode = response.getString("respcode");
				// Only I001 counts as success. E012 and E013 get specific messages, and any other
				// code is logged and reported as a generic check failure.
				if("I001".equals(respcode)){
					return buildThirdPartyResult("success","success");
				}else if("E012".equals(respcode)){
					return buildThirdPartyResult("-1","员工号不存在");
				}else if("E013".equals(respcode)){
					return buildThirdPartyResult("-1","用户密码错或员工号不存在或密码已经被使用过");
				}else{
					logger.info("远程登录请求响应代码：" + respcode);
					return buildThirdPartyResult("-1","远程登录请求较验失败");
				}
			}else{
				// A non-empty response without the expected tag is only logged here and then falls
				// through to the failure result at the end.
				logger.info("解析详响应数据失败：" + responseMsg);
			}
		} catch (Exception e) {
			logger.error("解析详响应数据失败",e);
			return buildThirdPartyResult("-1","解析详响应数据失败");
		}
		return buildThirdPartyResult("-1","解析详响应数据失败");
	}

	//根据配置信息初始化接口信息
	private Map<String, Object> initWebServiceLoader() {
		Map<String, Object> param = new HashMap<String,Object>();
		String message = "";
		Properties props = this.getProperties();
		if(props != null){
			//当前用户的服务ID配置
			String webServiceId = props.getProperty("ESB.service.id","");
			// An empty id returns only a "result" entry, so callers must not read "webService"
			// unless the result code is "success".
			if(StringUtil.IsNullOrEmptyT(webServiceId))	{
				message = "获取ESBService配置失败，第三方认证将被跳过，请确认runtime文件中ESB.service.id配置";
				logger.info(message);
				param.put("result", buildThirdPartyResult("",message));
				return param;
			}
			//通过serviceID实例对应service接口信息对象
			DefaultWebServiceInfoLoader tempWebService = new DefaultWebServiceInfoLoader();
			try {
				tempWebService.load(webServiceId);
				// A service that loads but is disabled is treated like a configuration error and
				// also returns no "webService" entry.
				if(tempWebService.isEnable()){
					param.put("webService", tempWebService);
					param.put("result", buildThirdPartyResult("success","success"));
					return param;
				}else{
					message = "未获取到可用的ESBService服务配置，第三方认证将被跳过，请确认runtime文件中ESB.service.id配置";
					logger.info(message);
					param.put("result", buildThirdPartyResult("-1",message));
				}
			} catch (Exception e) {
				message = "加载ServiceInfoLoader异常，serviceId = " + webServiceId;
				logger.error(message,e);
				param.put("result", buildThirdPartyResult("-1",message));
			}
		}else{
			message = "获取runtime配置失败，第三方认证将被跳过";
			logger.info(message);
			param.put("result", buildThirdPartyResult("-1",message));
		}
		return param;
	}

	private Properties getProperties() {
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		Properties properties = null;
		try {
			// A failure to read runtime properties is swallowed and null is returned, which sends
			// initWebServiceLoader into its "-1" branch.
			properties = propertiesUtil.getRuntimeProperties();
		} catch (Exception e) {
		}
		return properties;
	}

	private ThirdPartyResult buildThirdPartyResult(String code ,String message){
		ThirdPartyResult thirdPartyResult = new ThirdPartyResult();
		thirdPartyResult.setC_RESULT_CODE(code);
		thirdPartyResult.setC_MESSAGE(message);
		return thirdPartyResult;
	}

	private String buildSendMsg(String userId,String userPwd){

		String syscode="YOUR_SYSCODE";
		/*UUID的格式是8-4-4-4-12，需删除-*/
		String reqno =  UUID.randomUUID().toString().replaceAll("-","");
		String reqtime = DateUtil.dateToString(new Date(), "yyyyMMddHHmmss");

		String msgtype="check";
		/*员工号按报文串和XML转义*/
		String employeeid = StringEscapeUtils.escapeXml(StringEscapeUtils.escapeJavaScript(userId));
		StringBuffer body = new StringBuffer();
		body.append("body:{check:{type:'up',employeeid:'"+employeeid+"',password:'"+getMD5(userPwd)+"',matchlevel:'',enctype:'md5',},},");
		// The check code is the MD5 of syscode, reqno, reqtime, msgtype and the body text joined
		// in that order. The same body text is appended to the message below.
		String chkcode = getMD5(syscode+reqno+reqtime+msgtype+body.toString());//各字段顺序拼接

		StringBuffer heads = new StringBuffer();
		heads.append("{heads:{ver:'1.0',syscode:'YOUR_SYSCODE',msgtype:'check',opertype:'',");
		heads.append("reqtime:'"+reqtime+"',reqno:'"+reqno+"',,chanlno:'',orgno:'',termno:'',");
		heads.append("oper:'"+employeeid+"',startrow:1,reqrows:20,sec:'',chkcode:'"+chkcode+"',},");

		StringBuffer msg = new StringBuffer();
		msg.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
		msg.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:auth=\"http://www.vendor.example\">\n");

		msg.append("\t<soapenv:Header/>\n");
		msg.append("		<soapenv:Body>\n");
		msg.append("			<auth:newcheck>\n");
		// heads, body and the closing brace are joined into one string, so the payload sits as
		// text inside the instr element.
		msg.append("				<auth:instr>"+ heads + body + "}</auth:instr>\n");
		msg.append("			</auth:newcheck>\n");
		msg.append("\t</soapenv:Body>\n");
		msg.append("</soapenv:Envelope>");

		return msg.toString();
	}

	/**
	 * ESB认证平台对接MD5加密
	 * @param plainText
	 * @return
	 */
	private String getMD5(String plainText){
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
			md.update(plainText.getBytes("UTF-8"));
			byte digest[] = md.digest();
			StringBuffer md5code = new StringBuffer();
			// Each byte becomes two uppercase hex digits. Example: 0xA7 is -89 as a Java byte;
			// shifting right keeps the sign, and masking with 0x0F leaves 10, giving 'A', while
			// the low nibble gives '7'. The final string has 32 characters.
			for(byte bb : digest){
				//取字节高四位  &0x0F取字节低四位
				md5code.append(ESB_CHAR[(bb >> 4) & 0x0F]);
				md5code.append(ESB_CHAR[bb & 0x0F]);
			}
			return new String(md5code);
		} catch (Exception e) {
			logger.error("示例机构认证平台对接MD5加密失败" ,e);
			// A digest or encoding failure is rethrown unchecked. Inside validateUser it is caught
			// by the surrounding try as a request failure.
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}
