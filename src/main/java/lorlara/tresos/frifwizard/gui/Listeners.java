/*
 * SWT listener classes turn clicks and edits in the jobs, frame-triggering and
 * communication-operation tables into changes on the data objects stored in each row's TableItem
 * data. A table listener (a TableListener subclass) reacts to a mouse-down by disposing any
 * previous in-place editor, finding the clicked row and column, and opening a Text or CCombo
 * editor in that cell. It then attaches a listener that writes the value back. Combo listeners
 * apply the choice to every selected row, update the cell text and dispose the combo. Text
 * listeners update the model as the text changes, except RedZoneListener, which waits for focus
 * loss. The digit-only verify listener keeps the numeric parsing from seeing letters.
 */
package lorlara.tresos.frifwizard.gui;

import static lorlara.tresos.frifwizard.generated.nls.FrIfWizardNLS.LABEL_ALLOWED;
import static lorlara.tresos.frifwizard.generated.nls.FrIfWizardNLS.LABEL_FORBIDDEN;
import static lorlara.tresos.frifwizard.generated.nls.FrIfWizardNLS.LABEL_MSGBOX_ERROR;
import static lorlara.tresos.frifwizard.generated.nls.FrIfWizardNLS.LABEL_NO;
import static lorlara.tresos.frifwizard.generated.nls.FrIfWizardNLS.LABEL_YES;

import lorlara.tresos.frifwizard.datamodel.CommunicationOperation;
import lorlara.tresos.frifwizard.datamodel.FrIfWizardDataHandler;
import lorlara.tresos.frifwizard.datamodel.FrameTriggering;
import lorlara.tresos.frifwizard.datamodel.Job;
import lorlara.tresos.frifwizard.datamodel.Job.AutoAssignOptimization;
import lorlara.tresos.frifwizard.datamodel.Job.DirForAutoAssign;
import lorlara.tresos.frifwizard.generated.operationstatus.FrIfWizardOperationStatus;
import lorlara.tresos.frifwizard.gui.Comparators.COProperties;
import lorlara.tresos.frifwizard.gui.Comparators.FTProperties;
import lorlara.tresos.frifwizard.gui.Comparators.JTProperties;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * {@link Listeners} is a static container for all the listener classes which listen for events on the
 * various tables, text fields or combo boxes
 *
 */
public class Listeners
{
    /**
     * Base for text editors holding numbers: on each modification it converts the whole current
     * text to a long and hands it to doUpdate. The text, row and column are fixed at construction,
     * so one instance serves exactly one in-place editor.
     */
    public abstract static class NumericValueListener implements ModifyListener
    {
        protected final Text m_text;
        protected final TableItem m_item;
        protected final int m_col;

        public NumericValueListener(final Text text, final TableItem item, final int col)
        {
            m_text = text;
            m_item = item;
            m_col = col;
        }

        @Override
        public void modifyText(final ModifyEvent modEvent)
        {
            // An empty field is passed on as 0 rather than rejected, so subclasses see 0 while the
            // user clears the cell.
            final long newVal = getTextAsLong(m_text.getText());
            doUpdate(newVal);
        }

        /**
         * Called once per keystroke-level modification with the parsed value, not only when
         * editing finishes.
         */
        protected abstract void doUpdate(long newVal);
    }

    /**
     * Parses with Long.parseLong, which throws NumberFormatException if the digits exceed the long
     * range, for example twenty nines. An empty string yields 0.
     */
    protected static long getTextAsLong(final String text)
    {
        long ret = 0;
        if (text.length() > 0)
        {
            ret = Long.parseLong(text);
        }
        return ret;
    }

    /**
     * Writes a new macrotick value into the Job behind the edited row on every change of the text.
     */
    public static class JobMacroTickListener extends NumericValueListener
    {

        public JobMacroTickListener(final Text text, final TableItem item, final int col)
        {
            super(text, item, col);
        }

        @Override
        protected void doUpdate(final long newVal)
        {
            // The row's data object must be a Job; the jobs table listener only attaches this to
            // its MACROTICK column.
            final Job job = (Job) m_item.getData();
            job.setFrIfMacrotick(newVal);
            m_item.setText(m_col, "" + newVal);
            // The NAME cell is re-read from the job after the macrotick is set, so the row shows
            // the job's name as it stands after the change.
            m_item.setText(Comparators.JTProperties.NAME.ordinal(), job.getName());
        }
    }

