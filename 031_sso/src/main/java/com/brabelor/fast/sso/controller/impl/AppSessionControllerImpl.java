package com.brabelor.fast.sso.controller.impl;

import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.SysFun;
import com.brabelor.framework.api.context.AppSessionService;
import com.brabelor.framework.api.context.LoggingInfo;
import com.brabelor.framework.api.context.controller.IAppSessionController;
import com.brabelor.framework.api.context.vo.UpdateSessionAttributeVo;
import com.brabelor.framework.api.restful.base.AbstractBaseController;

import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * App会话服务
 *
 */
public class AppSessionControllerImpl extends AbstractBaseController<AppSessionService> implements IAppSessionController {

    /**
     * 获取用户登录信息
     *
     * @return 用户登录信息
     */
    @Override
    public LoggingInfo getUser() {
        return getService().getUser();
    }

    /**
     * 保存用户登录信息
     *
     * @param user 用户登录信息
     * @return void
     */
    @Override
    public void setUser(LoggingInfo user) {
        getService().setUser(user);
    }

    /**
     * 获取用户某应用菜单权限
     *
     * @return `Map<String, SysFun>`
     */
    @Override
    public Map<String, SysFun> getUserFunList() {
        return getService().getUserFunList();
    }

    /**
     * 保存用户某应用菜单列表
     *
     * @param funMap `Map<String, SysFun>`
     * @return void
     */
    @Override
    public void setUserFunList(Map<String, SysFun> funMap) {
        getService().setUserFunList(funMap);
    }

    /**
     * 获取全部的用户权限
     *
     * @return `Map<String, Hashtable<String,List<String>>>`
     */
    @Override
    public Map<String, Hashtable<String, List<String>>> getRights() {
        return getService().getRights();
    }

    /**
     * 设置全部的用户权限
     *
     * @param rights `Map<String, Hashtable<String, List<String>>>`
     * @return void
     */
    @Override
    public void setRights(Map<String, Hashtable<String, List<String>>> rights) {
        getService().setRights(rights);
    }

    /**
     * 获取某一个用户的权限
     *
     * @return `Map<String, List<String>>`
     */
    @Override
    public Map<String, List<String>> getUserRights() {
        return getService().getUserRights();
    }

    /**
     * 获取用户所在部门ID，可能有多个
     *
     * @return `List<String>`
     */
    @Override
    public List<String> getUserPosts() {
        return getService().getUserPosts();
    }

    /**
     * 设置用户所在部门ID，可能有多个
     *
     * @param userPosts 用户所在部门ID列表
     * @return void
     */
    @Override
    public void setUserPosts(List<String> userPosts) {
        getService().setUserPosts(userPosts);
    }

    /**
     * 获取用户所在部门ID
     *
     * @return `String`
     */
    @Override
    public String getUserPost() {
        return getService().getUserPost();

    }

    /**
     * 获取用户所在部门近列表
     *
     * @return `List<Post>`
     */
    @Override
    public List<Post> getUserPostList() {
        return getService().getUserPostList();
    }

    /**
     * 设置用户所在部门近列表
     *
     * @param postList 部门近列表
     * @return void
     */
    @Override
    public void setUserPostList(List<Post> postList) {
        getService().setUserPostList(postList);
    }

    /**
     * 获取属性的主键集
     *
     * @return `Collection<Object>`
     */
    @Override
    public Collection<Object> getAttributeKeys() {
        return getService().getAttributeKeys();
    }

    /**
     * 获取某一个会话数据
     *
     * @param key 获取会话的Key值
     * @return `Object`
     */
    @Override
    public Object getAttribute(Object key) {
        return getService().getAttribute(key);
    }

    /**
     * 保存某一个会话键值
     *
     * @param vo `UpdateSessionAttributeVo`保存Key,Value值
     * @return void
     */
    @Override
    public void setAttribute(UpdateSessionAttributeVo vo) {
        getService().setAttribute(vo.getKey(), vo.getValue());
    }

    /**
     * 移除一个会话属性
     *
     * @param key 移除会话的Key值
     * @return `Object`
     */
    @Override
    public Object removeAttribute(Object key) {
        return getService().removeAttribute(key);
    }

    /**
     * 根据功能码获取菜单实体对象
     *
     * @param funCode 菜单功能码
     * @return `SysFun`
     */
    @Override
    public SysFun getCurrentSysFun(String funCode) {
        return getService().getCurrentSysFun(funCode);
    }

    /**
     * 检查用户是否拥有某功能点的权限
     *
     * @param authStr 功能码
     * @return `boolean`
     */
    @Override
    public boolean checkAuth(String authStr) {
        return getService().checkAuth(authStr);
    }

    /**
     * 获取超时时间
     *
     * @return `long`
     */
    @Override
    public long getTimeout() {
        return getService().getTimeout();
    }

    /**
     * 获取上次访问的时间
     *
     * @return `Date`
     */
    @Override
    public Date getLastAccessTime() {

        return getService().getLastAccessTime();
    }
}
