/*
 * Resolves a user's data rights across one or more posts and returns them as records or as plain
 * data codes. The central path is getUserDataRight. It reads rows through RightCommonAdmin and
 * UserPostDataDao and adds parent rights from deploy configurations via IFastDeployRight. It then
 * expands rows whose data type is GROUP or AssType into one row per port returned by
 * IFastPortService. The two-argument form also merges rows that differ only by post into one
 * record carrying a post list. The other query methods build on these results, optionally narrow
 * them by dimension through FastDataRightAdmin, or delegate straight to the DAO.
 */
package com.brabelor.fast.right.right.service;

import com.brabelor.deploy.FastDeployFactory;
import com.brabelor.deploy.pojo.FastDeployConfig;
import com.brabelor.deploy.service.IFastDeployAdmin;
import com.brabelor.deploy.service.IFastDeployRight;
import com.brabelor.fast.right.right.admin.FastDataRightAdmin;
import com.brabelor.fast.right.right.admin.RightCommonAdmin;
import com.brabelor.fast.right.right.dao.UserPostDataDao;
import com.brabelor.fast.right.right.dao.UserPostDataSqlbuilder;
import com.brabelor.fast.right.support.right.pojo.UserPostData;
import com.brabelor.fast.right.support.right.service.IFASTAuthorityService;
import com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Port;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.common.co.User;
import com.brabelor.framework.api.commonInfo.pojo.FastPortData;
import com.brabelor.framework.api.commonInfo.service.IFastPortService;
import com.brabelor.framework.api.dataservice.IUserDataService;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.YssServiceFactory;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.api.util.StringUtil;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.platform.support.dataservice.service.IPostDataService;
import com.brabelor.right.pojo.DataRight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stateless between calls apart from the three helpers created in the constructor, which every
 * query method shares.
 */
public class FASTDataAuthorityService extends ServiceBus<FastDataRightService> implements IFASTDataAuthorityService{
    private RightCommonAdmin rightCommonAdmin;
    
    /**
     * DAO over the pool obtained from DbPoolFactory when the service is constructed; all direct
     * database queries in this class go through it.
     */
    private UserPostDataDao userPostDataDao  = null;
    
    /**
     * Supplies the DataRight rows that filterDataByDim uses as the allowed code set for a data
     * type and dimension.
     */
    private FastDataRightAdmin fastDataRightAdmin = null;

    public FASTDataAuthorityService() {
    	rightCommonAdmin = new RightCommonAdmin();
        // The pool is looked up once here, so the DbPoolFactory instance must already be set up
        // when this service is built.
        this.userPostDataDao = new UserPostDataDao(DbPoolFactory.getInstance().getPool(),new UserPostDataSqlbuilder());
        this.fastDataRightAdmin = new FastDataRightAdmin();
    }

