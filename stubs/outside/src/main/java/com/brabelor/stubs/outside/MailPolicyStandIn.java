package com.brabelor.stubs.outside;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.brabelor.communicationProtocol.support.mail.policy.pojo.BaseMailPolicy;
import com.brabelor.communicationProtocol.support.mail.policy.service.IMailPolicyService;
import com.brabelor.framework.api.util.JsonUtil;

/**
 * Stand-in for the communication product's mail policies (IMailPolicyService): the policies of
 * outside/mailPolicy.json, each {"funCode":…,"policyClass":"<the policy's class>","policy":{…its fields…}}.
 * A policy is answered as an object of its class (AutoMailPolicy, DispatchMailPolicy …); the
 * framework's ISendMailService sends its mails.
 */
public class MailPolicyStandIn implements IMailPolicyService {

	@Override
	public List<BaseMailPolicy> getPoliciesByFunAndPropInfo(String funCode, String policyClass, String propName, List<String> propValues) {
		List<BaseMailPolicy> policies = new ArrayList<BaseMailPolicy>();
		for (Map<String, Object> row : policies(funCode, policyClass)) {
			Map<?, ?> policy = (Map<?, ?>) row.get("policy");
			if (Folder.matches(policy.get(propName), propValues)) {
				policies.add(policy(row));
			}
		}
		return policies;
	}

	@Override
	public List<BaseMailPolicy> getPoliciesByFunCode(String funCode, String policyClass) {
		List<BaseMailPolicy> policies = new ArrayList<BaseMailPolicy>();
		for (Map<String, Object> row : policies(funCode, policyClass)) {
			policies.add(policy(row));
		}
		return policies;
	}

	/** The rows of the function whose class has that simple name. */
	private static List<Map<String, Object>> policies(String funCode, String policyClass) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : Folder.rows("mailPolicy.json")) {
			String clazz = String.valueOf(row.get("policyClass"));
			if (funCode.equals(row.get("funCode")) && clazz.substring(clazz.lastIndexOf('.') + 1).equals(policyClass)) {
				rows.add(row);
			}
		}
		return rows;
	}

	private static BaseMailPolicy policy(Map<String, Object> row) {
		try {
			Class<?> clazz = Class.forName(String.valueOf(row.get("policyClass")));
			return (BaseMailPolicy) JsonUtil.getMapper().convertValue(row.get("policy"), clazz);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException("未找到邮件策略类: " + row.get("policyClass"), e);
		}
	}
}