    /**
     * Edits a job's red-zone length, but applies it only when the editor loses focus. The value is
     * checked against a per-job maximum there, so intermediate keystrokes are never validated or
     * stored.
     */
    public static class RedZoneListener extends NumericValueListener implements FocusListener
    {
        /**
         * Writes the accepted value into the job. The jobs table passes a setter for the right
         * red-zone macrotick.
         */
        private final BiConsumer<Job, Long> m_setter;
        /**
         * Upper bound per job, computed by the caller when the editor is opened.
         */
        private final Map<Job, Long> m_maxRedZonesForJob;
        /**
         * Value shown when the editor opened. It is restored if the typed value is out of range.
         */
        private final long m_originalValue;
        private long m_currentValue;

        public RedZoneListener(final Text text, final TableItem item, final int col, final BiConsumer<Job, Long> setter,
                final long originalValue, final Map<Job, Long> maxRedZonesForJob)
        {
            super(text, item, col);
            m_setter = setter;
            m_maxRedZonesForJob = maxRedZonesForJob;
            m_originalValue = originalValue;
            // -1 marks "no modification yet", so a focus loss without typing changes nothing.
            m_currentValue = -1;
        }

        @Override
        protected void doUpdate(final long newVal)
        {
            // Only remembers the value; validation and the model update happen in focusLost.
            m_currentValue = newVal;
        }

        @SuppressWarnings("unused")
        @Override
        public void focusGained(final FocusEvent e)
        {
            // unused method
        }

        @Override
        public void focusLost(final FocusEvent e)
        {
            // Skips the update when the text was never modified. Any modification, even clearing
            // the field, makes this non-negative.
            if (m_currentValue >= 0)
            {
                final Job job = (Job) m_item.getData();
                final Long maxRedZone = m_maxRedZonesForJob.get(job);
                long valueToSet = m_currentValue;
                // The accepted range is 1 to the maximum inclusive. With a maximum of 40, typing
                // 40 is stored, while 41 or an emptied field (parsed as 0) shows an error box and
                // restores the original value.
                if (valueToSet <= 0 || valueToSet > maxRedZone)
                {
                    final FrIfWizardOperationStatus status = FrIfWizardOperationStatus.REDZONE_OUT_OF_BOUNDS(maxRedZone);
                    GUIHelper.displayBoxInParentShell(SWT.ICON_ERROR | SWT.OK, status.getErrorMessage(true, false),
                            LABEL_MSGBOX_ERROR(), SWT.OK);
                    valueToSet = m_originalValue;
                }
                // The cell and the model are both updated, with either the accepted value or the
                // restored original.
                m_item.setText(m_col, Job.getRedZoneMTValueAsText(valueToSet));
                m_setter.accept(job, valueToSet);
            }
        }
    }

    /**
     * Writes base cycle or priority edits into every selected communication operation. Which field
     * is written depends on the column index given at construction. Other columns and an empty
     * text are ignored.
     */
    public static class CommOpBCandPrioListener implements ModifyListener
    {
        private final Table m_table;
        private final Text m_text;
        private final int m_col;

        public CommOpBCandPrioListener(final Table table, final Text text, final int col)
        {
            m_table = table;
            m_text = text;
            m_col = col;
        }

        @Override
        public void modifyText(final ModifyEvent modEvent)
        {
            // Applies to the whole table selection, not only the row whose cell is being edited.
            final TableItem[] selItems = m_table.getSelection();
            for (final TableItem selectedItem : selItems)
            {
                final CommunicationOperation theCommOp = (CommunicationOperation) selectedItem.getData();
                // An empty field leaves the model and cells untouched, so clearing the text does
                // not reset values.
                if (m_text.getText().length() != 0)
                {
                    // The base cycle is reduced modulo the operation's cycle repetition, so it
                    // stays below the repetition. For example, with repetition 8, typing 13 stores
                    // 5.
                    if (m_col == Comparators.COProperties.BC.ordinal())
                    {
                        int commOPCR = theCommOp.getCycleRepetition();
                        // for correct modulo we must take into account the
                        // cycle repetition as well
                        if (commOPCR <= 0)
                        {
                            // A repetition of zero or less is treated as 64, the largest value
                            // offered in CYCLE_REP_VALUES. Typing 70 then stores 6.
                            commOPCR = 64;
                        }
                        // Each selected row uses its own repetition, so the same typed number can
                        // give different base cycles on different rows.
                        final int commOPBC = Integer.parseInt(m_text.getText()) % commOPCR;
                        selectedItem.setText(m_col, Integer.toString(commOPBC));
                        theCommOp.setBaseCycle(commOPBC);
                    }
                    else if (m_col == Comparators.COProperties.PRIO.ordinal())
                    {
                        selectedItem.setText(m_col, m_text.getText());
                        // The priority is stored as typed, without a range check.
                        theCommOp.setCommunicationOperationPrio(Integer.parseInt(m_text.getText()));
                    }
                }
            }
        }
    }

