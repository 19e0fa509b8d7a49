/*
 * Records one step of a service call chain and writes it out through syncDb: the step's own id,
 * its parent and root ids, the called class and method, caller and callee, status, start and end
 * times, and any error trace. YssContextFactory keeps one instance per thread, made on first use,
 * and takes the thread's menu id from its funCode. Every field has a plain setter. Several also
 * have a Chain variant that returns this, so a step can be filled in one expression; both kinds
 * write the same field.
 */
package com.brabelor.framework.api.context;

import java.util.Date;

import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;

/** One step of a service call chain: who called what, how it went. */
public class ServiceChainContext implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * A named logger, so chain records can be routed apart from other logs.
	 */
	private static final Logger LOG = LogManager.getLogger("SERVICECHAIN");

	private String selfId;
	private String fromType;
	private String implClass;
	private String methodName;
	private String parentId;
	private String rootId;
	private String serviceId;
	private ServiceInvokeStatus status;
	private String funCode;
	private Date beginDate;
	private String serviceType;
	private String from;
	private String to;
	private Date endDate;
	/**
	 * Null means there is no failure trace to record; syncDb then writes only the summary line.
	 */
	private String errorStackTrace;

	public void setSelfId(String selfId) {
		this.selfId = selfId;
	}

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	public void setImplClass(String implClass) {
		this.implClass = implClass;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setRootId(String rootId) {
		this.rootId = rootId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setStatus(ServiceInvokeStatus status) {
		this.status = status;
	}

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public ServiceChainContext setFromChain(String from) {
		this.from = from;
		return this;
	}

	public ServiceChainContext setToChain(String to) {
		this.to = to;
		return this;
	}

	public ServiceChainContext setStatusChain(ServiceInvokeStatus status) {
		this.status = status;
		return this;
	}

	public ServiceChainContext setEndDateChain(Date endDate) {
		this.endDate = endDate;
		return this;
	}

	public ServiceChainContext setErrorStackTraceChain(String errorStackTrace) {
		this.errorStackTrace = errorStackTrace;
		return this;
	}

	public String getRootId() {
		return rootId;
	}

	public String getSelfId() {
		return selfId;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public void setErrorStackTrace(String errorStackTrace) {
		this.errorStackTrace = errorStackTrace;
	}

	public ServiceChainContext setServiceIdChain(String serviceId) {
		this.serviceId = serviceId;
		return this;
	}

	public ServiceChainContext setRootIdChain(String rootId) {
		this.rootId = rootId;
		return this;
	}

	public ServiceChainContext setSelfIdChain(String selfId) {
		this.selfId = selfId;
		return this;
	}

	public ServiceChainContext setFunCodeChain(String funCode) {
		this.funCode = funCode;
		return this;
	}

	/** Records the step (to the log "SERVICECHAIN": no chain table is kept here). */
	public void syncDb() {
		// The nine placeholders take, in order: root id, own id, class.method, from -> to, status,
		// begin and end. serviceId, serviceType, fromType, parentId and funCode are not part of
		// this line.
		LOG.info("{} {} {}.{} {} -> {} {} {} {}", rootId, selfId, implClass, methodName, from, to, status, beginDate, endDate);
		// The trace is logged as a separate entry, so the summary stays on one line.
		if (errorStackTrace != null) {
			LOG.info(errorStackTrace);
		}
	}
}
