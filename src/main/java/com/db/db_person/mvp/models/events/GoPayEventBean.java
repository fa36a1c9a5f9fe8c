/*
 * A marker event with no fields: its type alone is the whole message.
 */
package com.db.db_person.mvp.models.events;

import java.io.Serializable;

public class GoPayEventBean implements Serializable {

    private static final long serialVersionUID = 2659633229383489267L;


}
