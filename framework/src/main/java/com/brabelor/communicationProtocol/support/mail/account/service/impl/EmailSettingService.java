package com.brabelor.communicationProtocol.support.mail.account.service.impl;

import com.brabelor.communicationProtocol.support.mail.account.pojo.EmailAccountInfo;
import com.brabelor.communicationProtocol.support.mail.account.service.IEmailSettingService;
import com.brabelor.framework.api.util.file.PropertiesUtil;

/** The mail account a user sends from: SendMailService's one account (runtime.properties mail.from), none when unset. */
public class EmailSettingService implements IEmailSettingService {

	@Override
	public EmailAccountInfo getEmailAccountInfoByUserCode(String userCode) {
		EmailAccountInfo account = new EmailAccountInfo();
		account.setC_EMAIL_ADDR(PropertiesUtil.getRuntimeProperty("mail.from", ""));
		return account;
	}
}
