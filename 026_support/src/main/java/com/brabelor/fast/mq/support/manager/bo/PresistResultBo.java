package com.brabelor.fast.mq.support.manager.bo;

/**
 * Result of reading persisted messages: the operate result and the commit-log rows found.
 */
public class PresistResultBo extends BaseBo {
	private static final long serialVersionUID = 1L;
}
