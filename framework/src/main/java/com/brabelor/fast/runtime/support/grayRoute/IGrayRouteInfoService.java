package com.brabelor.fast.runtime.support.grayRoute;

import com.brabelor.framework.api.distributed.GrayRouteParam;

/** Saves a node's gray-release routing. */
public interface IGrayRouteInfoService {

	void saveGrayInfo(GrayRouteParam routeParam);
}
