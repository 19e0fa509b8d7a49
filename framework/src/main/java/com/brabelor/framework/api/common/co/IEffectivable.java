package com.brabelor.framework.api.common.co;

/** A pojo with effective dates. */
public interface IEffectivable {
}
