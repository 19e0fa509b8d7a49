/*
 * Client-side JAX-RS interface that exposes the third-party produce operation as a POST to
 * /produceMsg, reading and declaring JSON in UTF-8. The RestfulClient annotation names the
 * implementing class, the IThirdpartyProducer interface it maps to, and the service identifiers
 * for this call.
 */
package com.brabelor.fast.mq.support.api.controller;

import org.apache.rocketmq.client.exception.MQClientException;
import com.brabelor.fast.mq.support.api.IThirdpartyProducer;
import com.brabelor.fast.mq.support.thirdparty.reqvo.ThirdpartyProducerReqInfo;
import com.brabelor.framework.api.distributed.ProductLine;
import com.brabelor.framework.api.restful.annotations.RestfulClient;
import com.brabelor.framework.api.restful.base.IBaseController;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("")
@RestfulClient(productLine = ProductLine.FAST, menuId = "FASTMQSUPPORT", impl = "com.brabelor.fast.mq.support.thirdparty.producer.ThirdpartyProducerImpl", interfaceClass = IThirdpartyProducer.class, serviceId = "osgi-fast", serviceMapId = "IThirdpartyProducer")
public interface IThirdpartyProducerController extends IBaseController<IThirdpartyProducer> {

	@POST
	@Path("/produceMsg")
	@Produces(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	@Consumes(MediaType.APPLICATION_JSON + ";charset=UTF-8")
	void produceMsg(ThirdpartyProducerReqInfo producerReqInfo) throws MQClientException;
}
