package com.brabelor.framework.api.dataservice;

/** Marks a service as a data service (a source of lookup data for other functions). */
public interface IDataService {
}
