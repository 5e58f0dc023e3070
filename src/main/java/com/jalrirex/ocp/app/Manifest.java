/*
 * Holds the app's custom JPUSH_MESSAGE permission name as a string constant.
 */
package com.jalrirex.ocp.app;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.jalrirex.ocp.app.permission.JPUSH_MESSAGE";
  }
}
