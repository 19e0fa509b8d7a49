package com.brabelor.right.service;

/** Provides the rights of functions. */
public interface IFunRightProvider {
}
