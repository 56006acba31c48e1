/*
 * Stand-in for the host's Memento (the host is not available here): the string store of a wizard;
 * each change is reported to the listeners (the wizard window validates again).
 */
package lorlara.tresos.guidedconfig.api.memento;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Memento
{
	private final Map<String, String> m_values = new HashMap<String, String>();
	private final List<Runnable> m_listeners = new ArrayList<Runnable>();

	/** the value, null when unset */
	public String getString(String key)
	{
		return m_values.get(key);
	}

	public void setString(String key, String value)
	{
		if (!Objects.equals(m_values.put(key, value), value))
		{
			m_listeners.forEach(Runnable::run);
		}
	}

	public void addChangeListener(Runnable listener)
	{
		m_listeners.add(listener);
	}
}
