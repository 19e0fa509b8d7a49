/*
 * Returns the left-side menu as the response body. listMenu builds a new list on each call with
 * two top-level entries: a deployment group holding three leaf pages, and a standalone
 * configuration page. Children are attached with addChild and name their parent through parentId,
 * so the returned list holds only the top-level items.
 */
package com.brabelor.fast.deploy.server.portal.controller;

import com.brabelor.fast.deploy.server.portal.pojo.MenuItem;
import com.brabelor.fast.deploy.support.web.annotation.Controller;
import com.brabelor.fast.deploy.support.web.annotation.RequestMapping;
import com.brabelor.fast.deploy.support.web.annotation.ResponseBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页左侧菜单controller
 */
@Controller("menu")
public class MenuController {

    @ResponseBody
    @RequestMapping("")
    public List<MenuItem> listMenu() {
    	List<MenuItem> list = new ArrayList<>();
        
    	// 部署中心
        MenuItem entry = new MenuItem();
        // Group entry: non-leaf, level 0 and flagged as expanded; its children are added to it
        // rather than to the list.
        entry.setId("deployCenter");
        entry.setCode("deployCenter");
        entry.setName("部署中心");
		entry.setExpanded(true);
        entry.setLeaf(false);
        entry.setLevel(0);
        entry.setIcon("fa fa-server");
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
        // Each leaf sets level 1 and the group's id as parentId, and carries its own url.
        entry.addChild(subEntry);

        // 组件管理
        subEntry = new MenuItem();
        subEntry.setId("bundleMgr");
        subEntry.setCode("bundleMgr");
        subEntry.setName("组件管理");
        subEntry.setLeaf(true);
        subEntry.setLevel(1);
        subEntry.setParentId("deployCenter");
		subEntry.setIcon("fa fa-server");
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
		subEntry.setIcon("fa fa-server deploy-li");
        subEntry.setUrl("deploy/index");
        entry.addChild(subEntry);

		// 配置中心
		entry = new MenuItem();
		// Reassigning entry after the three children are attached leaves them on the deployment
		// group; this item is a leaf with its own url.
		entry.setId("configCenter");
		entry.setCode("configCenter");
		entry.setName("配置中心");
		entry.setLeaf(true);
		entry.setLevel(0);
		entry.setIcon("fa fa-server");
		entry.setUrl("config/index");
		list.add(entry);
        
        // Serialized as the response body because of @ResponseBody on the method.
        return list;
    }

}
