package com.brabelor.framework.api.mvc;

/** Marks a function whose settings can be copied from one owner to another. */
public interface ICopyAbleFun {
}
