/*
 * Does the host's part of starting the plug-in (the host is not available here): loads a
 * configuration file, creates the plug-in's classes, runs them, prints the statuses they return
 * and saves the configuration.
 *
 *   wizard IN OUT                      the job list wizard in the wizard window
 *   autoconfigure [--batch] IN OUT     the auto-configure push operation, with its page or without a window
 *   api IN OUT CLUSTER N [TIMER]       the public API FrIfWizard on the cluster named CLUSTER
 */
package lorlara.tresos.host;

import lorlara.tresos.datamodel2.api.model.DCtxt;
import lorlara.tresos.frifwizard.api.FrIfWizard;
import lorlara.tresos.frifwizard.api.internal.autoconfigure.FrAsAutoConfigureBackEnd;
import lorlara.tresos.frifwizard.api.internal.autoconfigure.FrAsAutoConfigurePage;
import lorlara.tresos.frifwizard.api.internal.autoconfigure.FrAsAutoConfigurePushOperation;
import lorlara.tresos.frifwizard.assistant.FrIfWizardBackend;
import lorlara.tresos.frifwizard.assistant.FrIfWizardHelper;
import lorlara.tresos.frifwizard.assistant.FrIfWizardMultiPage;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.lib2.api.log.APIInvalidOperationException;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class Launcher
{
	public static void main(String[] args) throws Exception
	{
		boolean batch = args.length > 1 && "--batch".equals(args[1]);
		List<String> files = Arrays.asList(args).subList(Math.min(args.length, batch ? 2 : 1), args.length);
		if (files.size() < 2)
		{
			System.err.println("usage: wizard IN OUT | autoconfigure [--batch] IN OUT | api IN OUT CLUSTER N [TIMER]");
			System.exit(2);
		}
		ECUConfigContext context = ECUConfigContext.load(new File(files.get(0)));
		List<APIOperationStatus> statuses;
		if ("wizard".equals(args[0]))
		{
			statuses = new WizardWindow(new FrIfWizardBackend(), new FrIfWizardMultiPage()).open();
		}
		else if ("autoconfigure".equals(args[0]))
		{
			statuses = new FrAsAutoConfigurePushOperation().run(new FrAsAutoConfigureBackEnd(),
					batch ? null : new FrAsAutoConfigurePage(), context);
		}
		else
		{
			statuses = runApi(context, files);
		}
		if (statuses == null)
		{
			System.out.println("Cancelled, nothing saved.");
			return;
		}
		for (APIOperationStatus status : statuses)
		{
			System.out.println(status.isOk() ? "OK" : status.getErrorMessage(true, false));
		}
		context.save(new File(files.get(1)));
		System.out.println("Saved " + files.get(1));
	}

	/** the short example of the public API */
	private static List<APIOperationStatus> runApi(ECUConfigContext context, List<String> args)
	{
		DCtxt cluster = null;
		DCtxt frIf = FrIfWizardHelper.getModuleConfigAndVersionForModuleType(context, "FrIf").getFirst();
		for (DCtxt candidate : frIf.xpath.getAll("FrIfConfig/*/FrIfCluster/*"))
		{
			if (candidate.getName().equals(args.get(2)))
			{
				cluster = candidate;
			}
		}
		APIOperationStatus status = APIOperationStatus.getOkStatus();
		try
		{
			FrIfWizard wizard = FrIfWizard.createInstance(cluster, FrIfWizard.ASR_SPEC_VER_4, true);
			System.out.println("Absolute timers: " + String.join(", ", wizard.getAllAbsTimers(status)));
			wizard.autoJT(Long.parseLong(args.get(3)), status);
			// autoJT takes the first absolute timer; a timer given on the command line replaces it
			if (args.size() > 4)
			{
				wizard.setAbsTimer(args.get(4), status);
			}
			wizard.autoAssign(status);
			wizard.applyConfiguration(status);
			System.out.println("Absolute timer used: " + wizard.getAbsTimer(status));
		}
		catch (APIInvalidOperationException ex)
		{
			status.addStatus(ex.getStatus());
		}
		return Arrays.asList(status);
	}
}
