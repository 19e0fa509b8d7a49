/*
 * Servlet that receives a client's encoded service call, decodes it, runs it through a pluggable
 * invoker and writes the compressed, encoded result back. Decoder, encoder and invoker class names
 * come from init parameters. The decoder and encoder are built once in init and fall back to the
 * defaults, while a new invoker is created for every request. Each request records a service chain
 * that is marked running before the call and success or error after it, then removed in finally.
 * On failure the exception becomes a compressed JSON error message, prefixed with whether the call
 * ran locally or remotely, so the client can rethrow it.
 */
package com.brabelor.fast.runtime.servlet;

import com.brabelor.fast.runtime.decoder.DefaultClientRequestDecoder;
import com.brabelor.fast.runtime.decoder.IClientRequestDecoder;
import com.brabelor.fast.runtime.encoder.DefaultClientResponseEncoder;
import com.brabelor.fast.runtime.encoder.IClientResponseEncoder;
import com.brabelor.fast.runtime.invoker.DefaultClientInvoker;
import com.brabelor.fast.runtime.invoker.IClientInvoker;
import com.brabelor.framework.api.bundle.BaseActivator;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.ServiceChainContext;
import com.brabelor.framework.api.context.ServiceInvokeStatus;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.distributed.RpcConstants;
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
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * ClientInvokeSevlet.
 * 
 **/
public class ClientInvokeSevlet extends HttpServlet {

	/**
	 * UID.
	 */
	private static final long serialVersionUID = -5071154480160886413L;

	/**
	 * LOGGER.
	 */
	private static final Logger logger = LogManager.getLogger(ClientInvokeSevlet.class);

	/**
	 * 调用方式
	 */
	private static final String INVOKE_OSGI_MSG = "调用方式：本地OSGI服务;";

	/**
	 * 调用方式
	 */
	private static final String INVOKE_REMOTE_MSG = "调用方式：远程服务;";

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
	private IClientRequestDecoder decoder;

	/**
	 * 编码器.
	 */
	private IClientResponseEncoder encoder;

	/**
	 * @param transErrorMess
	 *            TransferErrorMessage
	 * @param invokeMsg
	 *            String
	 */
	private void addExtraInvokeMsg(final TransferErrorMessage transErrorMess, final String invokeMsg) {

		// With no message list there is nothing to prefix, so the error goes out as it is.
		if (transErrorMess.getMessagesLink() == null) {

			return;
		}
		// Only the first message gets the invocation-mode header, and an empty list is left alone.
		if (transErrorMess.getMessagesLink().size() > 0) {
			transErrorMess.getMessagesLink().set(0, ExceptionSupport.insertMsgDetailHeder(transErrorMess.getMessagesLink().get(0), invokeMsg));
		}
	}

