/*
 * Contract for tracking faults per item of type T: recording latency and an unavailable duration,
 * checking availability, removing, and picking one.
 */
package com.brabelor.fast.mq.support.latency;

public interface LatencyFaultTolerance<T> {

    void updateFaultItem(final T name, final long currentLatency, final long notAvailableDuration);

    boolean isAvailable(final T name);

    void remove(final T name);

    T pickOneAtLeast();
}
