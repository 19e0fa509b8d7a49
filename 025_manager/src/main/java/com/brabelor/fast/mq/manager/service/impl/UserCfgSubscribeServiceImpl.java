/*
 * Maintains per-application message settings for posts (roles) and for individual users: which
 * message types each subscriber receives, which are persisted, and at what importance level.
 * getAzoneTreeData builds a two-level tree of checked posts and their enabled users, for picking a
 * subscriber. The three get*Config hooks load every row for one app code from either the role
 * tables or the user tables. isSubscribe, isPresist and getImportantLevel then scan such a loaded
 * list for a case-insensitive match on app code, subscriber code and message type. save applies a
 * JSON batch of deletions, additions and level changes on a single connection inside one
 * transaction, then refreshes the cache.
 */
package com.brabelor.fast.mq.manager.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.brabelor.fast.mq.manager.cache.UpdateCache;
import com.brabelor.fast.mq.manager.service.IUserCfgSubscribeService;
import com.brabelor.fast.mq.manager.util.RoleType;
import com.brabelor.fast.mq.support.manager.dao.RoleColumnName;
import com.brabelor.fast.mq.support.manager.dao.UserRoleColumnName;
import com.brabelor.fast.mq.support.manager.dao.UserRoleMsgImportantLevelColumnName;
import com.brabelor.fast.mq.support.manager.dao.UserRoleMsgPresistColumnName;
import com.brabelor.fast.mq.support.manager.dao.UserRoleMsgTypeColumnName;
import com.brabelor.fast.mq.support.manager.dao.UserUserImportantLevelColumnName;
import com.brabelor.fast.mq.support.manager.dao.UserUserMsgTypeColumnName;
import com.brabelor.fast.mq.support.manager.dao.UserUserPresistColumnName;
import com.brabelor.fast.mq.support.manager.pojo.RolePojo;
import com.brabelor.fast.mq.support.manager.pojo.UserPojo;
import com.brabelor.fast.mq.support.manager.pojo.UserRoleMsgImportantLevelPojo;
import com.brabelor.fast.mq.support.manager.pojo.UserRoleMsgPresistPojo;
import com.brabelor.fast.mq.support.manager.pojo.UserRoleMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.UserUserImportantLevelPojo;
import com.brabelor.fast.mq.support.manager.pojo.UserUserMsgTypePojo;
import com.brabelor.fast.mq.support.manager.pojo.UserUserPresistPojo;
import com.brabelor.fast.mq.support.manager.util.Util;
import com.brabelor.fast.webplus.support.modle.ResultDto;
import com.brabelor.fast.webplus.support.modle.TreeEntity;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.StringUtil;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The class declares no fields of its own; every DAO it uses, and any order-by or extra-condition
 * setting placed on those DAOs, lives in BaseSubscribeServiceImpl and persists between calls.
 */
public class UserCfgSubscribeServiceImpl extends BaseSubscribeServiceImpl implements IUserCfgSubscribeService {
	
