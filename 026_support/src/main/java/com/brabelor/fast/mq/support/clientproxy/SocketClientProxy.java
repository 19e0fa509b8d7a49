/*
 * Pushes one message to a non-Java client over a fresh TCP connection and reports whether the
 * client acknowledged it. It makes up to three connection attempts; on the third failure it
 * deregisters the short connection for the sender and endpoint through
 * ClientProxy.shortConnectOut. Once connected, it writes the length-prefixed JSON from
 * ClientRequestUtil.getMessageByte and waits up to 10 seconds for the reply. It returns true only
 * when that reply reads "Y" in either case.
 */
package com.brabelor.fast.mq.support.clientproxy;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 非java客户端，往客户端推送的代理
 *
 */
public class SocketClientProxy {
    static final Logger log = LoggerFactory.getLogger("FastMqNonJavaClient");

    public boolean sendToClient(String ip, int port, FastMqMessage msg) {
        boolean flag = false;
        Socket clientSocket = null;
        // failedCount++ > 2 first holds when the count was 3, that is on the third failed attempt;
        // attempts are retried immediately with no delay between them.
        int failedCount = 1;
        while (true) {
            try {
                clientSocket = new Socket(ip, port);
                break;
            } catch (UnknownHostException e) {
                if ((failedCount++) > 2) {
                    ClientProxy.getInstance().shortConnectOut(msg.getSendUser(), ip + ":" + port);
                    log.error("" + msg.getSendUser() + "客户端代理连续三次没有连接上" + ip + ":" + port);
                    return false;
                }
                continue;
            } catch (IOException e) {
                if ((failedCount++) > 2) {
                    ClientProxy.getInstance().shortConnectOut(msg.getSendUser(), ip + ":" + port);
                    log.error("" + msg.getSendUser() + "客户端代理连续三次没有连接上" + ip + ":" + port);
                    return false;
                }
                continue;
            }


        }
        try {
            // A read timeout raises SocketTimeoutException, which the catch below turns into
            // false.
            clientSocket.setSoTimeout(10000);
            DataInputStream dis = new DataInputStream(clientSocket.getInputStream());
            DataOutputStream dos = new DataOutputStream(clientSocket.getOutputStream());
            dos.write(ClientRequestUtil.getMessageByte(msg));
            dos.flush();
            byte[] buf = new byte[4];
            // A single read of up to 4 bytes, so the reply must be exactly "Y" with no trailing
            // bytes. A stream closed by the peer returns -1, which makes the String constructor
            // throw, and that ends in false.
            int len = dis.read(buf);
            String response = new String(buf, 0, len, "UTF-8");
            if ("Y".equalsIgnoreCase(response))
                flag = true;
            if (dos != null) {
                dos.close();
            }

            if (dis != null) {
                dis.close();
            }

            if (clientSocket != null) {
                clientSocket.close();
            }
        } catch (Exception e) {
            // Any failure while writing or reading closes the socket and reports false.
            log.error("数据推送报错：" + e.getMessage(), e);
            try {
                clientSocket.close();
            } catch (IOException closeEx) {
                log.error("关闭连接报错：" + closeEx.getMessage(), closeEx);
            }
            return false;
        }
        return flag;
    }

}
