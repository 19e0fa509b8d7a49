package com.brabelor.stubs.outside;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import com.brabelor.framework.api.common.co.Port;
import com.brabelor.uco.dataintegration.support.api.service.IUcoExportService;

/**
 * Stand-in for the export product's own file names (IUcoExportService): the names of
 * outside/exportName.json, one a portfolio ({"portCode":…,"name":"…[portCode]…[yyyyMMdd]…"}), their
 * tokens filled with the portfolio and the date; a portfolio without one keeps the name given ("").
 */
public class ExportNameStandIn implements IUcoExportService {

	@Override
	public String converFileName(String fileName, Port port, Date date) {
		for (Map<String, Object> row : Folder.rows("exportName.json")) {
			if (port != null && port.getC_PORT_CODE().equals(row.get("portCode"))) {
				return String.valueOf(row.get("name")).replace("[portCode]", port.getC_PORT_CODE())
						.replace("[yyyyMMdd]", new SimpleDateFormat("yyyyMMdd").format(date));
			}
		}
		return "";
	}
}
