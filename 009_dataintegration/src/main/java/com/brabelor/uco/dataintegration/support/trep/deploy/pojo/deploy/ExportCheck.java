/*
 * Declares no fields of its own; ExportFile holds a reference to one.
 */
package com.brabelor.uco.dataintegration.support.trep.deploy.pojo.deploy;

import com.brabelor.framework.api.common.co.BasePojo;

public class ExportCheck extends BasePojo {

}
