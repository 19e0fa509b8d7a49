/*
 * Reads the client request body, parses it into a TransStructure and runs a connection test
 * through the IConnectTest service using the first two parameter values. The result is written
 * back as JSON compressed by StringUtil.compress. GET and POST are handled the same way. The
 * service result is wrapped in a QueryRes, flattened by setQueryResToTransDataObj into a
 * TransDataObj whose parts are JSON strings, and then serialized. On any exception the response
 * gets an A401 header and, if a writer was already obtained, a compressed JSON
 * TransferErrorMessage holding the messages and stack trace.
 */
package com.brabelor.fast.doctor.database.check.servlet;

import com.brabelor.fast.runtime.support.database.check.service.IConnectTest;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.InterceptorRes;
import com.brabelor.framework.api.common.co.PageInation;
import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.exception.pojo.TransferErrorMessage;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.servlet.pojo.TransDataObj;
import com.brabelor.framework.api.servlet.pojo.TransParas;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.servlet.util.ClientDataTransferServerData;
import com.brabelor.framework.api.util.JsonUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.SysUtil;
import com.brabelor.framework.exception.ExceptionSupport;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 测试数据库连接的servlet。
 * 
 *
 */
public class TestConnectionServlet extends HttpServlet {
	/** Logger */
	private Logger logger = LogManager.getLogger(getClass());
	
	private static final long serialVersionUID = 1L;
	private String dispatchClass = null;

	public TestConnectionServlet() {
		super();
	}

	@Override
	public void destroy() {
	}

	@Override
	public void init(ServletConfig config) throws ServletException {
		dispatchClass = config.getInitParameter("dispatchclass");

	}

