/*
 * Groups the wizard's pages and starts at the cluster selection page. Only from that page is there
 * a next page: a fresh FrIfWizardPage bound to the backend's data handler for the current
 * selection.
 */
package lorlara.tresos.frifwizard.assistant;

import lorlara.tresos.frifwizard.datamodel.FrIfWizardDataHandler;
import lorlara.tresos.frifwizard.generated.nls.FrIfWizardNLS;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractMultiPage;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;

public class FrIfWizardMultiPage extends AbstractMultiPage
{
	/**
	 * Created once with the multipage, so returning to the start shows the same page object.
	 */
	private ClusterSelectionPage m_clusterSelectionPage = new ClusterSelectionPage();
	
	public String doGetDescription()
	{
		return FrIfWizardNLS.LABEL_JOBLIST_EDITOR_DESC();
	}

	public String doGetId()
	{
		return IAssistantConstants.PAGE_ID_MULTI;
	}

	public String doGetTitle()
	{
        return FrIfWizardNLS.LABEL_JOBLIST_EDITOR_TITLE();
	}

	public AbstractPage doGetFirstPage()
	{
		return m_clusterSelectionPage;
	}

	public AbstractPage doGetNextPage()
	{
		if(getCurrentPage() instanceof ClusterSelectionPage)
		{
			FrIfWizardBackend frIfWizardBackend = (FrIfWizardBackend)getBackend();
			FrIfWizardDataHandler dataHandler = frIfWizardBackend.getDataHandler();
        	// A new page is built on each call. The handler passed in is null when its
        	// construction failed.
        	return new FrIfWizardPage(dataHandler, frIfWizardBackend);
        }
		return null;
	}

	public boolean doHasNextPage()
	{
		return getCurrentPage() instanceof ClusterSelectionPage;
	}

}
