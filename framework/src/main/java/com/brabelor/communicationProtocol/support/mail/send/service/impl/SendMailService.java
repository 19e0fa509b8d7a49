/*
 * Every SendMail variant ends in the private send, which builds an SMTP session from runtime
 * properties, assembles a multipart message and writes one send-log row through log on success and
 * failure alike. getSendMailInfo reads that same table back. The share-dir variant first zips its
 * files into the mail-attachment folder, and if packing fails it answers "false" without sending
 * or logging.
 */
package com.brabelor.communicationProtocol.support.mail.send.service.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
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
import com.brabelor.communicationProtocol.support.mail.send.pojo.SendedMail;
import com.brabelor.communicationProtocol.support.mail.send.service.ISendMailService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.api.util.file.PropertiesUtil;
import com.brabelor.framework.db.DbPoolFactory;

/**
 * Sends a mail policy's mail (HTML content, to C_MAIL_TO, copy to C_MAIL_CC; addresses separated by
 * ',' or ';') over SMTP: the mail.* settings of runtime.properties (mail.smtp.host, mail.smtp.port,
 * mail.from, and mail.user/mail.password where the server asks a login). Answers "true", or "false"
 * when the mail could not be sent. Each mail is kept in the send log T_S_SENDED_MAIL with its state
 * (成功 / 失败) and, for a failure, its reason.
 */
public class SendMailService implements ISendMailService {

	private static final Logger logger = LogManager.getLogger(SendMailService.class);

	@Override
	public String SendMail(BaseMailPolicy policy) {
		return send(policy, policy.getC_CONTENT(), null);
	}

	@Override
	public String SendMail(BaseMailPolicy policy, String content, String sendUserCode) {
		// Null or empty content falls back to the policy's C_CONTENT.
		return send(policy, StringUtil.IsNullOrEmpty(content) ? policy.getC_CONTENT() : content, null);
	}

	@Override
	public String SendMail(BaseMailPolicy policy, String attachFileName) {
		// The file name is appended to the folder path as is, so the folder path must end in a
		// separator for the file to resolve inside it.
		return send(policy, policy.getC_CONTENT(), new File(new FileStorePathUtil().getEmailAttachPath() + attachFileName));
	}

	@Override
	public String SendMailWithShareDir(BaseMailPolicy policy, List<String> attachPathFiles, String zipFileName, String content, String sendUserCode) {
		File zip = new File(new FileStorePathUtil().getEmailAttachPath() + zipFileName);
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// Each entry is named by the file's name alone, so a second path with the same name
			// makes putNextEntry throw, and a missing file makes Files.copy throw; either way the
			// method answers "false".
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
		// Reached only after try-with-resources has closed the zip, so the archive is complete
		// when send attaches it.
		return send(policy, policy.getC_CONTENT(), zip);
	}

	private String send(BaseMailPolicy policy, String content, File attach) {
		try {
			Properties settings = new Properties();
			// Copies every mail.* runtime key, so any JavaMail setting such as mail.smtp.auth can
			// be added in runtime.properties alone.
			for (String key : PropertiesUtil.getRuntimeProperties().stringPropertyNames()) {
				if (key.startsWith("mail.")) {
					settings.put(key, PropertiesUtil.getRuntimeProperty(key, ""));
				}
			}
			Session session = Session.getInstance(settings);
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(settings.getProperty("mail.from")));
			// Empty TO and CC lists leave the message with no recipients, and Transport.send then
			// throws, which lands in the failure branch.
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
			// The three-argument send connects with these credentials, and the session's mail.smtp
			// settings decide whether the server is asked to authenticate.
			Transport.send(message, settings.getProperty("mail.user"), settings.getProperty("mail.password"));
			log(policy, settings.getProperty("mail.from"), "成功", null);
			return "true";
		} catch (Exception e) {
			logger.error("邮件发送失败: " + e.getMessage(), e);
			// The sender is re-read from runtime properties here because the failure may come
			// before settings is built; the exception message becomes the logged reason.
			log(policy, PropertiesUtil.getRuntimeProperty("mail.from", ""), "失败", e.getMessage());
			return "false";
		}
	}

	private void log(BaseMailPolicy policy, String from, String state, String desc) {
		String sql = "INSERT INTO T_S_SENDED_MAIL (C_IDEN, C_FROM, C_TO, C_CC, C_SUBJECT, C_DESC, C_SEND_DATE, C_SEND_STATE)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
		try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection(); PreparedStatement pst = conn.prepareStatement(sql)) {
			pst.setString(1, Long.toString(System.nanoTime()));
			// Values that StringUtil.IsNullOrEmptyT reports empty are stored as a single space,
			// while CC and desc go in as given, possibly null.
			pst.setString(2, StringUtil.IsNullOrEmptyT(from) ? " " : from);
			pst.setString(3, StringUtil.IsNullOrEmptyT(policy.getC_MAIL_TO()) ? " " : policy.getC_MAIL_TO());
			pst.setString(4, policy.getC_MAIL_CC());
			pst.setString(5, StringUtil.IsNullOrEmptyT(policy.getC_SUBJECT()) ? " " : policy.getC_SUBJECT());
			pst.setString(6, desc);
			// This fixed-width, largest-unit-first text sorts the same as time, which the
			// descending sort in getSendMailInfo relies on.
			pst.setString(7, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
			pst.setString(8, state);
			pst.executeUpdate();
		} catch (Exception e) {
			// A logging failure is only written to the logger, so the caller still gets the send
			// result.
			logger.error("邮件发送记录失败: " + e.getMessage(), e);
		}
	}

	@Override
	public SendedMail getSendMailInfo(String senderPattern, String receiverPattern, String subjectPattern, String state) {
		// The patterns go to LIKE as given, so callers supply their own % wildcards.
		String sql = "SELECT C_DESC FROM T_S_SENDED_MAIL WHERE C_FROM LIKE ? AND C_TO LIKE ? AND C_SUBJECT LIKE ? AND C_SEND_STATE = ?"
				+ " ORDER BY C_SEND_DATE DESC";
		SendedMail mail = new SendedMail();
		try (Connection conn = DbPoolFactory.getInstance().getPool().getConnection(); PreparedStatement pst = conn.prepareStatement(sql)) {
			pst.setString(1, senderPattern);
			pst.setString(2, receiverPattern);
			pst.setString(3, subjectPattern);
			pst.setString(4, state);
			try (ResultSet rs = pst.executeQuery()) {
				if (rs.next()) {
					mail.setC_DESC(rs.getString("C_DESC"));
				}
			}
		} catch (Exception e) {
			logger.error("邮件发送记录查询失败: " + e.getMessage(), e);
		}
		// With no match or a query error, the result is an empty SendedMail whose C_DESC is null,
		// not null itself.
		return mail;
	}

	private static InternetAddress[] addresses(String list) throws Exception {
		// Semicolons become commas so that InternetAddress.parse splits on both, and a two-entry
		// list joined by ';' parses into two addresses. An empty list yields no recipients.
		return StringUtil.IsNullOrEmptyT(list) ? new InternetAddress[0] : InternetAddress.parse(list.replace(';', ','));
	}
}
