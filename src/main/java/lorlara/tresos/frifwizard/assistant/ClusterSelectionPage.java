/*
 * First wizard page, which shows a label and a combo listing the backend's cluster display names.
 * The combo is registered under CLUSTER_SELECTION, the same key FrIfWizardBackend reads from the
 * memento to learn which cluster was picked.
 */
package lorlara.tresos.frifwizard.assistant;

import lorlara.tresos.frifwizard.generated.nls.FrIfWizardNLS;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;

import org.eclipse.swt.widgets.Composite;

public class ClusterSelectionPage extends AbstractPage
{
	public String doGetDescription()
	{
		return FrIfWizardNLS.LABEL_SELECT_CLUSTER_DESC();
	}

	public String doGetId()
	{
		return IAssistantConstants.PAGE_CLUSTER;
	}

	public String doGetTitle()
	{
        return FrIfWizardNLS.LABEL_SELECT_CLUSTER_TITLE();
	}

	protected void doCreateControls(Composite parent)
	{
		WidgetFactory factory = getWidgetFactory();
        factory.createLabel(parent, IAssistantConstants.CLUSTER_LABEL, "labelCluster", FrIfWizardNLS.LABEL_CLUSTER());
        // The cast means this page only works with a FrIfWizardBackend. The combo offers exactly
        // the key set of the backend's name-to-context map.
        factory.createCombo(parent, IAssistantConstants.CLUSTER_SELECTION, "comboCluster", WidgetFactory.TextFormat.TEXT, ((FrIfWizardBackend)getBackend()).getClusters());
		factory.layout(parent);
	}
}