	@Override
	public ResultDto getAzoneTreeData() {
		ResultDto result = new ResultDto();
		HashMap<String, Object> condition = new HashMap<String, Object>();
		List<BasePojo> roleList = null;
		List<TreeEntity> ptList = new ArrayList<TreeEntity>();
		try {
			// Only posts whose N_CHECK_STATE is 1 are loaded, ordered by post name.
			condition.put(RoleColumnName.n_CHECK_STATE.toString(), 1);
			roleDao.setOrderBy("A.C_POST_NAME Asc");
			roleList = roleDao.queryByCondition(condition, RolePojo.class);
			// With no checked posts the result is returned as built, with no data attached and no
			// failure flagged.
			if (roleList == null || roleList.size() < 1) {
				return result;
			}

			for (BasePojo roleItem : roleList) {
				String strExtendCondition = "";
				List<BasePojo> userList = null;
				RolePojo rolePojo = (RolePojo) roleItem;

				TreeEntity parentNode = new TreeEntity();
				// The prefix keeps post ids apart from user ids, which have the form
				// roleId_userId.
				parentNode.setId("ROLE_PARENT_" + rolePojo.getId());
				parentNode.setCode(rolePojo.getC_POST_CODE());
				parentNode.setName(rolePojo.getC_POST_NAME());
				// A post starts as a non-leaf and is switched to a leaf below when no user
				// qualifies, so an empty post still appears in the tree.
				parentNode.setLeaf(false);
				parentNode.setLevel(0);
				parentNode.setLoaded(true);
				parentNode.setExpanded(false);

				// The parent is added before its users so that the list stays in pre-order.
				ptList.add(parentNode);

				// Only enabled users with a checked assignment to this post
				strExtendCondition = "A.C_DV_STATE = 'ENAB' And Exists(Select 1 From T_S_USER_POST B Where B.N_CHECK_STATE = 1 And B.C_POST_CODE = '"
						+ Util.sqlInjectFilter(rolePojo.getC_POST_CODE()) + "' And B.C_USER_CODE = A.C_USER_CODE)";

				// The map still holds the role filter from the first query, so it must be cleared
				// before the per-post user filter is built.
				condition.clear();
				condition.put(UserRoleColumnName.c_POST_CODE.toString(), rolePojo.getC_POST_CODE());
				condition.put(UserRoleColumnName.n_CHECK_STATE.toString(), 1);

				// These settings are written again for each post, which replaces the previous
				// post's code in the extra condition.
				userDao.setExtendQueryCondition(strExtendCondition);
				userDao.setOrderBy("A.C_USER_NAME Asc");
				userList = userDao.queryByCondition(condition, UserPojo.class);
				if (userList == null || userList.size() < 1) {
					parentNode.setLeaf(true);
				} else {
					for (BasePojo userItem : userList) {
						UserPojo userPojo = (UserPojo) userItem;
						TreeEntity userNode = new TreeEntity();
						// The role id is included so that a user assigned to two posts gets a
						// distinct node under each, e.g. "7_42" and "9_42".
						userNode.setId(rolePojo.getId() + "_" + userPojo.getId());
						userNode.setCode(userPojo.getC_USER_CODE());
						userNode.setName(userPojo.getC_USER_NAME());
						userNode.setLeaf(true);
						userNode.setLevel(1);
						userNode.setLoaded(true);
						userNode.setExpanded(false);
						userNode.setParentId(parentNode.getId());

						ptList.add(userNode);
					}
				}
			}
		} catch (Exception e) {
			// Any failure discards the partly built list and returns a failure result carrying the
			// exception instead.
			result.setSuccess(false);
			result.setMessage("获取岗位用户数据异常.");
			result.setDetailMesssage(e);
			return result;
		}

		// ptList is never null here; data is attached only when at least one node was built.
		if (ptList != null && ptList.size() > 0) {
			result.setDatas(ptList);
		}

		return result;
	}

	@Override
	protected List<BasePojo> getSubscribeConfig(RoleType roleType, String appCode) {
		if (roleType == RoleType.Role) {
			HashMap<String, Object> condition = new HashMap<String, Object>();
			condition.put(UserRoleMsgTypeColumnName.c_APPCODE.toString(), appCode);
			return userRoleMsgTypeDao.queryByCondition(condition, UserRoleMsgTypePojo.class);
		} else if (roleType == RoleType.User) {
			HashMap<String, Object> condition = new HashMap<String, Object>();
			condition.put(UserUserMsgTypeColumnName.c_APPCODE.toString(), appCode);
			return userUserMsgTypeDao.queryByCondition(condition, UserUserMsgTypePojo.class);
		}

		return null;
	}

	@Override
	protected List<BasePojo> getPresistConfig(RoleType roleType, String appCode) {
		if (roleType == RoleType.Role) {
			HashMap<String, Object> condition = new HashMap<String, Object>();
			condition.put(UserRoleMsgPresistColumnName.c_APPCODE.toString(), appCode);
			return userRoleMsgPresistDao.queryByCondition(condition, UserRoleMsgPresistPojo.class);
		} else if (roleType == RoleType.User) {
			HashMap<String, Object> condition = new HashMap<String, Object>();
			condition.put(UserUserPresistColumnName.c_APPCODE.toString(), appCode);
			return userUserPresistDao.queryByCondition(condition, UserUserPresistPojo.class);
		}

		return null;
	}

