package com.brabelor.fast.sso.server.core.service;

import com.brabelor.fast.sso.support.principal.Authentication;

/**
 * Ticket状态.
 * 
 *
 */
public interface TicketState {
	/**
	 * Ticket被使用的次数.
	 * 
	 * @return 使用次数
	 */
	int getCountOfUses();

	/**
	 * 最后一次使用时间, 毫秒值.
	 * 
	 * @return 时间
	 */
	long getLastTimeUsed();

	/**
	 * 上一次使用时间, 毫秒值.
	 * 
	 * @return 时间
	 */
	long getPreviousLastTimeUsed();

	/**
	 * Ticket创建时间, 毫秒值.
	 * 
	 * @return 时间
	 */
	long getCreationTime();
	
	/**
	 * 获取认证信息.
	 * @return 认证信息
	 */
	Authentication getAuthentication();
}
