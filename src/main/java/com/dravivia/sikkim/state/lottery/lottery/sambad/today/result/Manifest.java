/*
 * Declares the package-scoped C2D_MESSAGE permission name as a string constant that code can
 * reference.
 */
package com.dravivia.sikkim.state.lottery.lottery.sambad.today.result;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dravivia.sikkim.state.lottery.lottery.sambad.today.result.permission.C2D_MESSAGE";
    }
}