    @Override
    public List<UserPostData> getUserDataRight(String userCode, String postCodes) throws Exception {
        List<UserPostData> lstUserPostData = new ArrayList<>();

        // A null post list yields an empty result without touching the database. An empty string
        // is not caught here and still reaches the query.
        if (postCodes == null)
            return lstUserPostData;

        // String.split drops trailing empty strings, so "A,B," gives [A, B]. Elements are not
        // trimmed, however, so "A, B" keeps " B" with its leading space.
        List<String> lstPostRight = Arrays.asList(postCodes.split(","));
        List<BasePojo> lstResult=rightCommonAdmin.queryUserAllDataRightOfPosts(userCode, lstPostRight, userPostDataDao);

        IFastDeployAdmin deployAdmin = YssServiceFactory.getInstance().createService(IFastDeployAdmin.class);
        // Parent rights are gathered only when at least one deploy configuration exists; with
        // none, only the rows read above are used.
        List<FastDeployConfig> configList = deployAdmin.queryAllConfigs();
        if(configList != null && configList.size() > 0){
            final IFastDeployRight depolyRight = YssServiceFactory.getInstance().createService(IFastDeployRight.class);
            // Each configuration's parent-right lookup runs as its own task on a pool of at most 8
            // threads. With 20 configurations, 8 run at once and the rest queue.
            ExecutorService executorService =  Executors.newFixedThreadPool(8);
            List<Future<List<BasePojo>>> futures = new ArrayList<Future<List<BasePojo>>>();
            // The arguments are copied into final locals so the anonymous Callable can capture
            // them.
            final String tmpUserCode = userCode;
            final String tmpPostCodes = postCodes;
            try {
                for(FastDeployConfig config:configList){
                    final String rightCode = config.getRightCodeP();
                    futures.add(executorService.submit(new Callable<List<BasePojo>>() {
                        @Override
                        public List<BasePojo> call() throws Exception {
                            return depolyRight.listAllParentDataRightByUserAndPosts(tmpUserCode, tmpPostCodes,rightCode);
                        }
                    }));
                }
                // Results are joined in submission order. A task that throws is logged and
                // skipped, so the other configurations' rights are still returned.
                for(Future<List<BasePojo>> future:futures){
                    try {
                        lstResult.addAll(future.get());
                    } catch (Exception e) {
                        logger.error(e.getMessage());
                    }
                }
            }finally{
                // shutdownNow runs after every future has been waited on, or when submission
                // fails. It releases the pool threads so each call leaves no executor behind.
                executorService.shutdownNow();
            }
            
        }
        for (BasePojo basePojo : lstResult) {
            // Every row, whether from the DAO or the deploy service, is assumed to be a
            // UserPostData. Any other BasePojo subtype throws ClassCastException here.
            lstUserPostData.add((UserPostData) basePojo);
        }
        // Group rows are expanded into port rows before the AssType pass. The expanded rows carry
        // data type "1", so they never feed the AssType expansion that follows.
        List<UserPostData> userPostGroupDatas = getGroupUserPostDatas(lstUserPostData);
        if(null != userPostGroupDatas)
            lstUserPostData.addAll(userPostGroupDatas);
        List<UserPostData>  userPostAssTypeDatas = getAssTypeUserPostDatas(lstUserPostData);
        if(null != userPostAssTypeDatas)
            lstUserPostData.addAll(userPostAssTypeDatas);
        
        // The key leaves the post code out, so the same data right granted through posts A and B
        // ends up as one entry.
        final Map<PostDataComparer,UserPostData> compatMap = new HashMap<PostDataComparer, UserPostData>();
        for(UserPostData tmp:lstUserPostData){
            PostDataComparer comparer = new PostDataComparer();
            comparer.setC_DATA_CODE(tmp.getC_DATA_CODE());
            comparer.setC_DATA_CODE_P(tmp.getC_DATA_CODE_P());
            comparer.setC_DATA_TYPE(tmp.getC_DATA_TYPE());
            comparer.setC_USER_CODE(tmp.getC_USER_CODE());
            // The first record seen for a key becomes the surviving one; later duplicates only
            // contribute their post code.
            if(!compatMap.containsKey(comparer)){
                compatMap.put(comparer, tmp);
            }
            // The surviving record also receives its own post code. For example, rows (U, P001,
            // post A) and (U, P001, post B) give one record whose post list gains A and then B.
            compatMap.get(comparer).getPostList().add(tmp.getC_POST_CODE());
        }
        // The result order follows HashMap iteration order, not the order in which the rights were
        // read.
        lstUserPostData.clear();
        lstUserPostData.addAll(compatMap.values());
        return lstUserPostData;
    }
    
    /**
     * 增加一个比较器的内部类
     */
    static class PostDataComparer {
        private String c_DATA_CODE;

        private String c_DATA_CODE_P;

        private String c_DATA_TYPE;

        private String c_USER_CODE;

        public String getC_DATA_CODE() {
            return c_DATA_CODE;
        }

        public void setC_DATA_CODE(String c_DATA_CODE) {
            this.c_DATA_CODE = c_DATA_CODE;
        }

