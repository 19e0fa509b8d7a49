package com.brabelor.stubs.outside;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.brabelor.framework.api.util.FileStorePathUtil;
import com.brabelor.framework.api.util.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Stand-in (communication, data-import, report and task-monitoring products): the stand-ins' folder,
 * "outside" under the YSS_FILE root, which holds their data as JSON files (conf/outside ships them).
 */
final class Folder {

	private Folder() {
	}

	static File file(String name) {
		return new File(new FileStorePathUtil("outside").getFilePath(), name);
	}

	/** The JSON array of the file as maps; empty where there is no such file. */
	static List<Map<String, Object>> rows(String name) {
		File f = file(name);
		try {
			return f.exists() ? JsonUtil.toBean(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8),
					new TypeReference<List<Map<String, Object>>>() { }) : new ArrayList<Map<String, Object>>();
		} catch (Exception e) {
			throw new IllegalStateException("读取" + f + "出错: " + e.getMessage(), e);
		}
	}

	static void write(File f, String text) {
		try {
			f.getParentFile().mkdirs();
			Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException("写入" + f + "出错: " + e.getMessage(), e);
		}
	}

	/** Whether the row's value (a value or a list of them) is one of the values. */
	static boolean matches(Object value, List<String> values) {
		if (value instanceof List) {
			for (Object v : (List<?>) value) {
				if (values.contains(String.valueOf(v))) {
					return true;
				}
			}
			return false;
		}
		return value != null && values.contains(String.valueOf(value));
	}
}
