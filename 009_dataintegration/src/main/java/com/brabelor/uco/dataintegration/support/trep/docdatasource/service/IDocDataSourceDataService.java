/*
 * Service contract with one call, getDocument, which yields the Document for a tempCode and may
 * throw any checked exception.
 */
package com.brabelor.uco.dataintegration.support.trep.docdatasource.service;

import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.uco.dataintegration.support.trep.document.pojo.Document;

@RestfulSupported
public interface IDocDataSourceDataService extends IServiceBus {

	Document getDocument(String tempCode) throws Exception;
}
