/*
 * Shows a resizable dialog that lists the jobs in a table and runs the data handler's automatic
 * assignment when OK is pressed. The MainWindow passed in builds the table, with four columns: job
 * name, auto-assign direction and two red-zone columns. The table sits inside a scrolled area so
 * it can grow past the dialog size. OK closes the dialog only when doAutoAssign returns true;
 * otherwise the dialog stays open. Cancel is not overridden and keeps the TitleAreaDialog
 * behavior.
 */
package lorlara.tresos.frifwizard.gui;

import lorlara.tresos.frifwizard.datamodel.FrIfWizardDataHandler;
import lorlara.tresos.frifwizard.datamodel.Job;
import lorlara.tresos.frifwizard.generated.nls.FrIfWizardNLS;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.swt.UI;

import java.util.Arrays;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class AutoAssignmentDialog extends TitleAreaDialog
{
    private MainWindow m_frAs;
    private FrIfWizardDataHandler m_dataHandler;

    public AutoAssignmentDialog(MainWindow frAs, FrIfWizardDataHandler dataHandler)
    {
        super(UI.getShell());
        // Adds maximize and resize to the base shell style so the user can enlarge the job table.
        setShellStyle(getShellStyle() | SWT.MAX | SWT.RESIZE);
        setDialogHelpAvailable(false);
        m_frAs = frAs;
        m_dataHandler = dataHandler;
    }

    @Override
    protected Control createContents(Composite parent)
    {
        Control contents = super.createContents(parent);

        // The texts are set after super.createContents, once the shell and the title area exist.
        getShell().setText(FrIfWizardNLS.LABEL_AUTO_ASSIGN_DIALOG_TITLE());
        setTitle(FrIfWizardNLS.LABEL_AUTO_ASSIGN_DIALOG_TITLE());
        // The description is filled with the labels of the two auto-assign directions, RX and TX.
        setMessage(FrIfWizardNLS.LABEL_AUTO_ASSIGN_DIALOG_DESC(Job.DirForAutoAssign.RX.toString(), Job.DirForAutoAssign.TX.toString()));

        return contents;
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {
        Composite container = (Composite)super.createDialogArea(parent);

        // The scrolled area fills the dialog. Because it expands both ways, its content stretches
        // to the visible area until the content reaches the minimum size set below, and scrollbars
        // appear after that.
        ScrolledComposite sc = new ScrolledComposite(container, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        sc.setLayoutData(new GridData(GridData.FILL_BOTH));
        sc.setLayout(new FillLayout());
        sc.setExpandHorizontal(true);
        sc.setExpandVertical(true);

        Composite composite = new Composite(sc, 4);
        composite.setLayout(new GridLayout(1, false));
        applyDialogFont(composite);
        // MainWindow creates the job table inside composite with only these four columns, in this
        // order.
        m_frAs.createJTTable(composite, Arrays.asList(  Comparators.JTProperties.NAME,
                                                                Comparators.JTProperties.DIRFORAUTOASSIGN,
                                                                Comparators.JTProperties.REDZONE_ENABLE,
                                                                Comparators.JTProperties.REDZONE_RIGHT
                                                                ));
        sc.setContent(composite);
        // The minimum size is computed after the table has been created. Computed earlier, it
        // would be the size of an empty composite and no scrollbars would ever show.
        sc.setMinSize(composite.computeSize(SWT.DEFAULT, SWT.DEFAULT));

        return container;
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent)
    {
        // The leading ampersand turns the first letter into a keyboard mnemonic. OK is the default
        // button, so Enter triggers it.
        createButton(parent, IDialogConstants.OK_ID, "&" + IDialogConstants.OK_LABEL, true);
        createButton(parent, IDialogConstants.CANCEL_ID, "&" + IDialogConstants.CANCEL_LABEL, false);
    }

    @Override
    protected void okPressed()
    {
        // If doAutoAssign returns false, the dialog stays open and its return code is left
        // unchanged, so the user can adjust the table and try again.
        if(m_dataHandler.doAutoAssign(APIOperationStatus.getOkStatus())){
            setReturnCode(Window.OK);
            close();
        }
    }
}
