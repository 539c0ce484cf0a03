package core;

import o.ContactsRepository;

/**
 * Objects that live as long as the Application: the device contacts the app has read.
 */
public final class AppComponent {

    public ContactsRepository contactsRepository;
}
