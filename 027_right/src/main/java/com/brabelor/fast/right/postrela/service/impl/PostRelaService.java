/*
 * Saves and reads a post together with its role and group links. Insert and update each take a
 * list of PostRelaQuery pojos. The first entry supplies the post's main fields, which PostDao
 * writes. Every entry, the first included, yields one relation row, which PostRelaDao writes. Both
 * kinds of write run on one connection that is committed once at the end. Updating replaces the
 * relation set by deleting all of the post's rows before reinserting them. Queries and the
 * pre-delete check go straight to PostRelaDao.
 */
package com.brabelor.fast.right.postrela.service.impl;

import com.brabelor.fast.right.activator.RightActivator;
import com.brabelor.fast.right.post.former.dao.PostDao;
import com.brabelor.fast.right.post.former.dao.PostSqlBuilder;
import com.brabelor.fast.right.postrela.dao.PostRelaDao;
import com.brabelor.fast.right.postrela.dao.PostRelaSqlBuilder;
import com.brabelor.fast.right.support.post.former.pojo.PostRelaQuery;
import com.brabelor.fast.right.support.postrela.pojo.PostRela;
import com.brabelor.fast.right.support.postrela.service.IPostRelaService;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.common.co.Post;
import com.brabelor.framework.api.database.DbFun;
import com.brabelor.framework.api.exception.ErrorMessageException;
import com.brabelor.framework.api.exception.YssRuntimeException;
import com.brabelor.framework.api.mvc.MvcConstant;
import com.brabelor.framework.api.mvc.biz.ServiceBus;
import com.brabelor.framework.api.service.ServiceException;
import com.brabelor.framework.api.servlet.pojo.QueryRes;
import com.brabelor.framework.db.DbPoolFactory;
import com.brabelor.framework.util.DateUtil;
import com.brabelor.mvc.anotation.CacheReload;
import com.brabelor.mvc.pojo.PojoLoader;
import com.brabelor.mvc.pojo.sysinit.HeadKey;
import com.brabelor.mvc.returninfo.ReturnInfoGenerator;
import com.brabelor.mvc.service.ServiceAssistance;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：岗位-角色的关联  处理类
 *
 */
public class PostRelaService extends ServiceBus<PostRelaService> implements IPostRelaService {

	private PostDao postDao=null;
	private PostRelaDao postRelaDao = null;

	public PostRelaService() throws Exception {
		
		this.postRelaDao = new PostRelaDao(DbPoolFactory.getInstance().getPool(), new PostRelaSqlBuilder());
		// Installing postRelaDao as the inherited dao makes insert and updateById take their
		// connection from it. postDao then works on that same connection, and both DAOs draw on
		// the pool from DbPoolFactory.
		this.dao = postRelaDao;
		this.postDao=new PostDao(DbPoolFactory.getInstance().getPool(),new PostSqlBuilder());
	}

