/*
 * Exposes a key-convert data service over REST and adds no methods of its own.
 */
package com.brabelor.fast.right.support.post.service;

import com.brabelor.framework.api.dataservice.IKeyConvertDataService;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

@RestfulSupported
public interface IReplacePostTypeDataService extends IKeyConvertDataService {

}
