/*
 * Operations a Kafka message may request; toString returns the same upper-case text as the
 * constant's name.
 */
package com.brabelor.fast.monitor.core.kafka;

public enum KafkaOperType {

	INSERT("INSERT"),DELETE("DELETE"), UPDATE("UPDATE"), QUERY("QUERY");
	
	private String value;
	
	private KafkaOperType(String value) {
		this.value=value;
	}
	
	@Override
	public String toString() {
		return this.value;
	}
}
