/*
 * Decides which seal permission records apply to a business type and which of those a given user
 * may use. Both query methods load every ElecSealRight through the inherited queryListByCondition
 * and filter in memory on C_BUSS_TYPE, ignoring case. queryElecSealRightUserEnable then admits a
 * record when the user code is in its no-password users, or any of the caller's posts is in its
 * no-password posts, or the supplied password encrypts to the stored value through checkSealPwd.
 */
package com.brabelor.fast.systemmanager.seal.service.impl;

import com.brabelor.fast.systemmanager.seal.dao.ElecSealRightDao;
import com.brabelor.fast.systemmanager.seal.dao.ElecSealRightSqlBuilder;
import com.brabelor.framework.api.common.YssConstant;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.exception.DataAccessException;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.util.EncryptUtil;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.seal.pojo.ElecSealRight;
import com.brabelor.platform.support.seal.service.IElecSealRightService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ElecSealRightService extends ServiceBus<ElecSealRightService> implements IElecSealRightService {

	private ElecSealRightDao svcdao = null;

	public ElecSealRightService(){
		this.svcdao = new ElecSealRightDao(DbPoolFactory.getInstance().getPool(), new ElecSealRightSqlBuilder());
		this.dao = this.svcdao;
	}

	/**
	 * Encrypts the plain pwd with EncryptUtil under APP_DB_PASSWORD_KEY and compares it with the
	 * stored value; a null or empty stored password always gives "false". The result is the string
	 * "true" or "false", so callers compare with "true".
	 */
	public String checkSealPwd(ElecSealRight bean,String pwd) throws DataAccessException{
		String c_SEAL_PWD = bean.getC_SEAL_PWD();
		if( !(StringUtil.IsNullOrEmpty(c_SEAL_PWD) ) && c_SEAL_PWD.equals(EncryptUtil.YssCipherOrSM4Encrypt(pwd, YssConstant.APP_DB_PASSWORD_KEY))){
			return "true";
		}
		return "false";
	}

	/**
	 * 根据业务类型获取印章设置列表
	 * @param bussType
	 * @return
	 * @throws DataAccessException
	 */
	public List<ElecSealRight> queryElecSealRightByBussType(String bussType) throws DataAccessException {
		// A null or empty bussType returns this empty list without touching the database.
		List<ElecSealRight> result = new ArrayList<ElecSealRight>();
		if(!StringUtil.IsNullOrEmpty(bussType)){
			try {
				//查询数据库的印章权限
				HashMap<String,Object> paraMap = new HashMap<String, Object>();
				paraMap.put("dataClass", "ElecSealRight");
				// Only dataClass is set, so every permission record is loaded and the business
				// type is filtered below.
				List<BasePojo> list = queryListByCondition(paraMap);
				if(list != null && list.size() > 0){
					for (BasePojo pojo : list){
						if(bussType.equalsIgnoreCase(((ElecSealRight)pojo).getC_BUSS_TYPE())){
							//设置的适用的业务类型与传入的业务类型相同，则匹配成功
							result.add((ElecSealRight)pojo);
						}
					}
				}
			} catch (Exception e) {
				// Any failure during loading or filtering is rethrown as DataAccessException with
				// the message prefixed.
				throw new DataAccessException("查询失败："+e.getMessage(),e);
			}
		}
		return result;
	}

	/**
	 * 根据业务类型，用户，印章密码，获取用户可用哪些印章
	 * 这里密码是选择印章后，输入调用的
	 * @param bussType
	 * @param userCode
	 * @return
	 */
	public List<ElecSealRight> queryElecSealRightUserEnable(String bussType,String userCode,String postCodes,String pwd){
		List<ElecSealRight> result = new ArrayList<ElecSealRight>();
		// postCodes is split on commas; if splitting fails the error is logged and the list stays
		// empty, so the post rule cannot match.
		List<String> postCodeList = new ArrayList<String>();
		if(StringUtils.isNotBlank(postCodes)){
			//转换岗位信息
			try {
				postCodeList = StringUtil.split(postCodes,",");
			} catch (Exception e) {
				logger.error("岗位信息转换错误："+postCodes,e);
			}
		}

		if(!StringUtil.IsNullOrEmpty(bussType)){
			try {
				//查询数据库的印章权限
				HashMap<String,Object> paraMap = new HashMap<String, Object>();
				paraMap.put("dataClass", "ElecSealRight");
				List<BasePojo> list = queryListByCondition(paraMap);
				if(list != null && list.size() > 0){
					ElecSealRight elecSealRight=null;
					outSideForeach:for (BasePojo pojo : list){
						elecSealRight = (ElecSealRight)pojo;
						if(bussType.equalsIgnoreCase(elecSealRight.getC_BUSS_TYPE())){
							//设置的适用的业务类型与传入的业务类型相同，则匹配成功
							//判断无需密码的用户
							String noPsUser = elecSealRight.getC_NOPSD_USER();
							if(StringUtils.isNotBlank(noPsUser) && StringUtils.isNotBlank(userCode)){
								// The stored value is split with the escaped pipe "\\|", e.g.
								// "u1|u2" gives [u1, u2]; matching with contains is exact and
								// case-sensitive.
								List<String> noPsUserList = StringUtil.split(noPsUser,"\\|");
								if(noPsUserList.contains(userCode)){
									//判断用户编号，匹配到了
									result.add(elecSealRight);
									// Moves to the next record so one admitted by user code is not
									// added again by the post or password rules.
									continue ;
								}
							}
							//判断无需密码的岗位
							String noPsPost = elecSealRight.getC_NOPSD_POST();
							if(StringUtils.isNotBlank(noPsPost) && postCodeList != null && postCodeList.size()>0){
								List<String> noPsPostList = StringUtil.split(noPsPost,"\\|");
								for(String noPsPostCode : noPsPostList){
									for(String postCode : postCodeList){
										if(postCode.equals(noPsPostCode)){
											result.add(elecSealRight);
											// The labeled continue leaves both inner loops; with
											// posts "P1,P2" and no-password posts "P2|P3", P2
											// matches and the record is added only once.
											continue outSideForeach;
										}
									}
								}
							}

							// With a blank password only the two no-password rules can admit a
							// record.
							if(StringUtils.isNotBlank(pwd)){
								try{
									//判断密码
									String pass = checkSealPwd(elecSealRight,pwd);
									if("true".equals(pass)){
										result.add(elecSealRight);
									}
								}catch (Exception e){
									// A failed password check is logged and that record is
									// skipped; the remaining records are still examined.
									logger.error("密码校验异常："+postCodes,e);
								}
							}
						}
					}
				}
			} catch (Exception e) {
				// Any other failure aborts the whole query as a DataAccessException.
				throw new DataAccessException("查询失败："+e.getMessage(),e);
			}
		}
		return result;
	}

}
