/*
 * Single property id, _all = 0, which DataBinderMapperImpl maps back to the name "_all".
 */
package com.zalberia.particle.ly.lyrical.status.maker;

/** Stand-in for the BR class the data binding compiler generates. No binding layout declares a
 *  variable, so only the "all properties" id exists. */
public class BR {
    public static final int _all = 0;
}
