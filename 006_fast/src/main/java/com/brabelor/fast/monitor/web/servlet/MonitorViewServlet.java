/*
 * Serves monitor view requests for the "indexQuery" and "customIndexQuery" operations. For both,
 * it decodes and validates the "indexParam" request value into an IndexParam, fills the result
 * through initModelMap, and asks IMonitorViewService for a MonitorView over the given time range.
 * The query also receives the string entries already in the result. For indexQuery, the view is
 * returned in the result under "view". For customIndexQuery, the view's custom HTML, or a red
 * placeholder heading, is written straight to the response.
 */
package com.brabelor.fast.monitor.web.servlet;

import com.brabelor.fast.doctor.server.support.monitor.json.DoctorJsonUtil;
import com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg.MonitorIndexConfig4ParamValue;
import com.brabelor.fast.doctor.server.support.monitor.pojo.view.MonitorView;
import com.brabelor.fast.doctor.server.support.monitor.service.view.IMonitorViewService;
import com.brabelor.fast.monitor.web.service.MonitorViewService4WebPlus;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;

public class MonitorViewServlet extends BaseServlet {

	private static final long serialVersionUID = -2637892537855210666L;

	@Override
	public IBaseService getService() {
		return new MonitorViewService4WebPlus();
	}

	@Override
	public String getBundlePath() {
		return "/admin/monitor";
	}

	@Override
	public String getFuncCode() {
		return "monitorView";
	}

	@Override
	protected ResultDto doCustomMethod(HttpServletRequest request,
			HttpServletResponse response, Parameter parameter) {
		ResultDto result = new ResultDto();
		// Operation names are matched case-insensitively; any other operation skips the block and
		// gets back an empty ResultDto.
		String oper = parameter.getOperate();
		if ("indexQuery".equalsIgnoreCase(oper)|| "customIndexQuery".equalsIgnoreCase(oper)) {
			IMonitorViewService viewService = YssServiceFactory.getInstance().createService(IMonitorViewService.class);
			IndexParam param = transformParam(parameter);
			param.validate();
			// This runs before extractCommonInfo so that string values placed into the result here
			// reach the query as common info.
			initModelMap(request, result);
			MonitorView view = viewService.queryViewByIndex(param.getLinkId(), param.indexCode, param.time.begin
					,param.time.end ,param.getViewParams(),extractCommonInfo(result));
			// customIndexQuery bypasses the result map and writes HTML into the response writer
			// itself.
			if (!"indexQuery".equalsIgnoreCase(oper)){
				try {
					if (view.getCustomHtml()!=null){
						response.getWriter().write(view.getCustomHtml());
					}else{
						response.getWriter().write("<h1 style='color:red'>未实现自定义页面</h1>");
					};
					// Null is returned because the response body has already been written on this
					// path.
					return null;
				} catch (IOException e) {
					throw new YssRuntimeException("监控展示-渲染自定义页面出错，指标代码："+param.indexCode,e);
				}
			}
			result.put("view", view);
		}

		return result;
	}

	//提取公共参数信息
	private Map<String, String> extractCommonInfo(ResultDto result) {
		// Only entries whose value is a String are copied, so other objects in the result are
		// skipped; a null or empty result yields an empty map.
		Map<String, String> commonInfo = new HashMap<String, String>();
		if (result != null && !result.isEmpty()) {
			for (Map.Entry<String, Object> e : result.entrySet()) {
				if(String.class.isInstance(e.getValue())){
					commonInfo.put(e.getKey(), String.valueOf(e.getValue()));
				}
			}
		}
		return commonInfo;
	}

	/* 将前台传参格式转为自定义的静态内嵌类 */
	private IndexParam transformParam(Parameter parameter) {
		// The value is URL-decoded as UTF-8 and has its Java escapes undone, then loses one
		// leading and one trailing double quote. This lets a JSON object sent as a quoted, escaped
		// string parse: "{\"indexCode\":\"a\"}" becomes {"indexCode":"a"}.
		String paramStr = (String) parameter.get("indexParam");
		try {
			paramStr = URLDecoder.decode(paramStr, "utf-8");
		} catch (UnsupportedEncodingException e) {
			throw new YssRuntimeException("指标查询参数decode失败",e);
		}
		paramStr = StringEscapeUtils.unescapeJava(paramStr);
		// Each end quote is checked separately, so a value with a quote at only one end loses just
		// that one.
		if (paramStr.startsWith("\"")) {
			paramStr = paramStr.substring(1, paramStr.length());
		}
		if (paramStr.endsWith("\"")) {
			paramStr = paramStr.substring(0, paramStr.length() - 1);
		}
		return DoctorJsonUtil.toBean(paramStr,IndexParam.class);
	}

	/**
	 * This is the JSON-bound query parameter; validate must pass before its fields are used in the
	 * view query.
	 */
	static class IndexParam {
		String indexCode;
		String dashboardCode;
		String linkId;
		TimeWhere time;
		List<MonitorIndexConfig4ParamValue> viewParams;

		final static String errorPre = "指标总览入参校验失败：";

		/**
		 * The checks run in a fixed order and throw on the first failure, so only one message is
		 * reported per request.
		 */
		void validate() {
			if (StringUtil.IsNullOrEmpty(this.indexCode)) {
				throw new IllegalArgumentException(errorPre +"指标代码不能为空！！！");
			}
			if (StringUtil.IsNullOrEmpty(this.dashboardCode)) {
				throw new IllegalArgumentException(errorPre +"大盘代码不能为空！！！");
			}
			if (StringUtil.IsNullOrEmpty(this.linkId)) {
				throw new IllegalArgumentException(errorPre +"大盘与指标的关联代码不能为空！！！");
			}
			if (time == null || time.begin == null|| time.end ==null) {
				throw new IllegalArgumentException(errorPre +"开始时间或结束时间不能为空！！！");
			}
			// Date.after is strict, so a begin equal to end passes and allows a zero-length range.
			if (time.begin.after(time.end)) {
				throw new IllegalArgumentException(errorPre +"开始时间不能大于结束时间！！！");
			}
		}

		public String getLinkId() {
			return linkId;
		}

		public void setLinkId(String linkId) {
			this.linkId = linkId;
		}

		public String getIndexCode() {
			return indexCode;
		}

		public void setIndexCode(String indexCode) {
			this.indexCode = indexCode;
		}

		public String getDashboardCode() {
			return dashboardCode;
		}

		public void setDashboardCode(String dashboardCode) {
			this.dashboardCode = dashboardCode;
		}

		public TimeWhere getTime() {
			return time;
		}

		public void setTime(TimeWhere time) {
			this.time = time;
		}

		public List<MonitorIndexConfig4ParamValue> getViewParams() {
			return viewParams;
		}

		public void setViewParams(List<MonitorIndexConfig4ParamValue> viewParams) {
			this.viewParams = viewParams;
		}
	}

	/**
	 * Holds the query's begin and end instants; validate requires both to be present.
	 */
	static class TimeWhere {
		Date begin;
		Date end;

		public Date getBegin() {
			return begin;
		}

		public void setBegin(Date begin) {
			this.begin = begin;
		}

		public Date getEnd() {
			return end;
		}

		public void setEnd(Date end) {
			this.end = end;
		}
	}

}
