/*
 * Stand-in for the host's AbstractPage (the host is not available here): a page of the wizard
 * window; the window reads the button states the page was given.
 */
package lorlara.tresos.guidedconfig.api.gui.page;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;

import org.eclipse.swt.widgets.Composite;

public abstract class AbstractPage
{
	private AbstractBackend m_backend = null;
	private boolean m_nextEnabled = true;
	private boolean m_previousEnabled = true;

	protected abstract void doCreateControls(Composite parent);

	public abstract String doGetId();

	public abstract String doGetTitle();

	public abstract String doGetDescription();

	/** called by the host */
	public void createControls(Composite parent)
	{
		doCreateControls(parent);
	}

	public WidgetFactory getWidgetFactory()
	{
		return new WidgetFactory(m_backend.getMemento());
	}

	public AbstractBackend getBackend()
	{
		return m_backend;
	}

	public void setBackend(AbstractBackend backend)
	{
		m_backend = backend;
	}

	public void setNextButtonEnable(boolean enable)
	{
		m_nextEnabled = enable;
	}

	public boolean isNextButtonEnabled()
	{
		return m_nextEnabled;
	}

	public void setPreviousButtonEnable(boolean enable)
	{
		m_previousEnabled = enable;
	}

	public boolean isPreviousButtonEnabled()
	{
		return m_previousEnabled;
	}
}
