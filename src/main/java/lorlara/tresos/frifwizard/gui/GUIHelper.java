/*
 * Static SWT helpers for tables edited in place. They find which column a point falls in, put a
 * text field or a read-only combo over a table cell through a TableEditor supplied by the caller,
 * build the confirmation label shown for a frame triggering, and show a message box on the active
 * shell. The editor controls are returned so the caller can attach its own listeners to them.
 */
package lorlara.tresos.frifwizard.gui;

import lorlara.tresos.frifwizard.datamodel.FrameTriggering;
import lorlara.tresos.frifwizard.generated.nls.FrIfWizardNLS;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class GUIHelper
{
    private GUIHelper()
    {
        //nothing to implement
    }
    
    /**
     * Checks each column's cell bounds from left to right and returns the first one that contains
     * pt. It returns -1 when pt misses every cell, such as a click to the right of the last
     * column.
     */
    public static int getSelectedColumn(TableItem item, Point pt)
    {
        int n = item.getParent().getColumnCount();
        for(int i = 0; i < n; i++ ){
            Rectangle rect = item.getBounds(i);
            if (rect.contains(pt)) {
                return i;
            }
        }
        return -1;
    }

    public static Text getTextForItem( Table table, TableItem item, TableEditor editor, int column )
    {
        // The field is a child of the table, prefilled with the cell text and fully selected, so
        // typing replaces the old value.
        Text text = new Text(table, SWT.NONE);
        text.setForeground(item.getForeground());
        text.setText(item.getText(column));
        text.selectAll();
        text.setFocus();
        // The editor's minimum width comes from the field's bounds at this point.
        editor.minimumWidth = text.getBounds().width;
        editor.setEditor(text, item, column);
        return text;
    }

    public static CCombo createCombo( String[] comboValues, Table table, TableItem item, int column, TableEditor editor )
    {
        CCombo combo = new CCombo(table, SWT.READ_ONLY);
        for(String comboValue : comboValues)
        {
            combo.add(comboValue); 
        }
        // If the cell text is not among comboValues, indexOf returns -1. SWT ignores that
        // out-of-range index, so the combo opens with nothing selected.
        combo.select(combo.indexOf(item.getText(column)));
        TableColumn tableColumn = table.getColumn(column);
        editor.minimumWidth = combo.computeSize(SWT.DEFAULT, SWT.DEFAULT).x;
        // Widens the column when the combo needs more room. For example, a 60 px column with a 90
        // px combo is set to 90 px so the combo is not clipped.
        if(tableColumn.getWidth() < editor.minimumWidth){
            table.getColumn(column).setWidth(editor.minimumWidth);
        }
        combo.setFocus();
        editor.setEditor(combo, item, column);
        return combo;
    }

    public static String getFtConfirmString(FrameTriggering ft)
    {
        // Only TX gets a yes or no answer. Every other direction shows N/A.
        String confirm = FrIfWizardNLS.LABEL_N_A();
        if(ft.getDirection() == FrameTriggering.DIRECTION_TX){
            if(! ft.needsConfirm()){
                confirm = FrIfWizardNLS.LABEL_NO();
            }else{
                confirm = FrIfWizardNLS.LABEL_YES();
            }
        }
        return confirm;
    }
    
    public static int displayBoxInParentShell(int style, String message, String text, int defaultRet)
    {
        // Without an active shell, no box is shown and defaultRet is returned, for example when
        // the application window does not have focus.
        int ret = defaultRet;
        Display display = Display.getDefault();
        Shell parentShell = display.getActiveShell();
        if(parentShell != null){
            MessageBox box = new MessageBox(parentShell, style);
            box.setMessage(message);
            box.setText(text);
            // open blocks until the box is dismissed and returns the SWT id of the button that was
            // pressed.
            ret = box.open();
        }
        return ret;
    }
}
