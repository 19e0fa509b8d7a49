/*
 * Provides the white name controller with no members of its own. All behaviour comes from
 * AbstractBaseServiceBusController, typed to WhiteName records and IWhiteNameService.
 */
package com.brabelor.fast.systemmanager.system.whitename.controller.impl;

import com.brabelor.fast.systemmanager.support.system.whitename.controller.IWhiteNameController;
import com.brabelor.fast.systemmanager.support.system.whitename.pojo.WhiteName;
import com.brabelor.fast.systemmanager.support.system.whitename.service.IWhiteNameService;
import com.brabelor.framework.api.restful.base.AbstractBaseServiceBusController;

public class WhiteNameControllerImpl
    extends AbstractBaseServiceBusController<WhiteName,IWhiteNameService>
    implements IWhiteNameController {

}
