package com.brabelor.framework.api.common.pi;

/** A user. */
public interface IUser {
}
