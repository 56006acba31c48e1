/*
 * Stand-in for the host's APIInvalidOperationException (the host is not available here): a checked
 * exception carrying a status.
 */
package lorlara.tresos.lib2.api.log;

public class APIInvalidOperationException extends Exception
{
	private static final long serialVersionUID = 1L;

	private final APIOperationStatus m_status;

	public APIInvalidOperationException(APIOperationStatus status)
	{
		super(status.getErrorMessage(true, false));
		m_status = status;
	}

	public APIOperationStatus getStatus()
	{
		return m_status;
	}
}
