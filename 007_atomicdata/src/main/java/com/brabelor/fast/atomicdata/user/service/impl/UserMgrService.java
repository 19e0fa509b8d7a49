/*
 * Manages users: create, update, delete, enable, disable and query. Each method reports its
 * outcome in a RightResult whose status is "1" on success or "0" with a detail message. Checks go
 * through a fresh UserDataService for lookup by code, CorpOrgService for departments and an
 * IAuthOrgService from YssServiceFactory for code clashes and checked auth orgs. Writes go through
 * UserService. Every method except queryAll builds its services inside a try that logs the
 * exception message and turns it into status "0" instead of throwing. No state is kept between
 * calls apart from the logger.
 */
package com.brabelor.fast.atomicdata.user.service.impl;

import com.brabelor.fast.atomicdata.corporg.service.impl.CorpOrgService;
import com.brabelor.fast.atomicdata.support.corporg.service.ICorpOrgService;
import com.brabelor.fast.atomicdata.support.user.service.IUserMgrService;
import com.brabelor.fast.right.support.right.authorg.service.IAuthOrgService;
import com.brabelor.framework.api.common.co.AuthOrg;
import com.brabelor.framework.api.common.co.CorpOrg;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.common.pi.IUser;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.logger.LogManager;
import com.brabelor.framework.api.logger.Logger;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.platform.support.system.user.service.IUserService;
import com.brabelor.right.pojo.RightResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>Title: UserMgrService</p>    
 * <p>Description: 用户管理接口实现类</p>    
 */
public class UserMgrService implements IUserMgrService {

    /**
     * Only exception messages are logged, so the stack trace is not recorded.
     */
    private Logger logger = LogManager.getLogger(this.getClass());
    
