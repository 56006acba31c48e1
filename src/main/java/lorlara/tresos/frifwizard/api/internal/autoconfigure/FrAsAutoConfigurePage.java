/*
 * Builds the guided-configuration page where the user picks the maximum number of job triggers.
 * The combo box is bound to the same memento key that FrAsAutoConfigureBackEnd reads, so the
 * choice made here reaches the run. Its entries cover the range from Cluster's minimum to its
 * maximum. When no memento value exists yet, the minimum is preselected, matching the backend's
 * own fallback.
 */
package lorlara.tresos.frifwizard.api.internal.autoconfigure;

import lorlara.tresos.frifwizard.datamodel.Cluster;
import lorlara.tresos.frifwizard.generated.nls.FrIfWizardNLS;
import lorlara.tresos.guidedconfig.api.gui.WidgetFactory;
import lorlara.tresos.guidedconfig.api.gui.form.SWTComboBox;
import lorlara.tresos.guidedconfig.api.gui.form.SWTGroup;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;

import org.eclipse.swt.widgets.Composite;

public class FrAsAutoConfigurePage extends AbstractPage {

  private static final String ID = "FrAsAutoConfigure";

  private static final String[] RANGES_FOR_JT_COMBOBOX = getRangesForJTComboBox();

  protected void doCreateControls(Composite parent) {
    WidgetFactory factory = getWidgetFactory();

    SWTGroup group = factory.createGroup(parent, "FrAs_WIDGET_GROUP_ID",
                                         WidgetFactory.GroupDecoration.TITLE,
                                         WidgetFactory.GroupLayout.VERTICAL, doGetTitle());

    String mementoID = "MEMENTO_ID";
    factory.createLabel(group, "FrAs_LABEL_ID", mementoID, doGetDescription());

    // INTEGER format plus the fixed entry list keeps the stored value parseable by the backend.
    SWTComboBox comboBox = factory.createCombo(group,
                                               "FrAs_AutoConfigure_COMBO_BOX_ID",
                                               FrAsAutoConfigureBackEnd.MAX_NUMBER_OF_JT_MEMENTO,
                                               WidgetFactory.TextFormat.INTEGER,
                                               RANGES_FOR_JT_COMBOBOX);
    
    // Only a missing memento triggers the default, so a value chosen in an earlier session is
    // kept.
    if (this.getBackend().getMemento().getString(FrAsAutoConfigureBackEnd.MAX_NUMBER_OF_JT_MEMENTO) == null) {
    	String defaultSelectedValueInComboBox = Integer.toString(Cluster.MIN_NUMBER_OF_JOBTRIGGERS);
    	comboBox.getController().doSetValue(defaultSelectedValueInComboBox);
    }

    factory.createLabel(parent,
                        "FrAs_LABEL_HINT_ID",
                        mementoID,
                        doGetHint());

    factory.layout(parent);
  }

  // Job trigger counts from 2 to 9
  private static String[] getRangesForJTComboBox() {
    // The bounds are the same range that FrAsAutoConfigureHelper checks.
    String[] ranges = new String[Cluster.MAX_NUMBER_OF_JOBTRIGGERS - Cluster.MIN_NUMBER_OF_JOBTRIGGERS + 1];
    // The array holds MAX - MIN + 1 entries, and index i maps to MIN + i, so the last entry equals
    // MAX.
    for (int i = 0; i < ranges.length; i++) {
      ranges[i] = Integer.toString(i + Cluster.MIN_NUMBER_OF_JOBTRIGGERS);
    }
    return ranges;
  }

  public String doGetDescription() {
    return FrIfWizardNLS.LABEL_AUTOCONFIGURE_JT_EDITOR_DESC();
  }

  public String doGetId() {
    return ID;
  }

  public String doGetTitle() {
    return FrIfWizardNLS.LABEL_AUTOCONFIGURE_JT_EDITOR_TITLE();
  }

  private String doGetHint() {
    return FrIfWizardNLS.LABEL_AUTOCONFIGURE_JT_EDITOR_HINT();
  }

}
