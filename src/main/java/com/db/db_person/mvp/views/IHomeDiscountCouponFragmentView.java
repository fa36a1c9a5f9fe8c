/*
 * Empty view interface that declares nothing, so implementers owe no methods.
 */
package com.db.db_person.mvp.views;

public interface IHomeDiscountCouponFragmentView {
}
