/*
 * Holds a permission name as a constant for other code.
 */
package com.free.radiofm.live;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.student.hansico.ukraine.permission.C2D_MESSAGE";
  }
}