	@Override
	protected List<BasePojo> getImportantLevelConfig(RoleType roleType, String appCode) {
		if (roleType == RoleType.Role) {
			HashMap<String, Object> condition = new HashMap<String, Object>();
			condition.put(UserRoleMsgImportantLevelColumnName.c_APPCODE.toString(), appCode);
			return userRoleMsgImportantLevelDao.queryByCondition(condition, UserRoleMsgImportantLevelPojo.class);
		} else if (roleType == RoleType.User) {
			HashMap<String, Object> condition = new HashMap<String, Object>();
			condition.put(UserUserImportantLevelColumnName.c_APPCODE.toString(), appCode);
			return userUserImportantLevelDao.queryByCondition(condition, UserUserImportantLevelPojo.class);
		}

		return null;
	}

	@Override
	protected boolean isPresist(RoleType roleType, List<BasePojo> list4Presist, String appCode, String publisherId, 
			String subscriberId, String msgType) {
		if (list4Presist == null || list4Presist.size() < 1) {
			return false;
		}

		if (StringUtil.IsNullOrEmptyT(appCode)) {
			return false;
		}

		if (StringUtil.IsNullOrEmptyT(subscriberId)) {
			return false;
		}

		if (StringUtil.IsNullOrEmptyT(msgType)) {
			return false;
		}

		if (roleType == RoleType.Role) {
			for (BasePojo item : list4Presist) {
				UserRoleMsgPresistPojo pojo = (UserRoleMsgPresistPojo) item;
				if (appCode.equalsIgnoreCase(pojo.getC_APPCODE()) 
						&& subscriberId.equalsIgnoreCase(pojo.getC_ROLE_CODE()) 
						&& msgType.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())) {
					return true;
				}
			}
		} else if (roleType == RoleType.User) {
			for (BasePojo item : list4Presist) {
				UserUserPresistPojo pojo = (UserUserPresistPojo) item;
				if (appCode.equalsIgnoreCase(pojo.getC_APPCODE()) 
						&& subscriberId.equalsIgnoreCase(pojo.getC_USER_CODE()) 
						&& msgType.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	protected boolean isSubscribe(RoleType roleType, List<BasePojo> list4Subscribe, String appCode, String subscriberId, String msgType) {
		if (list4Subscribe == null || list4Subscribe.size() < 1) {
			return false;
		}

		if (StringUtil.IsNullOrEmptyT(appCode)) {
			return false;
		}

		if (StringUtil.IsNullOrEmptyT(subscriberId)) {
			return false;
		}

		if (StringUtil.IsNullOrEmptyT(msgType)) {
			return false;
		}

		if (roleType == RoleType.Role) {
			for (BasePojo item : list4Subscribe) {
				UserRoleMsgTypePojo pojo = (UserRoleMsgTypePojo) item;
				if (appCode.equalsIgnoreCase(pojo.getC_APPCODE()) 
						&& subscriberId.equalsIgnoreCase(pojo.getC_ROLE_CODE()) 
						&& msgType.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())) {
					return true;
				}
			}
		} else if (roleType == RoleType.User) {
			for (BasePojo item : list4Subscribe) {
				UserUserMsgTypePojo pojo = (UserUserMsgTypePojo) item;
				if (appCode.equalsIgnoreCase(pojo.getC_APPCODE()) 
						&& subscriberId.equalsIgnoreCase(pojo.getC_USER_CODE()) 
						&& msgType.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	protected String getImportantLevel(RoleType roleType, List<BasePojo> list4ImportantLevel, 
			String appCode, String publisherId, String subscriberId, String msgType) {
		if (list4ImportantLevel == null || list4ImportantLevel.size() < 1) {
			return null;
		}

		if (StringUtil.IsNullOrEmptyT(appCode)) {
			return null;
		}

		if (StringUtil.IsNullOrEmptyT(subscriberId)) {
			return null;
		}

		if (StringUtil.IsNullOrEmptyT(msgType)) {
			return null;
		}

		if (roleType == RoleType.Role) {
			for (BasePojo item : list4ImportantLevel) {
				UserRoleMsgImportantLevelPojo pojo = (UserRoleMsgImportantLevelPojo) item;
				if (appCode.equalsIgnoreCase(pojo.getC_APPCODE()) 
						&& subscriberId.equalsIgnoreCase(pojo.getC_ROLE_CODE()) 
						&& msgType.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())) {
					return pojo.getC_IMPORTANT_LEVEL();
				}
			}
		} else if (roleType == RoleType.User) {
			for (BasePojo item : list4ImportantLevel) {
				UserUserImportantLevelPojo pojo = (UserUserImportantLevelPojo) item;
				if (appCode.equalsIgnoreCase(pojo.getC_APPCODE()) 
						&& subscriberId.equalsIgnoreCase(pojo.getC_USER_CODE()) 
						&& msgType.equalsIgnoreCase(pojo.getC_MSG_TYPE_CODE())) {
					return pojo.getC_IMPORTANT_LEVEL();
				}
			}
		}

		return null;
	}

	@Override
	public ResultDto save(String roleType, String subscriberName, 
			JsonNode presist_dels, JsonNode presist_adds, JsonNode subscribe_dels, JsonNode subscribe_adds, 
			JsonNode importantLevel_chgs) {
		ResultDto result = new ResultDto();
		HashMap<String, Object> condition = new HashMap<String, Object>();
		Connection conn = null;
		// These sets record the keys this call has deleted or added, built by entryKey, and keep
		// the persistence and subscription tables apart.
		HashSet<String> presistDeleted = new HashSet<String>();
		HashSet<String> presistAdded = new HashSet<String>();
		HashSet<String> subscribeDeleted = new HashSet<String>();
		HashSet<String> subscribeAdded = new HashSet<String>();

		try {
			// roleType is matched against Role ignoring case; any other value, including null,
			// selects the user tables. The connection is taken from the persistence DAO, but every
			// DAO writes through it.
			if (RoleType.Role.toString().equalsIgnoreCase(roleType)) {
				conn = userRoleMsgPresistDao.loadNewConnection();
			} else {
				conn = userUserPresistDao.loadNewConnection();
			}

			// With auto-commit off, all five groups of writes commit or roll back together.
			conn.setAutoCommit(false);

			// Deletes run before adds, so a key that is both removed and re-added in one request
			// ends up present.
			if (presist_dels != null && presist_dels.size() > 0) {
				if (RoleType.Role.toString().equalsIgnoreCase(roleType)) {
					String strSubscriberId, strMsgTypeCode, strAppCode = null;
					for (JsonNode item : presist_dels) {
						strSubscriberId = item.get("subscriberId").asText();
						strMsgTypeCode = item.get("msgTypeCode").asText();
						strAppCode = item.get("appCode").asText();

						condition.clear();
						condition.put(UserRoleMsgPresistColumnName.c_MSG_TYPE_CODE.toString(), strMsgTypeCode);
						condition.put(UserRoleMsgPresistColumnName.c_ROLE_CODE.toString(), strSubscriberId);
						condition.put(UserRoleMsgPresistColumnName.c_APPCODE.toString(), strAppCode);

						userRoleMsgPresistDao.delete(condition, conn);
						presistDeleted.add(entryKey(strAppCode, strSubscriberId, strMsgTypeCode));
					}
				} else {
					String strSubscriberId, strMsgTypeCode, strAppCode = null;
					for (JsonNode item : presist_dels) {
						strSubscriberId = item.get("subscriberId").asText();
						strMsgTypeCode = item.get("msgTypeCode").asText();
						strAppCode = item.get("appCode").asText();

						condition.clear();
						condition.put(UserUserPresistColumnName.c_MSG_TYPE_CODE.toString(), strMsgTypeCode);
						condition.put(UserUserPresistColumnName.c_USER_CODE.toString(), strSubscriberId);
						condition.put(UserUserPresistColumnName.c_APPCODE.toString(), strAppCode);

						userUserPresistDao.delete(condition, conn);
						presistDeleted.add(entryKey(strAppCode, strSubscriberId, strMsgTypeCode));
					}
				}
			}

			if (presist_adds != null && presist_adds.size() > 0) {
				if (RoleType.Role.toString().equalsIgnoreCase(roleType)) {
					String strSubscriberId, strMsgTypeCode, strAppCode = null;
					for (JsonNode item : presist_adds) {
						strSubscriberId = item.get("subscriberId").asText();
						strMsgTypeCode = item.get("msgTypeCode").asText();
						strAppCode = item.get("appCode").asText();

						UserRoleMsgPresistPojo pojo = new UserRoleMsgPresistPojo();
						pojo.setC_MSG_TYPE_CODE(strMsgTypeCode);
						pojo.setC_APPCODE(strAppCode);
						pojo.setC_ROLE_CODE(strSubscriberId);
						pojo.setC_ROLE_NAME(subscriberName);

						condition.clear();
						condition.put(UserRoleMsgPresistColumnName.c_MSG_TYPE_CODE.toString(), pojo.getC_MSG_TYPE_CODE());
						condition.put(UserRoleMsgPresistColumnName.c_ROLE_CODE.toString(), pojo.getC_ROLE_CODE());
						condition.put(UserRoleMsgPresistColumnName.c_APPCODE.toString(), pojo.getC_APPCODE());
						// Add rule: add returns false for a key already added in this call, so a
						// repeated entry is inserted only once. For a key deleted earlier in this
						// call, the insert happens without a count. Otherwise the row is inserted
						// only when the count finds none. The count is not given conn, so for
						// deleted keys it is skipped rather than relied on. Example: deleting and
						// re-adding (A1, R1, T1) runs the delete, records the key, then inserts a
						// new row.
						if (presistAdded.add(entryKey(strAppCode, strSubscriberId, strMsgTypeCode))
								&& (presistDeleted.contains(entryKey(strAppCode, strSubscriberId, strMsgTypeCode))
										|| userRoleMsgPresistDao.queryByConditionCount(condition) < 1)) {
							userRoleMsgPresistDao.insert(pojo, conn);
						}
					}
				} else {
					String strSubscriberId, strMsgTypeCode, strAppCode = null;
					for (JsonNode item : presist_adds) {
						strSubscriberId = item.get("subscriberId").asText();
						strMsgTypeCode = item.get("msgTypeCode").asText();
						strAppCode = item.get("appCode").asText();

						UserUserPresistPojo pojo = new UserUserPresistPojo();
						pojo.setC_MSG_TYPE_CODE(strMsgTypeCode);
						pojo.setC_APPCODE(strAppCode);
						pojo.setC_USER_CODE(strSubscriberId);
						pojo.setC_USER_NAME(subscriberName);

						condition.clear();
						condition.put(UserUserPresistColumnName.c_MSG_TYPE_CODE.toString(), pojo.getC_MSG_TYPE_CODE());
						condition.put(UserUserPresistColumnName.c_USER_CODE.toString(), pojo.getC_USER_CODE());
						condition.put(UserUserPresistColumnName.c_APPCODE.toString(), pojo.getC_APPCODE());
						// The add rule for the role table applies here unchanged, with the user
						// code as the subscriber.
						if (presistAdded.add(entryKey(strAppCode, strSubscriberId, strMsgTypeCode))
								&& (presistDeleted.contains(entryKey(strAppCode, strSubscriberId, strMsgTypeCode))
										|| userUserPresistDao.queryByConditionCount(condition) < 1)) {
							userUserPresistDao.insert(pojo, conn);
						}
					}
				}
			}

			// The persistence delete-then-add pattern repeats for subscription rows, using their
			// own key sets.
			if (subscribe_dels != null && subscribe_dels.size() > 0) {
				if (RoleType.Role.toString().equalsIgnoreCase(roleType)) {
					String strSubscriberId, strMsgTypeCode, strAppCode = null;
					for (JsonNode item : subscribe_dels) {
						strSubscriberId = item.get("subscriberId").asText();
						strMsgTypeCode = item.get("msgTypeCode").asText();
						strAppCode = item.get("appCode").asText();

						condition.clear();
						condition.put(UserRoleMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), strMsgTypeCode);
						condition.put(UserRoleMsgTypeColumnName.c_ROLE_CODE.toString(), strSubscriberId);
						condition.put(UserRoleMsgTypeColumnName.c_APPCODE.toString(), strAppCode);

						userRoleMsgTypeDao.delete(condition, conn);
						subscribeDeleted.add(entryKey(strAppCode, strSubscriberId, strMsgTypeCode));
					}
				} else {
					String strSubscriberId, strMsgTypeCode, strAppCode = null;
					for (JsonNode item : subscribe_dels) {
						strSubscriberId = item.get("subscriberId").asText();
						strMsgTypeCode = item.get("msgTypeCode").asText();
						strAppCode = item.get("appCode").asText();

						condition.clear();
						condition.put(UserUserMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), strMsgTypeCode);
						condition.put(UserUserMsgTypeColumnName.c_USER_CODE.toString(), strSubscriberId);
						condition.put(UserUserMsgTypeColumnName.c_APPCODE.toString(), strAppCode);

						userUserMsgTypeDao.delete(condition, conn);
						subscribeDeleted.add(entryKey(strAppCode, strSubscriberId, strMsgTypeCode));
					}
				}
			}

			if (subscribe_adds != null && subscribe_adds.size() > 0) {
				if (RoleType.Role.toString().equalsIgnoreCase(roleType)) {
					String strSubscriberId, strMsgTypeCode, strAppCode = null;
					for (JsonNode item : subscribe_adds) {
						strSubscriberId = item.get("subscriberId").asText();
						strMsgTypeCode = item.get("msgTypeCode").asText();
						strAppCode = item.get("appCode").asText();

						UserRoleMsgTypePojo pojo = new UserRoleMsgTypePojo();
						pojo.setC_MSG_TYPE_CODE(strMsgTypeCode);
						pojo.setC_APPCODE(strAppCode);
						pojo.setC_ROLE_CODE(strSubscriberId);
						pojo.setC_ROLE_NAME(subscriberName);

						condition.clear();
						condition.put(UserRoleMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), pojo.getC_MSG_TYPE_CODE());
						condition.put(UserRoleMsgTypeColumnName.c_ROLE_CODE.toString(), pojo.getC_ROLE_CODE());
						condition.put(UserRoleMsgTypeColumnName.c_APPCODE.toString(), pojo.getC_APPCODE());
						// Same add rule as for persistence rows, tracked through subscribeAdded
						// and subscribeDeleted.
						if (subscribeAdded.add(entryKey(strAppCode, strSubscriberId, strMsgTypeCode))
								&& (subscribeDeleted.contains(entryKey(strAppCode, strSubscriberId, strMsgTypeCode))
										|| userRoleMsgTypeDao.queryByConditionCount(condition) < 1)) {
							userRoleMsgTypeDao.insert(pojo, conn);
						}
					}
				} else {
					String strSubscriberId, strMsgTypeCode, strAppCode = null;
					for (JsonNode item : subscribe_adds) {
						strSubscriberId = item.get("subscriberId").asText();
						strMsgTypeCode = item.get("msgTypeCode").asText();
						strAppCode = item.get("appCode").asText();

						UserUserMsgTypePojo pojo = new UserUserMsgTypePojo();
						pojo.setC_MSG_TYPE_CODE(strMsgTypeCode);
						pojo.setC_APPCODE(strAppCode);
						pojo.setC_USER_CODE(strSubscriberId);
						pojo.setC_USER_NAME(subscriberName);

						condition.clear();
						condition.put(UserUserMsgTypeColumnName.c_MSG_TYPE_CODE.toString(), pojo.getC_MSG_TYPE_CODE());
						condition.put(UserUserMsgTypeColumnName.c_USER_CODE.toString(), pojo.getC_USER_CODE());
						condition.put(UserUserMsgTypeColumnName.c_APPCODE.toString(), pojo.getC_APPCODE());
						if (subscribeAdded.add(entryKey(strAppCode, strSubscriberId, strMsgTypeCode))
								&& (subscribeDeleted.contains(entryKey(strAppCode, strSubscriberId, strMsgTypeCode))
										|| userUserMsgTypeDao.queryByConditionCount(condition) < 1)) {
							userUserMsgTypeDao.insert(pojo, conn);
						}
					}
				}
			}
			
			if (importantLevel_chgs != null && importantLevel_chgs.size() > 0) {
				if (RoleType.Role.toString().equalsIgnoreCase(roleType)) {
					// Level changes are not deduplicated or checked against earlier steps; each
					// element is applied in order.
					String strSubscriberId, strMsgTypeCode, strAppCode, strImportantLevel = null;
					for (JsonNode item : importantLevel_chgs) {
						strSubscriberId = item.get("subscriberId").asText();
						strMsgTypeCode = item.get("msgTypeCode").asText();
						strAppCode = item.get("appCode").asText();
						strImportantLevel = item.get("importantLevel").asText();

						UserRoleMsgImportantLevelPojo pojo = new UserRoleMsgImportantLevelPojo();
						pojo.setC_MSG_TYPE_CODE(strMsgTypeCode);
						pojo.setC_APPCODE(strAppCode);
						pojo.setC_ROLE_CODE(strSubscriberId);
						pojo.setC_ROLE_NAME(subscriberName);
						pojo.setC_IMPORTANT_LEVEL(strImportantLevel);

						condition.clear();
						condition.put(UserRoleMsgImportantLevelColumnName.c_MSG_TYPE_CODE.toString(), pojo.getC_MSG_TYPE_CODE());
						condition.put(UserRoleMsgImportantLevelColumnName.c_ROLE_CODE.toString(), pojo.getC_ROLE_CODE());
						condition.put(UserRoleMsgImportantLevelColumnName.c_APPCODE.toString(), pojo.getC_APPCODE());
						// Works as an upsert: insert when no row matches the key, otherwise update
						// the matching row with the new level and name.
						if (userRoleMsgImportantLevelDao.queryByConditionCount(condition) < 1) {
							userRoleMsgImportantLevelDao.insert(pojo, conn);
						} else {
							userRoleMsgImportantLevelDao.update(pojo, condition, conn);
						}
					}
				} else {
					String strSubscriberId, strMsgTypeCode, strAppCode, strImportantLevel = null;
					for (JsonNode item : importantLevel_chgs) {
						strSubscriberId = item.get("subscriberId").asText();
						strMsgTypeCode = item.get("msgTypeCode").asText();
						strAppCode = item.get("appCode").asText();
						strImportantLevel = item.get("importantLevel").asText();

						UserUserImportantLevelPojo pojo = new UserUserImportantLevelPojo();
						pojo.setC_MSG_TYPE_CODE(strMsgTypeCode);
						pojo.setC_APPCODE(strAppCode);
						pojo.setC_USER_CODE(strSubscriberId);
						pojo.setC_USER_NAME(subscriberName);
						pojo.setC_IMPORTANT_LEVEL(strImportantLevel);

						condition.clear();
						condition.put(UserUserImportantLevelColumnName.c_MSG_TYPE_CODE.toString(), pojo.getC_MSG_TYPE_CODE());
						condition.put(UserUserImportantLevelColumnName.c_USER_CODE.toString(), pojo.getC_USER_CODE());
						condition.put(UserUserImportantLevelColumnName.c_APPCODE.toString(), pojo.getC_APPCODE());
						// The user-table upsert follows the same rule as the role branch.
						if (userUserImportantLevelDao.queryByConditionCount(condition) < 1) {
							userUserImportantLevelDao.insert(pojo, conn);
						} else {
							userUserImportantLevelDao.update(pojo, condition, conn);
						}
					}
				}
			}

			conn.commit();
			// Auto-commit is restored before the connection goes back to the DAO.
			conn.setAutoCommit(true);
			// The cache refresh runs only after a successful commit, so a rolled-back batch
			// triggers no refresh.
			UpdateCache.update(null);
		} catch (Exception e) {
			// Any exception, including a failed commit, rolls back through the inherited helper
			// and returns a failure result carrying the exception.
			rollback(conn);
			result.setSuccess(false);
			result.setMessage("保存持久化、发布配置数据失败.");
			result.setDetailMesssage(e);
		} finally {
			// The same roleType test as at acquisition picks the DAO, so the connection goes back
			// to the DAO that supplied it.
			if (RoleType.Role.toString().equalsIgnoreCase(roleType)) {
				userRoleMsgPresistDao.releaseConnection(conn);
			} else {
				userUserPresistDao.releaseConnection(conn);
			}
		}

		return result;
	}

	/**
	 * Parts are joined with a newline so they cannot run together: ("a", "bc", "T") gives
	 * "a\nbc\nT" while ("ab", "c", "T") gives "ab\nc\nT". The keys compare exactly, so "R1" and
	 * "r1" count as different keys here, unlike in the case-insensitive matching above.
	 */
	private static String entryKey(String appCode, String subscriberId, String msgTypeCode) {
		return appCode + "\n" + subscriberId + "\n" + msgTypeCode;
	}
}
