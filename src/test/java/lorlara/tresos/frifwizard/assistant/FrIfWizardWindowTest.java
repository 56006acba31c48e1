/*
 * Drives the FrIf wizard in the host window through the Gui helpers: the cluster page picks a
 * cluster, next opens the editor page, and finish writes the edits into the loaded context, which
 * the tests read back through Sample. Tables are found in creation order as frame triggerings, job
 * triggers and communication operations, and on the editor page the first combo holds the absolute
 * timers and the second the job trigger count. A test either calls Gui.noActiveShell so that no
 * message box appears and questions count as confirmed, or keeps a shell active and answers the
 * boxes with Gui.answersBox. All shells are disposed after each test.
 */
package lorlara.tresos.frifwizard.assistant;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.Gui;
import lorlara.tresos.frifwizard.Sample;
import lorlara.tresos.frifwizard.datamodel.CommunicationOperation;
import lorlara.tresos.frifwizard.datamodel.FrameTriggering;
import lorlara.tresos.frifwizard.datamodel.Job;
import lorlara.tresos.frifwizard.generated.operationstatus.FrIfWizardOperationStatus;
import lorlara.tresos.frifwizard.gui.Comparators.COProperties;
import lorlara.tresos.frifwizard.gui.Comparators.FTProperties;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.host.WizardWindow;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The wizard as the host shows it: FrIfWizardBackend, FrIfWizardMultiPage and MainWindow in the wizard window. */
class FrIfWizardWindowTest
{
	/**
	 * Set by open; the context is kept so a test can read what finish wrote.
	 */
	private ECUConfigContext m_context;
	private FrIfWizardBackend m_backend;
	private WizardWindow m_window;
	private Shell m_shell;

	@AfterEach
	void closeWindows()
	{
		Arrays.stream(Display.getDefault().getShells()).forEach(Shell::dispose);
	}

	private void open(ECUConfigContext context)
	{
		m_context = context;
		m_backend = new FrIfWizardBackend();
		m_window = new WizardWindow(m_backend, new FrIfWizardMultiPage());
		m_shell = m_window.create(Display.getDefault());
	}

	private void selectCluster(String name)
	{
		Combo clusters = Gui.find(m_shell, Combo.class).get(0);
		// Clusters are listed as "FrIfConfig/" followed by the cluster name; Gui.select then fires
		// the event the page reacts to.
		clusters.select(clusters.indexOf("FrIfConfig/" + name));
		Gui.select(clusters);
	}

	/** the editor page of the cluster; with no shell active, questions count as confirmed */
	private void editor(int cluster, boolean activeShell) throws Exception
	{
		open(Sample.load());
		selectCluster("FrIfCluster_" + cluster);
		// The large size and the deep layout give the table cells bounds before Gui.mouseDown
		// computes a click point from them.
		m_window.next();
		m_shell.setSize(2600, 1000);
		m_shell.layout(true, true);
		// With activeShell true, every question opens a message box that the test must answer.
		if (!activeShell)
		{
			Gui.noActiveShell();
		}
	}

	/** the frame triggering, job trigger and communication operation tables */
	private Table table(int idx)
	{
		return Gui.find(m_shell, Table.class).get(idx);
	}

	private void click(String button)
	{
		Gui.select(Gui.button(m_shell, button));
	}

	/** sets the combo of the cell editor to the value; returns the values it offered */
	private String[] choose(Table table, int row, int column, String value)
	{
		Gui.mouseDown(table, row, column);
		// The cell editor is the first CCombo found inside the table; its items are read before
		// the selection changes.
		CCombo combo = Gui.find(table, CCombo.class).get(0);
		String[] values = combo.getItems();
		combo.select(combo.indexOf(value));
		Gui.select(combo);
		return values;
	}

	private void enter(Table table, int row, int column, String value)
	{
		Gui.mouseDown(table, row, column);
		// The first Text below the table is the cell editor opened by the click.
		Gui.type(Gui.find(table, Text.class).get(0), value);
	}

	/** creates a job trigger, which is selected as the only one, and assigns the frame triggerings to it */
	private void assignToNewJob(String... fts)
	{
		click("Create");
		Table ftTable = table(0);
		// Rows are looked up by name in the first column; the new job trigger stays the only
		// selected one when Assign is clicked.
		ftTable.setSelection(Arrays.stream(fts).mapToInt(ft -> Gui.row(ftTable, ft)).toArray());
		click("Assign");
	}

