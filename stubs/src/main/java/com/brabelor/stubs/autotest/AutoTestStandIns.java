package com.brabelor.stubs.autotest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Starts, on 127.0.0.1, what the automated test's report (005) is sent to: GreenMail's SMTP server
 * (the mail, runtime.properties mail.smtp.host/mail.smtp.port) and ZenStandIn (the bug tracker's
 * upload, autoTest.zenUrl). Arguments: SMTP port (3025), upload port (18090), folder. Each mail
 * received is kept as &lt;folder&gt;/mail/&lt;n&gt;.eml, each upload under &lt;folder&gt;/zen. Runs until stopped;
 * prints "ready" when both listen. Run with this module's class path: target/stubs-*.jar and target/lib/*.
 */
public class AutoTestStandIns {

	public static void main(String[] args) throws Exception {
		int smtpPort = args.length > 0 ? Integer.parseInt(args[0]) : 3025;
		int zenPort = args.length > 1 ? Integer.parseInt(args[1]) : 18090;
		File folder = new File(args.length > 2 ? args[2] : "autotest-standins");
		File mails = new File(folder, "mail");
		mails.mkdirs();
		GreenMail mail = new GreenMail(new ServerSetup(smtpPort, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		mail.start();
		ZenStandIn.start(zenPort, new File(folder, "zen"));
		System.out.println("ready");
		// GreenMail answers its messages grouped by recipient, so a new one may come before those already kept
		Set<MimeMessage> kept = Collections.newSetFromMap(new IdentityHashMap<MimeMessage, Boolean>());
		while (true) {
			for (MimeMessage received : mail.getReceivedMessages()) {
				if (kept.add(received)) {
					try (OutputStream out = new FileOutputStream(new File(mails, kept.size() + ".eml"))) {
						received.writeTo(out);
					}
				}
			}
			Thread.sleep(500);
		}
	}
}
