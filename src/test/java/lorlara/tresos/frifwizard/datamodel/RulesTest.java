/*
 * Checks the wizard's scheduling rules: job trigger offsets computed from the cycle layout, the
 * base cycle of an operation relative to its slot, automatic assignment of frame triggerings to
 * jobs, reading an existing job list into a handler, and the order and splitting of operations
 * when they are written back. Most tests load the sample, build a FrIfWizardDataHandler on cluster
 * 0 and compare operations through commOps. Several tests reuse one APIOperationStatus across
 * calls, so the codes it collects build up in call order.
 */
package lorlara.tresos.frifwizard.datamodel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.Sample;
import lorlara.tresos.frifwizard.api.FrIfWizard;
import lorlara.tresos.frifwizard.datamodel.FrIfWizardDataHandler.CommOpInfo;
import lorlara.tresos.frifwizard.generated.operationstatus.FrIfWizardOperationStatus;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: offsets, job selection, base cycles, reading and writing job lists. */
class RulesTest
{
	/**
	 * Searches only the first controller's triggerings; get() throws NoSuchElementException when
	 * no triggering has that name.
	 */
	private static FrameTriggering ft(FrIfWizardDataHandler dh, String name)
	{
		return Arrays.stream(dh.getFrameTriggeringsOfController(dh.getAllControllers()[0]))
				.filter(ft -> ft.getName().equals(name)).findFirst().get();
	}

	/** "ACTION@Job_MT/BC/CR" for each communication operation of the frame triggering */
	private static List<String> commOps(FrIfWizardDataHandler dh, String ftName)
	{
		// Operations keep the order the handler returns them in, so the expected lists below also
		// fix that order.
		return Arrays.stream(dh.getCommOpsOfFrameTriggering(ft(dh, ftName)))
				.map(co -> co.getCommunicationActionString() + "@" + co.getJob().getName() + "/" + co.getBaseCycle() + "/"
						+ co.getCycleRepetition())
				.collect(Collectors.toList());
	}

	@Test
	void jobTriggerOffsetsAndTheFallBackToTwo()
	{
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		// The product of the first two arguments is the static part: 60 × 50 = 3000 of 5000 here,
		// and the four offsets are 1250 (5000 / 4) apart from 550; with 20 × 50 = 1000 below, 500
		// and 3000 are the middles of 0–1000 and 1000–5000.
		assertArrayEquals(new Long[] { 550L, 1800L, 3050L, 4300L }, Helper.calculateJTOffsets(60, 50, 5000, 4, status));
		// static part of at least half the cycle: a quarter and three quarters of the cycle
		assertArrayEquals(new Long[] { 1250L, 3750L }, Helper.calculateJTOffsets(60, 50, 5000, 2, status));
		// longer dynamic part: the middle of the static and of the dynamic part
		assertArrayEquals(new Long[] { 500L, 3000L }, Helper.calculateJTOffsets(20, 50, 5000, 2, status));
		// The three calls above leave the shared status OK, so the one code checked below comes
		// from the three-job call alone.
		assertTrue(status.isOk());

		// three jobs, none between the first and the last static slot
		assertArrayEquals(new Long[] { 50L, 2550L }, Helper.calculateJTOffsets(2, 50, 5000, 3, status));
		// Two slots end the static part at 100, and the result falls back to two offsets: 50 in
		// the middle of the static part and (100 + 5000) / 2 = 2550 in the dynamic part.
		assertEquals(Arrays.asList(FrIfWizardOperationStatus.CODE_NO_JOB_IN_STATIC_PART), Sample.codes(status));
	}

	@Test
	void baseCycleOfAnOperationBeforeOrAfterItsSlot()
	{
		// With true, offset 100 lies before slot start 200 and base cycle 2 is kept.
		assertEquals(2, Helper.getCommOpBCForSlotAndOffset(2, 4, 100, 200, 249, true));
		// Offset 200 equals the slot start; the expected 3 equals (0 − 1) mod 4.
		assertEquals(3, Helper.getCommOpBCForSlotAndOffset(0, 4, 200, 200, 249, true));
		// With false, offset 300 lies past slot end 249 and base cycle 1 is kept.
		assertEquals(1, Helper.getCommOpBCForSlotAndOffset(1, 4, 300, 200, 249, false));
		// Offset 249 equals the slot end; the expected 0 equals (3 + 1) mod 4.
		assertEquals(0, Helper.getCommOpBCForSlotAndOffset(3, 4, 249, 200, 249, false));
	}