    /**
     * Shared state for the combo-based editors: the combo, the table whose selection is updated
     * and the column to write. Subclasses apply the chosen text to all selected rows and then
     * dispose the combo.
     */
    protected abstract static class ComboListener extends SelectionAdapter
    {
        protected final CCombo m_combo;
        protected final Table m_table;
        protected final int m_col;

        protected ComboListener(final CCombo combo, final Table table, final int col)
        {
            m_combo = combo;
            m_table = table;
            m_col = col;
        }
    }

    /**
     * Sets the auto-assign flag of the selected frame triggerings to true only when the combo
     * shows the localized yes label.
     */
    public static class FTActiveForAutoJTListener extends ComboListener
    {
        public FTActiveForAutoJTListener(final CCombo combo, final Table table, final int col)
        {
            super(combo, table, col);
        }

        @Override
        public void widgetSelected(final SelectionEvent selEvent)
        {
            // Rows must hold FrameTriggering objects; the frame-triggering table opens this combo
            // only in its ACTIVE column.
            final TableItem[] selItems = m_table.getSelection();
            for (final TableItem selectedItem : selItems)
            {
                final FrameTriggering theFt = (FrameTriggering) selectedItem.getData();
                theFt.setActiveForAutoJT(LABEL_YES().equals(m_combo.getText()));
                selectedItem.setText(m_col, m_combo.getText());
            }
            // Disposing the combo ends the in-place edit, so each opened combo applies at most one
            // selection.
            m_combo.dispose();
        }
    };

    /**
     * Stores buffer sharing as allowed only when the combo text equals the localized allowed
     * label; any other text means not allowed.
     */
    public static class FTBufferSharingAllowedListener extends ComboListener
    {
        public FTBufferSharingAllowedListener(final CCombo combo, final Table table, final int col)
        {
            super(combo, table, col);
        }

        @Override
        public void widgetSelected(final SelectionEvent selEvent)
        {
            final TableItem[] selItems = m_table.getSelection();
            for (final TableItem selectedItem : selItems)
            {
                final FrameTriggering theFt = (FrameTriggering) selectedItem.getData();
                theFt.setBufShareAllowed(LABEL_ALLOWED().equals(m_combo.getText()));
                selectedItem.setText(m_col, m_combo.getText());
            }
            m_combo.dispose();
        }
    };

    /**
     * Applies a cycle repetition chosen from CYCLE_REP_VALUES to every selected communication
     * operation.
     */
    public static class CommOpCRListener extends ComboListener
    {
        public CommOpCRListener(final CCombo combo, final Table table, final int col)
        {
            super(combo, table, col);
        }

        @Override
        public void widgetSelected(final SelectionEvent selEvent)
        {
            final TableItem[] selItems = m_table.getSelection();
            for (final TableItem selectedItem : selItems)
            {
                final CommunicationOperation theCommOp = (CommunicationOperation) selectedItem.getData();
                // The combo holds only the numeric strings from CYCLE_REP_VALUES, so parsing
                // yields one of 1 to 64. The base cycle is not re-reduced here.
                theCommOp.setCycleRepetition(Integer.parseInt(m_combo.getText()));
                selectedItem.setText(m_col, m_combo.getText());
            }
            m_combo.dispose();
        }
    };

    /**
     * Assigns the job chosen in the combo to all selected communication operations.
     */
    public static class JobTriggerListener extends ComboListener
    {
        public JobTriggerListener(final CCombo combo, final Table table, final int col)
        {
            super(combo, table, col);
        }

