/*
 * A plain JSON model for shares, amount, name, thumbnail_url and image_url. BigInteger lets amount
 * hold any whole value without overflow.
 */
package common;

import java.math.BigInteger;
import java.util.List;

public final class ShareOption
{

	/**
	 * The wildcard type accepts a list of any ShareEntry subtype.
	 */
	@JsonKey(name = "shares")
	@Exposed
	public List<? extends ShareEntry> shares;

	@JsonKey(name = "amount")
	@Exposed
	public BigInteger amount;

	@JsonKey(name = "name")
	@Exposed
	public String name;

	@JsonKey(name = "thumbnail_url")
	@Exposed
	public String thumbnailUrl;

	@JsonKey(name = "image_url")
	@Exposed
	public String imageUrl;

	public ShareOption()
	{
	}
}
