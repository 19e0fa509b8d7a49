package com.brabelor.fast.runtime.servlet;

import com.brabelor.fast.runtime.decoder.DefaultServerRequestDecoder;
import com.brabelor.fast.runtime.decoder.IServerRequestDecoder;
import com.brabelor.fast.runtime.encoder.DefaultClientResponseEncoder;
import com.brabelor.fast.runtime.encoder.DefaultServerResponseEncoder;
import com.brabelor.fast.runtime.encoder.IServerResponseEncoder;
import com.brabelor.fast.runtime.invoker.DefaultServerInvoker;
import com.brabelor.fast.runtime.invoker.IServerInvoker;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.ServiceChainContext;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.exception.pojo.TransferErrorMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.SysUtil;
import com.brabelor.framework.exception.ExceptionSupport;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;

/**
 * ApplicationManageServlet.
 * 
 **/
public class ApplicationManageServlet extends HttpServlet {

	/**
	 * UID.
	 * 
	 */
	private static final long serialVersionUID = -6253280983035757258L;

	/**
	 * LOGGER.
	 */
	private static final Logger logger = LogManager.getLogger(ApplicationManageServlet.class);

	/**
	 * 调用方式
	 */
	private static final String INVOKE_OSGI_MSG = "调用方式：本地OSGI服务;";

	/**
	 * 解码器类名
	 */
	private String decoderClazz;

	/**
	 * 编码器类名
	 */
	private String encoderClazz;

	/**
	 * 调用器类名
	 */
	private String invokerClazz;

	/**
	 * 解码器.
	 */
	private IServerRequestDecoder decoder;

	/**
	 * 编码器.
	 */
	private IServerResponseEncoder encoder;

	@Override
	protected void doGet(final HttpServletRequest req, final HttpServletResponse resp)
			throws ServletException, IOException {
		this.doPost(req, resp);
	}

	@Override
	protected void doPost(final HttpServletRequest request, final HttpServletResponse response)
			throws ServletException, IOException {
		String clientStr = "";
		String result2Client;
		request.setCharacterEncoding("UTF-8");
		response.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");
		PrintWriter pw = null;
		IServerInvoker invoker;
		try {
			// 分布式服务端调用器
			invoker = (IServerInvoker) Class.forName(invokerClazz).newInstance();
		} catch (Exception ex) {
			logger.error("分布式服务端调用器错误:" + invokerClazz + "类定义错误", ex);
			throw new ServletException(ex);
		}
		try {
			createThreadContext(request);
			pw = response.getWriter();

			// 将客户端的数据转成字符串
			clientStr = SysUtil.getBytesStringFromClient(request);
			// 首先，对客户端发送过来的字符串进行解码，获得需要执行的信息
			TransStructure transStruct = decoder.decoderServerRequest(clientStr);

			createServiceChain(request, transStruct);
			// 然后，将执行的信息发送到服务端的执行器执行。
			Object result = invoker.invoke(transStruct);
			// 最后，将执行结果返回客户端。
			if (transStruct.getIsFromServer().equalsIgnoreCase("true")) {
				result2Client = encoder.encodeServerResponse(result);
			} else {
				result2Client = new DefaultClientResponseEncoder().encodeClientResponse(result);
			}

			result2Client = StringUtil.compress(result2Client);
			pw.write(result2Client);
			pw.flush();
		} catch (Exception ex) {
			response.setHeader("A401", "error");
			Exception ex1 = YssException.getUnReflectException(ex);
			TransferErrorMessage transErrorMess = new TransferErrorMessage();
			String jsonMess = "";
			if (ex1 instanceof YssRuntimeException) {
				StackTraceElement[] stackTraces = ((YssRuntimeException) ex1).getStackTraces();
				List<String> messList = ((YssRuntimeException) ex1).getMessages();
				transErrorMess.setStacks(stackTraces);
				transErrorMess.setMessagesLink(messList);
			} else {
				List<String> list = new ArrayList<String>();
				list.add(ExceptionSupport.getDetailMessage(ex1));
				transErrorMess.setMessagesLink(list);
				transErrorMess.setStacks(ex1.getStackTrace());
				logger.info(ExceptionSupport.getDetailMessage(ex1)); // log
																		// server
																		// exception
			}

			addExtraInvokeMsg(transErrorMess, INVOKE_OSGI_MSG);

			// 把异常信息带到消息体中，返回给客户端解析，客户端可以重新抛出全异常
			jsonMess = JsonUtil.toString(transErrorMess);

			if (pw != null) {
				pw.write(StringUtil.compress(jsonMess));
				pw.flush();
			}

		} finally {
			YssContextFactory.getInstance().removeServiceChain(); // 清除调用链;
			if (null != pw) {
				pw.close();
			}
		}
	}