        public String getC_DATA_CODE_P() {
            return c_DATA_CODE_P;
        }

        public void setC_DATA_CODE_P(String c_DATA_CODE_P) {
            this.c_DATA_CODE_P = c_DATA_CODE_P;
        }

        public String getC_DATA_TYPE() {
            return c_DATA_TYPE;
        }

        public void setC_DATA_TYPE(String c_DATA_TYPE) {
            this.c_DATA_TYPE = c_DATA_TYPE;
        }

        public String getC_USER_CODE() {
            return c_USER_CODE;
        }

        public void setC_USER_CODE(String c_USER_CODE) {
            this.c_USER_CODE = c_USER_CODE;
        }

        /**
         * Must agree with equals: keys that are equal ignoring case have to hash alike, which is
         * why each field goes through caseInsensitiveHash and not String.hashCode.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((c_DATA_CODE == null) ? 0 : caseInsensitiveHash(c_DATA_CODE));
            result = prime * result + ((c_DATA_CODE_P == null) ? 0 : caseInsensitiveHash(c_DATA_CODE_P));
            result = prime * result + ((c_DATA_TYPE == null) ? 0 : caseInsensitiveHash(c_DATA_TYPE));
            result = prime * result + ((c_USER_CODE == null) ? 0 : caseInsensitiveHash(c_USER_CODE));
            return result;
        }

        /**
         * Folds each character to upper case and then to lower case. This matches both checks
         * equalsIgnoreCase makes, so "abc" and "ABC" get the same value. A null field never
         * reaches this method; it contributes 0 instead.
         */
        private static int caseInsensitiveHash(String s) {
            int h = 0;
            for (int i = 0; i < s.length(); i++) {
                h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
            }
            return h;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            PostDataComparer other = (PostDataComparer) obj;
            // Each field is either null on both sides or equal ignoring case. The first mismatch
            // returns false.
            if (c_DATA_CODE == null) {
                if (other.c_DATA_CODE != null)
                    return false;
            } else if (!c_DATA_CODE.equalsIgnoreCase(other.c_DATA_CODE))
                return false;
            if (c_DATA_CODE_P == null) {
                if (other.c_DATA_CODE_P != null)
                    return false;
            } else if (!c_DATA_CODE_P.equalsIgnoreCase(other.c_DATA_CODE_P))
                return false;
            if (c_DATA_TYPE == null) {
                if (other.c_DATA_TYPE != null)
                    return false;
            } else if (!c_DATA_TYPE.equalsIgnoreCase(other.c_DATA_TYPE))
                return false;
            if (c_USER_CODE == null) {
                if (other.c_USER_CODE != null)
                    return false;
            } else if (!c_USER_CODE.equalsIgnoreCase(other.c_USER_CODE))
                return false;
            return true;
        }
    }

