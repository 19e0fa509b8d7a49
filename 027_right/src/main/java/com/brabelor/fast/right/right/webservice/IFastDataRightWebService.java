package com.brabelor.fast.right.right.webservice;

import com.brabelor.right.pojo.DataDimension;
import com.brabelor.right.pojo.DataRight;

import java.util.List;

/**
 * Data-right queries for a user, narrowed by dimension codes or, within one dimension, by zhcodes.
 * Each pair of overloads differs only by the array parameter, so a call is resolved by its
 * argument types.
 */
public interface IFastDataRightWebService {

	/**
	 * 查询用户的维度权限（数据服务）
	 * 
	 * @param userId
	 *            用户名
	 * @return List<DataRight>
	 */
	public List<DataRight> query(String userId);

	/**
	 * 根据维度查询用户的维度权限（数据服务）
	 * 
	 * @param userId
	 *            用户名
	 * @param dimCode
	 *            维度编码
	 * @return List<DataRight>
	 */
	public List<DataRight> queryByDimension(String userId, String dimCode);

	/**
	 * 获取所有的维度
	 * 
	 * @param userId
	 *            用户名
	 * @return List<DataDimension>
	 */
	public List<DataDimension> queryDataDimensions(String userId);

	/**
	 * <p>查询用户的权限</p>
	 * <p>用户拥有角色是“交易组”，权限情况如下：</p>
	 * <ul>
	 * <li>交易组维度 权限标示 权限值</li>
	 * <li>交易所      1      用户权限，修改，查看，删除</li>
	 * <li>投资类型    2      用户权限，修改，查看，删除</li>
	 * <li>产品代码    3      用户权限，修改，查看，删除</li>
	 * </ul>
	 * 以第一行为例，权限标识值1代表权限值用户权限，权限的含义由权限接口实现决定。
	 * 
	 * @param userId
	 *            用户名
	 * @param dimCodes
	 *            维度编码
	 * @return List<DataRight>
	 */
	public List<DataRight> query(String userId, String[] dimCodes);

	/**
	 * <p>查询用户在某个维度的权限</p>
	 * <p>用户拥有角色是“产品代码”，权限情况如下：</p>
	 * <ul>
	 * <li>产品代码 权限标示 权限值</li>
	 * <li>		   1		用户权限，修改，查看，删除</li>
	 * </ul>
	 * 权限标识值1代表权限值用户权限，权限的含义由权限接口实现决定。
	 * 
	 * @param userId
	 *            用户名
	 * @param dimCode
	 *            维度编码
	 * @param zhcodes
	 *            组合代码
	 * @return List<DataRight>
	 */
	public List<DataRight> queryByDimension(String userId, String dimCode,
			String[] zhcodes);

}
