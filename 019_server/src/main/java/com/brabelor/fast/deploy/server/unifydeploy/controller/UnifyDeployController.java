/*
 * Serves the unified deployment page. It also returns, as a response body, the management address
 * of the first configured deployment server that runs the FAST product line. The lookup reads the
 * shared DeployContext configuration, which is loaded from disk on first access.
 */
package com.brabelor.fast.deploy.server.unifydeploy.controller;

import com.brabelor.fast.deploy.server.deploy.pojo.deploy.DeployServerInfo;
import com.brabelor.fast.deploy.server.util.DeployContext;
import com.brabelor.fast.deploy.support.web.annotation.Controller;
import com.brabelor.fast.deploy.support.web.annotation.RequestMapping;
import com.brabelor.fast.deploy.support.web.annotation.ResponseBody;
import com.brabelor.fast.deploy.support.web.controller.BaseController;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.model.ResultDto;

import java.util.List;

@Controller("unifydeploy")
public class UnifyDeployController extends BaseController {

    /**
     * 
     * <p>
     * 方法名称: index
     * </p>
     * <p>
     * 功能说明: 打开统一部署页面
     * </p>
     */
    @RequestMapping("/index")
    public String index(ResultDto dto) {
        initI18n(dto);
        return "unifydeploy/index";
    }

    /**
     * 
     * <p>
     * 方法名称: showUnifyDeploy
     * </p>
     * <p>
     * 功能说明: 返回fast服务器的部署管理地址
     * </p>
     */
    @ResponseBody
    @RequestMapping("/showUnifyDeploy")
    public ResultDto showUnifyDeploy() {
        ResultDto dto = new ResultDto();
        // The dto starts as a failure, so a missing config and a config with no FAST server both
        // return success false with this message.
        dto.setSuccess(false);
        dto.setMessage("不存在fast服务器");
        if (DeployContext.getInstance().getConfig() != null) {
            DeployServerInfo fastDeployServerInfo = null;
            List<DeployServerInfo> deployServerInfoList = DeployContext.getInstance().getConfig()
                    .getDeployServerInfoList();
            for (DeployServerInfo deployServerInfo : deployServerInfoList) {
                // The first server in list order that includes FAST wins, and later matches are
                // ignored.
                if (deployServerInfo.getProductLineList().contains(ProductLine.FAST)) {
                    fastDeployServerInfo = deployServerInfo;
                    break;
                }
            }
            if (fastDeployServerInfo != null) {
                dto.setSuccess(true);
                // The fixed path is appended with no separator, so the address has a slash between
                // the two parts only if preUrl ends with one.
                dto.setData(fastDeployServerInfo.getPreUrl()
                        + "webplus/fast/deploy/mng?operate=_index&isTopOpen=false");
            }
            return dto;
        }
        return dto;
    }
}
