/*
 * Builds the nodes of a deployment tree as DeployBundleInfo objects. Each builder takes a fresh id
 * from the shared nextId counter, links the node to its parent by id, and sets its level one
 * deeper than the parent's level, or 0 when there is no parent. Every builder except
 * buildServerInfo also appends the node to the caller's list, so for server nodes the caller must
 * add them itself. The node kinds are a product line, a server, fixed "bundleInfo" and
 * "dependency" groups, a client-upgrade group with its files, and a bundle jar.
 * buildClientUpFileInfo also writes a version read from update.xml into its parent node.
 */
package com.brabelor.fast.deploy.server.bundle.utils;

import com.brabelor.fast.deploy.server.bundle.pojo.DeployBundleInfo;
import com.brabelor.fast.deploy.server.bundle.pojo.bundle.meta.Bundle;
import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerInfo;
import com.brabelor.framework.api.distributed.ProductLine;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;

public class DeployBundleInfoUtil {
    /**
     * Last id handed out, shared by all builders; it is read and written only inside the
     * synchronized nextId.
     */
    private static long lastId;

    /**
     * Uses System.nanoTime as the id but forces it strictly above the previous one, so ids stay
     * distinct and rising even when two calls land in the same nanosecond or the clock reads
     * lower. For example, a last id of 1000 and a reading of 998 gives 1001. Ids are unique only
     * within one running JVM.
     */
    private static synchronized String nextId(){
        long id = System.nanoTime();
        if(id <= lastId){
            id = lastId + 1;
        }
        lastId = id;
        return id + "";
    }
    private DeployBundleInfoUtil(){

    }
    /**
     * 构建一级节点
     *
     * @param productLine 产品线
     * @param pInfo 父节点
     * @param list 当前节点存入的总集
     * @return 新建的节点
     */
    public static  DeployBundleInfo buildPDInfo(ProductLine productLine,DeployBundleInfo pInfo,
                                                List<DeployBundleInfo> list){
        DeployBundleInfo info = new DeployBundleInfo();
        info.setId( nextId());
        // A null parent makes this a root node, with an empty parent id and level 0.
        info.setParentId(  (pInfo==null?"":pInfo.getId()));
        // The enum constant's name becomes the code, and its value becomes the display name.
        info.setCode(productLine.name());
        info.setName(productLine.getValue());
        info.setLeaf(false);
        info.setLevel((pInfo==null?0:pInfo.getLevel()+1) );
        list.add(info);
        return info;
    }
    //构建服务节点
    public static DeployBundleInfo buildServerInfo( ProductLine productLine,DeployServerInfo serverInfo,DeployBundleInfo lineInfo){
        // This builder does not add the node to a list. Both serverInfo and its nested server info
        // must be non-null, because the code and name are read from them.
        DeployBundleInfo info = new DeployBundleInfo();
        info.setId(nextId());
        info.setParentId( lineInfo==null?"":lineInfo.getId());
        info.setCode(serverInfo.getC_SERVER_CODE());
        info.setName(serverInfo.getServerInfo().getC_NAME());
        info.setLeaf(false);
        info.setState("");
        info.setLevel( lineInfo==null?0:lineInfo.getLevel()+1);
        return info;
    }
    public static DeployBundleInfo buildBundleInfo(List<DeployBundleInfo> list,DeployBundleInfo pInfo) {
        DeployBundleInfo bundleInfo = new DeployBundleInfo();
        bundleInfo.setId( nextId());
        // Unlike buildPDInfo, this builder requires a non-null parent, because it reads the
        // parent's id and level directly.
        bundleInfo.setParentId( pInfo.getId());
        bundleInfo.setCode( "bundleInfo");
        bundleInfo.setName( "组件");
        bundleInfo.setLevel( pInfo.getLevel()+1 );
        bundleInfo.setLeaf( false);
        list.add( bundleInfo);
        return bundleInfo;
    }
    public static DeployBundleInfo buildClientUpRootInfo(List<DeployBundleInfo> list,DeployBundleInfo pInfo) {
        DeployBundleInfo bundleInfo = new DeployBundleInfo();
        bundleInfo.setId( nextId());
        bundleInfo.setParentId( pInfo.getId());
        bundleInfo.setCode( "clientUpInfo");
        bundleInfo.setName( "客户端升级信息");
        bundleInfo.setLevel( pInfo.getLevel()+1 );
        bundleInfo.setLeaf( false);
        list.add( bundleInfo);
        return bundleInfo;
    }
    public static DeployBundleInfo buildClientUpFileInfo(List<DeployBundleInfo> list,
                                                         DeployBundleInfo pInfo, File file) {
        DeployBundleInfo bundleInfo = new DeployBundleInfo();
        bundleInfo.setId( nextId());
        bundleInfo.setParentId( pInfo.getId());
        bundleInfo.setCode( file.getName() );
        bundleInfo.setName( "");
        bundleInfo.setLevel( pInfo.getLevel()+1 );
        bundleInfo.setLeaf( true);
        bundleInfo.setState("");

        // Only a file named update.xml, in any letter case, is parsed. The text of the
        // CurrentVersion child of its root element becomes the version of the parent group node,
        // not of this file node. If that element is missing, dom4j returns null. Any read or parse
        // exception is swallowed, so the parent's version is left unchanged and the leaf is still
        // added.
        if( file.getName().equalsIgnoreCase("update.xml")) {
            try {
                Document docuemnt = DocumentHelper.parseText( FileUtils.readFileToString(file) );
                String currentVersion =  docuemnt.getRootElement().elementText("CurrentVersion");
                pInfo.setVersion( currentVersion );
            }catch( Exception ex ) {
            }
        }
        list.add( bundleInfo);
        return bundleInfo;
    }
    public static DeployBundleInfo buildBundleFileInfo(Bundle bundle, List<DeployBundleInfo> list, DeployBundleInfo pInfo) {
        DeployBundleInfo bundleFileInfo = new DeployBundleInfo();
        bundleFileInfo.setId( nextId());
        bundleFileInfo.setParentId( pInfo.getId());
        // The code is the jar name shortened by cutJarCode, and the display name is the bundle's
        // description.
        bundleFileInfo.setCode(cutJarCode(bundle.getCode()));
        bundleFileInfo.setName( bundle.getDesc());
        bundleFileInfo.setLeaf( true);
        bundleFileInfo.setLevel( pInfo.getLevel()+1 );
        list.add( bundleFileInfo);
        return bundleFileInfo;
    }

