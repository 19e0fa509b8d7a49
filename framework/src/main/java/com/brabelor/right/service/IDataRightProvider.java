package com.brabelor.right.service;

/** A provider of data rights. */
public interface IDataRightProvider {
}
