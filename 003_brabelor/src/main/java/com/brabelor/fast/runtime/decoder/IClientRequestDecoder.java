package com.brabelor.fast.runtime.decoder;

import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.servlet.pojo.TransStructure;

/**
 * 将String数据解码成为平台需要的对象
 */
public interface IClientRequestDecoder
{
    /**
     * 将客户端发送过来的请求字串解码成为TransStructure对象
     * <p>TransStructure是一种数据结构。
     * 包含了调用所需的参数</p>
     * @param clientReqStr 收到的请求字串。
     * @return 返回已经封装好的TransStructure对象
     * @throws YssException 当解码出现错误的时候。
     */
    public TransStructure decoderClientRequest(String clientReqStr)
            throws YssException;
}
