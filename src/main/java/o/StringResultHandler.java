/*
 * EntryListener that completes the target's task with an entry's id once the entry's status is
 * UNREGISTERED, REGISTERED or REGISTER_ERROR.
 */
package o;

final class StringResultHandler implements EntryListener {
    final ResultSource<String> target;

    public StringResultHandler(ResultSource<String> target) {
        this.target = target;
    }

    @Override
    public final boolean onEntry(RegistrationEntry ownMessage) {
        if (!(ownMessage.getStatus() == Registration.Status.UNREGISTERED || ownMessage.getStatus() == Registration.Status.REGISTERED || ownMessage.getStatus() == Registration.Status.REGISTER_ERROR)) {
            // Other statuses return false without touching the task.
            return false;
        }
        this.target.task.complete(ownMessage.getId());
        return true;
    }

    @Override
    public final boolean onFailure(Exception exception) {
        // Failures leave the task uncompleted and return false.
        return false;
    }
}
