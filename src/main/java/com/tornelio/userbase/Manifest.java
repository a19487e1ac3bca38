/*
 * Holds the custom C2D_MESSAGE permission name as a constant so code can refer to it without
 * repeating the string.
 */
package com.tornelio.userbase;

public final class Manifest {

    public static final class permission {

        public static final java.lang.String C2D_MESSAGE = "com.tornelio.userbase.permission.C2D_MESSAGE";
    }
}
