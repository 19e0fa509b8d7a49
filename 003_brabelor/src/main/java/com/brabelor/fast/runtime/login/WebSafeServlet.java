/*
 * Handles the actions of a web login page, chosen by the "action" request parameter: fetching and
 * removing an image verification code, sending an SMS code, reading the SMS interval setting, and
 * logging in. Each request answers with one WebSafeResult, serialized to JSON in UTF-8. An
 * exception that reaches the outer catch becomes a failed result instead. An ErrorMessageException
 * is turned into prompt text with its #key# placeholders filled in. A login is accepted only if
 * the validated user holds a post whose code is in webSafePosts, a list loaded once when the class
 * loads. The login data service is created on first use and shared by all requests.
 */
package com.brabelor.fast.runtime.login;

import com.brabelor.fast.systemmanager.support.showinfo.pojo.ShowInfo;
import com.brabelor.fast.systemmanager.support.showinfo.service.IPromptInfoService;
import com.brabelor.fast.systemmanager.support.verification.service.IVerificationCodeService;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.context.UCOSession;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.pojo.ErrorMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.HttpServiceFactory;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.context.ContextFactory;
import com.brabelor.platform.support.dataservice.service.ILoginDataService;
import com.brabelor.platform.support.dataservice.service.IPostDataService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.FilenameUtils;

public class WebSafeServlet extends HttpServlet {
	private static final Logger logger = LogManager.getLogger(WebSafeServlet.class);
	/**
	 * Created on first use by setAdmin with double-checked locking. It is volatile so that other
	 * threads see the reference only once it is fully assigned.
	 */
	private volatile ILoginDataService  admin;
	private static final long serialVersionUID = 1L;

