/*
 * Exposes the app's custom permission name as a string constant.
 */
package com.db.db_person;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.db.db_person.permission.JPUSH_MESSAGE";
  }
}