    @Override
    public List<UserPostData> getGroupUserPostDatas(List<UserPostData> userPostDatas) throws Exception {
        List<UserPostData> userPostGroupDatas = new ArrayList<UserPostData>();
        if(null != userPostDatas){
            Map<String,List<UserPostData>> groupRightMap = new HashMap<String, List<UserPostData>>();
            for(UserPostData userPostData:userPostDatas){
                // The GROUP match ignores case, but the data type must not be null or the call
                // throws NullPointerException.
                if(userPostData.getC_DATA_TYPE().equalsIgnoreCase("GROUP")){

                    String groupCode = userPostData.getC_DATA_CODE();
                    List<UserPostData> groupUserPostDatas = null;
                    // Groups the rows by group code, so the port service is queried once for all
                    // groups, and every grant of the same group reuses that group's port list.
                    if(null != groupRightMap.get(groupCode))
                        groupUserPostDatas = groupRightMap.get(groupCode);
                    else{
                        groupUserPostDatas = new ArrayList<UserPostData>();
                        groupRightMap.put(groupCode, groupUserPostDatas);
                    }
                    groupUserPostDatas.add(userPostData);

                }
            }
            Set<String> groupSet = groupRightMap.keySet();
            if(null != groupSet && groupSet.size()>0){
                IFastPortService portGroupRelaService =YssServiceFactory.getInstance().createService(IFastPortService.class);
                // A single call fetches the ports of all collected groups. The code reads the
                // result as a map from group code to its ports.
                FastPortData fastPort = portGroupRelaService.getAllPortByGroups(new ArrayList<String>(groupSet));
                Map<String,List<Port>> groupPorts = fastPort.getFastPort();
                for(String groupCode:groupSet){
                    List<Port> ports = groupPorts.get(groupCode);
                    // A group with no entry in the returned map produces no rows.
                    if(null == ports)
                        continue;
                    for(Port port:ports){
                        List<UserPostData> groupUserPostDatas = groupRightMap.get(groupCode);
                        if(null == groupUserPostDatas)
                            continue;
                        // Two posts granting group G with three ports give six rows: three per
                        // granting record.
                        for(UserPostData groupUserPostData:groupUserPostDatas){
                            String portCode = port.getC_PORT_CODE();
                            UserPostData _userPostData = new UserPostData();
                            _userPostData.setC_USER_CODE(groupUserPostData.getC_USER_CODE());
                            _userPostData.setC_DATA_CODE(portCode);
                            _userPostData.setC_DATA_CODE_P(port.getC_PORT_CODE_P());
                            _userPostData.setC_DATA_NAME(port.getC_PORT_NAME());
                            _userPostData.setC_POST_CODE(groupUserPostData.getC_POST_CODE());
                            _userPostData.setC_DATA_TYPE("1");
                            _userPostData.setN_SOURCE(0);
                            _userPostData.setoPER_TYPE(groupUserPostData.getoPER_TYPE());
                            _userPostData.setN_SignVal(groupUserPostData.getN_SignVal());
                            _userPostData.setAuditDate(groupUserPostData.getAuditDate());
                            _userPostData.setAuditState(groupUserPostData.getAuditState());
                            userPostGroupDatas.add(_userPostData);
                        }
                    }
                }
            }
        }
        return userPostGroupDatas;
    }
    
    /**
     * Same expansion as getGroupUserPostDatas, applied to rows whose data type is AssType, with
     * ports looked up through getAllAssPortByGroups. It is private, so it runs only within this
     * class's getUserDataRight overloads.
     */
    private List<UserPostData> getAssTypeUserPostDatas(List<UserPostData> userPostDatas)
    		throws Exception {
        List<UserPostData> userPostAssTypeDatas = new ArrayList<UserPostData>();
        if(null != userPostDatas){
            Map<String,List<UserPostData>> assTypeRightMap = new HashMap<String, List<UserPostData>>();
            for(UserPostData userPostData:userPostDatas){
                // Unlike the GROUP check, this match is case-sensitive: "asstype" is not expanded.
                if(userPostData.getC_DATA_TYPE().equals("AssType")){
                    String assTypeCode = userPostData.getC_DATA_CODE();
                    List<UserPostData> assTypeUserPostDatas = null;
                    if(null != assTypeRightMap.get(assTypeCode))
                        assTypeUserPostDatas = assTypeRightMap.get(assTypeCode);
                    else{
                        assTypeUserPostDatas = new ArrayList<UserPostData>();
                        assTypeRightMap.put(assTypeCode, assTypeUserPostDatas);
                    }
                    assTypeUserPostDatas.add(userPostData);

                }
            }
            Set<String> assTypeSet = assTypeRightMap.keySet();
            if(null != assTypeSet && assTypeSet.size()>0){
                IFastPortService portGroupRelaService =YssServiceFactory.getInstance().createService(IFastPortService.class);
                FastPortData fastPort = portGroupRelaService.getAllAssPortByGroups(new ArrayList<String>(assTypeSet));
                Map<String,List<Port>> assTypePorts = fastPort.getFastPort();
                for(String groupCode:assTypeSet){
                    List<Port> ports = assTypePorts.get(groupCode);
                    if(null == ports)
                        continue;
                    for(Port port:ports){
                        List<UserPostData> groupUserPostDatas = assTypeRightMap.get(groupCode);
                        if(null == groupUserPostDatas)
                            continue;
                        for(UserPostData groupUserPostData:groupUserPostDatas){
                            String portCode = port.getC_PORT_CODE();
                            UserPostData _userPostData = new UserPostData();
                            _userPostData.setC_USER_CODE(groupUserPostData.getC_USER_CODE());
                            _userPostData.setC_DATA_CODE(portCode);
                            _userPostData.setC_DATA_CODE_P(port.getC_PORT_CODE_P());
                            _userPostData.setC_DATA_NAME(port.getC_PORT_NAME());
                            _userPostData.setC_POST_CODE(groupUserPostData.getC_POST_CODE());
                            _userPostData.setC_DATA_TYPE("1");
                            _userPostData.setN_SOURCE(0);
                            _userPostData.setoPER_TYPE(groupUserPostData.getoPER_TYPE());
                            _userPostData.setN_SignVal(groupUserPostData.getN_SignVal());
                            _userPostData.setAuditDate(groupUserPostData.getAuditDate());
                            _userPostData.setAuditState(groupUserPostData.getAuditState());
                            userPostAssTypeDatas.add(_userPostData);
                        }
                    }
                }
            }
        }
        return userPostAssTypeDatas;
    }

