package com.brabelor.communicationProtocol.support.mail.policy.service;

import java.util.List;

import com.brabelor.communicationProtocol.support.mail.policy.pojo.BaseMailPolicy;

/** The mail policies that functions define. */
public interface IMailPolicyService {

	/** The policies of the function whose property (of the policy class) has one of the values. */
	List<BaseMailPolicy> getPoliciesByFunAndPropInfo(String funCode, String policyClass, String propName, List<String> propValues);

	List<BaseMailPolicy> getPoliciesByFunCode(String funCode, String policyClass);
}
