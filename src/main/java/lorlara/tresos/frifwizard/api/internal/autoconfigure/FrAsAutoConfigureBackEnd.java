/*
 * Sets up job triggers without user interaction for every FrIf cluster of the ECU configuration.
 * doRun finds the FrIf module configuration and its version, then works out the maximum
 * job-trigger count. For each cluster it calls doAutoJTOnCluster, which builds a data handler,
 * selects the first absolute timer, and runs AutoJT, AutoAssign and Apply Configuration in that
 * order. All messages collect in one status object, returned as a single-element list.
 */
package lorlara.tresos.frifwizard.api.internal.autoconfigure;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.api.FrIfWizard;
import lorlara.tresos.frifwizard.assistant.FrIfWizardHelper;
import lorlara.tresos.frifwizard.datamodel.Cluster;
import lorlara.tresos.frifwizard.datamodel.FrIfWizardDataHandler;
import lorlara.tresos.frifwizard.generated.operationstatus.FrIfWizardOperationStatus;
import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.api.util.Pair;

import java.util.Arrays;
import java.util.List;

public class FrAsAutoConfigureBackEnd extends AbstractBackend {

	public static final String MAX_NUMBER_OF_JT_MEMENTO = "MEMENTO_FrAsMaxJTNumber";

	@Override
	public List<APIOperationStatus> doRun() {
		APIOperationStatus status = APIOperationStatus.getOkStatus();

		// Determine the FrIf module configuration
		ECUConfigContext context = (ECUConfigContext) this.getContexts().get("ECUConfigContext");
		// A null pair means no FrIf module configuration exists, which is reported in the else
		// branch.
		Pair<DCtxt, Integer> frIfModuleCfgAndVersion = FrIfWizardHelper.getModuleConfigAndVersionForModuleType(context, "FrIf");
		if (null != frIfModuleCfgAndVersion) {
			int specVersion = FrIfWizardDataHandler.getFrIfSpecVersionFromFrIfMajorRelVersion(frIfModuleCfgAndVersion
					.getLast());
			if (specVersion != FrIfWizard.ASR_SPEC_UNSUPPORTED) {
				// The stored memento wins over the minimum count, but the helper still lets the
				// system property override both; e.g. memento "5" and no property gives 5.
				String maxJTsMemento = getMemento().getString(MAX_NUMBER_OF_JT_MEMENTO);
				String minJTs = Integer.toString(Cluster.MIN_NUMBER_OF_JOBTRIGGERS);
				String maxNumberOfJobTriggersDefault = maxJTsMemento != null ? maxJTsMemento : minJTs;
				int maxNumberOfJobTriggers = FrAsAutoConfigureHelper.getMaximumNumberOfJobTriggers(
						maxNumberOfJobTriggersDefault, status);

				DCtxt frIfClusterNode = frIfModuleCfgAndVersion.getFirst().get("FrIfConfig/FrIfConfig/FrIfCluster");
				// A result of -1 means the helper rejected the value and already logged why, so no
				// cluster is modified.
				if (frIfClusterNode != null && maxNumberOfJobTriggers != -1) {

					status.addStatus(FrIfWizardOperationStatus.AUTOASS_EXEC_USING_PARAMS(maxNumberOfJobTriggers));

					for (DCtxt frIfCluster : frIfClusterNode.getChildren()) {
						doAutoJTOnCluster(frIfCluster, maxNumberOfJobTriggers, status);
					}
				}
			}
		}
		else {
			status.addStatus(FrIfWizardOperationStatus.NO_FRIF_MODULE_CONFIGURATION());
		}

		return Arrays.asList(status);
	}

	private void doAutoJTOnCluster(DCtxt frIfCluster, int maxNumberOfJobTriggers, APIOperationStatus status) {
		try {
			// Passing true sends errors to the log instead of message boxes; a constructor failure
			// is caught below and skips only this cluster.
			FrIfWizardDataHandler dh = new FrIfWizardDataHandler(frIfCluster, FrIfWizardDataHandler.getCommOpInfo(frIfCluster),
					FrIfWizard.ASR_SPEC_VER_4, true);
			// set the first available abs timer in FrIf
			String[] absTimers = dh.getAllAbsTimers(status);
			// With no absolute timer available, the handler's current timer selection is left as
			// it is.
			if (absTimers.length > 0) {
				dh.setAbsTimer(absTimers[0], status);
			}
			// execute algorithm, assign jobs, apply changes
			dh.doAutoJT(maxNumberOfJobTriggers, status);
			dh.doAutoAssign(status);
			dh.doApplyConfiguration(status);

		}
		catch (APIInvalidOperationException ex) {
			status.addStatus(ex.getStatus());
		}
	}
}