    /**
     * 获取用户数据权限，并按维度类型过滤
     */
    @Override
    public List<UserPostData> getUserDataRight(String userCode, String postCodes,
                                               String dataType,String dimensionType)
    		throws Exception {
        // First resolves the rights of this one data type, then keeps only the codes allowed for
        // the dimension. An empty dimension returns the unfiltered list.
        List<UserPostData> list = this.getUserDataRight(userCode,postCodes,dataType);
        return this.filterDataByDim(list,dataType,dimensionType);
    }
    
    @SuppressWarnings("unchecked")
	private <T> List<T> filterDataByDim(List<T> list,String dataType,String dimensionType){
        if(null!=list&&!StringUtil.IsNullOrEmpty(dimensionType)){
            // The empty map passes no extra query conditions; only the data type and dimension
            // narrow the rows.
            List<DataRight> dataRights = fastDataRightAdmin.query(dataType,dimensionType,new HashMap<String,String>());
            List<T> resList = new ArrayList<T>();
            if(null != dataRights){
                Set<String> codes = new HashSet<String>();
                for(DataRight dataRight : dataRights){
                    codes.add(dataRight.getC_DATA_CODE());
                }
                // Input order is kept and duplicates are not removed, since each element is
                // checked on its own.
                for(T obj : list){
                    if(obj instanceof UserPostData){
                        if(codes.contains(((UserPostData)obj).getC_DATA_CODE()))
                            resList.add(obj);
                    }else{
                        if(codes.contains(obj))
                            resList.add(obj);
                    }
                }
            }
            return resList;
        }
        return list;      
        
    }