	/**
	 * Handle HTTP GET method
	 */
	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		String retInfo = "";//返回值
		PrintWriter pw = null;//输出流
		// Encodings are set before the body is read and before getWriter is called, because the
		// servlet API ignores later calls to setCharacterEncoding.
		request.setCharacterEncoding("UTF-8");
		response.setCharacterEncoding("UTF-8");
		response.setContentType("text/html; charset=UTF-8");
		String clientStr = "";
		try {
			// 1.从Client端获得数据
			clientStr = SysUtil.getBytesStringFromClient(request);

			// 2.解析request，获得各项参数
			ClientDataTransferServerData transfer = new ClientDataTransferServerData();
			TransStructure transStruct = transfer.getTransStructureObj(clientStr);
			
			// The writer is obtained only after parsing succeeds; if parsing throws, pw stays null
			// and the catch block sends only the header.
			pw = response.getWriter();

			IConnectTest service = YssServiceFactory.getInstance().createService(IConnectTest.class);
			
			// Parameters are taken by position, index 0 and index 1, each converted with
			// String.valueOf; a list with fewer than two entries throws and ends in the error
			// path.
			retInfo = service.connectTest(String.valueOf(transStruct.getParaList().get(0).getParaValue()),String.valueOf(transStruct.getParaList().get(1).getParaValue()));
			
			// Because the service result is a String, it always takes the plain-value branch of
			// getReturnValueStr; a null result throws at getClass there and is reported as an
			// error.
			retInfo = StringUtil.compress(getReturnValueStr(retInfo));

			pw.write(retInfo);
			pw.flush();
			pw.close();
		} catch (Exception ex) {
			response.setHeader("A401", "error");
			Exception ex1 = YssException.getUnReflectException(ex); // 将解析反射时的异常做还原

			// 交易发生异常后，返回异常和异常堆栈供客户端提示信息时使用
			TransferErrorMessage transErrorMess = new TransferErrorMessage();
			String jsonMess = "";
			// A YssRuntimeException supplies its own message list and stack traces; any other
			// exception gets a single detail message and is also logged, so only this branch
			// writes to the log.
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
				Logger logger = LogManager.getLogger(this.getClass());
				logger.log(ExceptionSupport.getDetailMessage(ex1));
			}
			jsonMess = JsonUtil.toString(transErrorMess);
			// Error details reach the client only when the writer was obtained before the failure.
			if (pw != null) {
				pw.write(StringUtil.compress(jsonMess));
				pw.flush();
				pw.close();
			}
		}

	}

	/**
	 * Handle HTTP POST method
	 */
	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}
	
	

	/**
	 * 返回值转化出字符串。
	 * 把return的Object转化成字符串
	 * 
	 * @param returnObject
	 *            return的Object
	 * @return
	 */
	private String getReturnValueStr(Object returnObject) {

		String retStr = "";
		QueryRes resObj = new QueryRes();
		TransDataObj transObj = new TransDataObj();

		// The comparison is by exact class, so a subclass of QueryRes or InterceptorRes does not
		// match and falls to the last branch, where the whole object becomes the retValue.
		if (QueryRes.class.equals(returnObject.getClass())) {//判断QueryRes的字节码和返回值的字节码是否相等
			resObj = (QueryRes) returnObject;//相等则转型
		} else if (InterceptorRes.class.equals(returnObject.getClass())) {//判断InterceptorRes的字节码和返回值的字节码是否相等,是否是InterceptorRes类型
			// An InterceptorRes is reduced to its exec message text, wrapped by
			// ReturnInfoGenerator.getDataCheckFaultStr.
			resObj.setRetValue(getIncErrInfo((InterceptorRes) returnObject));//把InterceptorRes 强制类型转换为 InterceptorRes生成校验失败异常信息
		} else {
			resObj.setRetValue(returnObject);//把返回信息设置到QueryRes
		}
		// transObj is filled in place, so the method's return value is not needed here.
		setQueryResToTransDataObj(resObj, transObj);
		retStr = JsonUtil.toString(transObj);

		return retStr;
	}

	/**
	 * 由InterceptorRes对象生成校验失败异常信息
	 * 
	 * @param incRes
	 *            InterceptorRes对象
	 * @return
	 */
	private String getIncErrInfo(InterceptorRes incRes) {
		StringBuffer buf = new StringBuffer();
		String retStr = "";

		buf.append(incRes.getExecMessage());

		retStr = buf.toString();
		retStr = ReturnInfoGenerator.getDataCheckFaultStr("", retStr);
		StringUtil.clearStringBuffer(buf);

		return retStr;
	}

	/**
	 * 将QueryRes塞入TransDataObj
	 * 
	 * @param res
	 *            QueryRes
	 * @param transObj
	 *            TransDataObj
	 * @return TransDataObj
	 */
	private TransDataObj setQueryResToTransDataObj(QueryRes res, TransDataObj transObj) {
		String dataListStr = "";
		String headKeyListStr = "";
		String pageStr = "";
		String retValueStr = "";
		String showConvertAssembleStr = "";

		// 先变成字符串
		List<BasePojo> dataList = res.getDataList();
		if (dataList != null) {
			dataListStr = JsonUtil.toString(dataList);
		}
		List<HeadKey> headKeyList = res.getHeadKeyList();
		if (headKeyList != null) {
			headKeyListStr = JsonUtil.toString(headKeyList);
		}
		PageInation page = res.getPage();
		if (page != null) {
			pageStr = JsonUtil.toString(page);
		}

		Object retValueObj = res.getRetValue();
		if (retValueObj != null) {
			// Values that SysUtil.isBaseType accepts are written with String.valueOf, and all
			// others as JSON.
			if (SysUtil.isBaseType(retValueObj.getClass()))
				retValueStr = String.valueOf(retValueObj); // 如果retValue是基本类型
			else
				retValueStr = JsonUtil.toString(retValueObj);
		}
		HashMap<String, HashMap<String, String>> showConvertAssemble = res.getShowConvertAssemble();
		if (showConvertAssemble != null) {
			showConvertAssembleStr = JsonUtil.toString(showConvertAssemble);
		}

		// 再将字符串设置到transObj
		transObj.setDataList(dataListStr);
		transObj.setHeadKeyList(headKeyListStr);
		// listDataClass, menuId and operRes are copied unchanged without conversion.
		transObj.setListDataClass(res.getListDataClass());
		transObj.setMenuId(res.getMenuId());
		transObj.setOperRes(res.getOperRes());
		transObj.setPage(pageStr);
		transObj.setRetValue(retValueStr);
		transObj.setShowConvertAssemble(showConvertAssembleStr);

		return transObj;
	}
}
