/*
 * Serves the deploy (asset package import) management pages and their AJAX operations. getService,
 * getBundlePath and getFuncCode supply the service, the resource path and the permission code.
 * doCustomMethod picks a branch from the request's operate value. Page operations build a model
 * with initModelMap, write a template through outTemplate and return null because the response is
 * already written. Data operations return the ResultDto from the matching FastDeployAdminService
 * method. Group, item and user permission queries, saves and copies, uploads, uninstall, download
 * and sorting each map to one service call.
 */
package com.brabelor.uco.deploy;

import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;
import com.brabelor.framework.api.util.StringUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 可扩展的文件部署(资产包导入)<br>
 */
public class FastDeployAdminServlet extends BaseServlet 
{
	/**
	 * doCustomMethod reads this field rather than a parameter, so getService must have run on this
	 * instance first. The field is shared by every request this servlet instance handles.
	 */
	private FastDeployAdminService service;
	
	private static final long serialVersionUID = 1L;

	/**
	 * 返回servlet的服务类实现
	 * @return
	 */
	public IBaseService getService() {
		// Each call creates a new service and replaces the field.
		service =  new FastDeployAdminService();
		return service;
	}
	/**
	 * 返回模板资源bundle路径
	 * @return
	 */
	public String getBundlePath(){
		// initModelMap appends this to the context path, so a context of "/app" gives a bundlePath
		// of "/app/fast-deploy".
		return  "/fast-deploy";
	}
	
	/**
	 * 返回servlet的权限控制码
	 * @return
	 */
	public String getFuncCode(){
		return  "deploy";
	}
	
	/**
	 * Renders the same "_index" template as the _index operation, passing the service argument to
	 * outTemplate.
	 */
	public ResultDto list(HttpServletRequest request, HttpServletResponse response,
			IBaseService service, Parameter parameter) throws IOException {
		ResultDto result = null;
		result = initModelMap(request,result);
		this.outTemplate(request, response, service, result, this.getTemplateName("_index"));
		return null;
	}
	