	@Test
	void theClusterPageOffersTheClustersAndNextOnlyForAUsableOne() throws Exception
	{
		ECUConfigContext context = Sample.load();
		Sample.cluster(context, 1).var.setString("FrIfGdCycle", "0");
		open(context);
		assertEquals(new HashSet<>(Arrays.asList("FrIfConfig/FrIfCluster_0", "FrIfConfig/FrIfCluster_1")),
				new HashSet<>(Arrays.asList(Gui.find(m_shell, Combo.class).get(0).getItems())));
		// Before any selection, the page shows INVALID_CLUSTER and keeps Next disabled.
		assertEquals(FrIfWizardOperationStatus.INVALID_CLUSTER().getErrorMessage(true, false), m_window.getMessages());
		assertFalse(m_window.isNextEnabled());

		selectCluster("FrIfCluster_1");
		// Cluster 1 had FrIfGdCycle set to 0 above, so the page names that parameter and Next
		// stays disabled.
		assertEquals("The parameter FrIfGdCycle of the cluster must be greater than zero.", m_window.getMessages());
		assertFalse(m_window.isNextEnabled());

		selectCluster("FrIfCluster_0");
		assertEquals("", m_window.getMessages());
		assertTrue(m_window.isNextEnabled());
	}

	@Test
	void withoutAnAutosar4FrIfModuleNoClusterIsOffered(@TempDir Path dir) throws Exception
	{
		Path file = dir.resolve("ecu.xml");
		// The copy declares the FrIf module with release 3.2.1, so the cluster combo stays empty
		// and the page reports that no AUTOSAR 4 cluster exists.
		Files.writeString(file, Files.readString(Path.of("stubs/sample/ecu.xml"))
				.replace("schema=\"/AUTOSAR/EcucDefs/FrIf\" release=\"4.2.2\"", "schema=\"/AUTOSAR/EcucDefs/FrIf\" release=\"3.2.1\""));
		open(ECUConfigContext.load(file.toFile()));
		assertEquals(0, Gui.find(m_shell, Combo.class).get(0).getItemCount());
		assertEquals(FrIfWizardOperationStatus.NO_VALID_CLUSTER_OF_SUPPORTED_ASR_VERSION_4().getErrorMessage(true, false),
				m_window.getMessages());
		assertFalse(m_window.isNextEnabled());
	}

	@Test
	void theFrameTriggeringTableSortsByEachColumnAndEditsItsFlagsInPlace() throws Exception
	{
		editor(0, false);
		Table fts = table(0);
		for (int column = 0; column < fts.getColumnCount(); column++)
		{
			Gui.select(fts.getColumn(column));
			// The test expects even-numbered columns descending and odd-numbered ones ascending
			// after each click; neighbouring rows are compared with the FTProperties comparator of
			// that column, and equal rows pass either way.
			int direction = (column % 2 == 0) ? -1 : 1;
			for (int row = 0; row + 1 < fts.getItemCount(); row++)
			{
				int order = FTProperties.values()[column].compare((FrameTriggering) fts.getItem(row).getData(),
						(FrameTriggering) fts.getItem(row + 1).getData());
				assertTrue(direction * order <= 0, FTProperties.values()[column] + ", row " + row);
			}
		}

		int row = Gui.row(fts, "FT_TxDecoupled");
		// The ACTIVE cell offers yes and no; the row text changes at once, but the model changes
		// only with finish.
		assertArrayEquals(new String[] { "yes", "no" }, choose(fts, row, FTProperties.ACTIVE.ordinal(), "no"));
		choose(fts, row, FTProperties.BUFSHARING.ordinal(), "allowed");
		assertEquals("no", fts.getItem(row).getText(FTProperties.ACTIVE.ordinal()));
		m_window.finish();
		assertFalse(Sample.ft(m_context, "FT_TxDecoupled").var.getBool("FrIfActiveForJobAssignment"));
		assertTrue(Sample.ft(m_context, "FT_TxDecoupled").var.getBool("FrIfAllowBufferSharing"));
	}

