/*
 * Computes, as a Callable, a user's data rights on one post: the post's own data rows merged with
 * replacement rows, both read through UserPostDataDao. call picks the DAO overloads with or
 * without a data type filter, then the merge adds or removes rows by each replacement's operation
 * type. The setters change the inputs a later call uses; dataType can only be set through the
 * constructor.
 */
package com.brabelor.fast.right.thread;

import com.brabelor.fast.right.right.dao.UserPostDataDao;
import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class UserPostRightCallable implements Callable<List<BasePojo>> {
	
	private String userCode;
	private String postCode;
	private UserPostDataDao userPostDataDao;
	private String dataType;
	
	public UserPostRightCallable(String userCode, String postCode,
			UserPostDataDao userPostDataDao, String datatype) { 
		
		this.userCode = userCode;
		this.postCode = postCode;
		this.userPostDataDao = userPostDataDao;
		this.dataType = datatype;
	}
	
	 @Override
	 public List<BasePojo> call() throws Exception { 

		List<BasePojo> userPostRights = new ArrayList<>();
		// When StringUtil.IsNullOrEmpty holds for dataType, rows of all data types are read;
		// otherwise both queries are narrowed to that type.
		if(StringUtil.IsNullOrEmpty(this.dataType)){
			userPostRights = queryUserAllDataRightOfPost(this.userCode,this.postCode,this.userPostDataDao);
		}else{
			userPostRights = queryUserAllDataRightOfPost(this.userCode,this.postCode,this.userPostDataDao, this.dataType);
		}
		return userPostRights;
		
	}
	 
	private List<BasePojo> queryUserAllDataRightOfPost(String userCode, String postCode,
			UserPostDataDao userPostDataDao) {
		List<BasePojo> userPostDatas = userPostDataDao.getPostDataByUserCodeAndPostCode(userCode,postCode);
		List<BasePojo> userReplacePostDatas = userPostDataDao.getReplacePostDataByUserCodeAndPostCode(userCode,postCode);
		unionUserPostDataAndReplacePostData(userPostDatas,userReplacePostDatas);
		return userPostDatas;
	}

	private List<BasePojo> queryUserAllDataRightOfPost(String userCode, String postCode,
			UserPostDataDao userPostDataDao, String dataType) { 
		List<BasePojo> userPostDatas = userPostDataDao.getPostDataByUserCodeAndPostCode(userCode,postCode,dataType);
		List<BasePojo> userReplacePostDatas = userPostDataDao.getReplacePostDataByUserCodeAndPostCode(userCode,postCode, dataType);
		unionUserPostDataAndReplacePostData(userPostDatas,userReplacePostDatas);
		return userPostDatas;
	}
	
	/**
	 * Edits userPostDatas in place, so the DAO's list must be mutable. Rows match on data code and
	 * data type, ignoring case. Operation type 0 appends the replacement unless a match exists, 1
	 * removes the matched row, and any other value changes nothing. Rows appended earlier are
	 * matched by later replacements: user rows [D1] with replacements [D2 op 0, D2 op 1] become
	 * [D1, D2], then [D1].
	 */
	private void unionUserPostDataAndReplacePostData(List<BasePojo> userPostDatas,List<BasePojo> userReplacePostDatas) {
		
		for (BasePojo basePojo : userReplacePostDatas) {
			UserPostData objReplacePostData = (UserPostData)basePojo;
			boolean isFound = false;
			for (BasePojo basePojo1 : userPostDatas) {
				UserPostData objUserPostData = (UserPostData)basePojo1;
				if(objReplacePostData.getC_DATA_CODE().equalsIgnoreCase(objUserPostData.getC_DATA_CODE()) 
						&& objReplacePostData.getC_DATA_TYPE().equalsIgnoreCase(objUserPostData.getC_DATA_TYPE())) {
					if(objReplacePostData.getoPER_TYPE().equalsIgnoreCase("0")){
						isFound = true;
						break;
					} else if(objReplacePostData.getoPER_TYPE().equalsIgnoreCase("1")){
						// Breaking right after remove stops the for-each iterator from advancing
						// over the changed list, which can throw ConcurrentModificationException.
						userPostDatas.remove(objUserPostData);
						break;
					}
				}
				 
			}
			// For type 0, isFound stays false only when no row matched, and only then is the
			// replacement appended.
			if(objReplacePostData.getoPER_TYPE().equalsIgnoreCase("0") && !isFound)  {
				userPostDatas.add(objReplacePostData);
			}
		}
	}
	
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getPostCode() {
		return postCode;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public UserPostDataDao getUserPostDataDao() {
		return userPostDataDao;
	}

	public void setUserPostDataDao(UserPostDataDao userPostDataDao) {
		this.userPostDataDao = userPostDataDao;
	}
}
