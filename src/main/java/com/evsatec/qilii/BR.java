package com.evsatec.qilii;

/**
 * Data-binding variable ids, in alphabetical order as the binding compiler numbers them.
 */
public class BR {
  public static final int _all = 0;

  public static final int page = 1;

  public static final int vm = 2;
}
