/*
 * Holds integer ids for the names _all, leftAction and rightAction.
 */
package uk.co.valleno.driverHandbook;

public class BR {
  public static final int _all = 0;

  public static final int leftAction = 2;

  public static final int rightAction = 1;
}
