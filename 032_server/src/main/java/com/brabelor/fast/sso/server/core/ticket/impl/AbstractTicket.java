/*
 * Holds the state shared by ticket types: an id, an optional parent granting ticket, an expiration
 * policy, and creation and usage times. updateState records each use, and isExpired combines three
 * checks: the policy's verdict, the parent's own isExpired, and the isExpiredInterval hook that
 * subclasses can override.
 */
package com.brabelor.fast.sso.server.core.ticket.impl;

import com.brabelor.fast.sso.server.core.service.ExpirationPolicy;
import com.brabelor.fast.sso.server.core.service.TicketState;
import com.brabelor.fast.sso.server.core.ticket.Ticket;
import com.brabelor.fast.sso.server.core.ticket.TicketGrantingTicket;
import com.brabelor.fast.sso.support.principal.Authentication;

public abstract class AbstractTicket implements Ticket,TicketState {

	private String id;//票据id
	private ExpirationPolicy expirationPolicy;//过期策略
	private TicketGrantingTicket grantingTicket;//已授权票据
	private long previousLastTimeUsed;//前一次使用时间
	private int countOfUses = 0;//使用次数
	private long creationTime;//创建时间
    /**
     * Protected so subclasses can read it directly. The constructor reads the clock twice, so
     * creationTime and lastTimeUsed can differ by a millisecond.
     */
    protected  long lastTimeUsed = 0;//最后使用时间

	public AbstractTicket(final String id, final TicketGrantingTicket grantingTicket,final ExpirationPolicy expirationPolicy) {
		this.id = id;
		this.grantingTicket = grantingTicket;
		this.creationTime = System.currentTimeMillis();
		this.lastTimeUsed = System.currentTimeMillis();
		this.expirationPolicy=expirationPolicy;
	}
	public TicketGrantingTicket getGrantingTicket() {
		return this.grantingTicket;
	}

	public ExpirationPolicy getExpirationPolicy()
	{
		return this.expirationPolicy;
	}

	/**
	 * The policy is consulted first and must not be null. Because a non-null parent's isExpired is
	 * checked too, expiring a parent makes every ticket chained under it report expired.
	 */
	public boolean isExpired(){
		final ExpirationPolicy policy = getExpirationPolicy();
		final boolean policyIsExipred = policy.isExpired(this);
		final TicketGrantingTicket tgt=getGrantingTicket();
		return policyIsExipred || ( tgt != null &&  tgt.isExpired()) ||isExpiredInterval();
	}

	@Override
	public String getId() {
		return this.id;
	}

    @Override
	public int getCountOfUses() {
		return this.countOfUses;
	}

    @Override
	public long getLastTimeUsed() {
		return this.lastTimeUsed;
	}

	@Override
	public long getPreviousLastTimeUsed() {
		return this.previousLastTimeUsed;
	}

	@Override
	public long getCreationTime() {
		return this.creationTime;
	}

	/**
	 * Base tickets carry no authentication; TicketGrantingTicketImpl overrides this.
	 */
	@Override
	public Authentication getAuthentication(){
		return null;
	}

	/**
	 * The old lastTimeUsed moves into previousLastTimeUsed before it is overwritten, so the two
	 * hold the last two uses. E.g. uses at 1000 and then 1500 leave previous=1000, last=1500, and
	 * one more count.
	 */
	public void updateState(){
		this.previousLastTimeUsed = this.lastTimeUsed;
		this.lastTimeUsed = System.currentTimeMillis();
		this.countOfUses++;
	}

	/**
	 * Hook for subclasses; the base ticket adds no expiry condition of its own.
	 */
	public boolean isExpiredInterval()
	{
		return false;
	}

}
