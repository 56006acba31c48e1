/*
 * Stand-in for the host's ResourceHandler (the host is not available here): resource bundles by
 * registered name.
 */
package lorlara.tresos.lib2.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class ResourceHandler
{
	private static final Map<String, String> BASE_NAMES = new HashMap<String, String>();
	private static final Map<String, ClassLoader> LOADERS = new HashMap<String, ClassLoader>();

	public static void registerResourceBundle(String name, String baseName, ClassLoader loader)
	{
		BASE_NAMES.put(name, baseName);
		LOADERS.put(name, loader);
	}

	public static ResourceBundle getResourceBundle(String name, Locale locale)
	{
		return ResourceBundle.getBundle(BASE_NAMES.get(name), locale, LOADERS.get(name));
	}
}
