/*
 * The single constant, DeployGroup, prints through toString as T_S_DEPLOY_GROUP.
 */
package com.brabelor.uco.manage.dao;

/**
 * toString gives T_S_DEPLOY_GROUP.
 */
public enum DeployGroupTableName {
    DeployGroup("T_S_DEPLOY_GROUP")
    ;
    private String value;
    DeployGroupTableName(String value){
        this.value=value;
    }

    @Override
    public String toString(){
        return value;
    }
}