    //jar包名称截去第一个"-"或"_"及其后的部分
    private static String cutJarCode(String name){
        // Only names ending in ".jar" are changed. The first "-" takes priority, and "_" is looked
        // at only when there is no hyphen past the first character. For example, "core-1.2.jar"
        // and "core_v1.jar" both give "core", while "core.jar" and "-x.jar" stay whole. Requiring
        // index > 0 means the result is never an empty code.
        String result = name;
        if(name.endsWith(".jar")){
            int index = name.indexOf("-");
            if(index>0){
                result =  name.substring(0,index);
            }else{
                index =  name.indexOf("_");
                if(index>0){
                    result =  name.substring(0,index);
                }
            }
        }
        return result;
    }
    public static DeployBundleInfo buildDependencyRootInfo(List<DeployBundleInfo> list, DeployBundleInfo pInfo) {
        DeployBundleInfo dependencyRootInfo = new DeployBundleInfo();
        dependencyRootInfo.setId( nextId());
        dependencyRootInfo.setParentId( pInfo.getId());
        dependencyRootInfo.setCode( "dependency");
        dependencyRootInfo.setName( "依赖");
        dependencyRootInfo.setLeaf( false);
        dependencyRootInfo.setLevel( pInfo.getLevel()+1);
        dependencyRootInfo.setState( " ");
        list.add( dependencyRootInfo);
        return dependencyRootInfo;
    }
}
