/*
 * Concrete messaging service that only inherits its parent's behaviour through a public
 * no-argument constructor.
 */
package o;

class MessagingService extends AirshipFirebaseMessagingService {
    public MessagingService() {
        super();
    }
}