        @Override
        public void widgetSelected(final SelectionEvent selEvent)
        {
            final TableItem[] selItems = m_table.getSelection();
            for (final TableItem selectedItem : selItems)
            {
                final CommunicationOperation theCommOp = (CommunicationOperation) selectedItem.getData();
                // The Job is looked up through the combo's keyed data, which the
                // communication-operation table fills with one entry per job name. If two jobs
                // share a name, the later setData call decides which one is found.
                final Job newJob = (Job)m_combo.getData(m_combo.getText());
                theCommOp.setJob(newJob);
                selectedItem.setText(m_col, m_combo.getText());
            }
            m_combo.dispose();
        }
    };

    /**
     * Converts the chosen direction name back to the enum with DirForAutoAssign.fromName and
     * stores it in each selected job.
     */
    public static class DirForAutoAssignListener extends ComboListener
    {
        public DirForAutoAssignListener(final CCombo combo, final Table table, final int col)
        {
            super(combo, table, col);
        }

        @Override
        public void widgetSelected(final SelectionEvent selEvent)
        {
            final TableItem[] selItems = m_table.getSelection();
            for (final TableItem selectedItem : selItems)
            {
                final Job theJob = (Job) selectedItem.getData();
                theJob.setDirForAutoAssign(DirForAutoAssign.fromName(m_combo.getText()));
                selectedItem.setText(m_col, m_combo.getText());
            }
            m_combo.dispose();
        }
    };

    /**
     * Changes a job's auto-assign optimization and resets its red-zone length to match. Choosing
     * REDZONES loads the job's default length, while any other option sets it to 0.
     */
    public static class OptForAutoAssignListener extends ComboListener
    {
        /**
         * Default red-zone length per job, taken as the macroticks until the job's subsequent job
         * when the listener is created.
         */
        private final Map<Job, Long> m_defaultRedZonesForJob;
        /**
         * Column index of the red-zone length cell, which is refreshed along with the model.
         */
        private final int m_colRedZoneLength;

        public OptForAutoAssignListener(final CCombo combo, final Table table, final int col, final int colRedZoneLength,
                final Map<Job, Long> defaultRedZonesForJob)
        {
            super(combo, table, col);
            m_defaultRedZonesForJob = defaultRedZonesForJob;
            m_colRedZoneLength = colRedZoneLength;
        }

        @Override
        public void widgetSelected(final SelectionEvent selEvent)
        {
            final TableItem[] selItems = m_table.getSelection();
            for (final TableItem selectedItem : selItems)
            {
                final String selectedNewOption = m_combo.getText();
                final String originalOption = selectedItem.getText(m_col);
                // Rows that already show the chosen option are skipped, so re-selecting REDZONES
                // does not overwrite a length the user edited.
                if (!selectedNewOption.equals(originalOption))
                {
                    selectedItem.setText(m_col, selectedNewOption);
                    final Job theJob = (Job) selectedItem.getData();
                    long newRedZone = 0;
                    if (AutoAssignOptimization.REDZONES.toString().equals(selectedNewOption))
                    {
                        newRedZone = m_defaultRedZonesForJob.get(theJob);
                    }
                    // The optimization itself is only recorded in the cell text. The jobs table
                    // later reads it back from that column to decide whether the red-zone length
                    // may be edited.
                    theJob.setRedZoneRightMacrotick(newRedZone);
                    selectedItem.setText(m_colRedZoneLength, Job.getRedZoneMTValueAsText(newRedZone));
                }
            }
            m_combo.dispose();
        }
    };

    /**
     * Restricts typed characters to digits and backspace. Combined with getTextAsLong, the numeric
     * listeners never see signs or letters.
     */
    public static class NumberVerifyListener implements VerifyListener
    {
        public void verifyText(final VerifyEvent verEvent)
        {
            final char myChar = verEvent.character;
            // allow only backspace and digits
            verEvent.doit = (myChar == '\b') || Character.isDigit(myChar);
        }
    };

    /**
     * Mouse handling shared by the three tables: one TableEditor per table hosts the current
     * in-place editor control. Helpers dispose it and map a click to a row and column.
     */
    protected abstract static class TableListener extends MouseAdapter
    {
        protected final TableEditor m_tableEditor;
        protected final Table m_table;
        protected final MainWindow m_mainWindow;