    @Override
    public List<UserPostData> getUserDataRight(String userCode, String postCodes, String dataType) throws Exception {
        List<UserPostData> lstUserPostData = new ArrayList<>();

        if (postCodes == null)
            return lstUserPostData;

        List<BasePojo> lstResult=rightCommonAdmin.queryUserAllDataRightOfPost(userCode, postCodes, userPostDataDao, dataType);

        // Parent rights are added only when a deploy configuration is registered for this data
        // type; its parent right code selects what the deploy service returns.
        FastDeployConfig config = FastDeployFactory.getInstance().getConfigByRightCode(dataType);
        if(config != null){
            IFastDeployRight depolyRight = YssServiceFactory.getInstance().createService(IFastDeployRight.class);
            List<BasePojo> parentDataRight = depolyRight.listAllParentDataRightByUserAndPosts(userCode, postCodes,config.getRightCodeP());
            lstResult.addAll(parentDataRight);
        }
        for (BasePojo basePojo : lstResult) {
            lstUserPostData.add((UserPostData) basePojo);
        }
        // The recursive calls pass "GROUP" or "AssType", neither of which equals "1". The
        // recursion therefore stops after one level, and those calls only read direct and parent
        // rights.
        if ("1".equals(dataType)) {
            List<UserPostData> groupUserPostDatas = getUserDataRight(userCode, postCodes, "GROUP");
            List<UserPostData> userPostGroupDatas = getGroupUserPostDatas(groupUserPostDatas);
            if (null != userPostGroupDatas)
                lstUserPostData.addAll(userPostGroupDatas);
        }
        if ("1".equals(dataType)){
        	     // The AssType rows come from their own query rather than from lstUserPostData, so
        	     // port rows added by the group step cannot be expanded again here.
        	     List<UserPostData> assTypeUserPostDatas = getUserDataRight(userCode, postCodes, "AssType") ;
                List<UserPostData>  userPostAssTypeDatas = getAssTypeUserPostDatas(assTypeUserPostDatas);
                if(null != userPostAssTypeDatas)
                lstUserPostData.addAll(userPostAssTypeDatas);
        }
        return lstUserPostData;
    }
    
    /**
     * 获取用户对应得组合权限
     */
    @Override
    public List<String> queryByLogin(String type) throws Exception {
        // The user and post come from the current login in the request context, so this method
        // needs a logged-in session.
        String userCode =context.getLogInfo().getLoggingUserCode();
        String postCode = context.getLogInfo().getLoggingPostCode();
        List<UserPostData> list = this.getUserDataRight(userCode,postCode,type);
        List<String> dataCodes = new ArrayList<String>();
        // Removes duplicate codes but keeps first-seen order. The list lookup is linear, so the
        // cost grows with the square of the number of rights.
        for(UserPostData userPostData : list){
            if(!dataCodes.contains(userPostData.getC_DATA_CODE()))
                dataCodes.add(userPostData.getC_DATA_CODE());
        }
        /* 合并功能权限代码 */
        IFASTAuthorityService fASTAuthorityService = YssServiceFactory.getInstance().createService(IFASTAuthorityService.class);
        // Codes from the function rights of the same user, post and type are merged in after the
        // data codes, again without duplicates; a null result adds nothing.
        List<String> funCodes = fASTAuthorityService.queryFunRightFuns(userCode,postCode,type);
        if(null != funCodes){
            for(String funCode : funCodes){
                if(!dataCodes.contains(funCode))
                    dataCodes.add(funCode);
            }
        }
        return dataCodes;
    }
    @Override
    public List<String> queryByLogin(String type,String dimensionType) throws Exception{
        // The dimension filter is applied after the function codes have been merged, so those
        // codes are kept only if they also appear among the dimension's DataRight codes.
        List<String> dataCodes = this.queryByLogin(type);
        return this.filterDataByDim(dataCodes,type,dimensionType);
    }
    
    @Override
    public List<String> queryByUser(String type,String userId,String postCodes) throws Exception{
        List<UserPostData> list = this.getUserDataRight(userId,postCodes,type);
        List<String> dataCodes = new ArrayList<String>();
        Set<String> codes = new HashSet<String>();
        for(UserPostData userPostData : list){
        	codes.add(userPostData.getC_DATA_CODE());
        }
        dataCodes.addAll(codes);
        return dataCodes ;
    }
    
