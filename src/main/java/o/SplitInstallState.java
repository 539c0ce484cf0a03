/*
 * Value holder with final fields describing one install session: its id, status, error code,
 * download progress, module and language lists, a resolution PendingIntent and split file Intents.
 * The getters return the stored fields as they are. equals, hashCode and toString all accept null
 * for the lists and the intent. equals reads the other side through the InstallSessionState
 * accessors, so another implementation with the same values compares equal.
 */
package o;

import android.app.PendingIntent;
import android.content.Intent;

import java.util.List;

final class SplitInstallState extends InstallSessionState {
  private final int sessionId;
  private final int status;

  private final int errorCode;
  private final long bytesDownloaded;
  private final long totalBytesToDownload;
  private final List<String> moduleNames;
  private final List<String> languages;

  private final PendingIntent resolutionIntent;
  private final List<Intent> splitFileIntents;

  /**
   * List references are kept as passed, without copying, and any of them may be null.
   */
  SplitInstallState(int sessionId, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload,
      List<String> moduleNames, List<String> languages, PendingIntent PIntent,
      List<Intent> splitFileIntents) {
    this.sessionId = sessionId;
    this.status = status;
    this.errorCode = errorCode;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
    this.moduleNames = moduleNames;
    this.languages = languages;
    this.resolutionIntent = PIntent;
    this.splitFileIntents = splitFileIntents;
  }

  @Override public final long bytesDownloaded() {
    return this.bytesDownloaded;
  }

  @Override public final int errorCode() {
    return this.errorCode;
  }

  @Override final List<String> moduleNamesNullable() {
    return this.moduleNames;
  }

  @Override final List<String> languagesNullable() {
    return this.languages;
  }

  @Override final List<Intent> splitFileIntents() {
    return this.splitFileIntents;
  }

  @Override @Deprecated public final PendingIntent resolutionIntent() {
    return this.resolutionIntent;
  }

  @Override public final long totalBytesToDownload() {
    return this.totalBytesToDownload;
  }

  /**
   * Compares the five numbers first, then modules, languages, resolution intent and split file
   * intents in that order. For example, states that differ only in bytesDownloaded, 10 versus 20,
   * return false before any list is compared.
   */
  @Override public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof InstallSessionState) {
      InstallSessionState condition = (InstallSessionState) obj;
      if (this.sessionId == condition.sessionId() && this.status == condition.status()
          && this.errorCode == condition.errorCode()
          && this.bytesDownloaded == condition.bytesDownloaded()
          && this.totalBytesToDownload == condition.totalBytesToDownload()) {
        List<String> list = this.moduleNames;
        // A null field matches only a null value on the other side, and a non-null list uses
        // List.equals.
        if (list != null ? list.equals(condition.moduleNamesNullable()) : condition.moduleNamesNullable() == null) {
          List<String> list2 = this.languages;
          if (list2 != null ? list2.equals(condition.languagesNullable()) : condition.languagesNullable() == null) {
            PendingIntent pIntent = this.resolutionIntent;
            if (pIntent != null ? pIntent.equals(condition.resolutionIntent()) : condition.resolutionIntent() == null) {
              List<Intent> intent = this.splitFileIntents;
              List<Intent> obs_List = condition.splitFileIntents();
              if (intent != null ? intent.equals(obs_List) : obs_List == null) {
                return true;
              }
            }
          }
        }
      }
    }
    return false;
  }
  @Override public final int hashCode() {
    int hashCode;
    int hashCode2;
    int hashCode3;
    int hashCode4;
    int hashCode5;

    // Multiply-by-1000003 and XOR chain over all nine fields, the same fields that equals
    // compares, so equal states hash alike. Each long is folded into an int by XORing its high and
    // low halves. For example, 0x100000002 ^ 0x1 = 0x100000003, which casts to 3.
    hashCode = (((
        (((
            ((((this.sessionId ^ 1000003) * 1000003) ^ this.status) * 1000003)
                ^ this.errorCode) * 1000003)
                ^ (int) (this.bytesDownloaded ^ (this.bytesDownloaded >>> 32 ) ))
                * 1000003)
            ^ (int) (this.totalBytesToDownload ^ (this.totalBytesToDownload >>> 32) ))
            * 1000003
            ^ (            this.moduleNames == null ? 0 : this.moduleNames.hashCode()            ));

    hashCode2 = (((hashCode * 1000003)
                ^ (            this.languages == null ? 0 : this.languages.hashCode()            ))
                * 1000003)
                ^ (            this.resolutionIntent == null ? 0 : this.resolutionIntent.hashCode()            );

    hashCode3 = hashCode2 * 1000003;

    hashCode4 = this.splitFileIntents == null ? 0 : this.splitFileIntents.hashCode();
    hashCode5 = hashCode3 ^ hashCode4;

    return hashCode5;
  }
  @Override public final int sessionId() {
    return this.sessionId;
  }
  @Override public final String toString() {
    int sessionId = this.sessionId;
    int status = this.status;
    int errorCode = this.errorCode;
    long j = this.bytesDownloaded;
    long j2 = this.totalBytesToDownload;
    // String.valueOf renders a null list or intent as the text null instead of throwing.
    String valueOf = String.valueOf(this.moduleNames);
    String valueOf2 = String.valueOf(this.languages);
    String valueOf3 = String.valueOf(this.resolutionIntent);
    String valueOf4 = String.valueOf(this.splitFileIntents);
    // Sizes the builder as 251 plus the lengths of the four variable strings. Those are the same
    // strings that are appended below.
    StringBuilder sb = new StringBuilder(((((String.valueOf(valueOf).length() + 251) + String.valueOf(valueOf2).length()) + String.valueOf(valueOf3).length()) + String.valueOf(valueOf4).length()));

    sb.append("SplitInstallSessionState{sessionId=");
    sb.append(sessionId);
    sb.append(", status=");
    sb.append(status);
    sb.append(", errorCode=");
    sb.append(errorCode);
    sb.append(", bytesDownloaded=");
    sb.append(j);
    sb.append(", totalBytesToDownload=");
    sb.append(j2);
    sb.append(", moduleNamesNullable=");
    sb.append(valueOf);
    sb.append(", languagesNullable=");
    sb.append(valueOf2);
    sb.append(", resolutionIntent=");
    sb.append(valueOf3);
    sb.append(", splitFileIntents=");
    sb.append(valueOf4);
    sb.append("}");

    return sb.toString();

  }

  @Override public final int status() {
    return this.status;

  }

}