	@Test
	void theAbsoluteTimerComboSetsTheTimer() throws Exception
	{
		editor(0, false);
		Combo timers = Gui.find(m_shell, Combo.class).get(0);
		// The combo lists both timers with TIMER_1 shown; selecting index 0 and firing the event
		// makes finish write TIMER_0.
		assertArrayEquals(new String[] { Sample.TIMER_0, Sample.TIMER_1 }, timers.getItems());
		assertEquals(Sample.TIMER_1, timers.getText());
		timers.select(0);
		Gui.select(timers);
		m_window.finish();
		assertEquals(Sample.TIMER_0, Sample.cluster(m_context, 0).get("FrIfJobList").ref.getRef("FrIfAbsTimerRef")
				.getPathWithoutType("ASPath"));
	}

	@Test
	void autoJTCreatesTheChosenNumberOfJobTriggers() throws Exception
	{
		editor(0, false);
		Combo count = Gui.find(m_shell, Combo.class).get(1);
		// No event is fired for the count, so Auto JT reads the combo's current selection when
		// clicked.
		count.select(count.indexOf("4"));
		click("Auto JT");
		// Four triggers come out, named after their macroticks; the timer moves to TIMER_0 and no
		// communication operation remains.
		assertEquals(Arrays.asList("Job_550", "Job_1800", "Job_3050", "Job_4300"), Gui.column(table(1), 0));
		assertEquals(Sample.TIMER_0, Gui.find(m_shell, Combo.class).get(0).getText());
		assertEquals(0, table(2).getItemCount());
	}

	@Test
	void autoAssignShowsTheJobsForDirectionAndRedZoneThenAssigns() throws Exception
	{
		editor(1, true);
		// no job triggers yet: only the message NO_JOBS_FOR_AUTO_ASSIGN
		assertTrue(Gui.answersBox(() -> click("Auto Assign")));
		// After the box is answered, only the wizard shell is left open.
		assertEquals(1, Display.getDefault().getShells().length);

		Gui.noActiveShell();
		Combo count = Gui.find(m_shell, Combo.class).get(1);
		count.select(count.indexOf("3"));
		click("Auto JT");
		boolean[] redZoneRejected = { false };
		// Auto Assign opens a modal dialog, so the handler is queued to run inside its event loop,
		// and a failed assertion there closes the dialog and is rethrown after the click returns.
		Gui.inDialog(m_shell, () -> click("Auto Assign"), dialog -> {
			Table jobs = Gui.find(dialog, Table.class).get(0);
			assertEquals(Arrays.asList("Job_287", "Job_620", "Job_953"), Gui.column(jobs, 0));
			// The direction cell offers RX, TX and RX/TX, and the first job is set to TX.
			assertArrayEquals(new String[] { "RX", "TX", "RX/TX" }, choose(jobs, 0, 1, "TX"));
			choose(jobs, 0, 2, "Red Zones");
			assertEquals("333", jobs.getItem(0).getText(3));
			enter(jobs, 0, 3, "334");
			// FocusOut is sent by hand to commit the cell editor; the value 334 is refused with a
			// message box and the cell keeps 333.
			redZoneRejected[0] = Gui.answersBox(() -> Gui.find(jobs, Text.class).get(0).notifyListeners(SWT.FocusOut, new Event()));
			assertEquals("333", jobs.getItem(0).getText(3));
			Gui.select(Gui.button(dialog, "OK"));
		});

		// Checked only after inDialog returns, because the flag was set inside the dialog's event
		// loop.
		assertTrue(redZoneRejected[0]);
		// the job that takes TX only gets no RX frame triggering
		Job[] jobs = m_backend.getDataHandler().getAllJobs();
		assertEquals(Job.DirForAutoAssign.TX, jobs[0].getDirForAutoAssign());
		assertEquals(333, jobs[0].getRedZoneRightMacrotick());
		// With Job_287 taking TX only, FT_Rx is assigned to Job_953 while FT_Tx goes to the first
		// two jobs.
		assertEquals(Arrays.asList("Job_287:FT_Tx", "Job_620:FT_Tx", "Job_953:FT_Rx"), Arrays.stream(table(2).getItems())
				.map(item -> item.getText(COProperties.JOB_TRIGGER.ordinal()) + ":" + item.getText(COProperties.FT.ordinal()))
				.collect(Collectors.toList()));
	}

