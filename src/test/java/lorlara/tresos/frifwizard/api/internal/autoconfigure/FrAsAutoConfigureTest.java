/*
 * Exercises the auto-configure push operation with its back end, helper and page: without a window
 * it writes a job list into each cluster of the sample, with the count of job triggers taken from
 * the memento, from the system property or from the page's combo. The property wins over the other
 * sources, and any count outside 2 to 9 is refused with a status before anything is written.
 * cleanUp clears the property and disposes every shell after each test, so a count set in one test
 * cannot change the next.
 */
package lorlara.tresos.frifwizard.api.internal.autoconfigure;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.Gui;
import lorlara.tresos.frifwizard.Sample;
import lorlara.tresos.frifwizard.generated.operationstatus.FrIfWizardOperationStatus;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.host.WizardWindow;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FrAsAutoConfigureTest
{
	@AfterEach
	void cleanUp()
	{
		System.clearProperty(FrAsAutoConfigureHelper.MAX_NUMBER_OF_JT_COMMAND_LINE_PARAM);
		Arrays.stream(Display.getDefault().getShells()).forEach(Shell::dispose);
	}

	private static FrAsAutoConfigureBackEnd backend(ECUConfigContext context)
	{
		// The back end finds the configuration under the key "ECUConfigContext" in its context
		// map; the push operation gets the same context as its third argument.
		FrAsAutoConfigureBackEnd backend = new FrAsAutoConfigureBackEnd();
		backend.getContexts().put("ECUConfigContext", context);
		return backend;
	}

	/** the push operation without a window, as from a command line */
	private static APIOperationStatus run(ECUConfigContext context, String mementoValue)
	{
		FrAsAutoConfigureBackEnd backend = backend(context);
		backend.getMemento().setString(FrAsAutoConfigureBackEnd.MAX_NUMBER_OF_JT_MEMENTO, mementoValue);
		// The window argument is null, and the run must return exactly one status, which callers
		// then inspect.
		List<APIOperationStatus> statuses = new FrAsAutoConfigurePushOperation().run(backend, null, context);
		assertEquals(1, statuses.size());
		return statuses.get(0);
	}

	@Test
	void everyClusterGetsItsJobListWithoutAWindow() throws Exception
	{
		ECUConfigContext context = Sample.load();
		APIOperationStatus status = run(context, "3");
		// The first child reports the count in use, here the memento value 3.
		assertEquals("Auto configuration runs with at most 3 job triggers.", status.getChilds().get(0).getErrorMessage(true, false));

		DCtxt jobList1 = Sample.cluster(context, 1).get("FrIfJobList");
		assertEquals("/Fr/FrMultipleConfiguration/FrController_1/FrAbsoluteTimer_0",
				jobList1.ref.getRef("FrIfAbsTimerRef").getPathWithoutType("ASPath"));
		assertEquals(Arrays.asList("TX_CONFIRMATION->FT_Tx", "RECEIVE_AND_INDICATE->FT_Rx"),
				Sample.writtenCommOps(jobList1.get("FrIfJob/Job_1_287_0")));
		assertEquals(Arrays.asList("DECOUPLED_TRANSMISSION->FT_Tx"), Sample.writtenCommOps(jobList1.get("FrIfJob/Job_1_620_1")));
		// After the run, cluster 0 holds the new Job_0_1384_0 and no longer holds Job_3_1800_0, so
		// the earlier job list of the sample is replaced.
		assertNotNull(Sample.cluster(context, 0).get("FrIfJobList/FrIfJob/Job_0_1384_0"));
		assertEquals(null, Sample.cluster(context, 0).get("FrIfJobList/FrIfJob/Job_3_1800_0"));
	}

	@Test
	void theSystemPropertyOverridesThePageAndMustLieIn2To9() throws Exception
	{
		ECUConfigContext context = Sample.load();
		// The property value 5 replaces the memento value 3 in the reported count.
		System.setProperty(FrAsAutoConfigureHelper.MAX_NUMBER_OF_JT_COMMAND_LINE_PARAM, "5");
		assertEquals(FrIfWizardOperationStatus.AUTOASS_EXEC_USING_PARAMS(5).getErrorMessage(true, false),
				run(context, "3").getChilds().get(0).getErrorMessage(true, false));

		context = Sample.load();
		// A property of 10 fails the whole run: the status carries the range message and
		// Job_3_1800_0 of the sample survives, so nothing was written.
		System.setProperty(FrAsAutoConfigureHelper.MAX_NUMBER_OF_JT_COMMAND_LINE_PARAM, "10");
		APIOperationStatus status = run(context, "3");
		assertEquals("FrAsMaxJTNumber is 10, but the number of job triggers must lie between 2 and 9.",
				status.getErrorMessage(true, false));
		assertNotNull(Sample.cluster(context, 0).get("FrIfJobList/FrIfJob/Job_3_1800_0"));
	}

	@Test
	void theHelperAcceptsCountsFrom2To9()
	{
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		// The bounds 2 and 9 are both accepted, and the status stays OK.
		assertEquals(2, FrAsAutoConfigureHelper.getMaximumNumberOfJobTriggers("2", status));
		assertEquals(9, FrAsAutoConfigureHelper.getMaximumNumberOfJobTriggers("9", status));
		assertTrue(status.isOk());
		// Each of "1", "10", "four" and null returns -1 and adds one child; the overload without a
		// string also returns -1 while the property is unset, which makes five children in all.
		for (String invalid : new String[] { "1", "10", "four", null })
		{
			assertEquals(-1, FrAsAutoConfigureHelper.getMaximumNumberOfJobTriggers(invalid, status));
		}
		assertEquals(-1, FrAsAutoConfigureHelper.getMaximumNumberOfJobTriggers(status));
		assertEquals(5, status.getChilds().size());
		// Once the property is set, it overrides the argument: "2" is passed and 7 comes back.
		System.setProperty(FrAsAutoConfigureHelper.MAX_NUMBER_OF_JT_COMMAND_LINE_PARAM, "7");
		assertEquals(7, FrAsAutoConfigureHelper.getMaximumNumberOfJobTriggers("2", status));
	}

	@Test
	void withoutAFrIfModuleNothingIsConfigured() throws Exception
	{
		ECUConfigContext context = Sample.load();
		// With the FrIf container deleted, the run still returns a single status, whose first
		// child carries CODE_NO_FRIF_MODULE_CONFIGURATION.
		context.getDCtxt().get("FrIf").ctr.delete();
		assertEquals(FrIfWizardOperationStatus.CODE_NO_FRIF_MODULE_CONFIGURATION, run(context, "3").getChilds().get(0).getCode());
	}

	@Test
	void thePageInTheWizardWindowSetsTheCount() throws Exception
	{
		ECUConfigContext context = Sample.load();
		FrAsAutoConfigureBackEnd backend = backend(context);
		WizardWindow window = new WizardWindow(backend, new FrAsAutoConfigurePage());
		// The page's first combo offers 2 to 9; its default 2 is already in the memento on
		// creation, before any selection.
		Combo count = Gui.find(window.create(Display.getDefault()), Combo.class).get(0);
		assertArrayEquals(new String[] { "2", "3", "4", "5", "6", "7", "8", "9" }, count.getItems());
		assertEquals("2", count.getText());
		assertEquals("2", backend.getMemento().getString(FrAsAutoConfigureBackEnd.MAX_NUMBER_OF_JT_MEMENTO));

		// Selecting through the SWT API sends no selection event, so Gui.select fires it for the
		// page to store the new count before finish runs.
		count.select(count.indexOf("6"));
		Gui.select(count);
		assertEquals(FrIfWizardOperationStatus.AUTOASS_EXEC_USING_PARAMS(6).getErrorMessage(true, false),
				window.finish().get(0).getChilds().get(0).getErrorMessage(true, false));
		// The count chosen on the page is used for cluster 1 as well, which now holds Job_0_122_0.
		assertNotNull(Sample.cluster(context, 1).get("FrIfJobList/FrIfJob/Job_0_122_0"));
	}
}
