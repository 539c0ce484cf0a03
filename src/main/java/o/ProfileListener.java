package o;

/**
 * Told when UserProfileFragment has saved the profile.
 */
public interface ProfileListener {
    void onSaved();
}
