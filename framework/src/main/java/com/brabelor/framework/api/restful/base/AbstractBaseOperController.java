package com.brabelor.framework.api.restful.base;

/** Base of the controller implementations of business operation services (IBaseOper). */
public abstract class AbstractBaseOperController<S> extends AbstractBaseController<S> {
}
