/*
 * Stand-in for the host's SWTComboBox (the host is not available here): a read-only combo bound to
 * a memento key; it shows the memento's value and writes each selection to the memento.
 */
package lorlara.tresos.guidedconfig.api.gui.form;

import lorlara.tresos.guidedconfig.api.memento.Memento;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class SWTComboBox
{
	private final Combo m_combo;
	private final Memento m_memento;
	private final String m_mementoKey;

	public SWTComboBox(Composite parent, Memento memento, String mementoKey, String[] values)
	{
		m_memento = memento;
		m_mementoKey = mementoKey;
		m_combo = new Combo(parent, SWT.READ_ONLY);
		m_combo.setItems(values);
		if (memento.getString(mementoKey) != null)
		{
			m_combo.setText(memento.getString(mementoKey));
		}
		m_combo.addSelectionListener(new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent event)
			{
				m_memento.setString(m_mementoKey, m_combo.getText());
			}
		});
	}

	/** the combo is its own controller here */
	public SWTComboBox getController()
	{
		return this;
	}

	/** sets the combo and the memento */
	public void doSetValue(String value)
	{
		m_combo.setText(value);
		m_memento.setString(m_mementoKey, value);
	}
}
