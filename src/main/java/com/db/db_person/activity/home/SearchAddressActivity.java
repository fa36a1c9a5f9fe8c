/*
 * Screen activity that only runs the base class setup in onCreate and sets no layout of its own.
 */
package com.db.db_person.activity.home;

import android.os.Bundle;

import com.db.db_person.AbstractActivity;

public class SearchAddressActivity extends AbstractActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
