package o;

import java.io.IOException;

/**
 * Handles messages one at a time, using a {@link FieldWriter} for the fields of each message.
 */
public class MessageWriter extends BaseMessageWriter {

  /**
   * Handles the fields of one message between its begin and end markers.
   */
  public final void writeMessage(MessageType type, MessageStream out, FieldWriter visitor)
      throws IOException {
    // The begin and end markers always bracket the fields, even when the message has no fields.
    out.beginMessage();
    writeFields(type, out, visitor);
    out.endMessage();
  }

  /**
   * Handles every message of a list, asking the {@link TokenReader} for the writer of each one.
   */
  public final void writeAll(MessageType type, MessageListStream in, TokenReader visitor)
      throws IOException {
    in.beginList();
    while (in.hasNext()) {
      // Each message gets a fresh writer from the reader. An empty list writes only the list's
      // begin and end markers.
      writeMessage(type, in, visitor.createWriter(in));
    }
    in.endList();
  }
}
