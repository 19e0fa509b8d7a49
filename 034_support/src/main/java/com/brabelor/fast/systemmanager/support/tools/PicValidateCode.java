/*
 * Makes verification codes: an 80 by 30 PNG showing four random characters over noise lines,
 * returned together with its text, and a six-digit numeric code. Both draw from one shared
 * SecureRandom.
 */
package com.brabelor.fast.systemmanager.support.tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * 验证码：图片验证码与短信验证码
 */
public class PicValidateCode {

	private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * 生成图片验证码
	 * @return [0] 验证码文字, [1] PNG 图片的 Base64 文本
	 */
	public static List<String> createImage() {
		StringBuilder code = new StringBuilder();
		BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 80, 30);
		for (int i = 0; i < 8; i++) {
			// Noise colour channels stay below 200, so the lines show against the white fill.
			g.setColor(new Color(RANDOM.nextInt(200), RANDOM.nextInt(200), RANDOM.nextInt(200)));
			g.drawLine(RANDOM.nextInt(80), RANDOM.nextInt(30), RANDOM.nextInt(80), RANDOM.nextInt(30));
		}
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
		for (int i = 0; i < 4; i++) {
			char c = CHARS.charAt(RANDOM.nextInt(CHARS.length()));
			code.append(c);
			g.setColor(new Color(RANDOM.nextInt(150), RANDOM.nextInt(150), RANDOM.nextInt(150)));
			// Characters sit 18 pixels apart starting at x 6, so they land at 6, 24, 42 and 60;
			// the baseline is 22 plus nextInt(5) minus 2, which gives 20 to 24.
			g.drawString(String.valueOf(c), 6 + i * 18, 22 + RANDOM.nextInt(5) - 2);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			// A failed PNG write surfaces as an unchecked IllegalStateException, so callers need
			// no throws clause.
			throw new IllegalStateException(e);
		}
		List<String> result = new ArrayList<String>();
		result.add(code.toString());
		result.add(Base64.getEncoder().encodeToString(out.toByteArray()));
		return result;
	}

	/**
	 * 生成6位数字短信验证码
	 */
	public static String createSmsCode() {
		// nextInt gives 0 to 999999 and the format pads to six digits, so 4217 becomes 004217.
		return String.format("%06d", RANDOM.nextInt(1000000));
	}
}
