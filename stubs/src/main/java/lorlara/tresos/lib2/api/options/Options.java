/*
 * Stand-in for the host's Options (the host is not available here): holds the option flags.
 */
package lorlara.tresos.lib2.api.options;

public class Options
{
	private static int s_options = 0;

	public static int getOptions()
	{
		return s_options;
	}

	public static void setOptions(int options)
	{
		s_options = options;
	}
}
