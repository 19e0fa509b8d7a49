package com.brabelor.communicationProtocol.support.mail.send.service.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import com.brabelor.communicationProtocol.support.mail.policy.pojo.BaseMailPolicy;
import com.brabelor.communicationProtocol.support.mail.send.service.ISendMailService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;

/**
 * Sends a mail policy's mail (HTML content, to C_MAIL_TO, copy to C_MAIL_CC; addresses separated by
 * ',' or ';') over SMTP: the mail.* settings of runtime.properties (mail.smtp.host, mail.smtp.port,
 * mail.from, and mail.user/mail.password where the server asks a login). Answers "true", or "false"
 * when the mail could not be sent.
 */
public class SendMailService implements ISendMailService {

	private static final Logger logger = LogManager.getLogger(SendMailService.class);

	@Override
	public String SendMail(BaseMailPolicy policy) {
		return send(policy, policy.getC_CONTENT(), null);
	}

	@Override
	public String SendMail(BaseMailPolicy policy, String content, String sendUserCode) {
		return send(policy, StringUtil.IsNullOrEmpty(content) ? policy.getC_CONTENT() : content, null);
	}

	@Override
	public String SendMail(BaseMailPolicy policy, String attachFileName) {
		return send(policy, policy.getC_CONTENT(), new File(new FileStorePathUtil().getEmailAttachPath() + attachFileName));
	}

	@Override
	public String SendMailWithShareDir(BaseMailPolicy policy, List<String> attachPathFiles, String zipFileName, String content, String sendUserCode) {
		File zip = new File(new FileStorePathUtil().getEmailAttachPath() + zipFileName);
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String path : attachPathFiles) {
				File file = new File(path);
				out.putNextEntry(new ZipEntry(file.getName()));
				Files.copy(file.toPath(), out);
				out.closeEntry();
			}
		} catch (Exception e) {
			logger.error("邮件附件打包失败: " + e.getMessage(), e);
			return "false";
		}
		return send(policy, policy.getC_CONTENT(), zip);
	}

	private String send(BaseMailPolicy policy, String content, File attach) {
		try {
			Properties settings = new Properties();
			for (String key : PropertiesUtil.getRuntimeProperties().stringPropertyNames()) {
				if (key.startsWith("mail.")) {
					settings.put(key, PropertiesUtil.getRuntimeProperty(key, ""));
				}
			}
			Session session = Session.getInstance(settings);
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(settings.getProperty("mail.from")));
			message.setRecipients(Message.RecipientType.TO, addresses(policy.getC_MAIL_TO()));
			message.setRecipients(Message.RecipientType.CC, addresses(policy.getC_MAIL_CC()));
			message.setSubject(policy.getC_SUBJECT(), "UTF-8");
			MimeMultipart body = new MimeMultipart();
			MimeBodyPart html = new MimeBodyPart();
			html.setContent(content == null ? "" : content, "text/html;charset=UTF-8");
			body.addBodyPart(html);
			if (attach != null) {
				MimeBodyPart file = new MimeBodyPart();
				file.setDataHandler(new DataHandler(new FileDataSource(attach)));
				file.setFileName(MimeUtility.encodeText(attach.getName(), "UTF-8", "B"));
				body.addBodyPart(file);
			}
			message.setContent(body);
			Transport.send(message, settings.getProperty("mail.user"), settings.getProperty("mail.password"));
			return "true";
		} catch (Exception e) {
			logger.error("邮件发送失败: " + e.getMessage(), e);
			return "false";
		}
	}

	private static InternetAddress[] addresses(String list) throws Exception {
		return StringUtil.IsNullOrEmptyT(list) ? new InternetAddress[0] : InternetAddress.parse(list.replace(';', ','));
	}
}
