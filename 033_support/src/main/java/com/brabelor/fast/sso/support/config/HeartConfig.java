/*
 * Holds the heart-config element, whose heartRate attribute, in minutes, is clamped by its setter
 * to at least 2.
 */
package com.brabelor.fast.sso.support.config;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.concurrent.TimeUnit;

@XStreamAlias("heart-config")
public class HeartConfig {

	

    public static final TimeUnit HEAR_RATE_TIME_UNIT = TimeUnit.MINUTES;
	
	@XStreamAsAttribute
	private int heartRate;

	
	public int getHeartRate() {
		return heartRate;
	}

	
	//心跳间隔最小为2
	public void setHeartRate(int heartRate) {
		// E.g. 0 or 1 become 2, while 5 stays 5.
		if(heartRate <2){
			this.heartRate = 2;
		}else{
			this.heartRate = heartRate;
		}
	}
	
	
	
	
}
