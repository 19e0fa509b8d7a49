/*
 * Builds the portal home page. index fills the ResultDto with a fixed menu tree and with the URL
 * of the main content frame, then returns the "index" view name. The main URL comes from the
 * shared context value under YssCons.WEBPLUS_MAIN_URL, falls back to a built-in page when that is
 * empty, and always gets the iframe_tag and operate parameters appended. setDatas assembles the
 * menu as top-level MenuItem entries, some of which hold leaf children linked through parentId and
 * addChild.
 */
package com.brabelor.fast.deploy.server.portal.controller;

import com.brabelor.fast.deploy.server.portal.pojo.MenuItem;
import com.brabelor.fast.deploy.support.modle.TreeEntity;
import com.brabelor.fast.deploy.support.web.annotation.Controller;
import com.brabelor.fast.deploy.support.web.annotation.RequestMapping;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.util.YssCons;
import com.brabelor.framework.model.ResultDto;
import com.brabelor.framework.util.AssertUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * WebPlus 首页相关Controller
 * 
 */
@Controller("index")
public class HomePageController {

	/**
	 * 初始化主页
	 * 
	 * @param result
	 * @param request
	 * @return
	 */
	@RequestMapping("")
	public String index(ResultDto result, HttpServletRequest request){

        // The menu is stored before the main URL is worked out, so both end up in the same result
        // object.
        setDatas(result, request);

        String mainUrl = (String) YssContextFactory.getInstance().getData(YssCons.WEBPLUS_MAIN_URL);
        // This fallback applies when the context holds no main page URL, so the query appended
        // below always has a base to attach to.
        if (AssertUtil.isEmpty(mainUrl)) {
            mainUrl = "webplus/pages/main.html";
        }

        // The separator is chosen so existing query parameters survive: "main.html" becomes
        // "main.html?iframe_tag=true&operate=list", while "main.html?a=1" becomes
        // "main.html?a=1&iframe_tag=true&operate=list".
        if (mainUrl.contains("?")) {
            mainUrl += "&iframe_tag=true&operate=list";
        } else {
            mainUrl += "?iframe_tag=true&operate=list";
        }

        result.put("mainUrl", mainUrl);

        return "index";
	}
	
	
	private String getJavamelodyUrl(HttpServletRequest request)
	{
		return "http://" + request.getLocalAddr() + ":" + request.getLocalPort() + "/javamelody";
	}

    /**
     * 设置数据
     * 
     * @param dto
     */
    private void setDatas(ResultDto dto, HttpServletRequest request) {
        // 添加菜单
        List<TreeEntity> list = new ArrayList<>();

        // 治理中心
        MenuItem entry = new MenuItem();
        // Top-level entries go into the list with level 0. This one is a non-leaf group flagged as
        // expanded, and its children are attached to it below rather than added to the list.
        entry.setId("deployCenter");
        entry.setCode("deployCenter");
        entry.setName("治理中心");
		entry.setExpanded(true);
        entry.setLeaf(false);
        entry.setLevel(0);
        entry.setIcon("fa fa-cubes");
        list.add(entry);

        // 服务器管理
        MenuItem subEntry = new MenuItem();
        subEntry.setId("server");
        subEntry.setCode("server");
        subEntry.setName("服务器管理");
        subEntry.setLeaf(true);
        subEntry.setLevel(1);
        subEntry.setParentId("deployCenter");
		subEntry.setIcon("fa fa-server");
        subEntry.setUrl("server/index");
        // Children are attached to the group entry, not to the flat list; each child repeats the
        // group's id in parentId and carries level 1.
        entry.addChild(subEntry);

        // 组件管理
        subEntry = new MenuItem();
        subEntry.setId("bundleMgr");
        subEntry.setCode("bundleMgr");
        subEntry.setName("组件管理");
        subEntry.setLeaf(true);
        subEntry.setLevel(1);
        subEntry.setParentId("deployCenter");
		subEntry.setIcon("fa fa-cloud-upload");
        subEntry.setUrl("bundle/index");
        entry.addChild(subEntry);

        // 部署管理
        subEntry = new MenuItem();
        subEntry.setId("deployMgr");
        subEntry.setCode("deployMgr");
        subEntry.setName("部署管理");
        subEntry.setLeaf(true);
        subEntry.setLevel(1);
        subEntry.setParentId("deployCenter");
		subEntry.setIcon("fa fa-gavel deploy-li");
        subEntry.setUrl("deploy/index");
        entry.addChild(subEntry);
		
		// 服务调用链
        subEntry = new MenuItem();
        subEntry.setId("serviceChain");
        subEntry.setCode("serviceChain");
        subEntry.setName("服务调用链");
        subEntry.setLeaf(true);
        subEntry.setLevel(1);
        subEntry.setParentId("deployCenter");
		subEntry.setIcon("fa fa-chain");
        subEntry.setUrl("deploy/serviceChain");
        entry.addChild(subEntry);

		// 配置中心
		entry = new MenuItem();
		// Reassigning entry starts a new top-level item; the previous group keeps the four
		// children already attached to it. This item is a leaf with its own url.
		entry.setId("configCenter");
		entry.setCode("configCenter");
		entry.setName("配置中心");
		entry.setLeaf(true);
		entry.setLevel(0);
		entry.setIcon("fa fa-files-o");
		entry.setUrl("config/index");
		list.add(entry);
		
		entry = new MenuItem();
		entry.setId("monitorCenter");
		entry.setCode("monitorCenter");
		entry.setName("监控中心");
		entry.setLeaf(false);
		entry.setIcon("fa fa-server");
		list.add(entry);
		
		// This leaf goes under the monitor group because entry still refers to the group added
		// just above.
		subEntry = new MenuItem();
        subEntry.setId("javamelodyMonitor");
        subEntry.setCode("javamelodyMonitor");
        subEntry.setName("javaMelody监控");
        subEntry.setLeaf(true);
        subEntry.setLevel(1);
        subEntry.setParentId("monitorCenter");
		subEntry.setIcon("fa fa-tv");
        subEntry.setUrl("monitor/javamelody");
        entry.addChild(subEntry);
		
		entry = new MenuItem();
		// The last top-level item is a standalone leaf page, like the configuration entry.
		entry.setId("unifyDeploy");
		entry.setCode("unifyDeploy");
		entry.setName("统一部署");
		entry.setLeaf(true);
		entry.setLevel(0);
		entry.setIcon("fa fa-external-link");
		entry.setUrl("unifydeploy/index");
		list.add(entry);

        // Only the top-level list is set; nested children travel inside their parent items.
        dto.setDatas(list);
    }

}
