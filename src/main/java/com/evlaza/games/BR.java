/*
 * Integer ids of the bindable variables; the binding mapper turns them back into names.
 */
package com.evlaza.games;

public class BR {
  public static final int _all = 0;
  public static final int viewmodel = 10;
}