	@Override
	@CacheReload
	public String insert(List<BasePojo> pojoList) {
		String retInfo = "";
		Connection conn = null;
		List<Post> postList = null ;
		List<PostRela> postRelaList = null;
		BasePojo currPojo = null;
		try {
			conn = this.dao.loadNewConnection();
			// The post and relation inserts share this connection and commit together below. A
			// failure before the commit leaves all of the work uncommitted.
			conn.setAutoCommit(false);
			// 从dataList中拆分出主表数据和关联表数据
			postList = this.getPrimaryTablePojo(pojoList);
			postRelaList = this.getRelaTablePojo(pojoList);
			// 首先向T_S_POST主表中插入岗位的主信息
			for (Post post: postList) {
				currPojo = post;
				this.postDao.insert(post, conn);
			}
			// 向关联表中插入岗位的相应关联信息
			for (PostRela postRela : postRelaList) {
				this.postRelaDao.insert(postRela, conn);
			}
			conn.commit();
			conn.setAutoCommit(true);
			retInfo = ReturnInfoGenerator.getSaveOKStr(this.menuId);
		} catch (Exception ex) {
			// Framework runtime exceptions are rethrown through a ServiceException cast. Every
			// other failure is logged and wrapped with the save error text for this menu.
			if (ex instanceof YssRuntimeException) {
				throw (ServiceException) ex;
			}
			this.logger.log(ex.getMessage());
			throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, this.menuId));
		} finally {
			// The connection is released whether or not the commit happened.
			DbFun.releaseConnection(conn);
		}
		return retInfo;
	}

	/**
	 * 描述：当修改岗位信息时，需要将岗位所对应的角色和贵金属机构的信息一起做修改
	 * <p>先更新主表对应的信息，然后将该岗位所有的有关联关系的信息全部删除，然后全部重新插入</p>
	 */
	public String updateById(List<BasePojo> pojoList) {

		String retInfo = "";
		Connection conn = null;
		List<Post> postList = null ;
		List<PostRela> postRelaList = null;
		BasePojo currPojo = null;
		
		try {
			conn = this.dao.loadNewConnection();
			conn.setAutoCommit(false);
			// 从dataList中拆分出主表数据和关联表数据
			postList = this.getPrimaryTablePojo(pojoList);
			postRelaList = this.getRelaTablePojo(pojoList);
			// 首先更新T_S_POST主表中岗位的主信息
			for (Post post: postList) {
				currPojo = post;
				// Only one post arrives here, because getPrimaryTablePojo builds a single Post
				// from the first list entry.
				this.postDao.updateById(post, conn);
			}
			
			// 根据岗位代码删除关联表中所有的该岗位对应的信息
			this.postRelaDao.deleteByPrimarky(postList.get(0).getC_POST_CODE().toString(), conn);
			// 向关联表中插入岗位的相应关联信息
			for (PostRela postRela : postRelaList) {
				this.postRelaDao.insert(postRela, conn);
			}
			// By now the post's old relation rows are deleted by post code and the incoming rows
			// are inserted, so committing swaps the whole set at once. For example, existing links
			// to roles R1 and R2 plus an incoming list for R2 and R3 leave exactly R2 and R3.
			conn.commit();
			conn.setAutoCommit(true);
			retInfo = ReturnInfoGenerator.getUpdateOKStr(this.menuId);
		} catch (Exception ex) {
			if (ex instanceof YssRuntimeException) {
				throw (ServiceException) ex;
			}
			this.logger.log(ex.getMessage());
			throw new ErrorMessageException(ex, ReturnInfoGenerator.getOperErrMsg(MvcConstant._CodeSaveErr, this.menuId));
		} finally {
			DbFun.releaseConnection(conn);
		}
		return retInfo;
	}
	
	/**
	 * 描述：抽取相应的岗位信息到T_S_POST主表中
	 * @param pojoList
	 * @return
	 */
	private List<Post> getPrimaryTablePojo(List<BasePojo> pojoList) {

		List<Post> list = new ArrayList<Post>();
		Post post = new Post();
		
		// pojoList must be non-empty and hold PostRelaQuery entries. Only the first entry's post
		// fields are read; the other entries contribute relation data only.
		PostRelaQuery operRelaQuery = (PostRelaQuery) pojoList.get(0);
		post.setId(operRelaQuery.getId());
		post.setC_POST_CODE(operRelaQuery.getC_POST_CODE());
		post.setC_POST_NAME(operRelaQuery.getC_POST_NAME());
		post.setC_DV_POST_TYPE(operRelaQuery.getC_DV_POST_TYPE());
		post.setC_DESC(operRelaQuery.getC_DESC());
		post.setAuditState(operRelaQuery.getAuditState());
		post.setModifier(operRelaQuery.getModifier());
		post.setModifyDate(operRelaQuery.getModifyDate());
		post.setAuditDate(operRelaQuery.getAuditDate());
		post.setAuditState(operRelaQuery.getAuditState());
		post.setC_AUTH_ORG_CODE(operRelaQuery.getC_AUTH_ORG_CODE());
		// This overwrites the modify date copied above with the current time in yyyyMMdd HH:mm:ss
		// form.
		post.setModifyDate(DateUtil.getNow("yyyyMMdd HH:mm:ss"));
		list.add(post);
		return list;
		
	}

	/**
	 * 描述：抽取相应的岗位对应的贵金属机构和角色的信息，到关联表中
	 * @param pojoList
	 * @return
	 */
	private List<PostRela> getRelaTablePojo(List<BasePojo> pojoList) {

		List<PostRela> list = new ArrayList<PostRela>();
		PostRelaQuery postRelaQuery = null;
		PostRela postRela = null;
		// Every entry becomes one relation row. The post code is copied from each entry itself,
		// not from the first one, and C_DESC is set both here and on the post.
		for (BasePojo basePojo : pojoList) {
			postRelaQuery = (PostRelaQuery) basePojo;
			postRela = new PostRela();
			postRela.setC_OG_CODE(postRelaQuery.getC_OG_CODE());
			postRela.setC_POST_CODE(postRelaQuery.getC_POST_CODE());
			postRela.setC_ROLE_CODE(postRelaQuery.getC_ROLE_CODE());
			postRela.setC_DESC(postRelaQuery.getC_DESC());
			list.add(postRela);
		}
		return list;
	}
	
	/**
	 * 描述：根据岗位代码查询岗位的相应信息，包括岗位所对应的贵金属机构和角色的信息
	 * @param paraMap
	 * @return
	 */
	public QueryRes queryPostRelaByKey(HashMap<String, Object> paraMap) {
		
		QueryRes queryRes = new QueryRes();
		String classString = "";
		try {
			classString = String.valueOf(paraMap.get("dataClass"));
			Class<?> clazz = PojoLoader.getPojoClassById(classString, this.bundleContext);
			// dataClass only names the pojo class for row mapping. It is removed before the DAO
			// call, which reads only C_POST_CODE.
			paraMap.remove("dataClass");
			List<BasePojo> dataList = this.postRelaDao.queryPostRelaByKeyDao(paraMap, clazz);
			queryRes.setDataList(dataList);
			List<HeadKey> headKeyList = ServiceAssistance.getListHead(this.menuId, RightActivator.class);
			queryRes.setHeadKeyList(headKeyList);
			this.setShowConvertAssemble(queryRes);
			queryRes.setOperRes("Success");
			queryRes.setMenuId(this.menuId);
			
		} catch (Exception ex) {
			logger.log("查询失败", ex);
			// Errors are logged but not rethrown. The caller sees operRes Fault, along with any
			// fields set before the failure.
			queryRes.setOperRes("Fault");
		}
		return queryRes;
	}

	/**
	 * 描述：当删除贵金属机构或角色时，如果与岗位有关联关系，则不能删除，需先将岗位对应的关联关系删除
	 */
	@Override
	public String checkDataBeforeDel(HashMap<String, Object> paraMap) {
		
		String checkRes = "";
		// The DAO verdict comes back unchanged: YES allows deletion, and NO means a relation still
		// references the given group or role code.
		checkRes = this.postRelaDao.checkDataBeforeDel(paraMap);
		
		return checkRes;
	}
}