	@Test
	void autoAssignCreatesTheOperationsOfEachKindOfFrameTriggering() throws Exception
	{
		ECUConfigContext context = Sample.load();
		// Buffer sharing is set in the tree before the handler is built from it, and with it
		// FT_RxStatic gets a PREPARE_LPDU next to its RECEIVE_AND_INDICATE.
		Sample.ft(context, "FT_RxStatic").var.setBool("FrIfAllowBufferSharing", true);
		FrIfWizardDataHandler dh = Sample.handler(Sample.cluster(context, 0));
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		// Four jobs at 550, 1800, 3050 and 4300, the offsets from the first test.
		dh.doAutoJT(4, status);
		assertTrue(dh.doAutoAssign(status));

		assertEquals(Arrays.asList("DECOUPLED_TRANSMISSION@Job_3050/0/1"), commOps(dh, "FT_TxDecoupled"));
		assertEquals(Arrays.asList("TX_CONFIRMATION@Job_1800/1/2"), commOps(dh, "FT_TxImmediateConf"));
		assertEquals(Arrays.asList("TX_CONFIRMATION@Job_1800/0/4", "DECOUPLED_TRANSMISSION@Job_4300/3/4"),
				commOps(dh, "FT_TxDecoupledConf"));
		// The combined action of FT_TxShared repeats every 32 cycles, the other operations every
		// 1, 2 or 4.
		assertEquals(Arrays.asList("PREP_LPDU_DEC_TX@Job_4300/2/32"), commOps(dh, "FT_TxShared"));
		assertEquals(Arrays.asList("PREPARE_LPDU@Job_550/0/1", "RECEIVE_AND_INDICATE@Job_3050/0/1"), commOps(dh, "FT_RxStatic"));
		assertEquals(Arrays.asList("RECEIVE_AND_INDICATE@Job_550/0/1"), commOps(dh, "FT_RxDynamic"));
		assertEquals(Arrays.asList(), commOps(dh, "FT_Inactive"));
		// Across all triggerings only this one code is collected, and FT_Inactive gets no
		// operation.
		assertEquals(Arrays.asList(FrIfWizardOperationStatus.CODE_NO_PDU_NO_COMMOP), Sample.codes(status));
	}

	@Test
	void jobSelectorsTakeTheJobBeforeTheSlotUnlessItsRedZoneEndsBefore() throws Exception
	{
		FrIfWizardDataHandler dh = Sample.handler(Sample.cluster(Sample.load(), 0));
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		// two jobs (1250, 3750): the simple selector splits the cycle at static slot 50
		dh.doAutoJT(2, status);
		dh.doAutoAssign(status);
		assertEquals(Arrays.asList("DECOUPLED_TRANSMISSION@Job_3750/0/1"), commOps(dh, "FT_TxDecoupled"));
		assertEquals(Arrays.asList("RECEIVE_AND_INDICATE@Job_1250/0/1"), commOps(dh, "FT_RxDynamic"));

		// four jobs: slot 5 starts at 200, after the last job 4300 of the previous cycle
		dh.doAutoJT(4, status);
		dh.doAutoAssign(status);
		// With four jobs the same triggering moves from Job_3750 to Job_3050.
		assertEquals(Arrays.asList("DECOUPLED_TRANSMISSION@Job_3050/0/1"), commOps(dh, "FT_TxDecoupled"));
		// The fourth job is taken as the one at 4300.
		Job job4300 = dh.getAllJobs()[3];
		// Its right red zone is set 650 short of the gap to the next job, and the following
		// reassignment moves FT_TxDecoupled from Job_3050 to Job_4300.
		job4300.setRedZoneRightMacrotick(dh.getMacroticksUntilSubsequentJob(job4300) - 650);
		dh.doAutoAssign(status);
		assertEquals(Arrays.asList("DECOUPLED_TRANSMISSION@Job_4300/0/1"), commOps(dh, "FT_TxDecoupled"));
	}

	@Test
	void autoAssignNeedsAJobForEachDirection() throws Exception
	{
		FrIfWizardDataHandler dh = Sample.handler(Sample.cluster(Sample.load(), 0));
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		dh.doAutoJT(3, status);
		for (Job job : dh.getAllJobs())
		{
			// With every job set to TX, no job is left for RX triggerings.
			job.setDirForAutoAssign(Job.DirForAutoAssign.TX);
		}
		// The failure shows both in the false result and in the first child of the status, whose
		// message is checked below.
		assertEquals(false, dh.doAutoAssign(status));
		assertEquals(FrIfWizardOperationStatus.CODE_NO_JOB_FOR_AUTO_ASS, status.getChilds().get(0).getCode());
		assertEquals("No job trigger takes RX frame triggerings: set the direction of a job trigger to RX or RX/TX.",
				status.getChilds().get(0).getErrorMessage(true, false));
		// The failed run keeps the three jobs and creates no operation, not even for the TX
		// triggering FT_TxDecoupled.
		assertEquals(3, dh.getAllJobs().length);
		assertEquals(Arrays.asList(), commOps(dh, "FT_TxDecoupled"));
	}

