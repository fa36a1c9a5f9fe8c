/*
 * Callback told whether a location request produced a usable result.
 */
package com.db.db_person;

public interface AppLocationListener
{
    void locationResult(boolean success);
}
