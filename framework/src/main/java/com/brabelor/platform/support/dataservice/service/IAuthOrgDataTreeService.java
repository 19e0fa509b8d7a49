package com.brabelor.platform.support.dataservice.service;

/** The auth orgs as a tree, for the other modules' queries. */
public interface IAuthOrgDataTreeService extends IAuthOrgDataService {
}
