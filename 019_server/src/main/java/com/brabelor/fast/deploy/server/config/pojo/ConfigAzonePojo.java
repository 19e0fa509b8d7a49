/*
 * Adds nothing to TreeEntity except a fixed serialVersionUID for serialization.
 */
package com.brabelor.fast.deploy.server.config.pojo;

import com.brabelor.fast.deploy.support.modle.TreeEntity;

public class ConfigAzonePojo extends TreeEntity {
    private static final long serialVersionUID = 1L;
    
}
