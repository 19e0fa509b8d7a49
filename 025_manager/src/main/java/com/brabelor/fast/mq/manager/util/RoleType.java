package com.brabelor.fast.mq.manager.util;

public enum RoleType {
	Unkown("Unkown"),//未知
    Publisher("Publisher"),//发布者
    Subscriber("Subscriber"),//订阅者
    Role("Role"),//角色
    User("User");//用户
	
	
	private String value;

	private RoleType(String value) {
		this.value = value;
	}

	/* (non-Javadoc)
	 * @see java.lang.Enum#toString()
	 */
	@Override
	public String toString() {
		
		// Each stored label equals the constant's name, so toString and name() give the same text.
		return value;
	}
}
