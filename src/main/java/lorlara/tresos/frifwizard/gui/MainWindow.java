package lorlara.tresos.frifwizard.gui;

import lorlara.tresos.frifwizard.assistant.FrIfWizardBackend;
import lorlara.tresos.frifwizard.datamodel.CommunicationOperation;
import lorlara.tresos.frifwizard.datamodel.FrIfWizardDataHandler;
import lorlara.tresos.frifwizard.datamodel.FrameTriggering;
import lorlara.tresos.frifwizard.datamodel.Helper;
import lorlara.tresos.frifwizard.datamodel.Job;
import lorlara.tresos.frifwizard.generated.nls.FrIfWizardNLS;
import lorlara.tresos.frifwizard.generated.operationstatus.FrIfWizardOperationStatus;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Main class on the GUI side for controlling the communication between the
 * user and the tool, readying data from data handler object in order to present
 * it to the user, and reporting user interactions in the GUI to the data
 * handler.
 */
public class MainWindow {

	/**
	 * Base adapter for header clicks. It reads the column index that createTable stores as each
	 * column's data and passes it on, so subclasses can sort by that column.
	 */
	private static abstract class AbstractTableColSelectionAdapter extends SelectionAdapter {

		/**
		 * We need the column index here (for the job trigger table: to get the
		 * corresponding job trigger property), so we cannot use the default
		 * implementation!
		 */
		@Override
		public void widgetSelected(SelectionEvent event) {
			TableColumn selectedColumn = (TableColumn) event.getSource();
			// The cast holds only for columns built by createTable, which sets an Integer index as
			// the data of every column.
			Integer colIdx = (Integer) selectedColumn.getData();
			columnSelected(colIdx, selectedColumn.getParent());
		}

		protected abstract void columnSelected(int colIdx, Table table);
	}

	/**
	 * Adapter for job trigger tables. These show only a chosen subset of JTProperties, so a column
	 * index is not a property ordinal and must be mapped through m_jtProps.
	 */
	private static abstract class JTTableColSelectionAdapter extends AbstractTableColSelectionAdapter {

		protected final List<Comparators.JTProperties> m_jtProps;

		public JTTableColSelectionAdapter(List<Comparators.JTProperties> jtProps) {
			// The list order must equal the column order given to createTable, because
			// columnSelected looks up properties by column index.
			m_jtProps = jtProps;
		}

		/**
		 * We need the column index here (for the job trigger table: to get the
		 * corresponding job trigger property), so we cannot use the default
		 * implementation!
		 */
		@Override
		public void widgetSelected(SelectionEvent event) {
			TableColumn selectedColumn = (TableColumn) event.getSource();
			Integer colIdx = (Integer) selectedColumn.getData();
			columnSelected(colIdx, selectedColumn.getParent());
		}
	}

	/** Object interacting with the tool's data. */
	private FrIfWizardDataHandler m_dataHandler = null;

	/** Constant list of values for the auto JT configuration. */
	private static final String[] AUTO_JT_VALUES = { "2", "3", "4", "5", "6", "7", "8", "9" };

	/**
	 * Table for job triggers (first instance). Declared this way for access
	 * from within listener objects.
	 */
	private Table m_tableJTs;
	/** Table for frame triggerings. */
	private Table m_tableFTs;
	/**
	 * Table for communication operations. Declared this way for access from
	 * within listener objects.
	 */
	private Table m_tableCommOps;

	/**
	 * Toggle button selecting whether the comm ops of all job triggers or only
	 * those of the selected job trigger are displayed.
	 */
	private Button m_btnFilter;

	/**
	 * Combo with abs timers. Declared this way for access from within listener
	 * objects.
	 */
	private Combo m_comboAbsTimers;

	/**
	 * Combo with values of numbers of job triggers for auto JT. Declared this
	 * way for access from within listener objects.
	 */
	private Combo m_comboJTs;

	/**
	 * Comparator for order of items within job trigger table (first instance).
	 */
	private final Comparators.JTComparator m_jtComparator = new Comparators.JTComparator();

	/**
	 * Comparator for order of items within frame triggering table.
	 */
	private final Comparators.FTComparator m_ftComparator = new Comparators.FTComparator();

	/**
	 * Comparator for order of items within communication operation table.
	 */
	private final Comparators.COComparator m_coComparator = new Comparators.COComparator();

	/** Constant memento key for a dummy memento. */
	public static final String DUMMY_MEMENTO = "DummyMemento";

	/** Logic on top of which gui is built. */
	private FrIfWizardBackend m_logic = null;

	/**
	 * Object constructor.
	 *
	 * @param dataHandler
	 *            the data handler that this class displays information about
	 *            and modifies.
	 * @param backend
	 *            the logic on top of which the gui is built.
	 */
	public MainWindow(FrIfWizardDataHandler dataHandler, FrIfWizardBackend backend) {
		m_dataHandler = dataHandler;
		m_logic = backend;
	}

