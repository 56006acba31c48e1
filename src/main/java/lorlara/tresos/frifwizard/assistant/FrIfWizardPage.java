/*
 * Second wizard page, which wraps a MainWindow built at construction from the data handler and
 * backend, and gives it the parent composite when controls are created.
 */
package lorlara.tresos.frifwizard.assistant;

import lorlara.tresos.frifwizard.datamodel.FrIfWizardDataHandler;
import lorlara.tresos.frifwizard.generated.nls.FrIfWizardNLS;
import lorlara.tresos.frifwizard.gui.MainWindow;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;

import org.eclipse.swt.widgets.Composite;

public class FrIfWizardPage extends AbstractPage
{
	private MainWindow m_mainWindow = null;

	public FrIfWizardPage(FrIfWizardDataHandler dataHandler,
			FrIfWizardBackend backend)
	{
		// The window exists before any controls do, so doCreateControls only has to show it.
		m_mainWindow = new MainWindow(dataHandler,backend);
	}	

	public String doGetDescription()
	{
		return FrIfWizardNLS.LABEL_JOBLIST_EDITOR_DESC();
	}

	public String doGetId()
	{
		return IAssistantConstants.PAGE_FRIF;
	}

	public String doGetTitle()
	{
        return FrIfWizardNLS.LABEL_JOBLIST_EDITOR_TITLE();
	}

	protected void doCreateControls(Composite parent)
	{
		m_mainWindow.show(parent);
	}
}
