/*
 * Serves the product-line detail page, whose message is the error text DeployContext holds for the
 * requested product line.
 */
package com.brabelor.fast.deploy.server.bundle.controller;

import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.fast.deploy.support.web.annotation.Controller;
import com.brabelor.fast.deploy.support.web.annotation.RequestMapping;
import com.brabelor.fast.deploy.support.web.annotation.RequestParam;
import com.brabelor.fast.deploy.support.web.controller.BaseController;
import com.brabelor.framework.model.ResultDto;

/**
 * 产品线包操作
 */
@Controller("/bundleoper")
public class BundleOperController extends BaseController {

    @RequestMapping("/showDetail")
    public String showDetail(ResultDto resultDto, @RequestParam("productLine") String productLine) {
        // The map is keyed by the raw request parameter. A line with no recorded error puts null
        // under "message".
        resultDto.put("message", DeployContext.getInstance().getProductLineErrorMsgMap().get(productLine));
        initI18n(resultDto);
        return "bundle/showDetail";
    }
}
