/*
 * REST-exposed contract with a single batch update. It takes DetailData lists and id-string lists,
 * each grouped under string keys, and reports the outcome as a boolean.
 */
package com.brabelor.uco.dataintegration.support.dataservice.service.exp;

import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.uco.dataintegration.support.trep.generate.pojo.DetailData;
import java.util.List;
import java.util.Map;

@RestfulSupported
public interface ITrepDataDetailDataService {

	boolean updateDetailDataValue(Map<String, List<DetailData>> detailMapList, Map<String, List<String>> sumIdMapList);
}
