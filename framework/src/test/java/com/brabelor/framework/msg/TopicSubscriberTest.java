/*
 * Checks that creating a TopicSubscriber and setting its listener blocks while the fast MQ is in
 * use but not flagged online, using the two flags of the AppContext singleton. The subscription
 * runs on its own thread, so the test can see it still alive after 1.5 s, then set the online flag
 * and expect the thread to end within 5 s.
 */
package com.brabelor.framework.msg;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.brabelor.framework.api.context.AppContext;
import com.brabelor.framework.api.msgcenter.IFrameworkSubscriber;

/** A bundle's subscription waits for the bus where the platform uses one. */
class TopicSubscriberTest {

	@AfterEach
	void busOff() {
		// AppContext is a singleton, so both flags are reset after each test; otherwise later
		// tests would see the bus as used or online.
		AppContext.getInstance().setUseFastMq(false);
		AppContext.getInstance().setFastMqOnlineFlag(false);
	}

	@Test
	void aSubscriptionWaitsUntilTheBusIsOnline() throws Exception {
		AppContext.getInstance().setUseFastMq(true);
		AtomicReference<Throwable> outcome = new AtomicReference<Throwable>();
		Thread subscribing = new Thread(() -> {
			try {
				new TopicSubscriber("EXECUTE_LOG").setListener(msg -> { });
			} catch (Throwable e) {
				// Any throwable is kept so the main thread can read its message after the join.
				outcome.set(e);
			}
		});
		subscribing.start();
		subscribing.join(1500);
		assertTrue(subscribing.isAlive(), "subscribed while the bus was not up");
		AppContext.getInstance().setFastMqOnlineFlag(true);
		subscribing.join(5000);
		assertFalse(subscribing.isAlive());
		// then it asks for the bus client's subscriber, which this test has none of
		assertTrue(outcome.get().getMessage().contains(IFrameworkSubscriber.class.getName()), String.valueOf(outcome.get()));
	}
}
