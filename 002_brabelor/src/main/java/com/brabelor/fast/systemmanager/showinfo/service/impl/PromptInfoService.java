/*
 * Turns a function code, message id and message type into display data, reading every lookup table
 * from the shared PromptInfoCache singleton. Both public methods follow the same path. They look
 * up the module prefix in the MODULE map and build an extends-message key. They find the typed
 * message in the ERROR, WARN, HINT or INFO map, then combine its resource id with the function
 * code to fetch the text from the resource map. getShowInfo also adds title, icon and buttons from
 * FormTypeEnum and fills content placeholders, and it turns any failure into an error ShowInfo.
 * showInfoForServer returns only the text.
 */
package com.brabelor.fast.systemmanager.showinfo.service.impl;

import com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Hint;
import com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Info;
import com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Message;
import com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Warn;
import com.brabelor.fast.systemmanager.support.showinfo.bean.infoopertype.InfoOperation;
import com.brabelor.fast.systemmanager.support.showinfo.cache.PromptInfoCache;
import com.brabelor.fast.systemmanager.support.showinfo.enums.FormTypeEnum;
import com.brabelor.fast.systemmanager.support.showinfo.pojo.FormType;
import com.brabelor.fast.systemmanager.support.showinfo.pojo.ShowInfo;
import com.brabelor.fast.systemmanager.support.showinfo.service.IPromptInfoService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;

import java.util.Map;

public class PromptInfoService extends ServiceBus<PromptInfoService> implements IPromptInfoService {

	@Override
	public ShowInfo getShowInfo(ShowInfo info) {
		String resMsgId = null;
		String code = null;
		StringBuffer msgId = new StringBuffer();
		Message msg = null;
		// A new object is filled and returned even on failure, so callers always get a ShowInfo
		// back and never an exception.
		ShowInfo showInfo = new ShowInfo();
		try {
			Map<String, Map<String, ?>> extMap = PromptInfoCache.getInstance().getExtendsMap();
			Map<String, String> moduleMap = (Map<String, String>) extMap.get("MODULE");
			// If the function code has no MODULE entry, code is null and append writes the text
			// "null". The key then matches nothing, and the lookup fails into the catch.
			code = moduleMap.get(info.getFunCode());
			// The "system" code, in any letter case, uses the raw message id with no module
			// prefix. Any other code gets "<prefix>-<id>": a prefix "SM" and id "001" give
			// "SM-001".
			if ("system".equalsIgnoreCase(info.getFunCode())) {
				msgId.append(info.getMsgId());
			} else {
				msgId.append(code).append("-").append(info.getMsgId());
			}
			msg = getMessage(msgId.toString(), info.getMsgType(), extMap);
			resMsgId = msg.getId();// 资源文件中的消息号
			// The resource key joins the function code and the resource id with no separator.
			// Function code "deal" and id "M001" give "dealM001".
			com.brabelor.fast.systemmanager.support.showinfo.bean.resourcemsg.Message resMsg = getResMsg(
					info.getFunCode() + resMsgId);
			showInfo.setContent(resMsg.getContent());
			// Enum valueOf is case-sensitive and throws IllegalArgumentException for an unknown
			// name, even though getMessage matched the type case-insensitively. That exception
			// also ends in the catch.
			FormType formType = FormTypeEnum.valueOf(info.getMsgType()).getForType();
			showInfo.setTitle(formType.getTitle());
			showInfo.setIcon(formType.getIcon());
			showInfo.setButtonGroup(formType.getButtonGroup());
			// Runs last because it rewrites the content that was set just above.
			replaceContent(showInfo, info, msg.getOperType());
		} catch (Exception ex) {
			// Without a message id, the reply only signals a generic failure. With an id, the
			// detail names the key that was built so far, unless the caller already supplied
			// detail text.
			if (info.getMsgId() == null) {
				showInfo.setIcon("48");
				showInfo.setContent("操作出现异常");
			} else {
				showInfo.setDetailInfo((info.getDetailInfo() == null || info.getDetailInfo().length() == 0)
						? "系统消息号 [" + msgId + "] 在配置信息中不存在,请确认配置文件是否完整." : info.getDetailInfo());
				showInfo.setIcon("48");
				showInfo.setContent("操作出现异常");
			}
		}
		return showInfo;
	}

