/*
 * Contract for turning a server response object into a string; DefaultServerResponseEncoder
 * implements it.
 */
package com.brabelor.fast.runtime.encoder;

public interface IServerResponseEncoder {
	String encodeServerResponse(Object rs);
}
