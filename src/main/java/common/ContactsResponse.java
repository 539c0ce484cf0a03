package common;

import fi.op.android.lompsa.data.BaseResponse;

import o.ContactInfo;

/**
 * The backend's answer to a PhoneQuery: the app user with the number.
 */
public class ContactsResponse extends BaseResponse {
    public ContactInfo contact;
}