        /**
         * Row and column of a click. It is created only when the click hits a row.
         */
        protected static class MouseEventInfo
        {
            public final TableItem item;
            public final int col;

            MouseEventInfo(final TableItem item, final int col)
            {
                this.item = item;
                this.col = col;
            }
        }

        protected TableListener(final Table table, final MainWindow mainWindow)
        {
            m_tableEditor = new TableEditor(table);
            // Editors are left-aligned and stretched to the full cell width.
            m_tableEditor.horizontalAlignment = SWT.LEFT;
            m_tableEditor.grabHorizontal = true;
            m_table = table;
            m_mainWindow = mainWindow;
        }

        /**
         * Called at the start of every mouse-down so at most one editor control exists per table.
         * Clicking elsewhere discards an unfinished combo without applying it.
         */
        protected void disposeOldEditor()
        {
            final Control old = m_tableEditor.getEditor();
            if (old != null)
            {
                old.dispose();
            }
        }

        /**
         * Returns null when the click point hits no row, for example below the last item. Callers
         * then do nothing apart from their common steps.
         */
        protected MouseEventInfo getMouseEventInfo(final MouseEvent event)
        {
            final Point pt = new Point(event.x, event.y);
            final TableItem item = m_table.getItem(pt);
            if (item != null)
            {
                return new MouseEventInfo(item, GUIHelper.getSelectedColumn(item, pt));
            }
            return null;
        }
    }

    /**
     * Handles the jobs table. The editor is chosen by comparing the clicked column's header text
     * with the JTProperties names, not by position, so reordered columns still map to the right
     * editor.
     */
    public static class JTTableListener extends TableListener
    {
        private final FrIfWizardDataHandler m_dataHandler;

        protected JTTableListener(final Table table, final MainWindow mainWindow, final FrIfWizardDataHandler dataHandler)
        {
            super(table, mainWindow);
            m_dataHandler = dataHandler;
        }

        @Override
        public void mouseDown(final MouseEvent event)
        {
            // The old editor is disposed before anything else. A pending RedZoneListener check may
            // run from the focus loss this causes.
            disposeOldEditor();
            final MouseEventInfo nfo = getMouseEventInfo(event);
            if (nfo != null)
            {
                // The header text of the clicked column selects the editor; clicks in other
                // columns open nothing.
                final String columnText = nfo.item.getParent().getColumn(nfo.col).getText();

                // Macrotick is a value editable in the jobs table
                if (JTProperties.MACROTICK.toString().equals(columnText))
                {
                    final Text text = GUIHelper.getTextForItem(m_table, nfo.item, m_tableEditor, nfo.col);
                    text.addModifyListener(new JobMacroTickListener(text, nfo.item, nfo.col));
                    text.addVerifyListener(new NumberVerifyListener());
                }

                // Direction for auto assign
                else if (JTProperties.DIRFORAUTOASSIGN.toString().equals(columnText))
                {
                    final CCombo combo = GUIHelper.createCombo(DirForAutoAssign.getNames(), m_table, nfo.item, nfo.col,
                            m_tableEditor);
                    combo.addSelectionListener(new DirForAutoAssignListener(combo, m_table, nfo.col));
                }

                // optimization level for auto assign
                // -> select red zone length (column modification needed)
                else if (JTProperties.REDZONE_ENABLE.toString().equals(columnText))
                {
                    final CCombo combo = GUIHelper.createCombo(AutoAssignOptimization.getNames(), m_table, nfo.item, nfo.col,
                            m_tableEditor);
                    // The red-zone length column is located by its header so the optimization
                    // listener can refresh it; the index is -1 if that header is absent.
                    final int redZoneLengthColIdx = getColumnIndexForColumnText(JTProperties.REDZONE_RIGHT.toString());
                    combo.addSelectionListener(new OptForAutoAssignListener(combo, m_table, nfo.col, redZoneLengthColIdx,
                            getDefaultRedZoneForJobs()));
                }

                // red zone length is editable only if the red zones optimization is selected
                else if (JTProperties.REDZONE_RIGHT.toString().equals(columnText))
                {
                    final int redZoneEnableColIdx = getColumnIndexForColumnText(JTProperties.REDZONE_ENABLE.toString());
                    // Red-zone length is editable only while the row's optimization cell reads
                    // REDZONES; otherwise the click opens no editor.
                    if (AutoAssignOptimization.REDZONES.toString().equals(nfo.item.getText(redZoneEnableColIdx)))
                    {
                        final Text text = GUIHelper.getTextForItem(m_table, nfo.item, m_tableEditor, nfo.col);

                        // The value shown before editing becomes the fallback restored when the
                        // new value is out of range.
                        final long currentVal = getTextAsLong(nfo.item.getText(nfo.col));
                        final BiConsumer<Job, Long> valueSetter = (j, val) -> j.setRedZoneRightMacrotick(val);
                        // The defaults double as upper bounds: a red zone may not exceed the
                        // macroticks until the subsequent job.
                        final Map<Job, Long> maxRedzonesForJobs = getDefaultRedZoneForJobs();
                        final RedZoneListener redZoneListener = new RedZoneListener(text, nfo.item, nfo.col, valueSetter,
                                currentVal, maxRedzonesForJobs);
                        text.addFocusListener(redZoneListener);
                        // The same listener is registered for both focus and modify events, since
                        // it collects the value on modify and applies it on focus loss.
                        text.addModifyListener(redZoneListener);
                        text.addVerifyListener(new NumberVerifyListener());
                    }
                }
            }
            // Runs on every mouse-down in the jobs table, even on clicks outside rows, so the
            // communication-operation table reflects job changes.
            m_mainWindow.updateCommOpsTable();
        }

