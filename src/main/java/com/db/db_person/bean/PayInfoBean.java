/*
 * Declares an empty class with no fields or methods.
 */
package com.db.db_person.bean;

public class PayInfoBean {

}
