package com.brabelor.framework.api.dataservice;

/** A data service whose data feeds the pages' controls. */
public interface IControlDataService {
}
