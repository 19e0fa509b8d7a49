/*
 * Decodes a server request string into a TransStructure with the same ClientDataTransferServerData
 * conversion the client decoder uses.
 */
package com.brabelor.fast.runtime.decoder;

import com.brabelor.framework.api.exception.YssException;
import com.brabelor.framework.api.servlet.pojo.TransStructure;
import com.brabelor.framework.api.servlet.util.ClientDataTransferServerData;

/**
 * 默认的服务器端请求解码器。
 */
public class DefaultServerRequestDecoder implements IServerRequestDecoder {

    /**
     * {@inheritDoc}
     */
    @Override
    public TransStructure decoderServerRequest(String clientReqStr) throws YssException {
        // The converter's result is returned as is, with no check or wrapping here.
        ClientDataTransferServerData transfer = new ClientDataTransferServerData();
        return transfer.getTransStructureObj(clientReqStr);
    }

}
