/*
 * Maps one constant to a table name; toString returns that name instead of the constant's
 * identifier.
 */
package com.brabelor.fast.right.post.dao;

public enum PostRightTableName {

    postright("T_S_POST_RIGHTS");

    private String value;

    PostRightTableName(String value) {
       this.value = value;
     }

    @Override
    public String toString() {
        return value.toString();
    }
}
