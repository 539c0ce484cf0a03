/*
 * Holds a Spec of any type and a Boolean Source behind plain getters. No constructor argument or
 * setter assigns either field.
 */
package common;

final class SpecHolder
{

	private Spec<?> spec;
	private Source<Boolean> flag;

	public SpecHolder()
	{
	}

	public final Spec<?> getSpec()
	{
		return spec;
	}

	public final Source<Boolean> getFlag()
	{
		return flag;
	}
}
