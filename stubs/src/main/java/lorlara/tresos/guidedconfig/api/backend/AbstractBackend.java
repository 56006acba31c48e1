/*
 * Stand-in for the host's AbstractBackend (the host is not available here). The host calls doInit
 * once, doShowPage for each page shown, doValidate after every memento change and doRun on Finish.
 */
package lorlara.tresos.guidedconfig.api.backend;

import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.guidedconfig.api.memento.Memento;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractBackend
{
	private final Map<String, Object> m_contexts = new HashMap<String, Object>();
	private final Memento m_memento = new Memento();
	private AbstractPage m_page = null;

	/** the contexts the host hands in, e.g. "ECUConfigContext" */
	public Map<String, Object> getContexts()
	{
		return m_contexts;
	}

	public Memento getMemento()
	{
		return m_memento;
	}

	/** changes the memento as the user would */
	public Memento getMementoOperationHandler()
	{
		return m_memento;
	}

	/** the page shown now */
	public AbstractPage getPage()
	{
		return m_page;
	}

	public void setPage(AbstractPage page)
	{
		m_page = page;
	}

	public APIOperationStatus doIsAvailable()
	{
		return APIOperationStatus.getOkStatus();
	}

	public void doInit()
	{
		// nothing to prepare by default
	}

	public List<ValidationResult> doValidate()
	{
		return new ArrayList<ValidationResult>();
	}

	public void doShowPage(AbstractPage page)
	{
		// nothing to do by default
	}

	public abstract List<APIOperationStatus> doRun();
}
