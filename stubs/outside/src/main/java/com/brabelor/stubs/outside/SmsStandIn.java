package com.brabelor.stubs.outside;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.brabelor.communicationProtocol.support.sms.policy.pojo.SMSPolicy;
import com.brabelor.communicationProtocol.support.sms.policy.service.ISMSPolicyService;
import com.brabelor.communicationProtocol.support.sms.send.service.ISendSMSService;

/**
 * Stand-in for the communication product's SMS policies and SMS gateway (ISMSPolicyService,
 * ISendSMSService): the policies of outside/smsPolicy.json ({"funCode":…,"planCodes":[…],"phones":"…"});
 * a message sent is kept as the file outside/sms/&lt;time&gt;-&lt;n&gt;.txt (its receivers, then its text).
 */
public class SmsStandIn implements ISMSPolicyService, ISendSMSService {

	private static int sent;

	@Override
	public List<SMSPolicy> getPoliciesByFunAndPlans(String funCode, List<String> planCodes) {
		List<SMSPolicy> policies = new ArrayList<SMSPolicy>();
		for (Map<String, Object> row : Folder.rows("smsPolicy.json")) {
			if (funCode.equals(row.get("funCode")) && Folder.matches(row.get("planCodes"), planCodes)) {
				policies.add(new Policy(String.valueOf(row.get("phones"))));
			}
		}
		return policies;
	}

	@Override
	public void sendSMS(SMSPolicy policy) {
		Policy sms = (Policy) policy;
		String name = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + "-" + next() + ".txt";
		Folder.write(new File(Folder.file("sms"), name), "To: " + sms.phones + "\n\n" + sms.content);
	}

	private static synchronized int next() {
		return ++sent;
	}

	/** A policy with its receivers, keeping the text the caller sets. */
	static class Policy extends SMSPolicy {

		private static final long serialVersionUID = 1L;
		private final String phones;
		private String content;

		Policy(String phones) {
			this.phones = phones;
		}

		@Override
		public void setC_CONTENT(String content) {
			super.setC_CONTENT(content);
			this.content = content;
		}
	}
}
