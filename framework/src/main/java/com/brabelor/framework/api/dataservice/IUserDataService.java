package com.brabelor.framework.api.dataservice;

import com.brabelor.framework.api.common.co.User;
import java.util.List;

/** The users. */
public interface IUserDataService {

	User getUserByCode(String userCode) throws Exception;

	List<User> getDataList() throws Exception;
}
