/*
 * Declares the post-rights service over PostRight records, exposed over REST and bound to
 * PostRight by @GenericPojo. Two method names are overloaded with different controller argument
 * types. updatePostRigths takes either a bare PostRight list or an OperPostRigthsVo carrying post,
 * dataList and chapters. queryPostRightByPostCode takes either a parameter map and returns a
 * QueryRes, or a list of post codes and returns plain pojos. Other methods audit, unaudit or
 * delete rights by post, check a single right, give a per-user table of function rights, and find
 * posts by function code or post type.
 */
package com.brabelor.fast.right.support.post.service;

import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.post.vo.OperPostRigthsVo;
import com.brabelor.fast.right.support.right.pojo.OperValue;
import com.brabelor.framework.api.common.co.AuditableParamPojo;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.dataservice.GenericPojo;
import com.brabelor.framework.api.mvc.biz.IServiceBus;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethod;
import com.brabelor.framework.api.restful.annotations.LinkControllerMethodArgu;
import com.brabelor.framework.api.restful.annotations.RestfulSupported;
import com.brabelor.framework.api.servlet.pojo.QueryRes;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 岗权区funRight接口类<br>
 */
@RestfulSupported
@GenericPojo(pojo = PostRight.class)
public interface IPostRightService extends IServiceBus{
	/**
	 * Linked with arguTypes List.class, so the request body is the whole PostRight list rather
	 * than a VO of named fields.
	 */
	@LinkControllerMethod(value = "updatePostRigths", arguTypes = List.class)
    public String updatePostRigths(List<PostRight> list);

	/**
	 * 获取用户功能操作权限缓存树
	 * @return
	 */
	public Hashtable<String, List<String>> getUserFunRightTable();
	/**
	 * 根据传入参数，获取最后的操作单元IDE
	 * @param params
	 * @return
	 */
	public AuditableParamPojo getLastOperInfo(HashMap<String, Object> params);
	/**
	 * 查询岗对应的岗权列表：岗权列表里包含所有的功能菜单(FunRight)，以及对应的操作权（OperValue)等信息，
	 * 如果对应的岗对应的岗权表（PostRight）中已有功能菜单对应的岗权，则取岗权表中的记录，否则，创建一条以功能菜单FunRight为属性的
	 * PostRight记录。
	 * @param params  {"POST_CODE":岗位CODE, "FUN_MODULE":模块CODE}
	 * @return
	 */
	@LinkControllerMethod(value = "queryPostRightByPostCode", arguTypes = HashMap.class)
	public QueryRes queryPostRightByPostCode(HashMap<String, Object> params);
	/**
	 * 审核岗权
	 * @param posts
	 * @return
	 */
	public String auditByPostList(List<BasePojo> posts);
	/**
	 * 反审核岗权
	 * @param posts
	 * @return
	 */
	public String unAuditByPostList(List<BasePojo> posts);
	/**
	 * 根据岗位删除岗权
	 * @param posts
	 * @return
	 */
	public String deleteByPostList(List<BasePojo> posts);
	/**
	 * Shares its controller link name with the HashMap overload above. The two are told apart only
	 * by arguTypes, here List.class for a plain list of post codes.
	 */
	@LinkControllerMethod(value = "queryPostRightByPostCode", arguTypes = List.class)
	public List<BasePojo> queryPostRightByPostCode(List<String> postCodeList);
	/**
	 * 查询岗权录入范围字典
	 * 数据来源“metaId|preSql”，字段后台处理获取：预留使用（如：字段funCode，列头名称funRightName）
	 * @return
	 * 
	 * 类型 + 数据
	 * ---Eg---
	 * <BA> : {"Treeview":{"<BA>":"岗权->基本信息录入","....":"...","....":"..."}, "${funCode}":"列头"
	 * ...
	 * <SO> : | 
	 */
	public Map<String, String> queryFunRightMetasVoc();

	/**
	 * 查询xbrl岗权录入范围字典
	 * 数据来源“metaId|preSql”，字段后台处理获取
	 * @param chapterCodes 检查岗权使用
	 * @return
	 */
	public List<BasePojo> queryXbrlPostRightByPostCode(List<String> postCodeList
			,List<String> chapterCodes) ;
	/**
	 * 用于岗位模块赋权的权限录入
	 * @param post
	 * @param dataList
	 * @return String
	 */
	@LinkControllerMethod(value = "updatePostRigths", arguTypes = OperPostRigthsVo.class)
	public String updatePostRigths
		(@LinkControllerMethodArgu(value = "post") Post post,
		@LinkControllerMethodArgu(value = "dataList")List<PostRight> dataList,
		@LinkControllerMethodArgu(value = "chapters")List<String> chapters);
	/**
	 * Checks one function code, post code and operation code together and answers with a String
	 * rather than a boolean.
	 */
	public String haveRight(String funCode,String postCode,String operCode);
	/**
	 * 根据postCode查询对应的岗权
	 * @param params {"POST_CODE":""}
	 * @return List<SysFun>
	 */
	public List<SysFun> querySysFunByPostCode(HashMap<String, Object> params);
	/**
	 * 根据功能代码字符串查询
	 * @param strFuncode
	 * @return
	 */
	public List<OperValue> queryOperValuesByFunCodes(String strFuncode);
	/**
	 * 复制权限用户审核
	 * @param pKey 选中的岗位表的主键字符串
	 * @param fieldName
	 * @return
	 */
	public String auditByPostAndFunCodes(String pKey,List<String> fieldName,int type);
	/**
	 * 解决岗权的问题，修复岗权信息
	 */
	public void toRepairUserRight();

	/**
	 * Reverse lookups: from a function code to post codes or to PostRight rows, and from a post
	 * type to post codes.
	 */
	public List<String>  getPostsByFunCode(String funCode);

	public List<PostRight>                queryPostRightByFunCodes(String funCode);

	List<String> getPostsByPostType(String postType);
}