        /**
         * Builds the per-job default and maximum red-zone map fresh on each call, in the order the
         * data handler returns the jobs.
         */
        private Map<Job, Long> getDefaultRedZoneForJobs()
        {
            final Map<Job, Long> ret = new LinkedHashMap<>();
            final List<Job> ljobs = Arrays.asList(m_dataHandler.getAllJobs());
            ljobs.stream().forEach(job -> ret.put(job, m_dataHandler.getMacroticksUntilSubsequentJob(job)));
            return ret;
        }

        /**
         * Linear scan over all headers that keeps the last match; it returns -1 when no column
         * carries the given text.
         */
        private int getColumnIndexForColumnText(final String columnText)
        {
            int ret = -1;
            for (int colIdx = 0; colIdx < m_table.getColumnCount(); ++colIdx)
            {
                if (columnText.equals(m_table.getColumn(colIdx).getText()))
                {
                    ret = colIdx;
                }
            }
            return ret;
        }
    }

    /**
     * Handles the frame-triggering table. Columns are recognised by their FTProperties ordinal,
     * and only the ACTIVE and BUFSHARING columns open editors.
     */
    public static class FTTableListener extends TableListener
    {
        public FTTableListener(final Table tableFTs, final MainWindow mainWindow)
        {
            super(tableFTs, mainWindow);
        }

        @Override
        public void mouseDown(final MouseEvent event)
        {
            disposeOldEditor();
            final MouseEventInfo nfo = getMouseEventInfo(event);
            if (nfo != null)
            {
                // Both combos offer a fixed pair of localized labels, which the listeners compare
                // against to derive the boolean.
                if (nfo.col == FTProperties.ACTIVE.ordinal()) // Active for
                                                              // autoassign
                {
                    final CCombo combo = GUIHelper.createCombo(new String[] { LABEL_YES(), LABEL_NO() }, m_table, nfo.item,
                            nfo.col, m_tableEditor);

                    combo.addSelectionListener(new FTActiveForAutoJTListener(combo, m_table, nfo.col));
                }
                else if (nfo.col == FTProperties.BUFSHARING.ordinal()) // FT Buffer
                                                                       // Sharing
                {
                    final CCombo combo = GUIHelper.createCombo(new String[] { LABEL_ALLOWED(), LABEL_FORBIDDEN() }, m_table,
                            nfo.item, nfo.col, m_tableEditor);

                    combo.addSelectionListener(new FTBufferSharingAllowedListener(combo, m_table, nfo.col));
                }
            }
        }
    }