	/**
	 * Post codes allowed to log in through this servlet, shared by every instance and request.
	 */
	private static List<String> webSafePosts;
	static {
		// Starts empty. If runtime.properties does not exist, the list stays empty, and
		// existPostRight then returns false for every user.
		webSafePosts = new ArrayList<String>();
		try {
			PropertiesUtil propertyUitl = new PropertiesUtil();
			FileStorePathUtil fileUtil = new FileStorePathUtil("global");
			String fileName = fileUtil.getFilePath() + "runtime.properties";
			File f = new File(FilenameUtils.normalize(fileName));
			if (f.exists()) {
				Properties property = propertyUitl.Properties(fileName);
				// The default "admin" applies when the key is absent. The value is split on commas
				// into the list of post codes.
				String webSafePostStr = String.valueOf(property.getProperty("webSafe.login.posts", "admin"));
				webSafePosts = StringUtil.split(webSafePostStr, "\\,");
			}
		} catch (Exception e) {
			// Any failure while reading the file adds "admin" to the list, so that post can still
			// log in.
			webSafePosts.add("admin");
		}
	}


	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// POST is handled exactly like GET, so both methods accept the same actions and
		// parameters.
		doGet(req, resp);
	}

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse response) throws ServletException, IOException {
		// Ensures the login service exists before the LOGIN branch calls validate on it.
		setAdmin();
		req.setCharacterEncoding("UTF-8");
		response.setCharacterEncoding("UTF-8");
		UCOSession ucoSession = null;
		String action = req.getParameter("action");
		// Defaults to success, so a branch that never sets a failure reports success, as
		// deleteSessionIdFromImgCodeMap always does.
		WebSafeResult webSafeResult = WebSafeResult.success();
		ServletOutputStream out = null;
		try {
			out = response.getOutputStream();
			if (action.equalsIgnoreCase("getVerificationCode")) {
				try {
					IVerificationCodeService verificationCodeService = HttpServiceFactory.getInstance().createService(IVerificationCodeService.class);
					// The image code is keyed by the HTTP session id and the scene "LOGIN". The
					// same pair is passed to removeImgVerCode and sendSmsVerCode.
					String imgStr = verificationCodeService.getImgVerCode(req.getSession().getId(),"LOGIN");
					webSafeResult = WebSafeResult.success("获取图片验证码成功", imgStr);
				} catch (YssException e) {
					webSafeResult = WebSafeResult.fail("获取图片验证码错误");
					logger.error("获取图片验证码错误", e);
				}
			} else if (action.equalsIgnoreCase("deleteSessionIdFromImgCodeMap")) {
				IVerificationCodeService verificationCodeService = HttpServiceFactory.getInstance().createService(IVerificationCodeService.class);
				verificationCodeService.removeImgVerCode(req.getSession().getId(),"LOGIN");
			} else if (action.equalsIgnoreCase("sendMsgCode")) {
				String imgCode = req.getParameter("imgCode");
				String userCode = req.getParameter("userCode");
				try {
					IVerificationCodeService verificationCodeService = HttpServiceFactory.getInstance().createService(IVerificationCodeService.class);
					String sendResult = verificationCodeService.sendSmsVerCode(req.getSession().getId(),userCode, imgCode,"LOGIN");
					// The service returns the string "true" on success. Any other returned string
					// is sent to the client as the failure message.
					if (!"true".equals(sendResult))
						webSafeResult = WebSafeResult.fail(sendResult);
				} catch (YssException e) {
					webSafeResult = WebSafeResult.fail("发送短信验证码错误");
					logger.error("发送短信验证码错误", e);
				}
			} else if (action.equalsIgnoreCase("getIntervaTimeConfig")) {
				try {
					IVerificationCodeService verificationCodeService = HttpServiceFactory.getInstance().createService(IVerificationCodeService.class);
					String sendResult = verificationCodeService.getIntervaTimeConfig();
					webSafeResult = WebSafeResult.success("成功", sendResult);
				} catch (Exception e) {
					webSafeResult = WebSafeResult.fail("获取短信发送间隔时间配置错误");
					logger.error("获取短信发送间隔时间配置错误", e);
				}

			} else if (action.equalsIgnoreCase("LOGIN")) {

				HttpServletRequest httpServletRequest = req;
				String username = req.getParameter("userCode");
				String password = req.getParameter("password");
				String msgCode = req.getParameter("msgCode");
				// A UCOSession is built only when the global user cache is enabled. Otherwise
				// validate receives null for it.
				if(ContextFactory.getContext().isUserGlobalCache()){
					ucoSession = UCOSession.getInstance(httpServletRequest);
				}
				User user = new User();
				user.setC_USER_CODE(username);
				user.setC_USER_PWD(password);
				user.setSmsCode(msgCode);
				user.setC_plain_pwd(password);
				// A non-empty result is parsed as user JSON. A null or empty result means the
				// credentials or the SMS code were rejected.
				String reStr = admin.validate(user, req.getSession(), ucoSession, false);//登录用户验证
				if (!StringUtil.IsNullOrEmpty(reStr)) {
					try {
						User loginUser = JsonUtil.toBean(reStr, User.class);
						IPostDataService postDataService = HttpServiceFactory.getInstance().createService(IPostDataService.class);
						List<Post> userAllPost = postDataService.getByUser(loginUser.getC_USER_CODE());
						// Valid credentials are not enough. The user also needs at least one post
						// listed in webSafePosts, and only then is loginUser stored in the
						// session.
						if (userAllPost.isEmpty() || !existPostRight(userAllPost)) {
							webSafeResult = WebSafeResult.fail("用户岗位权限不允许访问该网页");
						} else {
							req.getSession().setAttribute("loginUser", loginUser);
						}
					} catch (Exception e) {
						// Any failure while parsing the user or loading its posts is reported with
						// the same generic login failure message.
						webSafeResult = WebSafeResult.fail("登录失败");
					}
				} else {
					webSafeResult = WebSafeResult.fail("登录失败");
				}
			}
			// Written once on the normal path. If a branch throws first, the outer catch writes
			// the failure result instead.
			out.write(JsonUtil.toString(webSafeResult).getBytes("UTF-8"));
		} catch (Exception e) {
			if (e instanceof ErrorMessageException) {
				// The exception message carries ErrorMessage JSON. Its code, function and type are
				// used to look up the prompt text shown to the user.
				ErrorMessage errorMessage = JsonUtil.toBean(e.getMessage(), ErrorMessage.class);
			 	ShowInfo showInfo = new ShowInfo();
				showInfo.setMsgId(errorMessage.getCode());
				showInfo.setFunCode(errorMessage.getFun());
				showInfo.setMsgType(errorMessage.getType());
				IPromptInfoService promptInfoService =  HttpServiceFactory.getInstance().createService(IPromptInfoService.class);
				String content = promptInfoService.getShowInfo(showInfo).getContent();
				if (errorMessage.getArgs() != null) {
					content = replaceSpecStr(content, errorMessage.getArgs());
				}
				webSafeResult = WebSafeResult.fail(content);
			} else {
				webSafeResult = WebSafeResult.fail(e.getMessage());
			}
			out.write(JsonUtil.toString(webSafeResult).getBytes("UTF-8"));
		}
        finally{
        	// out is still null if getOutputStream itself threw, so there is nothing to flush or
        	// close.
        	if(out!=null){
				out.flush();
				out.close();
			}
        }
		return;
	}

	/**
	 * Returns true on the first post whose code exactly equals a configured code, and the
	 * comparison is case-sensitive. For example, configured ["admin"] and user posts
	 * ["ops","admin"] give true.
	 */
	private boolean existPostRight(List<Post> userAllPost) {
		for (String safePost : webSafePosts) {
			for (Post post : userAllPost) {
				if (safePost.equals(post.getC_POST_CODE())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The second null check inside the lock keeps two threads that both saw null from creating the
	 * service twice.
	 */
	private void setAdmin(){
		if(admin == null){
			synchronized (WebSafeServlet.class) {
				if(admin == null){
				  admin = YssServiceFactory.getInstance().createService(ILoginDataService.class);
				}
			}
		}

	}
	/**
	 * Replaces every "#key#" in the text with that key's value. For example, "User #name# locked"
	 * with {name: "u1"} becomes "User u1 locked". Keys with no marker in the text leave it
	 * unchanged.
	 */
	private  String  replaceSpecStr(String  infoIntent , Map<String ,String > specHs ){
		String replaceFlag = "";
		for(String key:specHs.keySet()){
			replaceFlag = "#"+key+"#";
			if(infoIntent.contains(replaceFlag)){
               infoIntent = infoIntent.replace(replaceFlag, specHs.get(key));
			}
		}
		return  infoIntent;
	}
}