	@Test
	void jobTriggersAreCreatedEditedAndDeleted() throws Exception
	{
		editor(0, true);
		// delete all asks first: Cancel keeps the job triggers
		assertTrue(Gui.answersBox(() -> click("Delete All")));
		// The first Delete All is answered with Return through a visible box, and Job_1800 stays.
		assertEquals(Arrays.asList("Job_1800"), Gui.column(table(1), 0));

		Gui.noActiveShell();
		int[] mementoChanges = { 0 };
		// The counter shows that Create writes the wizard state into the back end's memento.
		m_backend.getMemento().addChangeListener(() -> mementoChanges[0]++);
		click("Create");
		assertTrue(mementoChanges[0] > 0);
		Table jts = table(1);
		// Entering 700 in the second column of the new row renames it Job_700.
		enter(jts, 1, 1, "700");
		assertEquals(Arrays.asList("Job_1800", "Job_700"), Gui.column(jts, 0));
		jts.setSelection(0);
		// Deleting Job_1800 also removes its communication operations, so the operation table
		// becomes empty.
		click("Delete");
		assertEquals(Arrays.asList("Job_700"), Gui.column(jts, 0));
		assertEquals(0, table(2).getItemCount());
		// With no shell active, Delete All asks nothing and removes every job trigger.
		click("Delete All");
		assertEquals(0, jts.getItemCount());
	}

	@Test
	void selectedFrameTriggeringsAreAssignedToTheSelectedJobAndUnassigned() throws Exception
	{
		editor(0, false);
		assignToNewJob("FT_TxDecoupled", "FT_RxStatic");
		// Job_1800 keeps its existing operation, and the two assigned frame triggerings add two
		// operations for the new Job_1.
		assertEquals(Arrays.asList("Job_1800", "Job_1", "Job_1"), Gui.column(table(2), COProperties.JOB_TRIGGER.ordinal()));
		assertEquals("1", table(0).getItem(Gui.row(table(0), "FT_RxStatic")).getText(FTProperties.COMMOPS.ordinal()));

		// Checking the filter shows only the operations of the selected job and relabels the
		// button "Selected Job".
		Button filter = Gui.button(m_shell, "All");
		filter.setSelection(true);
		Gui.select(filter);
		assertEquals("Selected Job", filter.getText());
		assertEquals(new HashSet<>(Arrays.asList("FT_TxDecoupled", "FT_RxStatic")),
				new HashSet<>(Gui.column(table(2), COProperties.FT.ordinal())));

		table(2).selectAll();
		click("Unassign");
		assertEquals(0, table(2).getItemCount());
		filter.setSelection(false);
		Gui.select(filter);
		// Unchecking the filter again shows every operation, so only FT_TxShared of Job_1800
		// remains after the unassign.
		assertEquals(Arrays.asList("FT_TxShared"), Gui.column(table(2), COProperties.FT.ordinal()));
	}

	@Test
	void communicationOperationsAreEditedInTheTable() throws Exception
	{
		editor(0, false);
		assignToNewJob("FT_RxStatic");
		Table cos = table(2);
		// The actions offered depend on the frame triggering: the receiving FT_RxStatic in row 1
		// gets the receive actions, and row 0 gets the transmit ones.
		assertArrayEquals(new String[] { "RECEIVE_AND_INDICATE", "RECEIVE_AND_STORE", "RX_INDICATION", "PREPARE_LPDU", "CONSUME_RXFIFO",
				"TX_CANCEL", "RX_FLUSH" }, choose(cos, 1, COProperties.COMM_ACTION.ordinal(), "RX_INDICATION"));

		assertArrayEquals(new String[] { "DECOUPLED_TRANSMISSION", "TX_CONFIRMATION", "PREPARE_LPDU", "PREP_LPDU_DEC_TX", "TX_CANCEL",
				"RX_FLUSH" }, choose(cos, 0, COProperties.COMM_ACTION.ordinal(), "TX_CANCEL"));
		choose(cos, 0, COProperties.CR.ordinal(), "8");
		enter(cos, 0, COProperties.BC.ordinal(), "13");
		enter(cos, 0, COProperties.PRIO.ordinal(), "7");
		choose(cos, 0, COProperties.JOB_TRIGGER.ordinal(), "Job_1");
		// The base cycle was entered as 13 but reads 5, with cycle repetition 8 and priority 7;
		// the operation now belongs to Job_1.
		assertEquals(Arrays.asList("Job_1", "TX_CANCEL", "5", "8", "7"), Arrays.asList(cos.getItem(0).getText(0),
				cos.getItem(0).getText(3), cos.getItem(0).getText(4), cos.getItem(0).getText(5), cos.getItem(0).getText(6)));

		m_window.finish();
		// Both edited operations are written into Job_5_1_0, and CO_0 carries the priority 7.
		assertEquals(Arrays.asList("TX_CANCEL->FT_TxShared", "RX_INDICATION->FT_RxStatic"),
				Sample.writtenCommOps(Sample.cluster(m_context, 0).get("FrIfJobList/FrIfJob/Job_5_1_0")));
		assertEquals(7, Sample.cluster(m_context, 0).get("FrIfJobList/FrIfJob/Job_5_1_0/FrIfCommunicationOperation/CO_0").var
				.getInt("FrIfCommunicationOperationPrio"));
	}