	/**
	 * Changes the value of the dummy memento property, so that listeners on
	 * this property get informed.
	 */
	public void changeDummyMemento() {
		// Two different values are written in turn, so at least one of the writes changes the
		// stored string and listeners are informed whatever the previous value was.
		m_logic.getMementoOperationHandler().setString(DUMMY_MEMENTO, "foo");
		m_logic.getMementoOperationHandler().setString(DUMMY_MEMENTO, "bar");
	}

	/**
	 * Creates the table of frame triggerings.
	 *
	 * @param comp
	 *            the parent composite to put this table into.
	 */
	private void createFTTable(Composite comp) {
		// Columns follow the declaration order of FTProperties, so a column index equals the
		// property ordinal. Both the comparator and updateFTsTable rely on this.
		List<String> columnNames = Arrays.asList(Comparators.FTProperties.values()).stream().map(ftProp -> ftProp.toString())
				.collect(Collectors.toList());
		AbstractTableColSelectionAdapter ftsColSelAdapter = new AbstractTableColSelectionAdapter() {

			@Override
			protected void columnSelected(int colIdx, Table table) {
				// Every header click sets the sort property and reverses the direction, then
				// refills the table with the new order.
				m_ftComparator.setPropertyOrdinal(colIdx);
				m_ftComparator.reverseDirection();
				updateFTsTable();
			}

		};
		m_tableFTs = createTable(comp, columnNames, ftsColSelAdapter, 200);
		// Height hints are 200 here, 150 for job triggers and 130 for comm ops.
		m_tableFTs.addMouseListener(new Listeners.FTTableListener(m_tableFTs, this));

		// Columns are packed only after this first fill, so their widths fit the contents.
		updateFTsTable();
		packPopulatedTable(m_tableFTs);
	}

	/**
	 * Re-creates the table of frame triggerings, i.e. empties all contents, and
	 * re-fills the table with current frame triggering data. When sorting the
	 * table (using the column header), adheres to currently selected frame
	 * triggerings (within table view).
	 */
	private void updateFTsTable() {
		// Frame triggerings of all controllers are merged into one list, which is then sorted as a
		// whole.
		List<FrameTriggering> fts = Arrays.asList(m_dataHandler.getAllControllers()).stream()
				.map(cc -> Arrays.asList(m_dataHandler.getFrameTriggeringsOfController(cc))).flatMap(ftList -> ftList.stream())
				.collect(Collectors.toList());
		// The selection is read before removeAll, which discards the items. It is restored
		// afterwards by matching data objects, so a triggering stays selected after a re-sort or
		// refresh.
		Set<FrameTriggering> selFts = getSelectedDataItemsOfTable(m_tableFTs);

		List<TableItem> newSelItems = new ArrayList<>(selFts.size());
		Collections.sort(fts, m_ftComparator);
		m_tableFTs.removeAll();
		for (FrameTriggering ft : fts) {
			TableItem item = new TableItem(m_tableFTs, SWT.NONE);
			String statdyn = ft.isStatic() ? FrIfWizardNLS.LABEL_STATIC() : FrIfWizardNLS.LABEL_DYNAMIC();
			String active = ft.isActiveForAutoJT() ? FrIfWizardNLS.LABEL_YES() : FrIfWizardNLS.LABEL_NO();
			String bufsharing = ft.isBufShareAllowed() ? FrIfWizardNLS.LABEL_ALLOWED() : FrIfWizardNLS.LABEL_FORBIDDEN();
			// Cells are indexed by enum ordinal, which matches the column order set up in
			// createFTTable.
			String[] itemContents = new String[Comparators.FTProperties.values().length];
			itemContents[Comparators.FTProperties.FT.ordinal()] = ft.getName();
			itemContents[Comparators.FTProperties.FRAME.ordinal()] = ft.getFrameStructure().getName();
			itemContents[Comparators.FTProperties.DIR.ordinal()] = FrameTriggering.getDirectionName(ft.getDirection());
			itemContents[Comparators.FTProperties.CH.ordinal()] = FrameTriggering.getChannelName(ft.getChannel());
			itemContents[Comparators.FTProperties.SLOT.ordinal()] = Long.toString(ft.getSlotId());
			itemContents[Comparators.FTProperties.STATDYN.ordinal()] = statdyn;
			itemContents[Comparators.FTProperties.BC.ordinal()] = Long.toString(ft.getBaseCycle());
			itemContents[Comparators.FTProperties.CR.ordinal()] = Long.toString(ft.getCycleRepetition());
			itemContents[Comparators.FTProperties.START.ordinal()] = Long.toString(ft.getSlotStart());
			itemContents[Comparators.FTProperties.END.ordinal()] = Long.toString(ft.getSlotEnd());
			itemContents[Comparators.FTProperties.CTR.ordinal()] = ft.getController().getName();
			// The second argument is just whether the direction is TX.
			itemContents[Comparators.FTProperties.TXMODE.ordinal()] = FrameTriggering.getTxModeName(ft.isImmediate(),
					(ft.getDirection() == FrameTriggering.DIRECTION_TX));
			itemContents[Comparators.FTProperties.CONFIRM.ordinal()] = GUIHelper.getFtConfirmString(ft);
			// This count changes when assigning, unassigning or deleting, which is why those
			// handlers refresh this table.
			itemContents[Comparators.FTProperties.COMMOPS.ordinal()] = Long.toString(m_dataHandler.getCommOpsOfFrameTriggering(ft).length);
			itemContents[Comparators.FTProperties.ACTIVE.ordinal()] = active;
			itemContents[Comparators.FTProperties.BUFSHARING.ordinal()] = bufsharing;
			item.setText(itemContents);
			item.setData(ft);
			if (selFts.contains(ft)) {
				newSelItems.add(item);
			}
		}
		m_tableFTs.setSelection(newSelItems.toArray(new TableItem[0]));
	}

