/*
 * Connects local user management to an external SOAP gateway over HTTP POST for four operations:
 * pulling users, acknowledging each pulled user, changing a password, and checking a login. Each
 * public operation follows the same path. It reads runtime properties, builds a request envelope
 * from per-operation property keys, posts it, and parses the reply's gateway:field elements into a
 * name-to-text map. The errorCode and errorMsg entries from that map become the returned
 * ThirdPartyResult. User pulling repeats this one user at a time, inserting each user locally and
 * sending a receipt. The static formatters are shared by all instances, so every use goes through
 * formatNow.
 */
package com.brabelor.fast.right.thirdparty;

import com.brabelor.fast.atomicdata.support.corporg.service.ICorpOrgService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.common.co.CorpUser;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.DOMParser;
import com.brabelor.framework.api.util.HttpClientTool;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.framework.thirdparty.pojo.ThirdPartyResult;
import com.brabelor.framework.thirdparty.service.AbstractThirdPartyAuthService;
import com.brabelor.framework.thirdparty.service.IThirdPartyAuthService;
import com.brabelor.platform.support.system.user.service.IUserService;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 第三方验证授权服务实现类
 */
public class GuangFaAuthService extends AbstractThirdPartyAuthService implements IThirdPartyAuthService {

	/**
	 * Per-instance logger; every failure path below logs through it before returning a "-1"
	 * result.
	 */
	Logger logger = LogManager.getLogger(getClass());

	/**
	 * Gives the 17-digit timestamp prefix of each senderSN; dateDF and timeDF fill the 8-digit
	 * senderDate and 9-digit senderTime header fields.
	 */
	private static SimpleDateFormat snDF = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	private static SimpleDateFormat dateDF = new SimpleDateFormat("yyyyMMdd");
	private static SimpleDateFormat timeDF = new SimpleDateFormat("HHmmssSSS");

	/**
	 * SimpleDateFormat is not thread-safe and these instances are static and shared, so each
	 * format call locks the formatter it uses; two different formatters can still be used at the
	 * same time.
	 */
	private static String formatNow(SimpleDateFormat df) {
		synchronized (df) {
			return df.format(new Date());
		}
	}

	/**
	 * 判断机构是否已经存在
	 * 
	 * @param corpOrgCode
	 * @return "true" 或 "false"
	 */
	public String isCorpOrgExisted(String corpOrgCode) {
		// The org is judged to exist only by asking for its users, so an org row that has no users
		// counts as missing here.
		ICorpOrgService userService = YssServiceFactory.getInstance()
				.createService(ICorpOrgService.class);
		HashMap<String, Object> paraMap = new HashMap<String, Object>();
		paraMap.put("CORP_ORG_CODE", corpOrgCode);

		try {
			// Any exception from the query is logged and turns into "false", the same answer as an
			// empty or null list.
			List<CorpUser> list = userService.getOrgUserList(paraMap);
			if (list != null && list.size() > 0) {
				return "true";
			}
		} catch (Exception e) {
			logger.error("isCorpOrgExisted\u5f02\u5e38\uff1a", e);
		}
		return "false";
	}

	/**
	 * 新增机构信息
	 * 
	 */
	public String insertCorpOrg(List<BasePojo> corpOrgList) {
		// The insert service's return value is passed through unchanged; exceptions are not caught
		// here, and syncUser's surrounding catch swallows them.
		ICorpOrgService userService = YssServiceFactory.getInstance()
				.createService(ICorpOrgService.class);
		return userService.insert(corpOrgList);	
	}

