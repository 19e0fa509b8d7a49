/*
 * The one constant, DeployItem, has T_S_DEPLOY_ITEM as its toString.
 */
package com.brabelor.uco.manage.dao;

/**
 * toString gives T_S_DEPLOY_ITEM.
 */
public enum DeployItemTableName {
    DeployItem("T_S_DEPLOY_ITEM")
    ;
    private String value;
    DeployItemTableName(String value){
        this.value=value;
    }

    @Override
    public String toString(){
        return value;
    }
}
