/*
 * Stand-in for the host's WidgetFactory (the host is not available here): real SWT widgets, combos
 * bound to the wizard's memento.
 */
package lorlara.tresos.guidedconfig.api.gui;

import lorlara.tresos.guidedconfig.api.gui.form.SWTComboBox;
import lorlara.tresos.guidedconfig.api.gui.form.SWTGroup;
import lorlara.tresos.guidedconfig.api.memento.Memento;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class WidgetFactory
{
	public enum GroupDecoration { TITLE }

	public enum GroupLayout { VERTICAL }

	public enum TextFormat { TEXT, INTEGER }

	private final Memento m_memento;

	public WidgetFactory(Memento memento)
	{
		m_memento = memento;
	}

	public SWTGroup createGroup(Composite parent, String id, GroupDecoration decoration, GroupLayout layout, String title)
	{
		return new SWTGroup(parent, title);
	}

	public Label createLabel(Composite parent, String id, String mementoKey, String text)
	{
		Label label = new Label(parent, SWT.WRAP);
		label.setText(text);
		return label;
	}

	public Label createLabel(SWTGroup parent, String id, String mementoKey, String text)
	{
		return createLabel(parent.getComposite(), id, mementoKey, text);
	}

	public SWTComboBox createCombo(Composite parent, String id, String mementoKey, TextFormat format, String[] values)
	{
		return new SWTComboBox(parent, m_memento, mementoKey, values);
	}

	public SWTComboBox createCombo(SWTGroup parent, String id, String mementoKey, TextFormat format, String[] values)
	{
		return createCombo(parent.getComposite(), id, mementoKey, format, values);
	}

	public void layout(Composite parent)
	{
		parent.layout(true, true);
	}
}
