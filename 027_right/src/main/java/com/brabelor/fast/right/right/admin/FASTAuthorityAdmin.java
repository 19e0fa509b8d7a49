/*
 * Turns post permission records into per-function lists of operation codes by bit-masking each
 * post's operation value against a catalogue of operation values. All three methods share one
 * test: an operation is granted when postValue AND operValue equals operValue, so every bit of the
 * operation's value must be set in the post's value. Records whose operation value is zero are
 * skipped before any table entry is made. The first method also builds a second table filtered by
 * a per-function detail map. The last groups results by post code and fills a caller-supplied map
 * with the matched codes' values.
 */
package com.brabelor.fast.right.right.admin;

import com.brabelor.fast.right.support.post.pojo.PostRight;
import com.brabelor.fast.right.support.right.pojo.OperValue;
import com.brabelor.framework.api.common.co.BasePojo;
import com.brabelor.framework.api.util.BigIntegerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class FASTAuthorityAdmin {
	
	
	/**
	 * Returns a two-element list: index 0 maps each function code to all granted codes, index 1 to
	 * only those marked "1" (any case) in that function's detail map. Records sharing a function
	 * code append to the same lists, so a code can appear more than once.
	 */
	public List<Hashtable<String,List<String>>> createUserOperRightTableSplit(List<BasePojo> postRights, List<OperValue> operValues, Hashtable<String,Map<String,String>> funRightDetailMap){
	    List<Hashtable<String,List<String>>> list = new ArrayList<Hashtable<String,List<String>>>();
        Hashtable<String,List<String>> userOperRightTable_top = new Hashtable<String,List<String>>();
        Hashtable<String,List<String>> userOperRightTable_side = new Hashtable<String,List<String>>();  
        Map<String,String> funRightDetail = null;
        for(com.brabelor.framework.api.common.co.BasePojo postRightBase : postRights) {//遍历岗位权限  
            com.brabelor.fast.right.support.post.pojo.PostRight postRight = (PostRight)postRightBase;
            if(BigIntegerUtil.isEqualIntData( postRight.getN_OPER_VALUE(), 0)) continue;
            funRightDetail = funRightDetailMap.get(postRight.getC_FUN_CODE());
            List<String> operList_top = userOperRightTable_top.get(postRight.getC_FUN_CODE());//查找是否有功能代码
            List<String> operList_side = userOperRightTable_side.get(postRight.getC_FUN_CODE());
            // Both tables get an entry for the function code even when nothing matches or no
            // detail map exists, so either table can hold empty lists.
            if(operList_top == null) {//没有这个功能代码  全未授权用户则不进去
                operList_top = new ArrayList<String>();
                userOperRightTable_top.put(postRight.getC_FUN_CODE(), operList_top);
            }
            if(operList_side == null) {//没有这个功能代码  全未授权用户则不进去
                operList_side = new ArrayList<String>();
                userOperRightTable_side.put(postRight.getC_FUN_CODE(), operList_side);
            }
            for(OperValue operValue: operValues) {//遍历操作权限值 逐个判断相与
                // Example: post value 6 (binary 110) with operation value 2 gives 6&2=2, granted;
                // with value 3 gives 6&3=2, not 3, refused. An operation value of 0 always passes.
                if(postRight.getN_OPER_VALUE().and(operValue.getN_OPER_VALUE()).compareTo(operValue.getN_OPER_VALUE())==0) {//including current right value
                	// A code reaches the side list only when its function has a detail map whose
                	// entry for that code is "1"; it goes to the top list either way.
                	if(null!=funRightDetail&&null!=funRightDetail.get(operValue.getC_OPER_CODE())){
                		if("1".equalsIgnoreCase(funRightDetail.get(operValue.getC_OPER_CODE()))){
                			operList_side.add(operValue.getC_OPER_CODE());
                		}
                	}
                    operList_top.add(operValue.getC_OPER_CODE());//如果包含当前权限值 则保存权限
                }
            }
        }
        list.add(userOperRightTable_top);
        list.add(userOperRightTable_side);
        return list;
    }
	
    /**
     * Same bit test as the split variant, but builds one table with no detail filtering; duplicate
     * codes from records sharing a function code are kept.
     */
    public Hashtable<String,List<String>> createUserOperRightTable(List<BasePojo> postRights, List<OperValue> operValues){
        Hashtable<String,List<String>> userOperRightTable = new Hashtable<String,List<String>>();  
        for(com.brabelor.framework.api.common.co.BasePojo postRightBase : postRights) {//遍历岗位权限  
            com.brabelor.fast.right.support.post.pojo.PostRight postRight = (PostRight)postRightBase;
            if(BigIntegerUtil.isEqualIntData( postRight.getN_OPER_VALUE(), 0)) continue;
            List<String> operList = userOperRightTable.get(postRight.getC_FUN_CODE());//查找是否有功能代码
            if(operList == null) {//没有这个功能代码  全未授权用户则不进去
                operList = new ArrayList<String>();
                userOperRightTable.put(postRight.getC_FUN_CODE(), operList);
            }            
            for(OperValue operValue: operValues) {//遍历操作权限值 逐个判断相与
                if(postRight.getN_OPER_VALUE().and(operValue.getN_OPER_VALUE()).compareTo(operValue.getN_OPER_VALUE())==0) {//including current right value
                    operList.add(operValue.getC_OPER_CODE());//如果包含当前权限值 则保存权限
                }
            }
        }
        return userOperRightTable;
    }
    
  /**
   * 创建用户的操作权限
   * @param postRights
   * @param operValues
   * @return
   */
    public Map<String, Hashtable<String, List<String>>> createUserPostOperRightTableSplit(List<BasePojo> postRights, List<OperValue> operValues, Hashtable<String,Map<String,String>> funRightDetailMap,Map<String,String> alloperValues){
        Map<String, Hashtable<String, List<String>>> postMap = new HashMap<String, Hashtable<String, List<String>>>();
        // funRightTable and operList are reassigned for every matching record, so these initial
        // objects are never returned.
        Hashtable<String,List<String>> funRightTable = new Hashtable<String,List<String>>();  
        List<String> operList = new ArrayList<String>();
        for(com.brabelor.framework.api.common.co.BasePojo postRightBase : postRights) {//遍历岗位权限
            com.brabelor.fast.right.support.post.pojo.PostRight postRight = (PostRight)postRightBase;
            if(BigIntegerUtil.isEqualIntData( postRight.getN_OPER_VALUE(), 0) || funRightDetailMap.get(postRight.getC_FUN_CODE()) == null ) continue;
            // Codes for this record are gathered first, so post and function entries are created
            // only when at least one code matches.
            List<String> operList_top = new ArrayList<String>();
            for(OperValue operValue: operValues) {//遍历操作权限值 逐个判断相与
                if(postRight.getN_OPER_VALUE().and(operValue.getN_OPER_VALUE()).compareTo(operValue.getN_OPER_VALUE())==0) {//including current right value
                    operList_top.add(operValue.getC_OPER_CODE());//如果包含当前权限值 则保存权限
                    // alloperValues is filled as a side output keyed by operation code; a later
                    // match with the same code overwrites the earlier value.
                    alloperValues.put(operValue.getC_OPER_CODE(), operValue.getC_OPER_VALUE());
                }
            }
            
            if(operList_top.size() > 0){
                if(postMap.containsKey(postRight.getC_POST_CODE())){
                 funRightTable = postMap.get(postRight.getC_POST_CODE());
                }else{
                  funRightTable = new Hashtable<String,List<String>>();
                  postMap.put(postRight.getC_POST_CODE(), funRightTable); 
                }
                
                if(funRightTable.containsKey(postRight.getC_FUN_CODE())){
                  operList = funRightTable.get(postRight.getC_FUN_CODE());  
                }else{
                  operList = new ArrayList<String>();  
                  funRightTable.put(postRight.getC_FUN_CODE(), operList);
                }
               
                // Records with the same post and function code add to one list, so duplicates are
                // possible.
                operList.addAll(operList_top);
            }
        }
        return postMap;
    }
}
