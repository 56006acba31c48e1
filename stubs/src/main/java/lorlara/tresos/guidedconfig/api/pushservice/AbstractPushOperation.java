/*
 * Stand-in for the host's AbstractPushOperation (the host is not available here): runs its backend
 * with the ECU context, with its page in the wizard window or without a window.
 */
package lorlara.tresos.guidedconfig.api.pushservice;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.context.ECUConfigContext;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.host.WizardWindow;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.List;

public abstract class AbstractPushOperation
{
	/** the statuses of doRun; null when the window was cancelled; no window when page is null */
	public List<APIOperationStatus> run(AbstractBackend backend, AbstractPage page, ECUConfigContext context)
	{
		backend.getContexts().put("ECUConfigContext", context);
		if (page != null)
		{
			return new WizardWindow(backend, page).open();
		}
		backend.doInit();
		return backend.doRun();
	}
}