	/**
	 * Creates the table of communication operations.
	 *
	 * @param comp
	 *            the parent composite to put this table into.
	 */
	private void createCommOpsTable(Composite comp) {
		List<String> columnNames = Arrays.asList(Comparators.COProperties.values()).stream().map(ftProp -> ftProp.toString())
				.collect(Collectors.toList());
		AbstractTableColSelectionAdapter comOpsColSelAdapter = new AbstractTableColSelectionAdapter() {

			@Override
			protected void columnSelected(int colIdx, Table table) {
				m_coComparator.setPropertyOrdinal(colIdx);
				m_coComparator.reverseDirection();
				updateCommOpsTable();
			}

		};
		m_tableCommOps = createTable(comp, columnNames, comOpsColSelAdapter, 130);
		m_tableCommOps.addMouseListener(new Listeners.CommOpTableListener(m_tableCommOps, this, m_dataHandler));
		updateCommOpsTable();
		packPopulatedTable(m_tableCommOps);
	}

	/**
	 * Updates the table of communication operations, i.e. empties all contents,
	 * and re-fills the table with current communication operation data,
	 * according to user selection. When sorting the table (using the column
	 * header), adheres to currently selected comm ops (within table view,
	 * whereas currently not displayed comm ops need *not* appear as selected).
	 */
	public void updateCommOpsTable() {
		// With the filter on and no job trigger selected, the table is left empty.
		List<CommunicationOperation> cos = Collections.emptyList();

		// The table allows multiple selection, but only the first selected job trigger is used for
		// filtering.
		Job selectedJob = (m_tableJTs.getSelection().length > 0) ? (Job) m_tableJTs.getSelection()[0].getData() : null;
		if (m_btnFilter.getSelection() == false || selectedJob != null) {
			// either the filter is off (display all), or a job trigger is
			// selected to filter by
			Collection<Job> jobsOfCommOpsToDisplay = (m_btnFilter.getSelection() == false) ? Arrays.asList(m_dataHandler.getAllJobs())
					: Arrays.asList(new Job[] { selectedJob });
			cos = jobsOfCommOpsToDisplay.stream().map(j -> j.getCommunicationOperations()).flatMap(commOpList -> commOpList.stream())
					.collect(Collectors.toList());
		}

		Collections.sort(cos, m_coComparator);
		// Comm ops that are not displayed after this refresh lose their selection, because only
		// re-created items are selected again.
		Set<CommunicationOperation> selCos = getSelectedDataItemsOfTable(m_tableCommOps);
		List<TableItem> newSelItems = new ArrayList<>(selCos.size());

		m_tableCommOps.removeAll();
		for (CommunicationOperation co : cos) {
			TableItem item = new TableItem(m_tableCommOps, SWT.NONE);

			String[] itemContents = new String[Comparators.COProperties.values().length];
			itemContents[Comparators.COProperties.JOB_TRIGGER.ordinal()] = co.getJob().getName();
			itemContents[Comparators.COProperties.FT.ordinal()] = Helper.getFTNameForCommOp(co);
			itemContents[Comparators.COProperties.FTSLOT.ordinal()] = Long.toString(Helper.getFTSlotForCommOp(co));
			itemContents[Comparators.COProperties.COMM_ACTION.ordinal()] = co.getCommunicationActionString();
			itemContents[Comparators.COProperties.BC.ordinal()] = Long.toString(co.getBaseCycle());
			itemContents[Comparators.COProperties.CR.ordinal()] = Long.toString(co.getCycleRepetition());
			itemContents[Comparators.COProperties.PRIO.ordinal()] = Long.toString(co.getCommunicationOperationPrio());
			item.setText(itemContents);
			item.setData(co);
			if (selCos.contains(co)) {
				newSelItems.add(item);
			}
		}
		m_tableCommOps.setSelection(newSelItems.toArray(new TableItem[0]));
	}

