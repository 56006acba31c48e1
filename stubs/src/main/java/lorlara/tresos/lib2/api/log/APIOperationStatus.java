/*
 * Stand-in for the host's APIOperationStatus (the host is not available here): a status with a
 * code, a severity, message parameters and child statuses.
 */
package lorlara.tresos.lib2.api.log;

import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class APIOperationStatus
{
	private final String m_code;
	private final int m_severity;
	private final Object[] m_params;
	private final List<APIOperationStatus> m_childs = new ArrayList<APIOperationStatus>();
	private Throwable m_exception = null;

	/** severity 0 ok, 1 info, 2 warning, 4 error */
	public APIOperationStatus(String code, int severity, Object[] params, boolean userStatus)
	{
		this(code, severity, params, userStatus, new Date());
	}

	public APIOperationStatus(String code, int severity, Object[] params, boolean userStatus, Date timestamp)
	{
		m_code = code;
		m_severity = severity;
		m_params = params;
	}

	/** a new, empty OK status on every call */
	public static APIOperationStatus getOkStatus()
	{
		return new APIOperationStatus(null, 0, new Object[0], false);
	}

	public void addStatus(APIOperationStatus status)
	{
		m_childs.add(status);
	}

	public void addStatus(APIOperationStatus status, Throwable exception)
	{
		status.m_exception = exception;
		addStatus(status);
	}

	public List<APIOperationStatus> getChilds()
	{
		return m_childs;
	}

	public String getCode()
	{
		return m_code;
	}

	/** the highest severity of this status and its children */
	public int getSeverity()
	{
		int severity = m_severity;
		for (APIOperationStatus child : m_childs)
		{
			severity = Math.max(severity, child.getSeverity());
		}
		return severity;
	}

	public boolean isOk()
	{
		return getSeverity() == 0;
	}

	/** the name of the bundle that holds the messages; null for a status without texts */
	public String getResourceBundleName()
	{
		return null;
	}

	/** the text registered for the code, formatted with the parameters; empty without a code */
	public String getMessage()
	{
		if (m_code == null || getResourceBundleName() == null)
		{
			return m_code == null ? "" : m_code;
		}
		String key = OperationStatusRegistry.getName(getClass(), m_code);
		String text = ResourceHandler.getResourceBundle(getResourceBundleName(), Locale.getDefault()).getString(key);
		String message = MessageFormat.format(text, m_params);
		return m_exception == null ? message : message + " (" + m_exception + ")";
	}

	/** the messages of this status and, if withChilds, of its children, one a line */
	public String getErrorMessage(boolean withChilds, boolean withCodes)
	{
		List<String> lines = new ArrayList<String>();
		if (m_code != null)
		{
			lines.add(withCodes ? m_code + ": " + getMessage() : getMessage());
		}
		for (APIOperationStatus child : m_childs)
		{
			String childMessage = withChilds ? child.getErrorMessage(true, withCodes) : "";
			if (!childMessage.isEmpty())
			{
				lines.add(childMessage);
			}
		}
		return String.join("\n", lines);
	}
}
