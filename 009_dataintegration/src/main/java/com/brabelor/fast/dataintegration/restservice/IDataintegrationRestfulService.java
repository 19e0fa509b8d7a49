package com.brabelor.fast.dataintegration.restservice;

import com.brabelor.fast.dataintegration.restservice.pojo.InterfacePortParam;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.uco.dataintegration.support.trep.deploy.pojo.InterfacePort;
import java.util.List;

@RestfulSupported
public interface IDataintegrationRestfulService {

	List<InterfacePort> queryReportInterfacePort(InterfacePortParam interfacePortParam);
}
