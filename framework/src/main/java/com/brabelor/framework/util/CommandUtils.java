package com.brabelor.framework.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/** Runs operating-system commands one after another and gives back what they print. */
public class CommandUtils {

	public static boolean isLinuxOS() {
		return !System.getProperty("os.name", "").toLowerCase().startsWith("windows");
	}

	/** Each command through /bin/sh; with wait, their output (standard and error) in order, else "". */
	public static String execCmd(String[] commands, boolean wait) throws Exception {
		return exec(commands, wait, "/bin/sh", "-c");
	}

	/** Each command through cmd.exe; with wait, their output (standard and error) in order, else "". */
	public static String execWindowsCmd(String[] commands, boolean wait) throws Exception {
		return exec(commands, wait, "cmd.exe", "/c");
	}

	private static String exec(String[] commands, boolean wait, String shell, String flag) throws Exception {
		StringBuilder out = new StringBuilder();
		for (String command : commands) {
			if (command == null || command.trim().length() == 0) {
				continue;
			}
			ProcessBuilder pb = new ProcessBuilder(shell, flag, command).redirectErrorStream(true);
			if (!wait) {
				File nul = new File(isLinuxOS() ? "/dev/null" : "NUL");
				pb.redirectInput(nul).redirectOutput(nul);
			}
			Process p = pb.start();
			if (!wait) {
				continue;
			}
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			try (InputStream in = p.getInputStream()) {
				byte[] b = new byte[4096];
				for (int n; (n = in.read(b)) >= 0;) {
					buf.write(b, 0, n);
				}
			}
			int code = p.waitFor();
			out.append(buf.toString());
			if (code != 0) {
				out.append("Error: exit ").append(code).append(System.lineSeparator());
			}
		}
		return out.toString();
	}
}
