package com.brabelor.fast.runtime.decoder;

import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.servlet.pojo.TransStructure;

/**
 *  将String数据解码成为服务器端需要的TransStructure对象
 */
public interface IServerRequestDecoder 
{
    /**
     * 将客户端发送过来的请求解析并且封装成TransStructure
     * <p>TransStructure是一种数据结构。
     * 包含了调用所需的参数</p>
     * @param clientReqStr 客户端请求字串。
     * @return 返回解码后的TransStructure对象。
     * @throws YssException 当解码出现错误的时候。
     */
    public TransStructure decoderServerRequest(java.lang.String clientReqStr)
            throws YssException;
}
