/*
 * An empty support-library Fragment with no layout or behaviour of its own.
 */
package com.db.db_person.activity.shop;

import android.support.v4.app.Fragment;

public class ProductDetailFragment extends Fragment {
}
