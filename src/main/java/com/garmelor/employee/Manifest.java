/*
 * Holds the custom permission name for JPush messages as a constant string.
 */
package com.garmelor.employee;

public final class Manifest {
  public static final class permission {
    /**
     * 自定义权限
     */
    public static final String JPUSH_MESSAGE = "com.garmelor.employee.permission.JPUSH_MESSAGE";
  }
}
