/*
 * Holds the app's custom permission name string as a compile-time constant.
 */
package com.dorneto.wisdomdrinking;

public final class Manifest {

    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.dorneto.wisdomdrinking.permission.JPUSH_MESSAGE";
    }
}
