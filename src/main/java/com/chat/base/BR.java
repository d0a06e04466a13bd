package com.chat.base;

/** Binding-variable ids of com.chat.base (normally generated): its mapper's InnerBrLookup. */
public class BR {
  public static final int _all = 0;
}
