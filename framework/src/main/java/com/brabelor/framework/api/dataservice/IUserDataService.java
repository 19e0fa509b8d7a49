package com.brabelor.framework.api.dataservice;

import java.util.List;

import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.service.ServiceException;

/** The users. */
public interface IUserDataService {

	User getUserByCode(String userCode) throws Exception;

	List<User> getDataList() throws ServiceException;
}