	@Test
	void txConfirmationsAreValidatedAfterEachChange() throws Exception
	{
		editor(0, false);
		assignToNewJob("FT_TxDecoupledConf", "FT_TxDecoupled");
		String ftNeedsConfirmation = FrIfWizardOperationStatus.FT_NEEDS_COMMOP_WITH_TX_CONFIRMATION("FT_TxDecoupledConf")
				.getErrorMessage(true, false);
		// Assigning FT_TxDecoupledConf without a TX_CONFIRMATION operation raises this message at
		// once.
		assertEquals(ftNeedsConfirmation, m_window.getMessages());

		Table cos = table(2);
		choose(cos, Gui.column(cos, COProperties.FT.ordinal()).indexOf("FT_TxDecoupled"), COProperties.COMM_ACTION.ordinal(),
				"TX_CONFIRMATION");
		String commOpNeedsConfirmation = FrIfWizardOperationStatus.COMMOP_NEEDS_PDU_WITH_CONFIRM("Job_1/FT_TxDecoupled")
				.getErrorMessage(true, false);
		// Several messages are joined by a newline, the operation message first.
		assertEquals(commOpNeedsConfirmation + "\n" + ftNeedsConfirmation, m_window.getMessages());

		// a second operation of FT_TxDecoupledConf, made TX_CONFIRMATION
		table(0).setSelection(Gui.row(table(0), "FT_TxDecoupledConf"));
		click("Assign");
		choose(cos, Gui.column(cos, COProperties.FT.ordinal()).indexOf("FT_TxDecoupledConf"), COProperties.COMM_ACTION.ordinal(),
				"TX_CONFIRMATION");
		// The second operation covers the frame triggering's confirmation, so only the operation
		// message remains.
		assertEquals(commOpNeedsConfirmation, m_window.getMessages());
	}

	@Test
	void finishAppliesTheJobListAndTheSavedFileLoadsAgain(@TempDir Path dir) throws Exception
	{
		editor(0, false);
		List<APIOperationStatus> statuses = m_window.finish();
		// The first finish status has severity 2.
		assertEquals(2, statuses.get(0).getSeverity());

		File saved = dir.resolve("out.xml").toFile();
		m_context.save(saved);
		// The saved file is loaded into a new context, so the check covers the file and not the
		// objects in memory.
		DCtxt cluster = Sample.cluster(ECUConfigContext.load(saved), 0);
		assertEquals(Arrays.asList("PREPARE_LPDU->FT_TxShared", "DECOUPLED_TRANSMISSION->FT_TxShared"),
				Sample.writtenCommOps(cluster.get("FrIfJobList/FrIfJob/Job_35_1800_0")));
		// Read through a new data handler, the first operation of the first job reports
		// PREP_LPDU_DEC_TX, base cycle 3 and repetition 32, though the file holds PREPARE_LPDU and
		// DECOUPLED_TRANSMISSION for FT_TxShared.
		CommunicationOperation co = Sample.handler(cluster).getAllJobs()[0].getCommunicationOperations().get(0);
		assertEquals("PREP_LPDU_DEC_TX 3/32", co.getCommunicationActionString() + " " + co.getBaseCycle() + "/" + co.getCycleRepetition());
	}
}
