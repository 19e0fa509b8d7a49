/*
 * Names the post table and its recycle table; toString yields the physical name, e.g. recycle
 * gives "R_S_POST_R".
 */
package com.brabelor.fast.right.post.former.dao;

public enum PostTableName {

    userInfo("T_S_POST"),
    recycle("R_S_POST_R");

    private String value;

    PostTableName(String value) {
       this.value = value;
     }

    @Override
    public String toString() {
        return value.toString();
    }
}
