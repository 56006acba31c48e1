/*
 * String ids shared by the pages and backend; CLUSTER_SELECTION is both the combo's widget id and
 * the memento key.
 */
package lorlara.tresos.frifwizard.assistant;

public interface IAssistantConstants
{
    public String PAGE_ID_MULTI = "FrIfWizardMultiPage";
    public String PAGE_CLUSTER = "FrIfWizardClusterSelectorPage";
    public String PAGE_FRIF = "FrIfWizardJobListEditorPage";
    public String CLUSTER_LABEL = "labelCluster";
    public String CLUSTER_SELECTION = "comboCluster";
}
