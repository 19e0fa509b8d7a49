package com.brabelor.framework.api.restful.base;

import com.brabelor.right.service.IDataRightProvider;

/** Base of the controllers of data-right providers: a pass-through to provider S. */
public abstract class AbstractBaseDataRightProviderController<S extends IDataRightProvider> extends AbstractBaseController<S> {
}