	/**
	 * Creates a table of job triggers.
	 *
	 * @param comp
	 *            the parent composite which to put this table into.
	 * @param jtProps
	 *            the job trigger properties shown as columns, in column order.
	 * @return the generated table.
	 */
	public Table createJTTable(Composite comp, List<Comparators.JTProperties> jtProps) {
		List<String> columnNames = jtProps.stream().map(ftProp -> ftProp.toString()).collect(Collectors.toList());
		JTTableColSelectionAdapter jobTriggerColSelAdapter = new JTTableColSelectionAdapter(jtProps) {

			/**
			 * We need the column index here (for the job trigger table: to get
			 * the corresponding JTProperties object), so we cannot use the
			 * default implementation!
			 */
			@Override
			protected void columnSelected(int colIdx, Table table) {
				// Column index to property: for columns NAME and MACROTICK, clicking column 1
				// sorts by MACROTICK's ordinal, not by ordinal 1.
				Comparators.JTProperties selJTProp = m_jtProps.get(colIdx);
				m_jtComparator.setPropertyOrdinal(selJTProp.ordinal());
				m_jtComparator.reverseDirection();
				updateJTTable(table);
			}

		};
		// A JTTableColSelectionAdapter is accepted here because it extends
		// AbstractTableColSelectionAdapter.
		Table table = createTable(comp, columnNames, jobTriggerColSelAdapter, 150);
		table.addMouseListener(new Listeners.JTTableListener(table, this, m_dataHandler));

		updateJTTable(table);
		packPopulatedTable(table);

		// update comm ops table fitting to selected job triggers
		table.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				// Programmatic setSelection calls do not fire this listener, so code that changes
				// the job trigger selection itself must call updateCommOpsTable.
				updateCommOpsTable();
			}

		});
		return table;
	}

	/**
	 * Updates the specified table of job triggers, i.e. empties all contents,
	 * and re-fills the table with current job trigger data. When sorting the
	 * table (using the column header), adheres to currently selected job
	 * triggers.
	 */
	private void updateJTTable(Table table) {
		// Arrays.asList gives a fixed-size list, which can still be sorted in place.
		List<Job> jobs = Arrays.asList(m_dataHandler.getAllJobs());
		Set<Job> selJobs = getSelectedDataItemsOfTable(table);

		Collections.sort(jobs, m_jtComparator);
		List<TableItem> newSelItems = new ArrayList<>(selJobs.size());
		// Rows are rebuilt from the data model, and the selection is restored by data object, as
		// in updateFTsTable.
		table.removeAll();
		for (Job job : jobs) {
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(getItemContentsForJob(job, item.getParent()));
			item.setData(job);
			if (selJobs.contains(job)) {
				newSelItems.add(item);
			}
		}
		table.setSelection(newSelItems.toArray(new TableItem[0]));
	}

	/**
	 * Generic table creation routine used creating the toolbox GUI tables. All
	 * of giving arguments must *not* be <code>null</code>.
	 *
	 * @param comp
	 *            the parent composite to put this table into.
	 * @param columnNames
	 *            the names of table columns whose order corresponds to the
	 *            order of columns in the table.
	 * @param colSelAdapter
	 *            the adapter for selection event of table columns, used for
	 *            changing the ordering of table rows, w.r.t. property specified
	 *            by column contents
	 * @param height
	 *            the preferred height with respect to table layout.
	 * @return the constructed table, with columns and associated selection
	 *         listeners attached to header items.
	 */
	private Table createTable(Composite comp, List<String> columnNames, AbstractTableColSelectionAdapter colSelAdapter, int height) {
		// MULTI allows several rows to be selected, which the delete and assign handlers turn into
		// sets.
		Table table = new Table(comp, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		TableColumn[] tableColumns = new TableColumn[columnNames.size()];
		for (int columnIdx = 0; columnIdx < columnNames.size(); columnIdx++) {
			TableColumn column = new TableColumn(table, SWT.NONE);
			column.setText(columnNames.get(columnIdx));
			column.addSelectionListener(colSelAdapter);
			// The index is stored so the header adapter can tell which column was clicked.
			column.setData(Integer.valueOf(columnIdx));
			tableColumns[columnIdx] = column;
		}

		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		gridData.heightHint = height;
		table.setLayoutData(gridData);

		return table;
	}

	/**
	 * Optimizes column widths to contents of given populated table. Packing
	 * columns must be done only after the table has been populated!
	 *
	 * @param table
	 *            the table whose column widths to optimize.
	 */
	private void packPopulatedTable(Table table) {
		// Packing an empty table would size columns to their headers only, so call this after
		// populating.
		for (TableColumn column : table.getColumns()) {
			column.pack();
		}
	}

	/**
	 * Utility method for getting the data items of selected table entries.
	 *
	 * @param table
	 *            the table of which the selected data are returned.
	 *
	 * @param <T>
	 *            the type of data items of the given table.
	 *
	 * @return the data items of selected table entries.
	 */
	@SuppressWarnings("unchecked")
	private <T> Set<T> getSelectedDataItemsOfTable(Table table) {
		// Items collected into a Set, so duplicates collapse by equals and hashCode of the data
		// objects. The cast is unchecked; a wrong T only fails later, at the caller's use.
		return Arrays.asList(table.getSelection()).stream().map(tableItem -> (T) tableItem.getData()).collect(Collectors.toSet());
	}

	/**
	 * Gets the string representation of the specified job, in the order as
	 * contained in the specified table.
	 *
	 * @param job
	 *            a job trigger in the data (!) model.
	 * @param table
	 *            the job trigger table (!). The table is necessary here since
	 *            we need to know the order of columns we are filling!
	 * @return the string array with values of all job trigger properties in the
	 *         "correct" order, given by the argument table.
	 */
	private String[] getItemContentsForJob(Job job, Table table) {
		// Values are chosen by header text, not by index, so this works for any column subset or
		// order. Headers without an entry in COLUMN_NAME_TO_VALUE_GETTER_MAP leave a null cell.
		String[] itemContents = new String[table.getColumnCount()];
		for (int idx = 0; idx < table.getColumnCount(); idx++) {
			String columnText = table.getColumn(idx).getText();
			Function<Job, String> valueGetter = Job.COLUMN_NAME_TO_VALUE_GETTER_MAP.get(columnText);
			if (valueGetter != null) {
				itemContents[idx] = valueGetter.apply(job);
			}
		}
		return itemContents;
	}

	/**
	 * Generates the GUI composite for the object region labeled as Jt Config.
	 *
	 * @param comp
	 *            the parent composite to put this region into.
	 */
	private void createJTConfig(Composite comp) {
		Composite compJTConfig = new Composite(comp, SWT.NONE);
		compJTConfig.setLayout(new GridLayout(1, true));
		GridData gd = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 1, 1);
		gd.minimumWidth = 90;
		compJTConfig.setLayoutData(gd);

		Group grpManJT = new Group(compJTConfig, SWT.SHADOW_ETCHED_IN);
		grpManJT.setText(FrIfWizardNLS.LABEL_JT_CONFIG_MANUAL_JT());

		Button btnCreateJT = addButtonWithLocation(grpManJT, SWT.PUSH, FrIfWizardNLS.LABEL_JT_CONFIG_CREATE_JT(),
				FrIfWizardNLS.LABEL_TOOLTIP_JT_CONFIG_CREATE_JT(), 10, 20);
		Button btnDeleteJT = addButtonWithLocation(grpManJT, SWT.PUSH, FrIfWizardNLS.LABEL_JT_CONFIG_DELETE_JT(),
				FrIfWizardNLS.LABEL_TOOLTIP_JT_CONFIG_DELETE_JT(), 10, 50);
		Button btnDeleteAll = addButtonWithLocation(grpManJT, SWT.PUSH, FrIfWizardNLS.LABEL_JT_CONFIG_DELETE_ALL(),
				FrIfWizardNLS.LABEL_TOOLTIP_JT_CONFIG_DELETE_ALL(), 10, 80);
		makeButtonsSameSize(Arrays.asList(btnCreateJT, btnDeleteJT, btnDeleteAll));

		grpManJT.pack();

		// A new job trigger is appended as a row without re-sorting the table.
		btnCreateJT.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				Job newJob = m_dataHandler.doCreateJT();
				TableItem itemJT = new TableItem(m_tableJTs, SWT.NONE);
				itemJT.setText(getItemContentsForJob(newJob, itemJT.getParent()));
				itemJT.setData(newJob);
				// The new row is selected only when nothing is selected yet.
				if (m_tableJTs.getSelectionCount() == 0) {
					m_tableJTs.setSelection(itemJT);
				}
				changeDummyMemento();
			}
		});

		btnDeleteJT.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				Set<Job> selJobs = getSelectedDataItemsOfTable(m_tableJTs);
				m_dataHandler.doDeleteJTs(selJobs.toArray(new Job[0]));
				// Deleted jobs disappear from the restored selection. After that, the first row is
				// selected; on an empty table the index is out of range and SWT ignores it.
				updateJTTable(m_tableJTs);
				m_tableJTs.setSelection(0);
				// Deleting job triggers changes the comm op counts shown per frame triggering.
				updateFTsTable();
				updateCommOpsTable();
				// Listeners on the dummy memento are notified after every data change made through
				// this window.
				changeDummyMemento();
			}
		});

		btnDeleteAll.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				m_dataHandler.doDeleteAllJTs();
				updateJTTable(m_tableJTs);
				updateFTsTable();
				updateCommOpsTable();
				changeDummyMemento();
			}
		});
	}

	/**
	 * Creates the assignment region of the GUI main window, i.e. buttons for
	 * assigment between job triggers and frame triggerings.
	 *
	 * @param comp
	 *            the parent composite to put this group into.
	 */
	private void createAssignment(Composite comp) {
		Composite compAs = new Composite(comp, SWT.NONE);
		compAs.setLayout(new GridLayout(1, true));
		GridData gd = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 1, 1);
		gd.minimumWidth = 100;
		compAs.setLayoutData(gd);

		// top group with assign and unassign buttons
		Group grpAsFTJT = new Group(compAs, SWT.SHADOW_ETCHED_IN);
		grpAsFTJT.setText(FrIfWizardNLS.LABEL_ASSIGNMENT_ASSIGN_JTFT());

		Button btnAssign = addButtonWithLocation(grpAsFTJT, SWT.PUSH, FrIfWizardNLS.LABEL_ASSIGNMENT_ASSIGN(),
				FrIfWizardNLS.LABEL_TOOLTIP_ASSIGNMENT_ASSIGN(), 10, 20);
		Button btnUnassign = addButtonWithLocation(grpAsFTJT, SWT.PUSH, FrIfWizardNLS.LABEL_ASSIGNMENT_UNASSIGN(),
				FrIfWizardNLS.LABEL_TOOLTIP_ASSIGNMENT_UNASSIGN(), 10, 50);

		// bottom group with display comm ops button
		Group grpFilter = new Group(compAs, SWT.SHADOW_ETCHED_IN);
		grpFilter.setText(FrIfWizardNLS.LABEL_COMMOPS_GRID_DISPLAY());
		m_btnFilter = addButtonWithLocation(grpFilter, SWT.TOGGLE, FrIfWizardNLS.LABEL_COMMOPS_GRID_DISPLAY_ALL(),
				FrIfWizardNLS.LABEL_TOOLTIP_ASSIGNMENT_ASSIGNMENT_FILTER(), 10, 20);

		makeButtonsSameSize(Arrays.asList(btnAssign, btnUnassign, m_btnFilter));

		m_btnFilter.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				Button filterButton = (Button) event.getSource();
				filterButton.setText(filterButton.getSelection() ? FrIfWizardNLS.LABEL_COMMOPS_GRID_DISPLAY_FILTER()
						: FrIfWizardNLS.LABEL_COMMOPS_GRID_DISPLAY_ALL());
				updateCommOpsTable();
			}
		});

		btnAssign.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				TableItem[] selectedJT = m_tableJTs.getSelection();
				// When no job trigger is selected, null is passed on to the data handler.
				Job selJob = (selectedJT.length > 0) ? (Job) selectedJT[0].getData() : null;
				Set<FrameTriggering> selFts = getSelectedDataItemsOfTable(m_tableFTs);
				m_dataHandler.doAssignFTsToJT(selFts.toArray(new FrameTriggering[0]), selJob);
				// The frame triggering table is refreshed because its comm ops count column
				// changes.
				updateFTsTable();
				updateCommOpsTable();
				changeDummyMemento();
			}
		});

		btnUnassign.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				Set<CommunicationOperation> selCommOps = getSelectedDataItemsOfTable(m_tableCommOps);
				m_dataHandler.doUnassignCommOps(selCommOps.toArray(new CommunicationOperation[0]));
				updateFTsTable();
				updateCommOpsTable();
				changeDummyMemento();
			}
		});
	}

	/**
	 * Creates the abs timers region of the GUI main window.
	 *
	 * @param comp
	 *            the parent composite to put this group into.
	 */
	private void createAbsTimers(Composite comp) {
		Label labelAbsTimers = new Label(comp, SWT.LEFT);
		labelAbsTimers.setText(m_dataHandler.getSpecVersionAdapter().getAbsTimerLabel());
		m_comboAbsTimers = new Combo(comp, SWT.READ_ONLY);
		// The combo lists all abs timers; READ_ONLY keeps the user from typing other values.
		m_comboAbsTimers.setItems(m_dataHandler.getAllAbsTimers(APIOperationStatus.getOkStatus()));
		m_comboAbsTimers.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				m_dataHandler.setAbsTimer(m_comboAbsTimers.getText(), APIOperationStatus.getOkStatus());
			}
		});
		m_comboAbsTimers.pack();
		// Set after setItems: in a read-only combo, text that is not one of the items is ignored.
		m_comboAbsTimers.setText(m_dataHandler.getAbsTimer());

	}

	/**
	 * Creates the JT Config region of the GUI main window.
	 *
	 * @param comp
	 *            the parent composite to put this group into.
	 */
	private void createAutoJT(Composite comp) {
		Label labelJTConfig = new Label(comp, SWT.LEFT);
		labelJTConfig.setText(FrIfWizardNLS.LABEL_JT_CONFIG_JT_CONFIG());
		Composite compJTConfig = new Composite(comp, SWT.NONE);
		compJTConfig.setLayout(new GridLayout(4, false));
		Button btnAutoJT = createAutoJTButton(compJTConfig);
		Label labelUsing = new Label(compJTConfig, SWT.LEFT);
		labelUsing.setText(FrIfWizardNLS.LABEL_USING());
		m_comboJTs = new Combo(compJTConfig, SWT.READ_ONLY);
		m_comboJTs.setItems(AUTO_JT_VALUES);
		m_comboJTs.setLayoutData(new GridData(20, SWT.DEFAULT));
		// Preselecting the first value means parseInt in the auto JT handler always gets a number
		// from the list.
		m_comboJTs.setText(AUTO_JT_VALUES[0]);
		Label labelJTs = new Label(compJTConfig, SWT.LEFT);
		// The plural label is built by appending "s" to the single job trigger label.
		labelJTs.setText(FrIfWizardNLS.LABEL_TABLE_COMMOPS_JOB_TRIGGER() + "s");
		Button btnAutoAssign = createAutoAssignButton(compJTConfig);

		makeButtonsSameSize(Arrays.asList(btnAutoJT, btnAutoAssign));
	}

	/**
	 * Creates the Auto JT button of the JT Config region of the GUI main
	 * window.
	 *
	 * @param compJTConfig
	 *            the parent composite to put this button into.
	 * @return the Auto JT button object.
	 */
	private Button createAutoJTButton(Composite compJTConfig) {
		Button btnAutoJT = addButtonWithLocation(compJTConfig, SWT.PUSH, FrIfWizardNLS.LABEL_JT_CONFIG_AUTO_JT(),
				FrIfWizardNLS.LABEL_TOOLTIP_JT_CONFIG_AUTO_JT(), 10, 0);

		btnAutoJT.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				// The read-only combo holds only AUTO_JT_VALUES, so parseInt cannot fail here.
				m_dataHandler.doAutoJT(Integer.parseInt(m_comboJTs.getText()), APIOperationStatus.getOkStatus());
				updateFTsTable();
				updateJTTable(m_tableJTs);
				// Auto JT may change the abs timer, so the combo is synced with the data handler.
				m_comboAbsTimers.setText(m_dataHandler.getAbsTimer());
				// The first job trigger is selected. setSelection fires no event, so the comm ops
				// table is then updated explicitly.
				m_tableJTs.setSelection(0);
				updateCommOpsTable();
				m_tableCommOps.setSelection(0);
				changeDummyMemento();
			}
		});
		return btnAutoJT;
	}

	/**
	 * Creates the Auto Ass button of the JT Config region of the GUI main
	 * window.
	 *
	 * @param compJTConfig
	 *            the parent composite to put this button into.
	 * @return the Auto Ass button object.
	 */
	private Button createAutoAssignButton(Composite compJTConfig) {
		Button btnAutoAss = addButtonWithLocation(compJTConfig, SWT.PUSH, FrIfWizardNLS.LABEL_JT_CONFIG_AUTO_ASS(),
				FrIfWizardNLS.LABEL_TOOLTIP_JT_CONFIG_AUTO_ASS(), 10, 30);

		// Inside the anonymous adapter, "this" would mean the adapter, so the window is captured
		// here for the dialog.
		MainWindow frAs = this;
		btnAutoAss.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent event) {
				// The dialog is opened only when job triggers exist; otherwise only a message is
				// shown.
				if (m_dataHandler.anyJobsAvailable()) {
					AutoAssignmentDialog dlgAutoAssign = new AutoAssignmentDialog(frAs, m_dataHandler);
					// Tables are refreshed only when the dialog ends with OK.
					if (dlgAutoAssign.open() == Window.OK) {
						updateFTsTable();
						updateJTTable(m_tableJTs);
						m_comboAbsTimers.setText(m_dataHandler.getAbsTimer());
						m_tableJTs.setSelection(0);
						updateCommOpsTable();
						m_tableCommOps.setSelection(0);
						changeDummyMemento();
					}
				} else {
					m_dataHandler.displayMessage(FrIfWizardOperationStatus.NO_JOBS_FOR_AUTO_ASSIGN());
				}
			}
		});
		return btnAutoAss;
	}

	/**
	 * Shows the GUI for this tool.
	 *
	 * @param parent
	 *            the parent composite (i.e. the "canvas").
	 */
	public void show(Composite parent) {
		Composite compTop = new Composite(parent, SWT.NONE);
		compTop.setLayout(new GridLayout(1, false));
		setLayoutData(compTop, true, true, 1);
		// The parent takes the top composite's background, so gaps between regions match it.
		parent.setBackground(compTop.getBackground());

		Composite compMiddle = new Composite(parent, SWT.NONE);
		compMiddle.setLayout(new GridLayout(1, false));
		setLayoutData(compMiddle, false, false, 1);

		Composite compMiddle2 = new Composite(parent, SWT.NONE);
		compMiddle2.setLayout(new GridLayout(1, false));
		setLayoutData(compMiddle2, false, false, 1);

		// Order matters. updateCommOpsTable reads m_tableJTs and m_btnFilter, so
		// createCommOpsTable must run after createJTTable's result is stored and after
		// createAssignment.
		createFTTable(compTop);
		createAbsTimers(compMiddle);
		createAutoJT(compMiddle2);

		Composite compBottom = new Composite(parent, SWT.NONE);
		compBottom.setLayout(new GridLayout(4, false));
		setLayoutData(compBottom, true, true, 1);

		createJTConfig(compBottom);

		Composite compJTs = new Composite(compBottom, SWT.NONE);
		compJTs.setLayout(new GridLayout(1, true));
		setLayoutData(compJTs, true, true, 1);

		Label labelJTs = new Label(compJTs, SWT.LEFT);
		labelJTs.setText(FrIfWizardNLS.LABEL_JOB_TRIGGERS());
		m_tableJTs = createJTTable(compJTs,
				Arrays.asList(Comparators.JTProperties.NAME, Comparators.JTProperties.MACROTICK));

		createAssignment(compBottom);

		Composite compCommOps = new Composite(compBottom, SWT.NONE);
		compCommOps.setLayout(new GridLayout(1, true));
		setLayoutData(compCommOps, true, true, 1);

		Label labelCommOps = new Label(compCommOps, SWT.LEFT);
		labelCommOps.setText(FrIfWizardNLS.LABEL_COMM_OPS());
		createCommOpsTable(compCommOps);

		// signal to logic side that main window is initialized
		m_logic.setGuiInitialized(true);

		// now that everything is created, trigger an extra run of updating the
		// GUI
		changeDummyMemento();
	}

	/**
	 * Layout helper method; aligns all buttons to the size of the "biggest"
	 * button of the passed button collection.
	 *
	 * @param buttons
	 *            the buttons to align.
	 */
	private void makeButtonsSameSize(Collection<Button> buttons) {
		// determine max width/height
		buttons.stream().forEach(b -> b.pack());
		// Optional.get throws on an empty collection, so at least one button must be passed.
		int maxWidth = buttons.stream().map(b -> b.getSize().x).max(Integer::compare).get().intValue();
		int maxHeight = buttons.stream().map(b -> b.getSize().y).max(Integer::compare).get().intValue();
		// set layout data
		buttons.stream().forEach(b -> b.setLayoutData(new GridData(maxWidth, maxHeight)));
		buttons.stream().forEach(b -> b.setSize(new Point(maxWidth, maxHeight)));
	}

	/**
	 * Layout helper method; adds the button, sets the text, the coordinates,
	 * and the tool tip.
	 *
	 * @param parent
	 *            the parent composite (i.e. the "canvas").
	 * @param style
	 *            the SWT style of the button.
	 * @param label
	 *            the button text.
	 * @param tooltip
	 *            the tool tip text.
	 * @param x
	 *            the horizontal location.
	 * @param y
	 *            the vertical location.
	 * @return the created button, with properties set.
	 */
	private Button addButtonWithLocation(Composite parent, int style, String label, String tooltip, int x, int y) {
		Button ret = new Button(parent, style);
		ret.setText(label);
		// The location has an effect only in parents without a layout, such as the groups here. A
		// GridLayout overrides it.
		ret.setLocation(x, y);
		ret.setToolTipText(tooltip);
		return ret;
	}

	/**
	 * Layout helper method; sets the layout data property of the
	 * platform-specific GridData constructor.
	 *
	 * @param control
	 *            the control to set layout data for.
	 * @param expandHoriz
	 *            whether to expand horizontally or not.
	 * @param expandVert
	 *            whether to expand vertically or not.
	 * @param width
	 *            the horizontal span within the GUI grid layout.
	 */
	private void setLayoutData(Control control, boolean expandHoriz, boolean expandVert, int width) {
		// Expanding also switches alignment from BEGINNING to FILL. "width" is the horizontal cell
		// span, and the vertical span is always 1.
		GridData gd = new GridData(expandHoriz ? SWT.FILL : SWT.BEGINNING, expandVert ? SWT.FILL : SWT.BEGINNING, expandHoriz,
				expandVert, width, 1);
		control.setLayoutData(gd);
	}
}
