/*
 * Stand-in for the host's AbstractMultiPage (the host is not available here): a page made of
 * steps. The host shows doGetFirstPage, and Next moves to doGetNextPage while doHasNextPage.
 */
package lorlara.tresos.guidedconfig.api.gui.page;

import org.eclipse.swt.widgets.Composite;

public abstract class AbstractMultiPage extends AbstractPage
{
	private AbstractPage m_currentPage = null;

	public abstract AbstractPage doGetFirstPage();

	public abstract AbstractPage doGetNextPage();

	public abstract boolean doHasNextPage();

	public AbstractPage getCurrentPage()
	{
		return m_currentPage;
	}

	/** called by the host when it shows a step */
	public void setCurrentPage(AbstractPage page)
	{
		m_currentPage = page;
		page.setBackend(getBackend());
	}

	@Override
	protected void doCreateControls(Composite parent)
	{
		m_currentPage.createControls(parent);
	}
}