    /**
     * Checks run in a fixed order, and the first failure returns status "0" with a detail. The
     * order is: code present and unused, code not taken by a department or auth org, department
     * given and existing, name, password and state present, then the department's auth org present
     * and checked. Only then are defaults filled in and the row inserted.
     */
    public RightResult<User> create(User user){
        RightResult<User> result = new RightResult<User>();
        try{
            //1、判断用户编码是否为空，如为空进行异常处理，不为空需要判断编码是否重复，重复也需要进行异常处理
            if (StringUtil.IsNullOrEmpty(user.getC_USER_CODE())) {
                result.setStatus("0");
                result.setDetail("用户编号不能为空");
                return result;
            }
            IUserDataService userDataService = new UserDataService(); 
            // A lookup failure arrives as ServiceException and ends in the catch below with status
            // "0".
            User exitUser = (User)userDataService.getDataByCode(user.getC_USER_CODE());
            if(exitUser != null){
                result.setStatus("0");
                result.setDetail("编号为:" + user.getC_USER_CODE() + "用户已存在");
                return result;
            }
            
            IAuthOrgService authOrgService = YssServiceFactory.getInstance().createService(IAuthOrgService.class);
            // Only the exact string "0" (case ignored) lets the code through. Any other result,
            // such as "1", or a null result rejects the code as clashing with a department or auth
            // org.
            String num = authOrgService.getCodeNum(user.getC_USER_CODE());
            if(!"0".equalsIgnoreCase(num)){
                result.setStatus("0");
                result.setDetail("用户编码不可用，已存在相同部门或权限机构编码");
                return result;
            }
            //2、判断用户所属部门编码是否为空，为空进行异常处理，不为空需要判断该部门是否存在，不存在也需要进行异常处理
            //同时获得所属部门对象，供后续操作使用
            if (StringUtil.IsNullOrEmpty(user.getC_CORP_ORG_CODE())) {
                result.setStatus("0");
                result.setDetail("部门不能为空");
                return result;
            }
            ICorpOrgService corpOrgService = new CorpOrgService();
            // The department object is kept because its auth org code is needed for the last check
            // and for the user's own auth org.
            CorpOrg exitOrg = corpOrgService.queryOrgByCode(user.getC_CORP_ORG_CODE());
            if(exitOrg == null){
                result.setStatus("0");
                result.setDetail("用户所属部门编号为:" + user.getC_CORP_ORG_CODE() + "部门不存在");
                return result;
            }
            //3、判断用户名、密码、用户状态不能为空
            
            if (StringUtil.IsNullOrEmpty(user.getC_USER_NAME())) {
                result.setStatus("0");
                result.setDetail("用户名不能为空");
                return result;
            }
            if (StringUtil.IsNullOrEmpty(user.getC_USER_PWD())) {
                result.setStatus("0");
                result.setDetail("密码不能为空");
                return result;
            }
            if (StringUtil.IsNullOrEmpty(user.getC_DV_STATE())) {
                result.setStatus("0");
                result.setDetail("请设置用户状态");
                return result;
            }
            //判断用户所属部门的权限机构参数完整性
            if (StringUtil.IsNullOrEmpty(exitOrg.getC_AUTH_ORG_CODE())) {
                result.setStatus("0");
                result.setDetail("用户所属部门的权限机构不能为空");
                return result;
            }
            // Requires the department's auth org to exist in checked form; a null return rejects
            // the user.
            AuthOrg authOrg = authOrgService.getCheckedAuthOrgByCode(exitOrg.getC_AUTH_ORG_CODE());
            if(authOrg == null){
                result.setStatus("0");
                result.setDetail("用户所属部门的权限机构[" + exitOrg.getC_AUTH_ORG_CODE() + "]不存在");
                return result;
            }
            
            //给用户所属权限机构设值
            user.setC_AUTH_ORG_CODE(exitOrg.getC_AUTH_ORG_CODE());
            //4、非必须参数为空时设置默认值
            if (StringUtil.IsNullOrEmpty(user.getC_PASS_MARK())) {
                // The optional fields (pass mark, birth date, on-job date, modifier, modify time)
                // are each defaulted only when empty, so caller-supplied values are kept.
                user.setC_PASS_MARK("E");
            }
            if (StringUtil.IsNullOrEmpty(user.getD_BIRTH())) {
                user.setD_BIRTH("1900-01-01");
            }
            if (StringUtil.IsNullOrEmpty(user.getD_ON_JOB())) {
                user.setD_ON_JOB("1900-01-01");
            }
            if (StringUtil.IsNullOrEmpty(user.getModifier())) {
                user.setModifier("SYS");
            }
            if (StringUtil.IsNullOrEmpty(user.getModifyDate())) {
                // Formats the current time in the JVM's default time zone in the pattern shown.
                SimpleDateFormat   sdf    =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
                String   cupdatetime= sdf.format(new Date());
                user.setModifyDate(cupdatetime);
            }
            //经过上述校验后，则插入数据库
            IUserService userService = new UserService();
            // Status "1" is set only after the insert returns; an insert exception leaves status
            // "0" through the catch.
            userService.insert(user);
            result.setStatus("1");
        }catch(Exception e){
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }

    /**
     * Loads the stored user, copies onto it only the fields that are non-empty in the argument,
     * then saves the stored copy. An empty field therefore means unchanged, and no field can be
     * cleared this way. For example, passing only a code and a new password changes just the
     * password.
     */
    public RightResult<User> update(User user){
        RightResult<User> result = new RightResult<User>();
        try{
        	IUserService userService = new UserService();
            //1、判断用户编码是否为空，为空不能进行更新操作
            if (StringUtil.IsNullOrEmpty(user.getC_USER_CODE())) {
                result.setStatus("0");
                result.setDetail("用户编号不能为空");
                return result;
            }
            //2、判断要更新的用户是否存在，不存在不能更新
            IUserDataService userDataService = new UserDataService(); 
            // The stored record, not the argument, is what gets saved, so fields the argument
            // lacks keep their stored values.
            User exitUser = (User)userDataService.getDataByCode(user.getC_USER_CODE());
            if(exitUser == null){
                result.setStatus("0");
                result.setDetail("编号为:" + user.getC_USER_CODE() + "用户不存在");
                return result;
            }
            //3、如果所属部门有变更，判断所属部门是否存在，不存在不能更新
          //同时获得所属部门对象，供后续操作使用
            if (!StringUtil.IsNullOrEmpty(user.getC_CORP_ORG_CODE())) {
                ICorpOrgService corpOrgService = new CorpOrgService();
                CorpOrg exitOrg = corpOrgService.queryOrgByCode(user.getC_CORP_ORG_CODE());
                if(exitOrg == null){
                    result.setStatus("0");
                    result.setDetail("用户所属部门 编号为:" + user.getC_CORP_ORG_CODE() + "部门不存在");
                    return result;
                }
                // The change is made on the in-memory copy only; if a later auth org check fails,
                // the method returns before saving and the change is lost.
                exitUser.setC_CORP_ORG_CODE(user.getC_CORP_ORG_CODE());
                if (StringUtil.IsNullOrEmpty(exitOrg.getC_AUTH_ORG_CODE())) {
                    result.setStatus("0");
                    result.setDetail("用户所属部门的权限机构不能为空");
                    return result;
                }
                
                // The auth org service is needed only in this branch, so it is created only when
                // the department changes.
                IAuthOrgService authOrgService = YssServiceFactory.getInstance().createService(IAuthOrgService.class);
                AuthOrg authOrg = authOrgService.getCheckedAuthOrgByCode(exitOrg.getC_AUTH_ORG_CODE());
                if(authOrg == null){
                    result.setStatus("0");
                    result.setDetail("用户所属部门的权限机构[" + exitOrg.getC_AUTH_ORG_CODE() + "]不存在");
                    return result;
                }
                // Keeps the user's auth org in step with the new department, as create does.
                exitUser.setC_AUTH_ORG_CODE(exitOrg.getC_AUTH_ORG_CODE());
                
            }

            //4、如果用户名有变更，需要判断用户名是否为空，为空不修改；不为空，则修改原有的用户名
            if (!StringUtil.IsNullOrEmpty(user.getC_USER_NAME())) {
            	exitUser.setC_USER_NAME(user.getC_USER_NAME());
            }
            //5、如果密码有变更，需要判断用户密码是否为空，为空不修改；不为空，则修改原有的用户密码
            if (!StringUtil.IsNullOrEmpty(user.getC_USER_PWD())) {
            	exitUser.setC_USER_PWD(user.getC_USER_PWD());
            }
            //6、如果状态有变更，需要判断用户状态为空，为空不修改（用户状态独立进行启用停用操作）；不为空，则修改原有的用户状态
            if (!StringUtil.IsNullOrEmpty(user.getC_DV_STATE())) {
            	// The state can also be set here, besides the dedicated startUser and stopUser
            	// methods.
            	exitUser.setC_DV_STATE(user.getC_DV_STATE());
            }
            //7、如果通行证类型有变更，需要判断通行证类型为空，为空不修改；不为空，则修改原有的通行证类型，可为空
            if (!StringUtil.IsNullOrEmpty(user.getC_PASS_MARK())) {
            	exitUser.setC_PASS_MARK(user.getC_PASS_MARK());
            }
            //8、如果邮箱有变更，需要判断邮箱为空，为空不修改；不为空，则修改原有的邮箱，可为空
            if (!StringUtil.IsNullOrEmpty(user.getC_EMAIL())) {
            	exitUser.setC_EMAIL(user.getC_EMAIL());
            }
            //9、如果生日有变更，需要判断生日为空，为空不修改；不为空，则修改原有的生日，可为空
            if (!StringUtil.IsNullOrEmpty(user.getD_BIRTH())) {
            	exitUser.setD_BIRTH(user.getD_BIRTH());
            }
            //10、如果入职日期有变更，需要判断入职日期为空，为空不修改；不为空，则修改原有的入职日期，可为空
            if (!StringUtil.IsNullOrEmpty(user.getD_ON_JOB())) {
            	exitUser.setD_ON_JOB(user.getD_ON_JOB());
            }
            //完成赋值后，则更新进数据库
            
            userService.update(exitUser);
            result.setStatus("1");
        }catch(Exception e){
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }

    public RightResult<User> delete(String userCode){
        RightResult<User> result = new RightResult<User>();
        try{
            //1、判断删除的用户是否存在
            IUserDataService userDataService = new UserDataService(); 
            IUserService userService = new UserService();
            // An unknown code skips the delete but still reports status "1", so deleting twice
            // succeeds both times.
            User exitUser = (User)userDataService.getDataByCode(userCode);
            if(exitUser != null){
                // The delete call receives the full stored User object, not just the code.
                userService.deleteById(exitUser);
            } 
            result.setStatus("1");
        }catch(Exception e){
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }

    public RightResult<User> startUser(String userCode){
        RightResult<User> result = new RightResult<User>();
        try{
            //1、启动用户，一上来先判断用户是否存在，不存在不可以启用
            IUserDataService userDataService = new UserDataService();
            IUserService userService = new UserService();
            User exitUser = (User)userDataService.getDataByCode(userCode);
            if(exitUser == null){
                result.setStatus("0");
                result.setDetail("用户不存在");
                return result;
            }
            // Sets state "ENAB" on the stored record and saves the whole object; other fields keep
            // their stored values.
            exitUser.setC_DV_STATE("ENAB");
            userService.update(exitUser);
            result.setStatus("1");
        }catch(Exception e){
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }

    public RightResult<User> stopUser(String userCode){
        RightResult<User> result = new RightResult<User>();
        try{
            //1、禁用用户，一上来先判断用户是否存在，不存在不可以禁用
            IUserDataService userDataService = new UserDataService();
            IUserService userService = new UserService();
            User exitUser = (User)userDataService.getDataByCode(userCode);
            if(exitUser == null){
                result.setStatus("0");
                result.setDetail("用户不存在");
                return result;
            }
            // Mirror of startUser, setting state "DISB".
            exitUser.setC_DV_STATE("DISB");
            userService.update(exitUser);
            result.setStatus("1");
        }catch(Exception e){
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }
    
    public RightResult<User> queryAll(){
        RightResult<User> result = new RightResult<User>();
        //1、查询所有的用户列表
        IUserDataService userDataService = new UserDataService();
        try{
            List<IUser> iusers = userDataService.getAllUsers();
            List<User> users = new ArrayList<User>();
            for(IUser iUser : iusers){
                // Each element is cast to User; a non-User element throws ClassCastException,
                // which the catch turns into status "0".
                users.add((User)iUser);
            }
            result.setDatas(users);
            result.setStatus("1");
            // Success returns here; the return after the catch only hands back the failure result.
            return result;
        }catch(Exception e){
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }
    
    public RightResult<User> query(String userCode){
        RightResult<User> result = new RightResult<User>();
        try{
            //1、查询单个用户信息
            IUserDataService userDataService = new UserDataService();
            User exitUser = (User)userDataService.getDataByCode(userCode);
            List<User> datas = new ArrayList<User>();
            // A missing user still gives status "1", with an empty data list, so callers tell
            // not-found from error only by the list size.
            if(exitUser != null){
                datas.add(exitUser);
            }
            result.setStatus("1");
            result.setDatas(datas);
        }catch(Exception e){
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }

    public RightResult<User> queryByAuth(String authOrgCode){
        RightResult<User> result = new RightResult<User>();
        try{
            //1、按权限机构查询用户信息
            if (StringUtil.IsNullOrEmpty(authOrgCode)) {
                result.setStatus("0");
                result.setDetail("参数不能为空！");
                return result;
            }
            IUserDataService userDataService = new UserDataService();
            List<User> exitUsers = userDataService.queryByAuth(authOrgCode);
            List<User> datas = new ArrayList<User>();
            // A null list from the data service becomes an empty data list with status "1".
            if(exitUsers != null){
                datas.addAll(exitUsers);
            }
            result.setStatus("1");
            result.setDatas(datas);
        }catch(Exception e){
            logger.error(e.getMessage());
            result.setStatus("0");
            result.setDetail(e.getMessage());
        }
        return result;
    }

}
