package o;

/** The backend's answer to a new emoji reaction: the reaction itself. */
public class EmojiReactionResponse extends EmojiReaction {
}
