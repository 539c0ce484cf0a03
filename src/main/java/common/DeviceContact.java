package common;

/** A contact from the device's address book (its contact id there). */
public class DeviceContact extends Contact {
    public int id;

    public DeviceContact(int id, String name, String phone) {
        super(name, phone);
        this.id = id;
        this.local = true;
    }
}