    /**
     * Handles the communication-operation table, opening a different editor for each COProperties
     * column. Frame triggering and slot are read-only, and every remaining column gets a numeric
     * text editor for base cycle or priority.
     */
    public static class CommOpTableListener extends TableListener
    {
        private final FrIfWizardDataHandler m_dh;

        public CommOpTableListener(final Table tableCommOps, final MainWindow mainWindow, final FrIfWizardDataHandler dh)
        {
            super(tableCommOps, mainWindow);
            m_dh = dh;
        }

        @Override
        public void mouseDown(final MouseEvent event)
        {
            disposeOldEditor();
            final MouseEventInfo nfo = getMouseEventInfo(event);
            if (nfo != null)
            {
                // The action list comes from the clicked operation itself, so Tx and Rx operations
                // offer their own sets of actions.
                if (nfo.col == COProperties.COMM_ACTION.ordinal()) // Comm
                                                                   // Action
                {
                    // check allowed set for Tx slots and Rx slots
                    final CommunicationOperation commOp = (CommunicationOperation) nfo.item.getData();
                    final CCombo combo = GUIHelper.createCombo(commOp.getCommunicationActionStrings(), m_table, nfo.item,
                            nfo.col, m_tableEditor);

                    combo.addSelectionListener(new SelectionAdapter()
                    {

                        @Override
                        public void widgetSelected(final SelectionEvent selEvent)
                        {
                            // The new action is copied to every selected operation whose frame
                            // triggering has the same direction as the clicked row. Operations of
                            // the other direction keep their action, and their cells stay
                            // unchanged.
                            final TableItem[] selItems = m_table.getSelection();
                            for (final TableItem selectedItem : selItems)
                            {
                                final CommunicationOperation theCommOp = (CommunicationOperation) selectedItem.getData();
                                final int theCommOpDir = theCommOp.getVirtualBuffer().getFrameTriggering().getDirection();
                                final CommunicationOperation editedCommOp = (CommunicationOperation) nfo.item.getData();
                                if (theCommOpDir == editedCommOp.getVirtualBuffer().getFrameTriggering().getDirection())
                                {
                                    theCommOp.setCommunicationActionString(combo.getText());
                                    selectedItem.setText(nfo.col, combo.getText());
                                    // Called once for each operation actually changed; nothing is
                                    // called when no selected row matches the direction.
                                    m_mainWindow.changeDummyMemento();
                                }
                            }
                            combo.dispose();
                        }
                    });
                }
                else if (nfo.col == COProperties.CR.ordinal())
                {
                    // Repetition is limited to the fixed list of powers of two defined at the end
                    // of this class.
                    final CCombo combo = GUIHelper.createCombo(CYCLE_REP_VALUES, m_table, nfo.item, nfo.col, m_tableEditor);
                    combo.addSelectionListener(new CommOpCRListener(combo, m_table, nfo.col));
                }
                else if (nfo.col == COProperties.JOB_TRIGGER.ordinal())
                {
                    // Combo entries and keyed data are filled from the data handler at click time,
                    // so newly added jobs appear without rebuilding the listener.
                    final CCombo combo = GUIHelper.createCombo(m_dh.getAllJobNames(), m_table, nfo.item, nfo.col, m_tableEditor);
                    for (final Job job:m_dh.getAllJobs())
                      combo.setData(job.getName(), job);
                    combo.addSelectionListener(new JobTriggerListener(combo, m_table, nfo.col));
                }

                else if (nfo.col == COProperties.FT.ordinal() || nfo.col == COProperties.FTSLOT.ordinal())
                {
                    // prohibit changes to FT and FT slot
                }

                else
                {
                    // Allow TableItemEditing
                    final Text text = GUIHelper.getTextForItem(m_table, nfo.item, m_tableEditor, nfo.col);
                    // Columns reaching this branch are treated as numeric text.
                    // CommOpBCandPrioListener writes only base cycle and priority and ignores any
                    // other column.
                    text.addModifyListener(new CommOpBCandPrioListener(m_table, text, nfo.col));
                    text.addVerifyListener(new NumberVerifyListener());
                }
            }
        }
    }

    /**
     * Cycle repetition choices, from 1 to 64 in powers of two; the base-cycle listener also falls
     * back to 64 for a repetition of zero or less.
     */
    private static final String[] CYCLE_REP_VALUES = { "1", "2", "4", "8", "16", "32", "64" };
}
