/*
 * Raw ArrayList subtype used as NoticeCache's per-user notice list.
 */
package com.brabelor.fast.systemmanager.support.workspace.cache;

import java.util.ArrayList;

public class NoticeList extends ArrayList{}
