package lorlara.tresos.frifwizard.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.Sample;
import lorlara.tresos.frifwizard.generated.operationstatus.FrIfWizardOperationStatus;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class FrIfWizardTest
{
	@Test
	void autoJTAutoAssignAndApplyWriteTheJobListIntoTheConfiguration() throws Exception
	{
		ECUConfigContext context = Sample.load();
		DCtxt cluster = Sample.cluster(context, 0);
		APIOperationStatus status = APIOperationStatus.getOkStatus();

		FrIfWizard wizard = FrIfWizard.createInstance(cluster, FrIfWizard.ASR_SPEC_VER_4, true);
		wizard.autoJT(4, status);
		wizard.autoAssign(status);
		wizard.applyConfiguration(status);

		DCtxt jobList = cluster.get("FrIfJobList");
		assertEquals(Sample.TIMER_0, jobList.ref.getRef("FrIfAbsTimerRef").getPathWithoutType("ASPath"));
		List<String> jobsOfCycle0 = jobList.ctr.getEntries("FrIfJob").stream().map(DCtxt::getName)
				.filter(name -> name.startsWith("Job_0_")).collect(Collectors.toList());
		assertEquals(Arrays.asList("Job_0_550_0", "Job_0_1800_1", "Job_0_3050_2"), jobsOfCycle0);
		DCtxt job = jobList.get("FrIfJob/Job_0_3050_2");
		assertEquals(3050, job.var.getInt("FrIfMacrotick"));
		assertEquals(Arrays.asList("RECEIVE_AND_INDICATE->FT_RxStatic", "DECOUPLED_TRANSMISSION->FT_TxDecoupled"),
				Sample.writtenCommOps(job));

		DCtxt controller = cluster.get("FrIfController/FrIfController_0");
		List<String> lpdus = controller.ctr.getEntries("FrIfLPdu").stream()
				.map(vb -> vb.getName() + "->" + vb.ref.getRef("FrIfVBTriggeringRef").getName()).collect(Collectors.toList());
		assertEquals(Arrays.asList("VB_0->FT_TxDecoupled", "VB_1->FT_TxImmediateConf", "VB_2->FT_TxDecoupledConf",
				"VB_3->FT_TxShared", "VB_4->FT_RxStatic", "VB_5->FT_RxDynamic"), lpdus);
		assertEquals(true, controller.get("FrIfLPdu/VB_3").var.getBool("FrIfReconfigurable"));
		assertEquals(Arrays.asList(FrIfWizardOperationStatus.CODE_NO_PDU_NO_COMMOP, FrIfWizardOperationStatus.CODE_FT_NOT_SENT_RECEIVED),
				Sample.codes(status));
	}
}
