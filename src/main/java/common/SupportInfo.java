package common;

import o.LocalizedName;

/**
 * The support notice of the remote configuration (RemoteKeys.SUPPORT_INFO_KEY): a title and a
 * message in each language.
 */
public class SupportInfo {
    public LocalizedName title;
    public LocalizedName message;
}