	/**
	 * 扩展处理方法，按请求的操作名分派到对应的服务方法<br>
	 * 页面类操作通过outTemplate输出模板并返回null<br>
	 * @return
	 */
	protected ResultDto doCustomMethod(HttpServletRequest request, HttpServletResponse response, Parameter parameter) 
	{
		ResultDto result = null;
		try
		{
			// Branches are tested top to bottom and the first match wins. An operation that
			// matches no branch falls through and returns null.
			String oper = parameter.getOperate();
            if(oper.equals("_index")){
                result = initModelMap(request,result);
                this.outTemplate(request, response, service, result, this.getTemplateName(oper));
                return null;
            } else if (oper.equals("unGroup_query")) {

                result = service.unGroup_query(parameter);
                return result;
            } else if (oper.equals("group_query")) {

                result = service.group_query(parameter);
                return result;
            } else if (oper.equals("group_tree")) {

                result = service.group_tree(parameter);
                return result;
            } else if (oper.equals("group_save")) {

                result = service.group_save(parameter);
                return result;
            } else if (oper.equals("group_sub_save")) {
            	
            	result = service.group_sub_save(parameter);
                return result;
            } else if (oper.equals("group_del")) {

                result = service.group_del(parameter);
                return result;
            } else if (oper.equals("group_modifyName")) {

                result = service.group_modifyName(parameter);
                return result;
            } else if (oper.equals("item_modifyName")) {

                result = service.item_modifyName(parameter);
                return result;
            } else if (oper.equals("item_del")) {

                result = service.item_del(parameter);
                return result;
            } else if (oper.equals("item_modifyGroup")) {
                
                result = service.item_modifyGroup(parameter);
                return result;
            }else if (oper.equals("_right") || oper.equals("_linkRight") || oper.equals("_rightCopy")) {
                result = initModelMap(request,result);
                this.outTemplate(request, response, service, result, this.getTemplateName(oper));
                return null;
            } else if (oper.equals("query_DeployUser")) {

                 // Parameter values are cast to String, so a non-String value under these keys
                 // fails with ClassCastException.
                 result = service.query_DeployUser((String)parameter.get("type"));
                 return result;

             } else if (oper.equals("query_GroupDeployPostAndRight")) {

                 // An absent or empty userId selects the no-argument query instead of the per-user
                 // one.
                 String userId = (String)parameter.get("userId");
                 if(StringUtil.IsNullOrEmpty(userId)){
                     result = service.query_GroupDeployPostAndRight();
                     return result;
                 }
                 result = service.query_GroupDeployPostAndRight(userId);
                 return result;
             } else if (oper.equals("query_PostUsers")) {

                 result = service.query_PostUsers();
                 return result;

             } else if (oper.equals("user_rightGrid_query")) {
            	
            	result = service.user_rightGrid_query((String)parameter.get("groupCode"));
            	return result;   
     		}else if(oper.equals("group_rightGrid_query")){
     			
     			result = service.group_rightGrid_query((String)parameter.get("userId"),(String)parameter.get("type"));
     			return result;
     		}else if(oper.equals("user_itemRightGrid_query")){
     			
     			result = service.item_userRightGrid_query((String)parameter.get("itemCode"));
     			return result;
     		}else if (oper.equals("usrPostByGroup_query")) {

                 result = service.usrPostByGroup_query((String)parameter.get("groupCode"));
                 return result;

             } else if (oper.equals("usrPostByUser_query")) {

                 result = service.usrPostByUser_query((String)parameter.get("userCode"),(String)parameter.get("type"));
                 return result;

             } else if (oper.equals("save_UserDeployRight")) {

                 // dataList is passed on as the raw request string; parsing it is left to the
                 // service.
                 result = service.save_UserDeployRight((String)parameter.get("groupCode"),(String)parameter.get("dataList"));
                 return result;
             } else if (oper.equals("save_UserDeployItemRight")) {

                 result = service.save_UserDeployItemRight((String)parameter.get("itemCode"),(String)parameter.get("dataList"));
                 return result;
             } else if (oper.equals("save_GroupDeployRight")) {

                 result = service.save_GroupDeployRight((String)parameter.get("type"),(String)parameter.get("userId"),(String)parameter.get("dataList"));
                 return result;
             }else if (oper.equals("type_query")){
                 
                 result = service.type_query(parameter);
                 return result;
             }else if (oper.equals("queryByType")){

                 result = service.queryByType(parameter);
                 return result;
             }
            else if("unGroup_doDrag".equals(oper)) {
                //拖拽更新功能
                result = service.addGroupItemByDrag(parameter);
                return result;
            }
            else if("unGroup_doDrag_withGroup".equals(oper)){
                result = service.addGroupItemAndGroupByDrag(parameter);
                return result;
            }
			else if(oper.equals("_upload"))
			{
                // Unlike the other page operations, _upload uses the fixed template name
                // "_index_fileUpload" instead of one built from the operation.
                result = initModelMap(request,result);
                this.outTemplate(request, response, service, result, this.getTemplateName("_index_fileUpload"));
                return null;
			}
			else if("uploadFile".equals(oper))
			{
				// The raw request is passed along with the parameters.
				result = service.uploadFile(request,parameter);
				return result;
			}
            else if(oper.equals("query_DeployGroup"))
            {
                //查询组
                result = service.query_DeployGroup((String)parameter.get("type"));
                return result;
            } else if ("uninstall".equals(oper)) {
            	result = service.unInstall(request, parameter);
            	return result;
            }else if ("download".equals(oper)){
                // The response is passed as well as the request.
                result = service.download(request,response,parameter);
                return result;
            }else if("sort".equals(oper))
			{
				result = service.sort(request,response,parameter);
				return result;
			}else if ("group_rightCopyGrid_query".equals(oper)) {
				
				result = service.group_rightCopyGrid_query((String)parameter.get("type"));
				return result;
			}else if ("user_rightCopyGrid_query".equals(oper)) {
				
				result = service.user_rightCopyGrid_query();
				return result;
			}else if ("item_rightCopyGrid_query".equals(oper)) {
				
				result = service.item_rightCopyGrid_query((String)parameter.get("type"));
				return result;
			}else if ("copyGroupRight".equals(oper)) {
				
				result = service.copyGroupRight((String)parameter.get("type"),(String)parameter.get("groupCode"),(String)parameter.get("copyGroupList"));
				return result;
			}else if ("copyItemRight".equals(oper)) {
				
				result = service.copyItemRight((String)parameter.get("type"),(String)parameter.get("itemCode"),(String)parameter.get("copyItemList"));
				return result;
			}else if ("copyUserRight".equals(oper)) {
				
				result = service.copyUserRight((String)parameter.get("type"),(String)parameter.get("userCode"),(String)parameter.get("copyUserList"));
				return result;
			}
			
		}catch(IOException e)
		{
			// Only IOException, which is checked, is wrapped here; runtime exceptions from the
			// service propagate unchanged.
			throw new RuntimeException(e);
		}
		// Reached only when no branch matched, so result is still null.
		return result;
	}
	/**
	 * Fills the template model, reusing the given result or creating a new one when null. With
	 * context "/app" it sets resourcePath "/app/webplus", ctx "/app", bundlePath
	 * "/app/fast-deploy" and _v "1.0". view is null when the request has no "_view" parameter.
	 */
	public ResultDto initModelMap(HttpServletRequest request,ResultDto result){
		String view = request.getParameter("_view");
        if(result == null){
            result = new ResultDto();
        }
		String contextPath = request.getContextPath();
		result.put("resourcePath", contextPath+"/webplus");
		result.put("ctx", contextPath);	
		result.put("bundlePath", contextPath+getBundlePath());
		result.put("view", view);
		result.put("_v", "1.0");
        String typeCode = request.getParameter("typeCode");
        // A missing typeCode becomes "" so that the template always receives a value.
        if(typeCode == null){
            typeCode = "";
        }
        result.put("typeCode", typeCode);
		return result;
	}
}
