/*
 * Backs the platform's OSGi context with proxies. install registers subscriber, publisher and
 * producer proxies in SERVICES under their interface names, then sets a BundleContext proxy that
 * looks services up there on each call, so register also works after install. Tests read LISTENERS
 * and SENT, and set failPublishes to make publishes throw.
 */
package com.brabelor.fast.cache;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

import com.brabelor.fast.mq.support.api.IProducer;
import com.brabelor.fast.mq.support.reqvo.ProducerReqInfo;
import com.brabelor.framework.api.context.YssContextFactory;
import com.brabelor.framework.api.msgcenter.IFrameworkPublisher;
import com.brabelor.framework.api.msgcenter.IFrameworkSubscriber;
import com.brabelor.framework.msg.mq.MessageQueueException;
import com.brabelor.framework.msg.mq.TopicListener;

/**
 * An OSGi service registry set as the platform's OSGi context, so YssServiceFactory finds the given
 * services; the bus services (subscriber, publisher, 026 producer) record what they are handed.
 */
final class FakeOsgi {
	static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();
	/** Subscriptions: topic → listener. */
	static final Map<String, TopicListener> LISTENERS = new ConcurrentHashMap<>();
	/** Sent messages as "topic|message". */
	static final List<String> SENT = new CopyOnWriteArrayList<>();
	/** Publishes that fail before the next one succeeds. */
	static volatile int failPublishes;

	private FakeOsgi() {
	}

	static void install() {
		// consumeMsg takes the topic first and the listener second; a later subscription to the
		// same topic replaces the earlier one.
		register(IFrameworkSubscriber.class, proxy(IFrameworkSubscriber.class, (p, m, a) -> {
			if (m.getName().equals("consumeMsg")) {
				LISTENERS.put((String) a[0], (TopicListener) a[1]);
			}
			return null;
		}));
		register(IFrameworkPublisher.class, proxy(IFrameworkPublisher.class, (p, m, a) -> {
			// Each failure uses up one count, so failPublishes = 2 makes two calls in a row throw
			// before any message is recorded.
			if (failPublishes > 0) {
				failPublishes--;
				throw new MessageQueueException("bus down");
			}
			// The publisher receives the message first and the topic second; they are recorded the
			// other way round.
			SENT.add(a[1] + "|" + a[0]);
			return null;
		}));
		register(IProducer.class, proxy(IProducer.class, (p, m, a) -> {
			ProducerReqInfo req = (ProducerReqInfo) a[0];
			req.getMsgs().forEach(msg -> SENT.add(req.getTopic() + "|" + msg));
			return null;
		}));
		ClassLoader loader = FakeOsgi.class.getClassLoader();
		YssContextFactory.getInstance().setOsgiContext(proxy(BundleContext.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getServiceReferences":
				Object svc = SERVICES.get((String) a[0]);
				// The reference proxy returns the service from every method except hashCode, so
				// getService below gets the service back through getProperty("service").
				return svc == null ? null : new ServiceReference[] { (ServiceReference) Proxy.newProxyInstance(loader,
						new Class<?>[] { ServiceReference.class }, (rp, rm, ra) -> "hashCode".equals(rm.getName()) ? 0 : svc) };
			case "getService":
				return ((ServiceReference) a[0]).getProperty("service");
			case "ungetService":
				return true;
			// A proxy that returns null where an int or boolean is expected throws
			// NullPointerException on unboxing. That is why hashCode, ungetService and the
			// reference's hashCode return real values.
			case "hashCode":
				return System.identityHashCode(p);
			default:
				return null;
			}
		}));
	}

	static void register(Class<?> iface, Object service) {
		SERVICES.put(iface.getName(), service);
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> iface, java.lang.reflect.InvocationHandler h) {
		return (T) Proxy.newProxyInstance(FakeOsgi.class.getClassLoader(), new Class<?>[] { iface }, h);
	}
}
