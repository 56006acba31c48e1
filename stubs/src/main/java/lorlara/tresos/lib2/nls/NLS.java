/*
 * Stand-in for the host's NLS (the host is not available here): texts from a registered bundle,
 * formatted with MessageFormat.
 */
package lorlara.tresos.lib2.nls;

import lorlara.tresos.lib2.util.ResourceHandler;

import java.text.MessageFormat;
import java.util.Locale;

public class NLS
{
	public static String getLocalizedMessage(String bundleName, ClassLoader loader, String key, Object[] args)
	{
		return format(bundleName, Locale.getDefault(), key, args);
	}

	public static String getMessage(String bundleName, ClassLoader loader, String key, Object[] args)
	{
		return format(bundleName, Locale.ROOT, key, args);
	}

	private static String format(String bundleName, Locale locale, String key, Object[] args)
	{
		return MessageFormat.format(ResourceHandler.getResourceBundle(bundleName, locale).getString(key), args);
	}
}
