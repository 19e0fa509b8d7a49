/*
 * REST-exposed contract that looks up SchemaDefine records for a list of report codes and inserts
 * a list of them.
 */
package com.brabelor.uco.dataintegration.support.dataservice.service.exp;

import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.SchemaDefine;
import java.util.List;

@RestfulSupported
public interface ISchemaDefineDataService {

	List<SchemaDefine> findSchemaByReportCode(List<String> reportCodes);

	void insert(List<SchemaDefine> schemaList);
}
