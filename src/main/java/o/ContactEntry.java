/*
 * Contact-like entry whose identity is the pair of key and name: equals, hashCode and compareTo
 * all use only those two fields. Its avatar color comes from AvatarColors applied to the name,
 * unless useDefaultColor is false, in which case a fixed resource color is used. Constructors
 * differ only in which of key, category, extra and color they set.
 */
package o;

import fi.op.android.lompsa.app.Pivo;

import common.AvatarColors;
import kotlin.comparisons.ComparisonsKt;

public class ContactEntry implements Comparable, Cloneable
{
	protected String key;
	protected String category;
	protected String name;
	protected String extra;
	protected int index;
	protected boolean frozen;
	private boolean enabled;
	public boolean isLocal;
	public boolean isRemote;
	public boolean useDefaultColor;
	public boolean isHidden;
	public boolean isSelected;
	public boolean isVisible;
	public boolean isCustom;
	/**
	 * Overwritten on every getColor call, so a value set by a constructor lasts only until the
	 * first read.
	 */
	public Integer colorValue;

	/**
	 * Orders by key and then by name. Kotlin's compareValues places null before any non-null
	 * value. For example, ("a","z") sorts before ("b","a"). The first branch returns 0 in the same
	 * case the second branch would.
	 */
	@Override
	public int compareTo(Object o)
	{
		ContactEntry other = (ContactEntry) o;
		if (key == null ? other.key == null : key.equals(other.key))
		{
			if (name == null ? other.name == null : name.equals(other.name))
				return 0;
		}
		if (key == null ? other.key == null : key.equals(other.key))
		{
			return ComparisonsKt.compareValues(name,
					other.name);
		}
		return ComparisonsKt.compareValues(key,
				other.key);
	}

	/**
	 * The only constructor that leaves the key null and marks the entry as local.
	 */
	public ContactEntry(String name)
	{
		frozen = false;
		enabled = true;
		isLocal = false;
		isRemote = false;
		useDefaultColor = true;
		isHidden = false;
		isSelected = false;
		isVisible = true;
		isCustom = false;
		key = null;
		this.name = name;
		category = null;
		extra = null;
		isLocal = true;
		colorValue = AvatarColors.fromPhoneNumber(name);
	}

	public ContactEntry(String key, String name)
	{
		frozen = false;
		enabled = true;
		isLocal = false;
		isRemote = false;
		useDefaultColor = true;
		isHidden = false;
		isSelected = false;
		isVisible = true;
		isCustom = false;
		this.key = key;
		this.name = name;
		category = null;
		extra = null;
		colorValue = AvatarColors.fromPhoneNumber(name);
	}

	public ContactEntry(String key, String name, String category, int color)
	{
		frozen = false;
		enabled = true;
		isLocal = false;
		isRemote = false;
		useDefaultColor = true;
		isHidden = false;
		isSelected = false;
		isVisible = true;
		isCustom = false;
		this.key = key;
		this.name = name;
		this.category = category;
		extra = null;
		colorValue = color;
	}

	public ContactEntry(String key, String name, String category, String extra)
	{
		frozen = false;
		enabled = true;
		isLocal = false;
		isRemote = false;
		useDefaultColor = true;
		isHidden = false;
		isSelected = false;
		isVisible = true;
		isCustom = false;
		this.key = key;
		this.name = name;
		this.category = category;
		this.extra = extra;
		colorValue = AvatarColors.fromPhoneNumber(name);
	}

	public final Integer getColor()
	{
		// The color is recomputed on each call, which replaces any color passed to the
		// constructor.
		if (!useDefaultColor)
			colorValue = Pivo.getInstance().getColor(2131099932);
		else
			colorValue = AvatarColors.fromPhoneNumber(name);
		return colorValue;
	}

	public final String getKey()
	{
		return key;
	}

	public final void setKey(String key)
	{
		this.key = key;
	}

	public final String getCategory()
	{
		return category;
	}

	public final void setCategory(String category)
	{
		this.category = category;
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final String getExtra()
	{
		return extra;
	}

	public final void setExtra(String extra)
	{
		this.extra = extra;
	}

	public final int getIndex()
	{
		return index;
	}

	public final void setIndex(int index)
	{
		this.index = index;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public final void freeze()
	{
		frozen = true;
	}

	@Override
	public int hashCode()
	{
		// A null or empty key hashes to -1 and a null or empty name to -2; otherwise
		// String.hashCode is used. Equal halves are returned as they are instead of XORed, because
		// XOR would give 0. For example, null key and empty name give -1 ^ -2 = 1.
		int hashA = key != null && key.length() != 0 ? 0 : 1;
		if (hashA == 0)
			hashA = key.hashCode();
		else
			hashA = -1;
		int hashB = name != null && name.length() != 0 ? 0 : 1;
		if (hashB == 0)
			hashB = name.hashCode();
		else
			hashB = -2;
		if (hashA == hashB)
			return (hashB);
		else
			return (hashA ^ hashB);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ContactEntry))
			return (false);
		ContactEntry other = (ContactEntry) obj;
		if (key == null ? other.key == null : key.equals(other.key))
		{
			if (name == null ? other.name == null : name.equals(other.name))
			{
				return (true);
			}
		}
		return (false);
	}

	@Override
	public String toString()
	{
		return key + "\n\t" + name;
	}

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		// Object.clone makes a shallow copy; the class implements Cloneable, so no exception is
		// thrown here.
		return super.clone();
	}
}