	@Test
	void anExistingJobListIsMergedAndReduced() throws Exception
	{
		ECUConfigContext context = Sample.load();
		FrIfWizardDataHandler dh = Sample.handler(Sample.cluster(context, 0));
		assertEquals(1, dh.getAllJobs().length);
		// PREPARE_LPDU and DECOUPLED_TRANSMISSION in cycles 3 and 35
		assertEquals(Arrays.asList("PREP_LPDU_DEC_TX@Job_1800/3/32"), commOps(dh, "FT_TxShared"));

		// DECOUPLED_TRANSMISSION in 19 and 51 too: 3/16; PREPARE_LPDU stays 3/32, so they are not merged
		DCtxt jobs = Sample.cluster(context, 0).get("FrIfJobList");
		DCtxt vb = Sample.cluster(context, 0).get("FrIfController/FrIfController_0/FrIfLPdu/VB_0");
		for (int cycle : new int[] { 19, 51 })
		{
			// Each added job has the same macrotick 1800 as Job_1800 and points at VB_0; cycles 19
			// and 51 together with 3 and 35 are 3 + 16k, which gives repetition 16.
			DCtxt job = jobs.ctr.addCtr("FrIfJob", "Job_" + cycle);
			job.var.setInt("FrIfCycle", cycle);
			job.var.setInt("FrIfMacrotick", 1800);
			DCtxt co = job.ctr.addCtr("FrIfCommunicationOperation", "CO_0");
			co.var.setInt("FrIfCommunicationOperationPrio", 30);
			co.ref.setRef("FrIfLPduIdxRef", vb);
		}
		// A new handler reads the changed tree; now that their repetitions differ, the two actions
		// come out as separate operations.
		dh = Sample.handler(Sample.cluster(context, 0));
		assertEquals(Arrays.asList("DECOUPLED_TRANSMISSION@Job_1800/3/16", "PREPARE_LPDU@Job_1800/3/32"), commOps(dh, "FT_TxShared"));
	}

	@Test
	void autoAssignOnAnExistingJobListKeepsEachTriggeringsBuffer() throws Exception
	{
		ECUConfigContext context = Sample.load();
		DCtxt cluster = Sample.cluster(context, 0);
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		FrIfWizard wizard = FrIfWizard.createInstance(cluster, FrIfWizard.ASR_SPEC_VER_4, true);
		wizard.autoAssign(status);
		wizard.applyConfiguration(status);

		// The buffer of FT_TxShared is found through its FrIfVBTriggeringRef, and after writing it
		// is marked reconfigurable.
		DCtxt shared = cluster.get("FrIfController/FrIfController_0/FrIfLPdu").getChildren().stream()
				.filter(vb -> vb.ref.getRef("FrIfVBTriggeringRef").getName().equals("FT_TxShared")).findFirst().get();
		assertTrue(shared.var.getBool("FrIfReconfigurable"));
		// Operations of all jobs as action->triggering, deduplicated and sorted; PREP_LPDU_DEC_TX
		// is written only as PREPARE_LPDU plus DECOUPLED_TRANSMISSION, and FT_Inactive does not
		// appear.
		List<String> written = cluster.get("FrIfJobList/FrIfJob").getChildren().stream()
				.flatMap(job -> Sample.writtenCommOps(job).stream()).distinct().sorted().collect(Collectors.toList());
		assertEquals(Arrays.asList("DECOUPLED_TRANSMISSION->FT_TxDecoupled", "DECOUPLED_TRANSMISSION->FT_TxDecoupledConf",
				"DECOUPLED_TRANSMISSION->FT_TxShared", "PREPARE_LPDU->FT_TxShared", "RECEIVE_AND_INDICATE->FT_RxDynamic",
				"RECEIVE_AND_INDICATE->FT_RxStatic", "TX_CONFIRMATION->FT_TxDecoupledConf", "TX_CONFIRMATION->FT_TxImmediateConf"),
				written);
	}

