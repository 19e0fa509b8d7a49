/*
 * Holds the server-side single sign-on strategy that XStream binds from a "strategy-config"
 * element: ticket timeout, redirect service, signature settings, ticket storage kind and HTTP
 * connect and response timeouts. Only the ticket timeout is normalised. It is checked both in the
 * setter and in the getter, so a value placed in the field without the setter, such as by
 * field-level deserialisation, is still corrected when read. Both paths map -1 to
 * Integer.MAX_VALUE and raise a value at or below the heart rate from
 * SSOConfigSupport.loadInnerConfig() to that rate.
 */
package com.brabelor.fast.sso.support.config;

import com.brabelor.fast.sso.support.SsoConst;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.concurrent.TimeUnit;

/**
 * 类名称：ServerStrategyConfig<br>
 * 类描述：服务器单点登录策略配置。<br>
 * 
 */
@XStreamAlias("strategy-config")
public final class ServerStrategyConfig
{

    //TGT过期时间 分钟数，默认30分钟。
    @XStreamAlias("ticket-timeout")
    private int tickeTimeout = 30;

    //重定向的服务
    @XStreamAlias("redirect-service")
    private String redirectService;

    //签名配置
    @XStreamAlias("signature")
    private SignatureConfig signature;

    //TGT 存储方式
    @XStreamAlias("ticket-storage")
    private String ticketStorage = "memory";

    //http 连接超时
    @XStreamAlias("http-connect-timeout")
    private int httpConnectTimeout = SsoConst.CONNECT_TIMEOUT;

    //http 响应超时
    @XStreamAlias("http-resp-timeout")
    private int httpRespTimeout = SsoConst.READ_TIMEOUT;

    public String getTicketStorage()
    {
        return ticketStorage;
    }

    /**
     * Writes the same field as setTicketStorage, so either setter name changes the storage kind.
     */
    public void setTicketGrantingTicketStorage(String ticketStorage)
    {
        this.ticketStorage = ticketStorage;
    }

    public SignatureConfig getSignature()
    {
        return signature;
    }

    public void setSignature(SignatureConfig signature)
    {
        this.signature = signature;
    }

    /**
     * Unit in which tickeTimeout is expressed, so the default of 30 means 30 minutes.
     */
    public static final TimeUnit TICKET_TIMEOUT_TIME_UNIT = TimeUnit.MINUTES;

    /**
     * Normalises the stored field as a side effect before returning it. With a stored 5 and a
     * heart rate of 10, the field becomes 10 and 10 is returned. A stored -1 becomes
     * Integer.MAX_VALUE and then passes the heart-rate check. When the inner config is null, only
     * the -1 mapping applies.
     */
    public int getTickeTimeout()
    {
        if (tickeTimeout == -1)
        {
            tickeTimeout = Integer.MAX_VALUE;
        }

        //过期时间不小于心跳间隔
        InnerConfig innerConfig = SSOConfigSupport.loadInnerConfig();
        if (innerConfig != null)
        {
            int heartRate = innerConfig.getHeartConfig().getHeartRate();
            if (tickeTimeout <= heartRate)
            {
                tickeTimeout = heartRate;
            }
        }

        return tickeTimeout;
    }

    /**
     * The -1 case returns early, so Integer.MAX_VALUE is stored without the heart-rate comparison.
     * Otherwise setTickeTimeout(20) with a heart rate of 30 stores 30, and setTickeTimeout(45)
     * stores 45.
     */
    public void setTickeTimeout(int tickeTimeout)
    {
        if (tickeTimeout == -1)
        {
            this.tickeTimeout = Integer.MAX_VALUE;
            return;
        }
        //过期时间不小于心跳间隔
        InnerConfig innerConfig = SSOConfigSupport.loadInnerConfig();
        if (innerConfig != null)
        {
            int heartRate = innerConfig.getHeartConfig().getHeartRate();
            if (tickeTimeout <= heartRate)
            {
                this.tickeTimeout = heartRate;
                return;
            }
        }

        this.tickeTimeout = tickeTimeout;
    }

    public String getRedirectService()
    {
        return redirectService;
    }

    public void setRedirectService(String redirectService)
    {
        this.redirectService = redirectService;
    }

    public void setTicketStorage(String ticketStorage)
    {
        this.ticketStorage = ticketStorage;
    }

    public int getHttpConnectTimeout()
    {
        return httpConnectTimeout;
    }

    public void setHttpConnectTimeout(int httpConnectTimeout)
    {
        this.httpConnectTimeout = httpConnectTimeout;
    }

    public int getHttpRespTimeout()
    {
        return httpRespTimeout;
    }

    public void setHttpRespTimeout(int httpRespTimeout)
    {
        this.httpRespTimeout = httpRespTimeout;
    }

    @Override
    public String toString()
    {
        // Prints the raw field rather than the getter's result, so it can show -1 or a value below
        // the heart rate until getTickeTimeout has run.
        return "ServerStrategyConfig{" +
                "tickeTimeout=" + tickeTimeout +
                ", redirectService='" + redirectService + '\'' +
                ", signature=" + signature +
                ", ticketStorage='" + ticketStorage + '\'' +
                ", httpConnectTimeout=" + httpConnectTimeout +
                ", httpRespTimeout=" + httpRespTimeout +
                '}';
    }
}
