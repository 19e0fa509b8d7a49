package com.brabelor.uco.dataintegration.support.api.service;

import com.brabelor.framework.api.common.co.Port;

import java.util.Date;

/** An optional product-line service that names export files its own way. */
public interface IUcoExportService {

	/** The export file name for the port and date; empty keeps the name given. */
	String converFileName(String fileName, Port port, Date date);
}