    @Override
    public List<String> queryByUser(String type,String userId) throws Exception {
        // The user's posts come from the authority service. A user with no posts gets an empty
        // list without any rights query.
        List<Post> posts = YssServiceFactory.getInstance().
                getSingletonService(IFASTAuthorityService.class).getPostByUser(userId);
        if(posts == null||posts.size()==0){
            return new ArrayList<String>();
        }else{
            StringBuffer postCodesStr = new StringBuffer();
            for(Post post:posts){
                // Post codes P1 and P2 produce "P1,P2,", with a trailing comma that the downstream
                // query receives as is.
                postCodesStr.append(post.getC_POST_CODE()).append(",");
            }
            return this.queryByUser(type,userId,postCodesStr.toString());
        }
    }
    @Override
    public List<UserPostData> getUserDataRightByUserAndType(String userCode,String dataType) throws Exception {
        List<Post> posts = YssServiceFactory.getInstance().
                getSingletonService(IFASTAuthorityService.class).getPostByUser(userCode);
        if(posts == null||posts.size()==0){
            return new ArrayList<UserPostData>();
        }else{
            StringBuffer postCodesStr = new StringBuffer();
            for(Post post:posts){
                postCodesStr.append(post.getC_POST_CODE()).append(",");
            }
            return this.getUserDataRight(userCode,postCodesStr.toString(),dataType);
        }
    }
    

    /* (non-Javadoc)
     * @see com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService#getPostDataByUserCode(String, String, String, String)
     */
    @Override
    public List<String> getPostDataByUserCode(String userCode, String dataType, String checkState, String source) {
        // Straight pass-through to the DAO; the filtering by data type, check state and source
        // happens there.
        return this.userPostDataDao.getPostDataByUserCode(userCode, dataType, checkState, source);
    }

    /**
     * 根据权限（组合，分类）获取用户
     * 
     * @param ports
     *            组合代码
     */
    @Override
    public List<User> getUserByPort(List<String> ports) throws Exception {
        // Delegates to the DAO, which finds the users holding rights on the given codes.
        return this.userPostDataDao.getUserByPort(ports);
    }

	/* (non-Javadoc)
	 * @see com.brabelor.fast.right.support.right.service.IFASTDataAuthorityService#getUserCodesByPostsAndPorts(String, String)
	 */
	@Override
	public List<String> getUserCodesByPostsAndPorts(String postCodes, String portCodes) {
		// Both arguments are passed as strings to the DAO unchanged.
		return this.userPostDataDao.getUserCodesByPostsAndPorts(postCodes, portCodes);
	}

	@Override
	public QueryRes queryUserRightByConditions(HashMap<String,Object> paraMap) {
		// Reads the right rows matching the conditions in paraMap, then keeps only those whose
		// user and post both appear in the checked-user and checked-post maps.
		List<BasePojo> lstResult=rightCommonAdmin.queryUserAllDataRightOfPort(this.userPostDataDao,paraMap);
		IUserDataService userDataService = YssServiceFactory.getInstance().createService(IUserDataService.class);
		HashMap<String,String> userMap = userDataService.getAllCheckedUserMap();
		IPostDataService postDataService = YssServiceFactory.getInstance().createService(IPostDataService.class);
		HashMap<String,String> postMap = postDataService.getAllCheckedPostMap();
		List<BasePojo> userRights = new ArrayList<BasePojo>();
		if(null != lstResult && lstResult.size()>0){
			for(BasePojo basePojo:lstResult){
				UserPostData userPostData = (UserPostData)basePojo;
				// A row whose user or post is not in these maps is dropped. The rows that stay are
				// updated in place with the post name from the map.
				if(userMap.containsKey(userPostData.getC_USER_CODE()) 
						&& postMap.containsKey(userPostData.getC_POST_CODE())){
					userPostData.setC_POST_NAME(postMap.get(userPostData.getC_POST_CODE()));
					userRights.add(userPostData);
				}
			}
		}
		QueryRes queryRes = new QueryRes();
		queryRes.setDataList(userRights);
		HashMap<String, HashMap<String,String>> showConvertAssemble = new HashMap<String, HashMap<String,String>>();
		// The checked-user map is attached under the key IUserDataService, so the receiver can
		// turn user codes into display values; post names are already filled into each row.
		showConvertAssemble.put("IUserDataService", userMap);
		queryRes.setMenuId("UserPostData");
		queryRes.setShowConvertAssemble(showConvertAssemble);
		return queryRes;
	}
}
