package com.brabelor.fast.db.migration.schedule.mq;

/** A plan's scheduler change broadcast to the cluster: UPDATE (with its trigger rule) or DELETE. */
public class DbMigrationScheduleSyncMessage {

	private String uuid;
	private String action;
	private String planCode;
	private String triggerRule;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getPlanCode() {
		return planCode;
	}

	public void setPlanCode(String planCode) {
		this.planCode = planCode;
	}

	public String getTriggerRule() {
		return triggerRule;
	}

	public void setTriggerRule(String triggerRule) {
		this.triggerRule = triggerRule;
	}
}
