/*
 * Stand-in for the host's SWTGroup (the host is not available here): an SWT group with a title.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class SWTGroup
{
	private final Group m_group;

	public SWTGroup(Composite parent, String title)
	{
		m_group = new Group(parent, SWT.NONE);
		m_group.setText(title);
		m_group.setLayout(new GridLayout(1, false));
		m_group.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
	}

	public Composite getComposite()
	{
		return m_group;
	}
}
