package com.brabelor.communicationProtocol.support.sms.policy.service;

import java.util.List;

import com.brabelor.communicationProtocol.support.sms.policy.pojo.SMSPolicy;

/** The SMS policies that functions define. */
public interface ISMSPolicyService {

	/** The policies of the function for those plans. */
	List<SMSPolicy> getPoliciesByFunAndPlans(String funCode, List<String> planCodes);
}