	/**
	 * doGet.
	 * 
	 * @param request
	 *            HttpServletRequest
	 * @param response
	 *            HttpServletResponse
	 * @throws ServletException
	 *             ServletException
	 * @throws IOException
	 *             IOException
	 */
	@Override
	protected void doGet(final HttpServletRequest request, final HttpServletResponse response) throws ServletException, IOException {
		// The begin date is stamped first, so the chain's timing also covers decoding and
		// invocation.
		YssContextFactory.getInstance().getServiceChain().setBeginDate(new Date());
		String clientStr = "";
		String result2Client;
		// Encoding is fixed before getWriter is called, because a servlet writer takes the
		// response encoding that is set when it is created.
		request.setCharacterEncoding("UTF-8");
		response.setCharacterEncoding("UTF-8");
		response.setContentType("text/html;charset=UTF-8");
		// pw stays null if anything fails before getWriter, and the catch and finally blocks check
		// for that.
		PrintWriter pw = null;
		IClientInvoker invoker;
		// A new invoker is made for each request because each request hands it its own client
		// string. A bad class name fails the request with a ServletException rather than falling
		// back to a default.
		try {
			// 分布式客户端调用器
			invoker = (IClientInvoker) Class.forName(invokerClazz).newInstance();
		} catch (Exception ex) {
			logger.error("分布式客户端调用器错误:" + invokerClazz + "类定义错误", ex);
			throw new ServletException(ex);
		}
		try {
			// The thread context is bound before decoding, so code run during the call can see the
			// caller's login info.
			createThreadContext(request);
			pw = response.getWriter();
			// 将客户端的数据转成字符串
			clientStr = SysUtil.getBytesStringFromClient(request);
			// 首先，对客户端发送过来的字符串进行解码，获得需要执行的信息
			TransStructure transStruct = decoder.decoderClientRequest(clientStr);

			// 放入服务跟踪上下文
			createServiceChain(request, transStruct);

			// 然后，将执行的信息发送到服务端的执行器执行。
			invoker.setClientInvokeStr(clientStr);
			// The invoker gets both the raw string and the decoded structure, and its invoke
			// target is read again in the catch block to label errors.
			Object result = invoker.invoke(transStruct);
			// 最后，将执行结果返回客户端。
			result2Client = encoder.encodeClientResponse(result);
			// Error replies are compressed the same way, so the client decompresses either kind of
			// reply alike.
			result2Client = StringUtil.compress(result2Client);
			pw.write(result2Client);
			pw.flush();
			// Success is recorded only after the flush, so a failed write is recorded as an error.
			YssContextFactory.getInstance().getServiceChain().setEndDateChain(new Date()).setStatusChain(ServiceInvokeStatus.SUCCESS).syncDb();
		} catch (Exception ex) {
			YssContextFactory.getInstance().getServiceChain().setEndDateChain(new Date())
					.setStatusChain(ServiceInvokeStatus.ERROR).setErrorStackTraceChain(ExceptionUtils.getFullStackTrace(ex)).syncDb();
			// A501 is set when the failure happens while not every bundle has started, and A401
			// otherwise; the body carries the details.
			if (!BaseActivator.allBundleStarted()) {
				response.setHeader("A501", "error");
			} else {
				response.setHeader("A401", "error");
			}
			Exception ex1 = YssException.getUnReflectException(ex);
			TransferErrorMessage transErrorMess = new TransferErrorMessage();
			String jsonMess = "";
			// A YssRuntimeException already carries its own message list and stack, which are
			// passed on. Any other exception becomes a one-item list holding its detail message.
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
				logger.info(ExceptionSupport.getDetailMessage(ex1));
				// log
				// client
				// exception
			}

			// LOCAL in any letter case labels the error as a local OSGI call; any other target is
			// labelled remote.
			if (invoker.getInvokeTarget().equalsIgnoreCase("LOCAL")) {
				addExtraInvokeMsg(transErrorMess, INVOKE_OSGI_MSG);
			} else {
				addExtraInvokeMsg(transErrorMess, INVOKE_REMOTE_MSG);
			}

			// 把异常信息带到消息体中，返回给客户端解析，客户端可以重新抛出全异常
			jsonMess = JsonUtil.toString(transErrorMess);

			// pw is null when the failure came before or inside getWriter, and then only the
			// header reaches the client.
			if (pw != null) {
				pw.write(StringUtil.compress(jsonMess));
				pw.flush();
			}

		} finally {
			// The chain is removed on both success and failure, after its final state has been
			// synced.
			YssContextFactory.getInstance().removeServiceChain(); // 清除调用链;
			if (null != pw) {
				pw.close();
			}
		}

	}

	/**
	 * doPost.
	 * 
	 * @param req
	 *            HttpServletRequest
	 * @param resp
	 *            HttpServletResponse
	 * @throws ServletException
	 *             ServletException
	 * @throws IOException
	 *             IOException
	 */
	@Override
	protected void doPost(final HttpServletRequest req, final HttpServletResponse resp)
			throws ServletException, IOException {
		// POST takes the same path as GET.
		this.doGet(req, resp);
	}

	/**
	 * @param config
	 *            ServletConfig
	 * @throws ServletException
	 *             ServletException
	 */
	@Override
	public void init(final ServletConfig config) throws ServletException {
		// super.init stores the config, so the inherited config accessors work later.
		super.init(config);
		this.decoderClazz = config.getInitParameter("decoderClazz");
		this.encoderClazz = config.getInitParameter("encoderClazz");
		this.invokerClazz = config.getInitParameter("invokerClazz");

		try {
			// A blank name selects the default decoder. A name that cannot be loaded, instantiated
			// or cast is logged and also falls back to the default.
			if (!StringUtil.IsNullOrEmpty(this.decoderClazz)) {
				this.decoder = (IClientRequestDecoder) Class.forName(this.decoderClazz).newInstance();
			} else {
				this.decoder = new DefaultClientRequestDecoder();
			}
		} catch (Exception ex) {
			logger.warn("定义decoderClazz:" + this.decoderClazz + "类定义错误，将使用默认实现", ex);
			this.decoder = new DefaultClientRequestDecoder();
		}

		try {
			// Only the name is resolved here; the class is loaded per request in doGet, so a bad
			// name surfaces there, not at startup.
			if (StringUtil.IsNullOrEmpty(invokerClazz)) {
				invokerClazz = DefaultClientInvoker.class.getName();
			}
		} catch (Exception ex) {
			logger.warn("定义invokerClazz:" + invokerClazz + "类定义错误，将使用默认实现", ex);
		}

		try {
			// The encoder follows the decoder's rule: a blank or broken name gives the default
			// encoder.
			if (!StringUtil.IsNullOrEmpty(this.encoderClazz)) {
				this.encoder = (IClientResponseEncoder) Class.forName(this.encoderClazz).newInstance();
			} else {
				this.encoder = new DefaultClientResponseEncoder();
			}
		} catch (Exception ex) {
			logger.warn("定义encoderClazz:" + this.encoderClazz + "类定义错误，将使用默认实现", ex);
			this.encoder = new DefaultClientResponseEncoder();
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
			// Each call gets new self and root ids. A non-empty operInfo header is put in front of
			// the root id with a "|", so header "opX" and root "r1" give root "opX|r1".
			String selfId = UUID.randomUUID().toString();
			String rootId = UUID.randomUUID().toString();
			String operInfo = request.getHeader("operInfo");

			if (!StringUtil.IsNullOrEmpty(operInfo)) {
				operInfo = new StringBuffer(operInfo).append("|").append(rootId).toString();
				rootId = operInfo;
			}

			String parentId = selfId;// 这里调用方就是第一次自己，所以父id也指向本次id
			String serviceId = transInfo.getClassName();
			String implClass = transInfo.getImplClassName();
			String from = request.getRemoteAddr() + ":" + request.getRemotePort();
			// Only an isFromServer value of "true", in any letter case, marks the caller as a
			// server; null or anything else counts as a client.
			String fromType = "true".equalsIgnoreCase(transInfo.getIsFromServer()) ? "server" : "client";
			String methodName = transInfo.getMethodName();
			String funcode = transInfo.getFunCode();
			String serviceType = transInfo.getServiceType();// 调用类型服务
			ServiceChainContext context = YssContextFactory.getInstance().getServiceChain();
			context.setSelfId(selfId);
			// "From" is the remote socket address, and "to" is this node's configured RPC ip and
			// port.
			context.setFromChain(from).setToChain(RpcConstants.RPC_CONFIG.getIp() + ":" + RpcConstants.RPC_CONFIG.getPort());
			context.setFromType(fromType);
			context.setImplClass(implClass);
			context.setMethodName(methodName);
			context.setParentId(parentId);
			context.setRootId(rootId);
			context.setServiceId(serviceId);
			context.setStatus(ServiceInvokeStatus.RUNNING);
			context.setFunCode(funcode);
			context.setServiceType(serviceType);

			// The chain is stored as RUNNING before the invoke starts. Any failure here is logged
			// and swallowed, so tracing problems do not stop the call.
			context.syncDb();
		} catch (Throwable ex) {
			logger.error("创建服务调用链出错", ex);
		}

	}

	/**
	 * 创建线程上下文信息
	 * 
	 * @param request
	 */
	private void createThreadContext(final HttpServletRequest request) {
		// Login info arrives as JSON in the logininfo header. Without that header, the factory's
		// log info and request are not set here.
		String json = request.getHeader("logininfo");
		// 将当前线程上下文绑定到工厂中
		YssContextFactory factory = YssContextFactory.getInstance();

		String winUser = request.getHeader("WINUSER");

		if (json != null) {// json!=null代表是常规方式调用服务器
			LoggingInfo logInfo = JsonUtil.toBean(json, LoggingInfo.class);
			// If parsing yields null, nothing is bound.
			if (logInfo != null) {
				factory.setLocalLogInfo(logInfo);
				factory.setRequest(request);
			}
		}

		// WINUSER is applied to whatever log info the factory returns, whether or not a logininfo
		// header came with the request.
		if (!StringUtil.IsNullOrEmpty(winUser)) {
			YssContextFactory.getInstance().getLogInfo().setWinUser(winUser);
		}

	}

}