	/**
	 * 从第三方下拉用户信息
	 * 
	 */
	@Override
	public ThirdPartyResult syncUser() {

		// Runs a pull loop: each round posts one pull request and parses the reply. A "0000" reply
		// yields one user to insert and acknowledge, and the first other reply ends the loop. The
		// counter reports how many users were inserted before the run stopped.
		IUserService userService = YssServiceFactory.getInstance()
				.getSingletonService(IUserService.class);
		ThirdPartyResult result = new ThirdPartyResult();
		Map<String, String> respMap = new HashMap<String, String>();

		int countUsers = 0;
		// Properties are read once for the whole run and reused for every round; the receipt call
		// reads its own copy.
		Properties props = getProperties();
		if (props == null) {
			result.setC_RESULT_CODE("-1");
			result.setC_MESSAGE("\u8bfb\u53d6\u914d\u7f6e\u6587\u4ef6\u5931\u8d25");
			return result;
		}
		String url = "";
		if (props != null) {
			// A missing pull URL leaves "", and the post then goes to an empty address and takes
			// the send-failure branch if it throws.
			url = props.getProperty("gf.synUsers.url", "");
		}
		// The logged-in user's code is stamped as modifier on a new org and as updater on every
		// user inserted in this run.
		LoggingInfo loginInfo = ContextFactory.getContext().getLogInfo();
		String currentUserCode = loginInfo.getLoggingUserCode();
		// The "loginType" property serves as the org code for the org check, the org record and
		// every inserted user; if it is absent the value is null.
		String corpOrgCode = props.getProperty("loginType");

		// 机构不存在时新增corpOrg对象
		try {
			// The string answer is parsed back with Boolean.valueOf. Any exception from the check
			// or the insert is swallowed, and the pull still goes ahead.
			if (!Boolean.valueOf(isCorpOrgExisted(corpOrgCode))) {
				List<BasePojo> corpOrgList = new ArrayList<BasePojo>();
				CorpOrg corpOrg = new CorpOrg();
				corpOrg.setC_CORP_ORG_CODE(props.getProperty("loginType"));
				// A newly created org always hangs under the "[root]" parent, and its name is the
				// same value as its code.
				corpOrg.setC_CORP_ORG_CODE_P("[root]");
				corpOrg.setC_CORP_ORG_NAME(props.getProperty("loginType"));
				corpOrg.setAuditState(1);
				corpOrg.setModifier(currentUserCode);
				corpOrgList.add(corpOrg);
				insertCorpOrg(corpOrgList);
			}
		} catch (Exception e) {
		}

		// The timestamp is taken once, so all users inserted in one run share the same update
		// time, for example "2020/01/02 03:04:05".
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String updateTime = format.format(new Date());

		while (true) {
			// The request is built in every round, so each pull gets its own senderSN, senderDate
			// and senderTime.
			String xml = getXmlSynUsersCGB(props);
			// Cleared each round so no field from an earlier reply carries over; after the loop
			// the map holds only the last reply, which decides the final result.
			respMap.clear();
			String resp = null;
			try {
				logger.log("\u53d1\u9001\u540c\u6b65\u8bf7\u6c42\uff0c\u8bf7\u6c42\u62a5\u6587\u5185\u5bb9\uff1a" + xml);
				resp = HttpClientTool.sendPost(url, xml);
				logger.log("\u6210\u529f\u53d1\u9001\u540c\u6b65\u8bf7\u6c42\uff0c\u54cd\u5e94\u62a5\u6587\u5185\u5bb9\uff1a" + resp);
			} catch (Exception e) {
				logger.debug("\u53d1\u9001\u540c\u6b65\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u6c42\u62a5\u6587\u5185\u5bb9\uff1a" + xml, e);
				result.setC_RESULT_CODE("-1");
				result.setC_MESSAGE("\u53d1\u9001\u4e0b\u62c9\u7528\u6237\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u4e0b\u62c9\u7528\u6237\u63a5\u53e3\u8bf7\u6c42\u5730\u5740\u914d\u7f6e\u662f\u5426\u6b63\u786e\u3002");
				return result;
			}

			// Counts as failure, not as the end of the data, so users already inserted stay
			// inserted but the result code is "-1".
			if (StringUtil.IsNullOrEmpty(resp)) {
				result.setC_RESULT_CODE("-1");
				result.setC_MESSAGE("\u7528\u6237\u540c\u6b65\u8bf7\u6c42\u8fd4\u56de\u4e3a\u7a7a\uff0c\u8bf7\u6c42\u62a5\u6587\u5185\u5bb9\uff1a" + xml);
				return result;
			}

			// getBytes() encodes the response as GBK, the charset the reply declares, before parsing.
			ByteArrayInputStream stream = new ByteArrayInputStream(resp.getBytes(Charset.forName("GBK")));
			Document doc = DOMParser.parse(stream);
			// Fields are keyed by their name attribute at any depth in the reply; if two fields
			// share a name, the later one in document order wins.
			NodeList nodeList = doc.getElementsByTagName("gateway:field");
			// getElementsByTagName returns an empty list rather than null when nothing matches, so
			// in practice a reply without fields falls through with an empty map and ends the
			// loop.
			if(nodeList == null){
				continue;
			}
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element element = (Element) nodeList.item(i);
				String key = element.getAttribute("name");
				String value = element.getTextContent();
				respMap.put(key, value);
			}

			// The reply's eventId is echoed back in the receipt so the remote side can match it to
			// this user.
			String eventId = respMap.get("eventId");
			// The code is compared ignoring case; a missing errorCode (null) or any other value
			// stops pulling.
			if ("0000".equalsIgnoreCase(respMap.get("errorCode"))) {

				// 获取相应信息
				String errorCode = respMap.get("errorCode");
				String errorMsg = respMap.get("errorMsg");
				String c_user_code = respMap.get("c_user_code");
				String c_user_name = respMap.get("c_user_name");
				String c_dv_state = null;
				// Only "0" maps to ENAB; any other value, including a missing field, stores DISB.
				if ("0".equalsIgnoreCase(respMap.get("c_dv_state"))) {
					c_dv_state = "ENAB";
				} else {
					c_dv_state = "DISB";
				}

				// 将用户对象插入数据库
				User user = new User();
				user.setC_USER_CODE(c_user_code);
				user.setC_USER_NAME(c_user_name);
				user.setC_USER_PWD(" ");
				user.setC_PASS_MARK("E");
				user.setC_DV_STATE(c_dv_state);
				user.setC_CORP_ORG_CODE(corpOrgCode);
				user.setC_UPDATE_TIME(updateTime);
				user.setC_UPDATE_BY(currentUserCode);
				user.setD_BIRTH("1900-01-01");
				user.setD_ON_JOB("1900-01-01");
				user.setD_EFF_DATE("1900-01-01");
				user.setD_EFF_ENDDATE("1900-01-01");

				// The insert service takes a list, so each user is wrapped in its own one-element
				// list and inserted alone.
				List<BasePojo> listTmp = new ArrayList<BasePojo>();
				listTmp.add(user);
				
				try {
					// A failed insert ends the run without a receipt for this user.
					userService.insert(listTmp);
				} catch (Exception e) {
					logger.error("\u63d2\u5165\u7528\u6237\u62a5\u9519\uff1a", e);
					result.setC_RESULT_CODE("-1");
					result.setC_MESSAGE("\u63d2\u5165\u7528\u6237\u62a5\u9519\uff1a" + c_user_code + "\uff0c\u5df2\u540c\u6b65 \uff1a" + countUsers + "\u4e2a\u7528\u6237");
					return result;
				}
				
				// The count is raised only after the insert above succeeded.
				++countUsers;

				// 每次返回成功则去做下拉用户回执
				synUserReceipt(eventId, errorCode, errorMsg);

			} else {
				// Reached on the first reply whose errorCode is not "0000"; that reply's map is
				// what the summary below reads.
				break;
			}
		}

