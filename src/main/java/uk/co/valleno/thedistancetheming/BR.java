/*
 * Fixed integer ids for the named binding properties, numbered from zero.
 */
package uk.co.valleno.thedistancetheming;

public class BR {
    public static final int _all = 0;
    public static final int rightAction =1;
    public static final int leftAction =2;
}
