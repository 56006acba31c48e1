/*
 * Stand-in for the host's OperationStatusRegistry (the host is not available here): name and
 * severity per status class and code.
 */
package lorlara.tresos.lib2.util.eclipse;

import java.util.HashMap;
import java.util.Map;

public class OperationStatusRegistry
{
	private static final Map<String, String> NAMES = new HashMap<String, String>();
	private static final Map<String, Integer> SEVERITIES = new HashMap<String, Integer>();

	/** records name and severity; returns the code */
	public static String register(Class<?> statusClass, String name, String code, int severity)
	{
		NAMES.put(statusClass.getName() + "#" + code, name);
		SEVERITIES.put(statusClass.getName() + "#" + code, severity);
		return code;
	}

	public static int getSeverity(Class<?> statusClass, String code)
	{
		return SEVERITIES.get(statusClass.getName() + "#" + code);
	}

	/** the registered name, which is also the key of the status message */
	public static String getName(Class<?> statusClass, String code)
	{
		return NAMES.get(statusClass.getName() + "#" + code);
	}
}