	@Test
	void operationsOfAJobAreWrittenByPriorityThenByDistanceToTheirSlot() throws Exception
	{
		ECUConfigContext context = Sample.load();
		DCtxt cluster = Sample.cluster(context, 0);
		FrIfWizardDataHandler dh = Sample.handler(cluster);
		// All jobs are deleted, and one new job at macrotick 100 takes the four triggerings, so
		// both jobs checked below come from it.
		dh.doDeleteAllJTs();
		Job job = dh.doCreateJT();
		job.setFrIfMacrotick(100);
		dh.doAssignFTsToJT(new FrameTriggering[] { ft(dh, "FT_RxDynamic"), ft(dh, "FT_TxShared"), ft(dh, "FT_RxStatic"),
				ft(dh, "FT_TxImmediateConf") }, job);
		// The first operation of FT_TxShared is switched to the combined action before writing.
		dh.getCommOpsOfFrameTriggering(ft(dh, "FT_TxShared"))[0].setCommunicationAction(CommunicationOperation.COMM_ACTION_PREP_PDU_DECOUPLED_TRANSMISSION);
		dh.doApplyConfiguration(APIOperationStatus.getOkStatus());

		// In cycle 0 the TX confirmation is written ahead of both receptions.
		assertEquals(Arrays.asList("TX_CONFIRMATION->FT_TxImmediateConf", "RECEIVE_AND_INDICATE->FT_RxStatic",
				"RECEIVE_AND_INDICATE->FT_RxDynamic"), Sample.writtenCommOps(cluster.get("FrIfJobList/FrIfJob/Job_0_100_0")));
		DCtxt job3 = cluster.get("FrIfJobList/FrIfJob/Job_3_100_0");
		// In cycle 3 the combined action is written after the receptions as two operations,
		// PREPARE_LPDU then DECOUPLED_TRANSMISSION.
		assertEquals(Arrays.asList("RECEIVE_AND_INDICATE->FT_RxStatic", "RECEIVE_AND_INDICATE->FT_RxDynamic",
				"PREPARE_LPDU->FT_TxShared", "DECOUPLED_TRANSMISSION->FT_TxShared"), Sample.writtenCommOps(job3));
		// CO_3 carries index 3.
		assertEquals(3, job3.get("FrIfCommunicationOperation/CO_3").var.getInt("FrIfCommunicationOperationIdx"));
	}

	@Test
	void theActionsAreTheKnownOnesJoinedWithTheRangeOfTheDefinition() throws Exception
	{
		ECUConfigContext context = Sample.load();
		// Cluster 1's definition adds TX_CANCEL and RX_FLUSH, which follow the eight known actions
		// for a total of 10.
		CommOpInfo info = FrIfWizardDataHandler.getCommOpInfo(Sample.cluster(context, 1));
		assertArrayEquals(new String[] { "TX_CANCEL", "RX_FLUSH" }, info.additionalCommOpActions);
		assertEquals(Arrays.asList("DECOUPLED_TRANSMISSION", "TX_CONFIRMATION", "RECEIVE_AND_INDICATE", "RECEIVE_AND_STORE",
				"RX_INDICATION", "PREPARE_LPDU", "PREP_LPDU_DEC_TX", "CONSUME_RXFIFO", "TX_CANCEL", "RX_FLUSH"),
				Arrays.asList(info.allCommOpActions));
		assertEquals(10, info.availableCommOpActions.length);
		// Reading the info leaves no job named dummyJob in the cluster.
		assertNull(Sample.cluster(context, 1).get("FrIfJobList/FrIfJob/dummyJob"));
	}

	@Test
	void emptySelectionsAreReported() throws Exception
	{
		DCtxt cluster = Sample.cluster(Sample.load(), 0);
		// None of the empty selections below throws; each adds one code to the status, in call
		// order.
		Cluster model = new Cluster(cluster, Sample.handler(cluster));
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		model.assignFTsToJT(new FrameTriggering[0], model.getAllJobs()[0], status);
		// A null job with every triggering selected gives the same code as an empty triggering
		// selection.
		model.assignFTsToJT(model.getFrameTriggeringsOfController(model.getAllControllers(status)[0], status), null, status);
		model.doUnassignCommOps(new CommunicationOperation[0], status);
		model.deleteJTs(new Job[0], status);
		assertEquals(Arrays.asList(FrIfWizardOperationStatus.CODE_SELECT_JT_AND_FT, FrIfWizardOperationStatus.CODE_SELECT_JT_AND_FT,
				FrIfWizardOperationStatus.CODE_SELECT_COMMOPS, FrIfWizardOperationStatus.CODE_SELECT_JOB), Sample.codes(status));
		// The one operation present on load is still the only one.
		assertEquals(1, model.getAllCommOps().length);
	}
}
