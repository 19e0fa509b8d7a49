/*
 * Contract for turning a client response object into a single string.
 */
package com.brabelor.fast.runtime.encoder;

public interface IClientResponseEncoder {
	String encodeClientResponse(Object rs);
}
