/*
 * Decodes a client request string into a TransStructure by delegating to
 * ClientDataTransferServerData; the class has no fields.
 */
package com.brabelor.fast.runtime.decoder;

import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.servlet.util.ClientDataTransferServerData;

/**
 * 默认的客户端请求解码器。
 */
public class DefaultClientRequestDecoder implements IClientRequestDecoder
{
    /**
     * {@inheritDoc}
     */
    @Override
    public TransStructure decoderClientRequest(String clientReqStr) throws YssException
    {
        // A new converter is built on every call instead of being kept in a field.
        ClientDataTransferServerData transfer = new ClientDataTransferServerData();
        return transfer.getTransStructureObj(clientReqStr);
    }

}
