/*
 * Collects a validation outcome: a pass flag that starts true and cause text appended in call
 * order.
 */
package com.brabelor.fast.doctor.server.support.monitor.pojo.indexCfg;

public class MonitorIndexConfigValidateResult {
	private boolean pass = true;//是否通过验证
	private StringBuilder causeBuilder = new StringBuilder();//验证失败原因
	
	public boolean isPass() {
		return pass;
	}
	public void setPass(boolean pass) {
		this.pass = pass;
	}
	public String getCause() {
		return causeBuilder.toString();
	}
	public MonitorIndexConfigValidateResult appendCause(String cause){
		causeBuilder.append(cause);
		return this;
	}
	/**
	 * Once this result is false it stays false, and causes join with no separator. Example: true
	 * merged with (false,"a") then (true,"b") gives false and "ab".
	 */
	public MonitorIndexConfigValidateResult merger(MonitorIndexConfigValidateResult...results){
		for (MonitorIndexConfigValidateResult result : results) {
			if(this.pass){
				this.pass = result.isPass();
			}
			this.appendCause(result.getCause());
		}
		return this;
	}
}