	@Override
	public String showInfoForServer(ShowInfo info) {
		// Starts empty so that any failure in the lookup chain returns "" rather than null.
		String content = "";
		String resMsgId = null;
		String code = null;
		StringBuffer msgId = new StringBuffer();
		Message msg = null;
		try {
			Map<String, Map<String, ?>> extMap = PromptInfoCache.getInstance().getExtendsMap();
			Map<String, String> moduleMap = (Map<String, String>) extMap.get("MODULE");
			code = moduleMap.get(info.getFunCode());
			if ("system".equalsIgnoreCase(info.getFunCode())) {
				msgId.append(info.getMsgId());
			} else {
				msgId.append(code).append("-").append(info.getMsgId());
			}
			msg = getMessage(msgId.toString(), info.getMsgType(), extMap);
			resMsgId = msg.getId();// 资源文件中的消息号
			com.brabelor.fast.systemmanager.support.showinfo.bean.resourcemsg.Message resMsg = getResMsg(
					info.getFunCode() + resMsgId);
			content = resMsg.getContent();
		} catch (Exception ex) {
			// 取不到配置时返回空内容
		}
		return content;
	}

	/**
	 * Picks the typed map by comparing the type case-insensitively. An unrecognised type returns a
	 * fresh empty Message. A missing id makes the get return null, and the following getMessage
	 * call throws; both callers catch that.
	 */
	private Message getMessage(String id, String type, Map<String, Map<String, ?>> extMap) {
		Message msg = new Message();
		if ("ERR".equalsIgnoreCase(type)) {
			Map<String, com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Error> errMap = (Map<String, com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Error>) extMap
					.get("ERROR");
			com.brabelor.fast.systemmanager.support.showinfo.bean.extendsmsg.Error err = errMap.get(id);
			msg = err.getMessage();
		} else if ("WARN".equalsIgnoreCase(type)) {
			Map<String, Warn> warnMap = (Map<String, Warn>) extMap.get("WARN");
			Warn warn = warnMap.get(id);
			msg = warn.getMessage();
		} else if ("HINT".equalsIgnoreCase(type)) {
			Map<String, Hint> hintMap = (Map<String, Hint>) extMap.get("HINT");
			Hint hint = hintMap.get(id);
			msg = hint.getMessage();
		} else if ("INFO".equalsIgnoreCase(type)) {
			Map<String, Info> infoMap = (Map<String, Info>) extMap.get("INFO");
			Info info = infoMap.get(id);
			msg = info.getMessage();
		}
		return msg;
	}

	/**
	 * @param id
	 *            msg id
	 * @return Resource file contents
	 */
	public com.brabelor.fast.systemmanager.support.showinfo.bean.resourcemsg.Message getResMsg(String id) {
		// Returns null when the id has no resource entry; the callers then fail on getContent and
		// take their catch path.
		Map<String, com.brabelor.fast.systemmanager.support.showinfo.bean.resourcemsg.Message> resMsg = PromptInfoCache
				.getInstance().getResourceMap();
		return resMsg.get(id);
	}

	/**
	 * Fills the placeholders in showInfo's content. For #operType#, the caption is looked up first
	 * under the request's own operation type, then under the message's default operType. If
	 * neither is found, the placeholder is left in place. A null detail replaces #Detail# with an
	 * empty string. Null content is written back unchanged.
	 */
	private void replaceContent(ShowInfo showInfo, ShowInfo info, String operType) {
		String content = showInfo.getContent();
		InfoOperation infoOper = null;
		if (content != null) {
			if (content.contains("#operType#")) {
				infoOper = PromptInfoCache.getInstance().getOperTypeMap().get(info.getOperType());
				if (infoOper == null) {
					infoOper = PromptInfoCache.getInstance().getOperTypeMap().get(operType);
				}
				if (infoOper != null) {
					content = content.replace("#operType#", infoOper.getCaption());
				}
			}
			if (content.contains("#operRecCnt#")) {
				content = content.replace("#operRecCnt#", info.getRecordOperCount());
			}
			if (content.contains("#Detail#")) {
				content = content.replace("#Detail#", info.getDetailInfo() == null ? "" : info.getDetailInfo());
			}
		}
		showInfo.setContent(content);
	}
}
