package com.brabelor.fast.right.support.authbail.service;

import com.brabelor.fast.right.support.authbail.pojo.AuthBail;
import com.brabelor.fast.right.support.authbail.vo.AuthBailVo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;

import java.util.List;

/**
 * @ClassName: IAuthBailService
 * @Description: RIGHT_AUTHBAIL(保证金权限表)的业务处理接口类
 **/
@RestfulSupported
public interface IAuthBailService extends IServiceBus {

	
	/**
	 * 
	 * @Description 按 画面查询时，选定用户，为该选定的用户，保存他所选定的保证金信息
	 * @param userCode 用户代码
	 * @param authBails 此参数表示为 要更新的 AuthBail List数据列
	 */
	@LinkControllerMethod(value="updatebyUser",arguTypes=AuthBailVo.class)
	public String updatebyUser( @LinkControllerMethodArgu("userCode")String userCode,@LinkControllerMethodArgu("authBails")List<AuthBail> authBails);
	
	/**
	 * 根据投资组合删除保证金权限
	 * @param portCodes 投资组合数组
	 */
	public void deleteBailByPortCodes(List<String> portCodes);
}
