/*
 * Checks the FrIfWizard API against the sample configuration: auto job triggers, auto assignment
 * and apply write a job list into cluster 0, the absolute timer is listed, read and set, and
 * createInstance rejects clusters, arguments and versions it cannot use. Each test loads its own
 * context from the sample file, so a fault written into one model does not reach another test.
 * Non-fatal findings arrive as child codes of the status passed in, in the order the calls report
 * them, while fatal ones are thrown as APIInvalidOperationException.
 */
package lorlara.tresos.frifwizard.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.Sample;
import lorlara.tresos.frifwizard.generated.operationstatus.FrIfWizardOperationStatus;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class FrIfWizardTest
{
	@Test
	void autoJTAutoAssignAndApplyWriteTheJobListIntoTheConfiguration() throws Exception
	{
		ECUConfigContext context = Sample.load();
		DCtxt cluster = Sample.cluster(context, 0);
		APIOperationStatus status = APIOperationStatus.getOkStatus();

		FrIfWizard wizard = FrIfWizard.createInstance(cluster, FrIfWizard.ASR_SPEC_VER_4, true);
		// Four job triggers are created first, autoAssign then distributes the frame triggerings
		// over them, and only applyConfiguration writes the result into the cluster that the
		// assertions read back.
		wizard.autoJT(4, status);
		wizard.autoAssign(status);
		wizard.applyConfiguration(status);

		DCtxt jobList = cluster.get("FrIfJobList");
		assertEquals(Sample.TIMER_0, jobList.ref.getRef("FrIfAbsTimerRef").getPathWithoutType("ASPath"));
		// Only jobs whose names start with Job_0_ are kept; their order is the order of the
		// entries in the container.
		List<String> jobsOfCycle0 = jobList.ctr.getEntries("FrIfJob").stream().map(DCtxt::getName)
				.filter(name -> name.startsWith("Job_0_")).collect(Collectors.toList());
		assertEquals(Arrays.asList("Job_0_550_0", "Job_0_1800_1", "Job_0_3050_2"), jobsOfCycle0);
		// The 3050 in this job's name matches the FrIfMacrotick asserted on the next line.
		DCtxt job = jobList.get("FrIfJob/Job_0_3050_2");
		assertEquals(3050, job.var.getInt("FrIfMacrotick"));
		assertEquals(Arrays.asList("RECEIVE_AND_INDICATE->FT_RxStatic", "DECOUPLED_TRANSMISSION->FT_TxDecoupled"),
				Sample.writtenCommOps(job));

		DCtxt controller = cluster.get("FrIfController/FrIfController_0");
		// Each LPdu is paired with the frame triggering it references, so the expected list also
		// fixes the numbering VB_0 to VB_5.
		List<String> lpdus = controller.ctr.getEntries("FrIfLPdu").stream()
				.map(vb -> vb.getName() + "->" + vb.ref.getRef("FrIfVBTriggeringRef").getName()).collect(Collectors.toList());
		assertEquals(Arrays.asList("VB_0->FT_TxDecoupled", "VB_1->FT_TxImmediateConf", "VB_2->FT_TxDecoupledConf",
				"VB_3->FT_TxShared", "VB_4->FT_RxStatic", "VB_5->FT_RxDynamic"), lpdus);
		assertEquals(true, controller.get("FrIfLPdu/VB_3").var.getBool("FrIfReconfigurable"));
		// FT_Inactive is left out of the job assignment, so its flag reads false after applying.
		assertEquals(false, Sample.ft(context, "FT_Inactive").var.getBool("FrIfActiveForJobAssignment"));
		// Both findings are children of the status, not exceptions, so the three calls above still
		// run to the end.
		assertEquals(Arrays.asList(FrIfWizardOperationStatus.CODE_NO_PDU_NO_COMMOP, FrIfWizardOperationStatus.CODE_FT_NOT_SENT_RECEIVED),
				Sample.codes(status));
	}

	@Test
	void autoJTTakesTheFirstAbsoluteTimerAndOnlyCountsFrom2To9() throws Exception
	{
		// A timer path is returned as before, which shows that out-of-range counts create nothing
		// and leave the timer as loaded.
		FrIfWizard wizard = FrIfWizard.createInstance(Sample.cluster(Sample.load(), 0), FrIfWizard.ASR_SPEC_VER_4, true);
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		wizard.autoJT(1, status);
		wizard.autoJT(10, status);
		assertEquals(Arrays.asList(FrIfWizardOperationStatus.CODE_JT_NUMBER_NOT_IN_RANGE, FrIfWizardOperationStatus.CODE_JT_NUMBER_NOT_IN_RANGE),
				Sample.codes(status));
		assertEquals(Sample.TIMER_1, wizard.getAbsTimer(status));

		// A valid count switches to TIMER_0, the first timer, and adds no third child, so the size
		// stays 2.
		wizard.autoJT(9, status);
		assertEquals(Sample.TIMER_0, wizard.getAbsTimer(status));
		assertEquals(2, status.getChilds().size());
	}

	@Test
	void absoluteTimersAreListedReadAndSet() throws Exception
	{
		ECUConfigContext context = Sample.load();
		FrIfWizard wizard = FrIfWizard.createInstance(Sample.cluster(context, 0), FrIfWizard.ASR_SPEC_VER_4, true);
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		// The timers come in the order TIMER_0, TIMER_1, while before any change getAbsTimer
		// returns TIMER_1.
		assertArrayEquals(new String[] { Sample.TIMER_0, Sample.TIMER_1 }, wizard.getAllAbsTimers(status));
		assertEquals(Sample.TIMER_1, wizard.getAbsTimer(status));
		wizard.setAbsTimer(Sample.TIMER_0, status);
		// An unknown path leaves the previously set TIMER_0 in place, as the next assertion shows.
		wizard.setAbsTimer("/Fr/unknown", status);
		assertEquals(Sample.TIMER_0, wizard.getAbsTimer(status));
		// For cluster 1, getAbsTimer returns an empty string rather than a path.
		assertEquals("", FrIfWizard.createInstance(Sample.cluster(context, 1), FrIfWizard.ASR_SPEC_VER_4, true).getAbsTimer(status));
	}

	/**
	 * Each argument pairs the expected status code with a change that breaks one rule of the
	 * loaded cluster: a zero static slot, FrIfGdNit raised to 2001, cycle repetition 3, slot id 0,
	 * a missing frame structure, a frame structure given a PDU of another structure, a negative
	 * job macrotick and an unknown communication action. The cast gives each lambda its Consumer
	 * type, since Arguments.of takes plain objects.
	 */
	static Stream<Arguments> faultyClusters()
	{
		return Stream.of(
				Arguments.of(FrIfWizardOperationStatus.CODE_PARAM_MUST_BE_HIGHER_ZERO, (Consumer<ECUConfigContext>) c ->
						Sample.cluster(c, 0).var.setString("FrIfGdStaticSlot", "0")),
				Arguments.of(FrIfWizardOperationStatus.CODE_GDCYCLE_MUST_BE_LARGER_STATIC_NIT, (Consumer<ECUConfigContext>) c ->
						Sample.cluster(c, 0).var.setInt("FrIfGdNit", 2001)),
				Arguments.of(FrIfWizardOperationStatus.CODE_INVALID_CR_PARAM, (Consumer<ECUConfigContext>) c ->
						Sample.ft(c, "FT_RxStatic").var.setInt("FrIfCycleRepetition", 3)),
				Arguments.of(FrIfWizardOperationStatus.CODE_SLOTID_MUST_BE_HIGHER_ONE, (Consumer<ECUConfigContext>) c ->
						Sample.ft(c, "FT_RxStatic").var.setInt("FrIfSlotId", 0)),
				Arguments.of(FrIfWizardOperationStatus.CODE_NO_FRAME_STRUCT_ASSIGNED, (Consumer<ECUConfigContext>) c ->
						Sample.ft(c, "FT_RxStatic").ref.setRef("FrIfFrameStructureRef", null)),
				Arguments.of(FrIfWizardOperationStatus.CODE_INCONSISTENT_FS_PDUS, (Consumer<ECUConfigContext>) c ->
						Sample.frIfConfig(c, "FrIfFrameStructure/FS_RxStatic").ctr.addCtr("FrIfPdusInFrame", "PiF_1").ref
								.setRef("FrIfPduRef", Sample.frIfConfig(c, "FrIfPdu/Pdu_TxShared"))),
				Arguments.of(FrIfWizardOperationStatus.CODE_INVALID_JOB_PARAMETER, (Consumer<ECUConfigContext>) c ->
						Sample.cluster(c, 0).get("FrIfJobList/FrIfJob/Job_35_1800_0").var.setInt("FrIfMacrotick", -1)),
				Arguments.of(FrIfWizardOperationStatus.CODE_INVALID_COMMOP_PARAMETER, (Consumer<ECUConfigContext>) c ->
						Sample.cluster(c, 0).get("FrIfJobList/FrIfJob/Job_3_1800_0/FrIfCommunicationOperation/CO_1").var
								.setString("FrIfCommunicationAction", "SEND_TWICE")));
	}

	@ParameterizedTest
	@MethodSource("faultyClusters")
	void createInstanceReportsWhatMakesAClusterUnusable(String code, Consumer<ECUConfigContext> fault) throws Exception
	{
		ECUConfigContext context = Sample.load();
		// The fault is written before createInstance, so the exception shows the check runs at
		// creation; the thrown status has severity 4.
		fault.accept(context);
		APIInvalidOperationException ex = assertThrows(APIInvalidOperationException.class,
				() -> FrIfWizard.createInstance(Sample.cluster(context, 0), FrIfWizard.ASR_SPEC_VER_4, true));
		assertEquals(code, ex.getStatus().getCode());
		assertEquals(4, ex.getStatus().getSeverity());
	}

	@Test
	void createInstanceRejectsAMissingClusterAndOtherVersions() throws Exception
	{
		DCtxt cluster = Sample.cluster(Sample.load(), 0);
		// With a null cluster and an unsupported version together, the code is
		// CODE_INVALID_CLUSTER, so the cluster is checked before the version.
		assertEquals(FrIfWizardOperationStatus.CODE_INVALID_CLUSTER, assertThrows(APIInvalidOperationException.class,
				() -> FrIfWizard.createInstance(null, FrIfWizard.ASR_SPEC_UNSUPPORTED, true)).getStatus().getCode());
		// The deprecated constant is read into a local so the warning is suppressed on that
		// declaration alone; the lambda below can use it because it is effectively final.
		@SuppressWarnings("deprecation")
		int version3 = FrIfWizard.ASR_SPEC_VER_3;
		APIInvalidOperationException ex = assertThrows(APIInvalidOperationException.class,
				() -> FrIfWizard.createInstance(cluster, version3, true));
		assertEquals(FrIfWizardOperationStatus.CODE_UNSUPPORTED_AUTOSAR_VERSION, ex.getStatus().getCode());
		assertEquals("The AUTOSAR version is not supported.", ex.getStatus().getErrorMessage(true, false));
	}
}
