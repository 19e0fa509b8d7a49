package com.brabelor.communicationProtocol.support.sms.send.service;

import com.brabelor.communicationProtocol.support.sms.policy.pojo.SMSPolicy;

/** Sends the short message of an SMS policy. */
public interface ISendSMSService {

	void sendSMS(SMSPolicy policy);
}
