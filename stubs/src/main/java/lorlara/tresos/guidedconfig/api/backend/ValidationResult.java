/*
 * Stand-in for the host's ValidationResult (the host is not available here).
 */
package lorlara.tresos.guidedconfig.api.backend;

import lorlara.tresos.lib2.api.log.APIOperationStatus;

public class ValidationResult
{
	private final String m_mementoKey;
	private final APIOperationStatus m_status;

	public ValidationResult(String mementoKey, APIOperationStatus status)
	{
		m_mementoKey = mementoKey;
		m_status = status;
	}

	public String getMementoKey()
	{
		return m_mementoKey;
	}

	public APIOperationStatus getStatus()
	{
		return m_status;
	}
}
