/*
 * Looks up the mail account a user sends from, by user code.
 */
package com.brabelor.communicationProtocol.support.mail.account.service;

import com.brabelor.communicationProtocol.support.mail.account.pojo.EmailAccountInfo;

/** The users' mail accounts. */
public interface IEmailSettingService {

	EmailAccountInfo getEmailAccountInfoByUserCode(String userCode);
}
