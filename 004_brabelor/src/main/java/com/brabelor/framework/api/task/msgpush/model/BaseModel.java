package com.brabelor.framework.api.task.msgpush.model;

import java.io.Serializable;

/** Base of the data models pushed to client screens; a message names its model class (modelType). */
public class BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;
}
