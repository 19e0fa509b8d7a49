/*
 * Renders manager list pages. list runs the given service's query, adds i18n text, the model map
 * and data-control settings to the ResultDto, and then fills it with six option sets from a
 * user-config publish service before writing the "_list" template. Each option set is loaded by a
 * private helper that gets that service from ServiceCreator. If no service is returned, the helper
 * logs an error and skips that set rather than failing the page.
 */
package com.brabelor.fast.mq.manager.servlet;

import com.brabelor.fast.mq.manager.service.IUserCfgPublishService;
import com.brabelor.fast.mq.manager.util.ServiceCreator;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class BaseManagerServlet extends BaseServlet {

	private static final long serialVersionUID = 7013818439885202306L;

	public ResultDto list(HttpServletRequest request, HttpServletResponse response, IBaseService service, Parameter parameter) throws IOException {
		ResultDto result = service.list(parameter);
		service.initI18n(result);
		// initModelMap may return a different ResultDto, so its return value replaces result
		// before the data-control step and the loaders use it.
		result = initModelMap(request, result);
		service.initDataControl(result);

		// The loaders run after all service steps and before outTemplate, so the template sees
		// what they add.
		loadImportantLevel(result);
		loadNoticeStyle(result);
		loadNoticePos(result);
		loadFontFamily(result);
		loadFontType(result);
		loadCloseMode(result);

		outTemplate(request, response, service, result, getTemplateName("_list"));
		// outTemplate has already written the response, so null is returned instead of a result.
		return null;
	}

	/**
	 * 加载重要级别
	 * 
	 * @param result
	 */
	private void loadImportantLevel(ResultDto result) {
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		// A null service is logged and skipped, so the page still renders without importance
		// levels; the other five loaders follow the same pattern.
		if (null != service) {
			service.loadImportantLevel(result);
		} else {
			logger.error("加载重要级别失败.");
		}
	}

	/**
	 * 加载关闭方式
	 * 
	 * @param result
	 */
	private void loadCloseMode(ResultDto result) {
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (null != service) {
			service.loadCloseMode(result);
		} else {
			logger.error("加载关闭方式失败.");
		}
	}

	/**
	 * 加载字体
	 * 
	 * @param result
	 */
	private void loadFontFamily(ResultDto result) {
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (null != service) {
			service.loadFontFamily(result);
		} else {
			logger.error("加载字体失败.");
		}
	}

	/**
	 * 加载字体类型
	 * 
	 * @param result
	 */
	private void loadFontType(ResultDto result) {
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (null != service) {
			service.loadFontType(result);
		} else {
			logger.error("加载字体类型失败.");
		}
	}

	/**
	 * 加载通知位置
	 * 
	 * @param result
	 */
	private void loadNoticePos(ResultDto result) {
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (null != service) {
			service.loadNoticePos(result);
		} else {
			logger.error("加载通知位置失败.");
		}
	}

	/**
	 * 加载通知方式
	 * 
	 * @param result
	 */
	private void loadNoticeStyle(ResultDto result) {
		IUserCfgPublishService service = ServiceCreator.createUserCfgPublishService();
		if (null != service) {
			service.loadNoticeStyle(result);
		} else {
			logger.error("加载通知方式失败.");
		}
	}
}
