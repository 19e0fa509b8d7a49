package com.brabelor.framework.api.restful.base;

/** A REST controller over service S. */
public interface IBaseController<S> {
}
