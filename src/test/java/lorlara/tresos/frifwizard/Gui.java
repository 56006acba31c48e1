package lorlara.tresos.frifwizard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/** Drives SWT widgets as a user would, on the display of the tests. */
public class Gui
{
	/** the controls of the type below root, in the order they were created */
	public static <T> List<T> find(Composite root, Class<T> type)
	{
		List<T> ret = new ArrayList<T>();
		for (Control child : root.getChildren())
		{
			if (type.isInstance(child))
			{
				ret.add(type.cast(child));
			}
			if (child instanceof Composite)
			{
				ret.addAll(find((Composite) child, type));
			}
		}
		return ret;
	}

	public static Button button(Composite root, String text)
	{
		return find(root, Button.class).stream().filter(b -> b.getText().replace("&", "").equals(text)).findFirst().get();
	}

	/** the selection a user makes on a button, combo or table column */
	public static void select(Widget widget)
	{
		widget.notifyListeners(SWT.Selection, new Event());
	}

	/** a click into a table cell, which selects its row */
	public static void mouseDown(Table table, int row, int column)
	{
		table.setSelection(row);
		while (table.getDisplay().readAndDispatch())
		{
			// lets the table lay out its rows
		}
		Rectangle bounds = table.getItem(row).getBounds(column);
		Event event = new Event();
		event.button = 1;
		event.x = bounds.x + bounds.width / 2;
		event.y = bounds.y + bounds.height / 2;
		table.notifyListeners(SWT.MouseDown, event);
	}

	/** the text a user types into the cell editor */
	public static void type(Text text, String value)
	{
		Listener[] verifiers = text.getListeners(SWT.Verify);
		Arrays.stream(verifiers).forEach(l -> text.removeListener(SWT.Verify, l));
		text.setText(value);
		Arrays.stream(verifiers).forEach(l -> text.addListener(SWT.Verify, l));
	}

	public static List<String> column(Table table, int column)
	{
		return Arrays.stream(table.getItems()).map(item -> item.getText(column)).collect(Collectors.toList());
	}

	public static int row(Table table, String firstColumnText)
	{
		return column(table, 0).indexOf(firstColumnText);
	}

	/** leaves no shell active, so that no message box is shown and every question counts as confirmed */
	public static void noActiveShell()
	{
		Shell dummy = new Shell(Display.getDefault());
		dummy.open();
		dummy.dispose();
	}

	/** runs the action; true when it opened a message box, which is answered with Return */
	public static boolean answersBox(Runnable action)
	{
		Display display = Display.getDefault();
		boolean[] opened = { false };
		Runnable answer = () -> {
			opened[0] = true;
			for (int type : new int[] { SWT.KeyDown, SWT.KeyUp })
			{
				Event event = new Event();
				event.type = type;
				event.keyCode = SWT.CR;
				event.character = SWT.CR;
				display.post(event);
			}
		};
		display.timerExec(500, answer);
		action.run();
		display.timerExec(-1, answer);
		return opened[0];
	}

	/** runs the action that opens a dialog, and the handler on the dialog from within its event loop */
	public static void inDialog(Shell owner, Runnable opener, Consumer<Shell> handler)
	{
		Throwable[] failure = { null };
		Display.getDefault().asyncExec(() -> Arrays.stream(Display.getDefault().getShells()).filter(s -> s != owner).findFirst()
				.ifPresent(dialog -> {
					try
					{
						handler.accept(dialog);
					}
					catch (Throwable t)
					{
						failure[0] = t;
						dialog.close();
					}
				}));
		opener.run();
		if (failure[0] != null)
		{
			throw new AssertionError(failure[0]);
		}
	}
}
