/*
 * Loads the sample ECU configuration from a path relative to the working directory and looks up
 * the FrIf nodes the tests inspect, from clusters and frame triggerings down to the communication
 * operations written into a job. Every lookup resolves a path string through the context's DCtxt,
 * so a change made through one lookup is seen through any other on the same context.
 */
package lorlara.tresos.frifwizard;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.api.FrIfWizard;
import lorlara.tresos.frifwizard.datamodel.FrIfWizardDataHandler;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

/** The sample configuration of the host stand-in, as the tests use it. */
public class Sample
{
	/**
	 * Paths of the two absolute timers of FrController_0, compared with what getAbsTimer returns
	 * and with the FrIfAbsTimerRef written into a job list.
	 */
	public static final String TIMER_0 = "/Fr/FrMultipleConfiguration/FrController_0/FrAbsoluteTimer_0";
	public static final String TIMER_1 = "/Fr/FrMultipleConfiguration/FrController_0/FrAbsoluteTimer_1";

	public static ECUConfigContext load() throws Exception
	{
		return ECUConfigContext.load(new File("stubs/sample/ecu.xml"));
	}

	public static DCtxt cluster(ECUConfigContext context, int idx)
	{
		// The index is appended to the cluster name, so 1 yields FrIfCluster_1.
		return context.getDCtxt().get("FrIf/FrIfConfig/FrIfConfig/FrIfCluster/FrIfCluster_" + idx);
	}

	/** a node below FrIfConfig, e.g. "FrIfFrameStructure/FS_TxShared" */
	public static DCtxt frIfConfig(ECUConfigContext context, String relPath)
	{
		return context.getDCtxt().get("FrIf/FrIfConfig/FrIfConfig/" + relPath);
	}

	/** a frame triggering of FrIfController_0 of FrIfCluster_0 */
	public static DCtxt ft(ECUConfigContext context, String name)
	{
		return cluster(context, 0).get("FrIfController/FrIfController_0/FrIfFrameTriggering/" + name);
	}

	public static FrIfWizardDataHandler handler(DCtxt cluster) throws APIInvalidOperationException
	{
		// The handler gets the cluster's own communication operation info, ASR version 4 and the
		// flag true, the same arguments the tests pass to FrIfWizard.createInstance.
		return new FrIfWizardDataHandler(cluster, FrIfWizardDataHandler.getCommOpInfo(cluster), FrIfWizard.ASR_SPEC_VER_4, true);
	}

	/** the registered names of the child statuses */
	public static List<String> codes(APIOperationStatus status)
	{
		return status.getChilds().stream().map(APIOperationStatus::getCode).collect(Collectors.toList());
	}

	/** "ACTION->FT" for each communication operation written into a FrIfJob */
	public static List<String> writtenCommOps(DCtxt frIfJob)
	{
		// Each entry follows two references, from the communication operation to its LPdu and from
		// the LPdu to its frame triggering, whose name forms the part after the arrow; the list
		// keeps the container's order.
		return frIfJob.ctr.getEntries("FrIfCommunicationOperation").stream()
				.map(co -> co.var.getString("FrIfCommunicationAction") + "->"
						+ co.ref.getRef("FrIfLPduIdxRef").ref.getRef("FrIfVBTriggeringRef").getName())
				.collect(Collectors.toList());
	}
}
