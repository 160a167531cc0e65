package com.evtevex.utils;

/**
 * Ids of the data-binding variables. 0 stands for every property; vm is the view model that
 * BaseVmActivity hands to a bound layout, which the first commit's binding classes accept as id 1.
 */
public class BR {
  public static final int _all = 0;

  public static final int vm = 1;
}