	private void addExtraInvokeMsg(final TransferErrorMessage transErrorMess, final String invokeMsg) {

		if (transErrorMess.getMessagesLink() == null) {

			return;
		}

		if (transErrorMess.getMessagesLink().size() > 0) {
			transErrorMess.getMessagesLink().set(0, ExceptionSupport.insertMsgDetailHeder(transErrorMess.getMessagesLink().get(0), invokeMsg));
		}
	}

	@Override
	public void init(final ServletConfig config) throws ServletException {
		super.init(config);
		this.decoderClazz = config.getInitParameter("decoderClazz");
		this.encoderClazz = config.getInitParameter("encoderClazz");
		this.invokerClazz = config.getInitParameter("invokerClazz");

		try {
			if (!StringUtil.IsNullOrEmpty(this.decoderClazz)) {
				this.decoder = (IServerRequestDecoder) Class.forName(this.decoderClazz).newInstance();
			} else {
				this.decoder = new DefaultServerRequestDecoder();
			}
		} catch (Exception ex) {
			logger.warn("定义decoderClazz:" + this.decoderClazz + "类定义错误，将使用默认实现", ex);
			this.decoder = new DefaultServerRequestDecoder();
		}

		try {
			if (StringUtil.IsNullOrEmpty(invokerClazz)) {
				invokerClazz = DefaultServerInvoker.class.getName();
			}
		} catch (Exception ex) {
			logger.warn("定义invokerClazz:" + invokerClazz + "类定义错误，将使用默认实现", ex);
		}

		try {
			if (!StringUtil.IsNullOrEmpty(this.encoderClazz)) {
				this.encoder = (IServerResponseEncoder) Class.forName(this.encoderClazz).newInstance();
			} else {
				this.encoder = new DefaultServerResponseEncoder();
			}
		} catch (Exception ex) {
			logger.warn("定义encoderClazz:" + this.encoderClazz + "类定义错误，将使用默认实现", ex);
			this.encoder = new DefaultServerResponseEncoder();
		}

	}

	/**
	 * 创建线程上下文信息
	 * 
	 * @param request
	 */
	private void createThreadContext(final HttpServletRequest request) {
		String json = request.getHeader("logininfo");
		// 将当前线程上下文绑定到工厂中
		YssContextFactory factory = YssContextFactory.getInstance();
		if (json != null) {// json!=null代表是常规方式调用服务器
			LoggingInfo logInfo = JsonUtil.toBean(json, LoggingInfo.class);
			if (logInfo != null) {
				factory.setLocalLogInfo(logInfo);
				factory.setRequest(request);
			}
		}
	}

	/**
	 * 创建服务调用链
	 * 
	 * @param request
	 * @param transInfo
	 */
	private void createServiceChain(final HttpServletRequest request, final TransStructure transInfo) {
		try {
			String rootId = request.getHeader("serviceChain_rootid");
			String parentId = request.getHeader("serviceChain_parentid");
			// 这里需要重点说明的是本方法属于服务端的方法,所以根ID为从客户端传过来的id,因为说明这个调用不是第一次调用，而是链式调用
			if (rootId != null && StringUtils.isNotEmpty(rootId) && parentId != null
					&& StringUtils.isNotEmpty(parentId)) {
				ServiceChainContext context = YssContextFactory.getInstance().getServiceChain();
				context.setRootIdChain(rootId).setSelfIdChain(parentId).setFunCodeChain(transInfo.getFunCode());
			}

		} catch (Throwable ex) {
			logger.error("创建服务调用链出错", ex);
		}
	}

}