		// The result code is set to "0006" itself; the message appends the inserted-user count to
		// the reply's errorMsg, or to a single space when errorMsg is blank.
		if ("0006".equalsIgnoreCase(respMap.get("errorCode"))) {

			result.setC_RESULT_CODE("0006");
			result.setC_MESSAGE((StringUtil.IsNullOrEmptyT(respMap.get("errorMsg")) ? " " : respMap.get("errorMsg"))
					+ "\u540c\u6b65\u7528\u6237\u5b8c\u6210\uff0c\u6210\u529f\u540c\u6b65 \uff1a" + countUsers + "\u4e2a\u7528\u6237");

		} else {

			// Any other stopping code is passed through as is, and is null if the reply had no
			// errorCode field; the message again carries the count.
			result.setC_RESULT_CODE(respMap.get("errorCode"));
			result.setC_MESSAGE((StringUtil.IsNullOrEmptyT(respMap.get("errorMsg")) ? " " : respMap.get("errorMsg"))
					+ "\u540c\u6b65\u7528\u6237\u505c\u6b62\uff0c\u5df2\u540c\u6b65 \uff1a" + countUsers + "\u4e2a\u7528\u6237");

		}

		return result;
	}

	/**
	 * 同步回执请求
	 * 
	 * @param eventId
	 * @param errorCode
	 * @param errorMessage
	 * @return
	 */
	private ThirdPartyResult synUserReceipt(String eventId, String errorCode, String errorMessage) {

		// Posts one acknowledgement for a pulled user and maps the reply the same way as the other
		// calls. Failures are reported only through the returned result, never by throwing on send
		// errors.
		ThirdPartyResult thirdPartyResult = new ThirdPartyResult();
		Map<String, String> respMap = new HashMap<String, String>();

		// Properties are loaded again on every receipt, so a run of N users reads them N+1 times.
		Properties props = getProperties();
		if (props == null) {
			thirdPartyResult.setC_RESULT_CODE("-1");
			thirdPartyResult.setC_MESSAGE("\u8bfb\u53d6\u914d\u7f6e\u6587\u4ef6\u5931\u8d25");
			return thirdPartyResult;
		}
		String url = "";
		// The URL stays "" when its key is missing, and the post then goes to an empty address.
		if (props != null) {
			url = props.getProperty("gf.synUserReceipt.url", "");
		}
		// A null or empty errorMessage is sent as "", so the template never renders the text
		// "null" for it.
		String xml = getXmlSynUserReceipt(props, eventId, errorCode,
				(StringUtil.IsNullOrEmpty(errorMessage) ? "" : errorMessage));
		String resp = null;
		try {
			logger.log("\u53d1\u9001\u540c\u6b65\u56de\u6267\u8bf7\u6c42\uff0c\u8bf7\u6c42\u62a5\u6587\u5185\u5bb9\uff1a" + xml);
			resp = HttpClientTool.sendPost(url, xml);
			logger.log("\u6210\u529f\u53d1\u9001\u540c\u6b65\u56de\u6267\u8bf7\u6c42\uff0c\u54cd\u5e94\u62a5\u6587\u5185\u5bb9\uff1a" + resp);
		} catch (Exception e) {

			logger.debug("\u53d1\u9001\u540c\u6b65\u56de\u6267\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u6c42\u62a5\u6587\u5185\u5bb9\uff1a" + xml, e);
			thirdPartyResult.setC_RESULT_CODE("-1");
			thirdPartyResult.setC_MESSAGE("\u53d1\u9001\u4e0b\u62c9\u7528\u6237\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u4e0b\u62c9\u7528\u6237\u63a5\u53e3\u8bf7\u6c42\u5730\u5740\u914d\u7f6e\u662f\u5426\u6b63\u786e\u3002");
			return thirdPartyResult;
		}

		if (StringUtil.IsNullOrEmpty(resp)) {
			thirdPartyResult.setC_RESULT_CODE("-1");
			thirdPartyResult.setC_MESSAGE("\u7528\u6237\u540c\u6b65\u56de\u6267\u8bf7\u6c42\u8fd4\u56de\u4e3a\u7a7a\uff0c\u8bf7\u6c42\u62a5\u6587\u5185\u5bb9\uff1a" + xml);
			return thirdPartyResult;
		}

		// Unlike syncUser, this reply is encoded with the platform default charset before parsing.
		ByteArrayInputStream stream = new ByteArrayInputStream(resp.getBytes());
		Document doc = DOMParser.parse(stream);
		NodeList nodeList = doc.getElementsByTagName("gateway:field");
		// If the reply has no errorCode field, the result code becomes null rather than "-1".
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element element = (Element) nodeList.item(i);
				String key = element.getAttribute("name");
				String value = element.getTextContent();
				respMap.put(key, value);
			}
		}

		thirdPartyResult.setC_RESULT_CODE(respMap.get("errorCode"));
		// A blank errorMsg becomes a single space, so the message is never null or empty on this
		// path.
		thirdPartyResult.setC_MESSAGE(StringUtil.IsNullOrEmptyT(respMap.get("errorMsg")) ? " " : respMap.get("errorMsg"));

		return thirdPartyResult;
	}

	/**
	 * 修改密码
	 * 
	 */
	@Override
	public ThirdPartyResult updateUserPwd(String userId, String oldPwd, String newPwd) {

		// Sends old and new passwords to the gateway and returns the gateway's own errorCode and
		// errorMsg; local "-1" codes mark config, send or empty-reply failures.
		ThirdPartyResult thirdPartyResult = new ThirdPartyResult();
		Map<String, String> respMap = new HashMap<String, String>();

		Properties props = getProperties();
		if (props == null) {
			thirdPartyResult.setC_RESULT_CODE("-1");
			thirdPartyResult.setC_MESSAGE("\u8bfb\u53d6\u914d\u7f6e\u6587\u4ef6\u5931\u8d25");
			return thirdPartyResult;
		}
		String url = "";
		if (props != null) {
			url = props.getProperty("gf.modPwd.url", "");
		}
		// The "" passed for encryptionType is replaced inside the builder by "2".
		String xml = getXmlModUserPwdCGB(props, userId, oldPwd, newPwd, "");
		String resp = null;
		try {
			// 请求报文含密码，日志中只记录用户
			logger.log("\u53d1\u9001\u4fee\u6539\u5bc6\u7801\u8bf7\u6c42\uff0c\u7528\u6237\uff1a" + userId);
			resp = HttpClientTool.sendPost(url, xml);
			logger.log("\u6210\u529f\u53d1\u9001\u4fee\u6539\u5bc6\u7801\u8bf7\u6c42\uff0c\u54cd\u5e94\u62a5\u6587\u5185\u5bb9\uff1a" + resp);
		} catch (Exception e) {

			logger.debug("\u53d1\u9001\u4fee\u6539\u5bc6\u7801\u8bf7\u6c42\u5931\u8d25\uff0c\u7528\u6237\uff1a" + userId, e);
			thirdPartyResult.setC_RESULT_CODE("-1");
			thirdPartyResult.setC_MESSAGE("\u53d1\u9001\u4fee\u6539\u5bc6\u7801\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u5bc6\u7801\u4fee\u6539\u63a5\u53e3\u8bf7\u6c42\u5730\u5740\u914d\u7f6e\u662f\u5426\u6b63\u786e\u3002");
			return thirdPartyResult;
		}

		if (StringUtil.IsNullOrEmpty(resp)) {
			thirdPartyResult.setC_RESULT_CODE("-1");
			thirdPartyResult.setC_MESSAGE("\u4fee\u6539\u5bc6\u7801\u8bf7\u6c42\u8fd4\u56de\u4e3a\u7a7a\uff0c\u7528\u6237\uff1a" + userId);
			return thirdPartyResult;
		}

		// Parsed with the platform default charset, the same as the receipt and login replies.
		ByteArrayInputStream stream = new ByteArrayInputStream(resp.getBytes());
		Document doc = DOMParser.parse(stream);
		NodeList nodeList = doc.getElementsByTagName("gateway:field");
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element element = (Element) nodeList.item(i);
				String key = element.getAttribute("name");
				String value = element.getTextContent();
				respMap.put(key, value);
			}
		}

		// The result code is taken from the reply without checking it, so callers must tell
		// success from failure by the gateway's code.
		thirdPartyResult.setC_RESULT_CODE(respMap.get("errorCode"));
		thirdPartyResult.setC_MESSAGE(StringUtil.IsNullOrEmptyT(respMap.get("errorMsg")) ? " " : respMap.get("errorMsg"));

		return thirdPartyResult;
	}

	/**
	 * 核实用户用户名密码信息是否正确
	 * 
	 */
	@Override
	public ThirdPartyResult validateUser(String userId, String userPwd) {

		// Checks a user code and password with the gateway. pwdModFlag and pwdLimit are put into
		// the ext map on every return path, so callers can read both keys without a presence
		// check.
		ThirdPartyResult thirdPartyResult = new ThirdPartyResult();
		Map<String, String> respMap = new HashMap<String, String>();

		Properties props = getProperties();
		if (props == null) {
			thirdPartyResult.setC_RESULT_CODE("-1");
			thirdPartyResult.setC_MESSAGE("\u8bfb\u53d6\u914d\u7f6e\u6587\u4ef6\u5931\u8d25");
			thirdPartyResult.getExtFieldsMap().put("pwdModFlag", "");
			thirdPartyResult.getExtFieldsMap().put("pwdLimit", "");
			return thirdPartyResult;
		}
		String url = "";
		if (props != null) {
			url = props.getProperty("gf.checkLogin.url", "");
		}
		// The two "" arguments are overwritten in the builder with "2" and "0".
		String xml = getXmlCheckLoginCGB(props, userId, userPwd, "", "");
		String resp = null;
		try {
			// 请求报文含密码，日志中只记录用户
			logger.log("\u53d1\u9001\u767b\u5f55\u8ba4\u8bc1\u8bf7\u6c42\uff0c\u7528\u6237\uff1a" + userId);
			resp = HttpClientTool.sendPost(url, xml);
			logger.log("\u6210\u529f\u53d1\u9001\u767b\u5f55\u8ba4\u8bc1\u8bf7\u6c42\uff0c\u54cd\u5e94\u62a5\u6587\u5185\u5bb9\uff1a" + resp);
		} catch (Exception e) {

			logger.debug("\u53d1\u9001\u767b\u5f55\u8ba4\u8bc1\u8bf7\u6c42\u5931\u8d25\uff0c\u7528\u6237\uff1a" + userId, e);
			thirdPartyResult.setC_RESULT_CODE("-1");
			thirdPartyResult.setC_MESSAGE("\u53d1\u9001\u7edf\u4e00\u8ba4\u8bc1\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7edf\u4e00\u8ba4\u8bc1\u63a5\u53e3\u8bf7\u6c42\u5730\u5740\u914d\u7f6e\u662f\u5426\u6b63\u786e\u3002");
			thirdPartyResult.getExtFieldsMap().put("pwdModFlag", "");
			thirdPartyResult.getExtFieldsMap().put("pwdLimit", "");
			return thirdPartyResult;
		}

		if (StringUtil.IsNullOrEmpty(resp)) {
			thirdPartyResult.setC_RESULT_CODE("-1");
			thirdPartyResult.setC_MESSAGE("\u767b\u5f55\u8bf7\u6c42\u8fd4\u56de\u4e3a\u7a7a\uff0c\u7528\u6237\uff1a" + userId);
			thirdPartyResult.getExtFieldsMap().put("pwdModFlag", "");
			thirdPartyResult.getExtFieldsMap().put("pwdLimit", "");
			return thirdPartyResult;
		}

		ByteArrayInputStream stream = new ByteArrayInputStream(resp.getBytes());
		Document doc = DOMParser.parse(stream);
		NodeList nodeList = doc.getElementsByTagName("gateway:field");
		if (nodeList != null) {
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element element = (Element) nodeList.item(i);
				String key = element.getAttribute("name");
				String value = element.getTextContent();
				respMap.put(key, value);
			}
		}

		thirdPartyResult.setC_RESULT_CODE(respMap.get("errorCode"));
		thirdPartyResult.setC_MESSAGE(StringUtil.IsNullOrEmptyT(respMap.get("errorMsg")) ? " " : respMap.get("errorMsg"));
		// pwdModFlag is copied raw and may be null when absent, while pwdLimit is turned into ""
		// when blank.
		thirdPartyResult.getExtFieldsMap().put("pwdModFlag", respMap.get("pwdModFlag"));
		thirdPartyResult.getExtFieldsMap().put("pwdLimit", (StringUtil.IsNullOrEmptyT(respMap.get("pwdLimit")) ? ""
				: respMap.get("pwdLimit")));
		return thirdPartyResult;
	}

	/**
	 * Builds a new PropertiesUtil on each call. A failed load is logged and yields null, which
	 * every caller turns into a "-1" result before touching a property.
	 */
	private Properties getProperties() {

		// 从配置文件中获取属性
		PropertiesUtil propertiesUtil = new PropertiesUtil();
		Properties properties = null;
		try {
			// Any failure to load the properties is logged, and the method returns null.
			properties = propertiesUtil.getRuntimeProperties();
		} catch (Exception e) {
			logger.error("getProperties\u5f02\u5e38\uff1a", e);
		}
		return properties;
	}

	/**
	 * 核实用户用户名密码信息是否正确 请求报文封包
	 * 
	 * @param props
	 * @param userCode
	 * @param userPwd
	 * @param encryptionType
	 * @param whetherSSO
	 * @return
	 */
	private String getXmlCheckLoginCGB(Properties props, String userCode, String userPwd, String encryptionType,
			String whetherSSO) {

		// Both arguments are ignored: the request always sends encryptionType "2" and whetherSSO
		// "0", whatever the caller passed.
		encryptionType = "2";
		whetherSSO = "0";

		String xml = null;

		// This header declares utf-8, while the other three builders declare GBK. Placeholders {0}
		// to {11} are filled from "gf.checkLogin." keys, with missing keys becoming "".
		String xmlHeadertemp = "<?xml version=\"1.0\" encoding=\"utf-8\"?>   <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"  xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"  xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"  xmlns:gateway=\"http://www.agree.com.cn/GDBGateway\"> <soapenv:Header><gateway:HeadType><gateway:versionNo>{0}</gateway:versionNo><gateway:toEncrypt>{1}</gateway:toEncrypt><gateway:commCode>{2}</gateway:commCode><gateway:commType>{3}</gateway:commType><gateway:receiverId>{4}</gateway:receiverId><gateway:senderId>{5}</gateway:senderId><gateway:senderSN>{6}</gateway:senderSN><gateway:senderDate>{7}</gateway:senderDate><gateway:senderTime>{8}</gateway:senderTime><gateway:tradeCode>{9}</gateway:tradeCode><gateway:gwErrorCode>{10}</gateway:gwErrorCode><gateway:gwErrorMessage>{11}</gateway:gwErrorMessage></gateway:HeadType></soapenv:Header>";
		// Every argument is a String, so MessageFormat inserts it as is, without number grouping;
		// the serial number is built as a String for this reason.
		String xmlHeader = MessageFormat.format(
				xmlHeadertemp,
				props.getProperty("gf.checkLogin.versionNo", ""),
				props.getProperty("gf.checkLogin.toEncrypt", ""),
				props.getProperty("gf.checkLogin.commCode", ""),
				props.getProperty("gf.checkLogin.commType", ""),
				props.getProperty("gf.checkLogin.receiverId", ""),
				props.getProperty("gf.checkLogin.senderId", ""),
				generateSN(), //senderSN
				formatNow(dateDF), // senderDate
				formatNow(timeDF), // senderTime
				props.getProperty("gf.checkLogin.tradeCode", ""),
				props.getProperty("gf.checkLogin.gwErrorCode", ""),
				props.getProperty("gf.checkLogin.gwErrorMessage", ""));

		String xmlBodytemp = "<soapenv:Body><gateway:NoAS400><gateway:field name=\"userNo\">{0}</gateway:field><gateway:field name=\"password\">{1}</gateway:field><gateway:field name=\"encryptionType\">{2}</gateway:field><gateway:field name=\"whetherSSO\">{3}</gateway:field></gateway:NoAS400></soapenv:Body></soapenv:Envelope>";

		// User code and password are escaped so markup characters in them cannot break the
		// envelope; a null value is rendered by MessageFormat as the text "null".
		String xmlBody = MessageFormat.format(xmlBodytemp, escapeXml(userCode), escapeXml(userPwd), encryptionType, whetherSSO);

		xml = xmlHeader + xmlBody;

		return xml;
	}

	/**
	 * 修改用户密码, 请求报文封包
	 * 
	 * @param props
	 * @param userCode
	 * @param oldPwd
	 * @param newPwd
	 * @param encryptionType
	 * @return
	 */
	private String getXmlModUserPwdCGB(Properties props, String userCode, String oldPwd, String newPwd,
			String encryptionType) {

		// As in the login builder, the argument is discarded and "2" is always sent.
		encryptionType = "2";
		String xml = null;
		// This header adds the SOAP actor and mustUnderstand attributes and a thirteenth
		// placeholder, {12}, for resendFlag. All values come from "gf.modPwd." keys.
		String xmlHeadertemp = "<?xml version=\"1.0\" encoding=\"GBK\"?>   <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"  xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"  xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"  xmlns:gateway=\"http://www.agree.com.cn/GDBGateway\"> <soapenv:Header><gateway:HeadType soapenv:actor=\"http://schemas.xmlsoap.org/soap/actor/next\" soapenv:mustUnderstand=\"0\"> <gateway:versionNo>{0}</gateway:versionNo><gateway:toEncrypt>{1}</gateway:toEncrypt><gateway:commCode>{2}</gateway:commCode><gateway:commType>{3}</gateway:commType><gateway:receiverId>{4}</gateway:receiverId><gateway:senderId>{5}</gateway:senderId><gateway:senderSN>{6}</gateway:senderSN><gateway:senderDate>{7}</gateway:senderDate><gateway:senderTime>{8}</gateway:senderTime><gateway:tradeCode>{9}</gateway:tradeCode><gateway:gwErrorCode>{10}</gateway:gwErrorCode><gateway:gwErrorMessage>{11}</gateway:gwErrorMessage><gateway:resendFlag>{12}</gateway:resendFlag></gateway:HeadType></soapenv:Header>";
		String xmlHeader = MessageFormat.format(
				xmlHeadertemp,
				props.getProperty("gf.modPwd.versionNo", ""),
				props.getProperty("gf.modPwd.toEncrypt", ""),
				props.getProperty("gf.modPwd.commCode", ""),
				props.getProperty("gf.modPwd.commType", ""),
				props.getProperty("gf.modPwd.receiverId", ""),
				props.getProperty("gf.modPwd.senderId", ""),
				generateSN(), 
				formatNow(dateDF), // senderDate
				formatNow(timeDF), // senderTime
				props.getProperty("gf.modPwd.tradeCode", ""),
				props.getProperty("gf.modPwd.gwErrorCode", ""),
				props.getProperty("gf.modPwd.gwErrorMessage", ""),
				props.getProperty("gf.modPwd.resendFlag", ""));

		String xmlBodytemp = "<soapenv:Body><gateway:NoAS400><gateway:field name=\"userNo\">{0}</gateway:field><gateway:field name=\"oldPassword\">{1}</gateway:field><gateway:field name=\"newPassword\">{2}</gateway:field><gateway:field name=\"encryptionType\">{3}</gateway:field></gateway:NoAS400></soapenv:Body></soapenv:Envelope>";
		// All three user-supplied values are escaped; the fixed encryptionType needs no escaping.
		String xmlBody = MessageFormat.format(xmlBodytemp, escapeXml(userCode), escapeXml(oldPwd), escapeXml(newPwd), encryptionType);

		xml = xmlHeader + xmlBody;

		return xml;
	}

	/**
	 * 用户下拉请求，请求报文封包
	 * 
	 * @param props
	 * @return
	 */
	private String getXmlSynUsersCGB(Properties props) {

		String xml = null;

		// Only {0} to {9} are filled; gwErrorCode, gwErrorMessage and resendFlag are sent as empty
		// self-closed elements.
		String xmlHeadertemp = "<?xml version=\"1.0\" encoding=\"GBK\"?>   <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"  xmlns:gateway=\"http://www.agree.com.cn/GDBGateway\"> <soapenv:Header><gateway:HeadType> <gateway:versionNo>{0}</gateway:versionNo><gateway:toEncrypt>{1}</gateway:toEncrypt><gateway:commCode>{2}</gateway:commCode><gateway:commType>{3}</gateway:commType><gateway:receiverId>{4}</gateway:receiverId><gateway:senderId>{5}</gateway:senderId><gateway:senderSN>{6}</gateway:senderSN><gateway:senderDate>{7}</gateway:senderDate><gateway:senderTime>{8}</gateway:senderTime><gateway:tradeCode>{9}</gateway:tradeCode><gateway:gwErrorCode/><gateway:gwErrorMessage/><gateway:resendFlag/></gateway:HeadType></soapenv:Header>";
		String xmlHeader = MessageFormat.format(
				xmlHeadertemp,
				props.getProperty("gf.synUsers.versionNo", ""),
				props.getProperty("gf.synUsers.toEncrypt", ""),
				props.getProperty("gf.synUsers.commCode", ""),
				props.getProperty("gf.synUsers.commType", ""),
				props.getProperty("gf.synUsers.receiverId", ""),
				props.getProperty("gf.synUsers.senderId", ""),
				generateSN(), //senderSN
				formatNow(dateDF), // senderDate
				formatNow(timeDF), // senderTime
				props.getProperty("gf.synUsers.tradeCode", ""));

		// The pull request carries no body fields; the gateway tells which user to return from the
		// header alone.
		String xmlBody = "<soapenv:Body><gateway:NoAS400></gateway:NoAS400></soapenv:Body></soapenv:Envelope>";
		xml = xmlHeader + xmlBody;

		return xml;
	}

	/**
	 * 下拉用户请求之回执请求
	 * 
	 * @param props
	 * @param eventId
	 * @param errorCode
	 * @param errorMsg
	 * @return
	 */
	private String getXmlSynUserReceipt(Properties props, String eventId, String errorCode, String errorMsg) {

		String xml = null;

		// Same layout as the pull header, with values from "gf.synUserReceipt." keys and the three
		// trailing elements written as empty start and end tags.
		String xmlHeadertemp = "<?xml version=\"1.0\" encoding=\"GBK\"?>   <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"  xmlns:gateway=\"http://www.agree.com.cn/GDBGateway\"> <soapenv:Header><gateway:HeadType> <gateway:versionNo>{0}</gateway:versionNo><gateway:toEncrypt>{1}</gateway:toEncrypt><gateway:commCode>{2}</gateway:commCode><gateway:commType>{3}</gateway:commType><gateway:receiverId>{4}</gateway:receiverId><gateway:senderId>{5}</gateway:senderId><gateway:senderSN>{6}</gateway:senderSN><gateway:senderDate>{7}</gateway:senderDate><gateway:senderTime>{8}</gateway:senderTime><gateway:tradeCode>{9}</gateway:tradeCode><gateway:gwErrorCode></gateway:gwErrorCode><gateway:gwErrorMessage></gateway:gwErrorMessage><gateway:resendFlag></gateway:resendFlag></gateway:HeadType></soapenv:Header>";
		String xmlHeader = MessageFormat.format(
				xmlHeadertemp,
				props.getProperty("gf.synUserReceipt.versionNo", ""),
				props.getProperty("gf.synUserReceipt.toEncrypt", ""),
				props.getProperty("gf.synUserReceipt.commCode", ""),
				props.getProperty("gf.synUserReceipt.commType", ""),
				props.getProperty("gf.synUserReceipt.receiverId", ""),
				props.getProperty("gf.synUserReceipt.senderId", ""),
				generateSN(), //senderSN
				formatNow(dateDF), // senderDate
				formatNow(timeDF), // senderTime
				props.getProperty("gf.synUserReceipt.tradeCode", ""));

		String xmlBodytemp = "<soapenv:Body><gateway:NoAS400><gateway:field name=\"eventId\">{0}</gateway:field><gateway:field name=\"errorCode\">{1}</gateway:field><gateway:field name=\"errorMessage\">{2}</gateway:field></gateway:NoAS400></soapenv:Body></soapenv:Envelope>";
		// eventId, errorCode and errorMsg are inserted as received from the pull reply, without
		// escapeXml.
		String xmlBody = MessageFormat.format(xmlBodytemp, eventId, errorCode, errorMsg);

		xml = xmlHeader + xmlBody;

		return xml;
	}

	/**
	 * 生成报文流水号：时间戳加五位随机数
	 * 
	 * @return
	 */
	private String generateSN() {
		// The 17-digit timestamp prefix comes from the shared, locked formatter, for example
		// "20200102030405678".
		String timePrefix = formatNow(snDF);
		// Math.random() is in [0,1), so the product is in [10000, 100000) and the cast gives 10000
		// to 99999, always five digits. For example, 0.5 gives 5.5 * 10000 = 55000, and the serial
		// number is 22 characters long.
		int randomSuffix = (int) ((Math.random() * 9 + 1) * 10000);
		return timePrefix + randomSuffix;
	}

	/**
	 * 转义XML特殊字符
	 */
	private static String escapeXml(String value) {
		// Null is returned as null rather than "", so MessageFormat then writes "null" into the
		// element.
		if (value == null) {
			return null;
		}
		// "&" must be replaced first. Otherwise the "&" inside the entities added by the later
		// replacements would be escaped again. Example: a<b&c becomes a&lt;b&amp;c.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
}
