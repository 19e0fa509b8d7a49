/*
 * Dispatches the linkage management operations by their operate name to
 * MonitorLinkageService4WebPlus. These cover rendering the index and dashboard linkage pages,
 * querying available and linked indexes or dashboards, linking them, saving linkage parameter
 * defaults, unlinking, and updating linkage info. Page operates write a template and return null,
 * while data operates return the service's ResultDto. Templates are looked up under
 * "/admin/monitor" with function code "linkageMgr".
 */
package com.brabelor.fast.monitor.web.servlet;

import com.brabelor.fast.monitor.web.service.MonitorLinkageService4WebPlus;
import com.brabelor.fast.webplus.support.modle.Parameter;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.service.IBaseService;
import com.brabelor.fast.webplus.support.servlet.BaseServlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class MonitorLinkageServlet extends BaseServlet {

	private static final long serialVersionUID = 2377744024341742875L;

	@Override
	public IBaseService getService()
	{
		return new MonitorLinkageService4WebPlus();
	}

	@Override
	protected ResultDto doCustomMethod(HttpServletRequest request, HttpServletResponse response, Parameter parameter) {
		// This null is what initModelMap receives when a page operate builds its model.
		ResultDto result = null;
		String oper = parameter.getOperate();
		// A null operate throws on the first comparison. It is caught below, logged and rethrown.
		try{
			//联动指标/联动视图页面
			if(oper.equalsIgnoreCase("_linkIndex") || "_linkBoard".equalsIgnoreCase(oper))
			{
				//初始化页面数据
				result = this.initModelMap(request, result);
				//输出编辑页面
				this.outTemplate(request, response, this.getService(), result, this.getTemplateName(oper));
				// Returns null because the page has already been written through outTemplate.
				return null;
			}
			//查询可联动指标
			else if("queryAvailableIndex".equalsIgnoreCase(oper))
				result = ((MonitorLinkageService4WebPlus)this.getService()).queryAvailableIndex(parameter);
			//查询已联动指标
			else if("queryLinkedIndex".equalsIgnoreCase(oper))
				result = ((MonitorLinkageService4WebPlus)this.getService()).queryLinkedIndex(parameter);
			//根据指标编码修改联动表	
			else if("linkIndexData".equalsIgnoreCase(oper))
				result = ((MonitorLinkageService4WebPlus)this.getService()).linkIndexData(parameter);
			/*联动视图 start*/
			//查询可联动视图
			else if("queryAvailableBoard".equalsIgnoreCase(oper))
				result= ((MonitorLinkageService4WebPlus)this.getService()).queryAvailableBoard(parameter);
			//查询已联动视图
			else if("queryLinkedBoard".equalsIgnoreCase(oper))
				result = ((MonitorLinkageService4WebPlus)this.getService()).queryLinkedBoard(parameter);
			else if("linkBoardData".equalsIgnoreCase(oper))
				result = ((MonitorLinkageService4WebPlus)this.getService()).linkBoardData(parameter);	
			/*联动视图 end*/
			else if("saveDbIndLinkParaVal".equalsIgnoreCase(oper))
				result = ((MonitorLinkageService4WebPlus)this.getService()).saveLinkageParamsDefValue(parameter);
			else if("delinkBoardAndIndex".equalsIgnoreCase(oper))
				result = ((MonitorLinkageService4WebPlus)this.getService()).delinkBoardAndIndex(parameter);
			else if("updateLinkageInfo".equalsIgnoreCase(oper))
				result = ((MonitorLinkageService4WebPlus)this.getService()).updateLinkageInfo(parameter);
		}catch(Exception e)
		{
			// Exceptions are logged and rethrown, so the caller gets a failed result.
			logger.log("[MonitorLinkageServlet doCustomMethod 出错! Operate:"+oper+"]",e);
			// The original exception is kept as the cause, and its message is reused for the
			// wrapper.
			throw new RuntimeException(e.getMessage(), e);
		}
		return result;
	}
    @Override
    public String getBundlePath() {
        return "/admin/monitor";
    }

	@Override
	public String getFuncCode()
	{
		return "linkageMgr";
	}

}
