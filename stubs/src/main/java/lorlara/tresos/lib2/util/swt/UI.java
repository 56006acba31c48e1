/*
 * Stand-in for the host's UI helper (the host is not available here).
 */
package lorlara.tresos.lib2.util.swt;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class UI
{
	/** the active shell of the default display, else one of its shells, else a new one */
	public static Shell getShell()
	{
		Display display = Display.getDefault();
		if (display.getActiveShell() != null)
		{
			return display.getActiveShell();
		}
		Shell[] shells = display.getShells();
		return shells.length > 0 ? shells[0] : new Shell(display);
	}
}
