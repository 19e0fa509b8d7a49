package com.brabelor.communicationProtocol.support.mail.send.service;

import java.util.List;

import com.brabelor.communicationProtocol.support.mail.policy.pojo.BaseMailPolicy;
import com.brabelor.communicationProtocol.support.mail.send.pojo.SendedMail;

/** Sends the mails of mail policies; answers the send result. */
public interface ISendMailService {

	String SendMail(BaseMailPolicy policy);

	String SendMail(BaseMailPolicy policy, String content, String sendUserCode);

	/** Sends with the files of a shared folder attached (zipped under zipFileName). */
	String SendMailWithShareDir(BaseMailPolicy policy, List<String> attachPathFiles, String zipFileName, String content, String sendUserCode);

	/** The latest sent mail whose sender, receiver and subject match the LIKE patterns, in that state. */
	SendedMail getSendMailInfo(String senderPattern, String receiverPattern, String subjectPattern, String state);
}
