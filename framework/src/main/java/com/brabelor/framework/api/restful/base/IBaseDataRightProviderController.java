package com.brabelor.framework.api.restful.base;

import com.brabelor.right.service.IDataRightProvider;

/** REST face of a data-right provider. */
public interface IBaseDataRightProviderController<S extends IDataRightProvider> extends IBaseController<S> {
}
