/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant for code.
 */
package com.belbeza.mobile.palm_id;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.belbeza.mobile.palm_id.permission.C2D_MESSAGE";
  }
}
