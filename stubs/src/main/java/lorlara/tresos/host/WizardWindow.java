/*
 * Stand-in for the host's guided-configuration wizard window (the host is not available here): a
 * plain SWT shell with the page's title and description, the page's controls, the validation
 * messages and Back / Next / Finish / Cancel.
 */
package lorlara.tresos.host;

import lorlara.tresos.guidedconfig.api.backend.AbstractBackend;
import lorlara.tresos.guidedconfig.api.backend.ValidationResult;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractMultiPage;
import lorlara.tresos.guidedconfig.api.gui.page.AbstractPage;
import lorlara.tresos.lib2.api.log.APIOperationStatus;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class WizardWindow
{
	private final AbstractBackend m_backend;
	private final AbstractPage m_page;
	private final Deque<AbstractPage> m_previousSteps = new ArrayDeque<AbstractPage>();
	private AbstractPage m_step = null;
	private List<APIOperationStatus> m_result = null;

	private Shell m_shell;
	private Label m_title;
	private Label m_description;
	private Composite m_content;
	private Label m_messages;
	private Button m_back;
	private Button m_next;
	private Button m_finish;

	public WizardWindow(AbstractBackend backend, AbstractPage page)
	{
		m_backend = backend;
		m_page = page;
	}

	/** runs the window until Finish or Cancel; returns the statuses of doRun, null after Cancel */
	public List<APIOperationStatus> open()
	{
		Display display = Display.getDefault();
		create(display);
		while (!m_shell.isDisposed())
		{
			if (!display.readAndDispatch())
			{
				display.sleep();
			}
		}
		return m_result;
	}

	/** builds and opens the shell, initialises the backend and shows the first page */
	public Shell create(Display display)
	{
		m_shell = new Shell(display);
		m_shell.setLayout(new GridLayout(1, false));
		m_title = new Label(m_shell, SWT.NONE);
		m_description = new Label(m_shell, SWT.WRAP);
		m_content = new Composite(m_shell, SWT.BORDER);
		m_content.setLayout(new GridLayout(1, false));
		m_content.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		m_messages = new Label(m_shell, SWT.WRAP);
		m_messages.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
		Composite buttons = new Composite(m_shell, SWT.NONE);
		buttons.setLayout(new GridLayout(4, true));
		buttons.setLayoutData(new GridData(SWT.END, SWT.END, false, false));
		m_back = addButton(buttons, "< Back", this::back);
		m_next = addButton(buttons, "Next >", this::next);
		m_finish = addButton(buttons, "Finish", this::finish);
		addButton(buttons, "Cancel", m_shell::dispose);

		m_backend.getMemento().addChangeListener(this::validate);
		m_page.setBackend(m_backend);
		m_backend.doInit();
		show(m_page instanceof AbstractMultiPage ? ((AbstractMultiPage) m_page).doGetFirstPage() : m_page);
		m_shell.setSize(1200, 850);
		m_shell.open();
		return m_shell;
	}

	private Button addButton(Composite parent, String text, Runnable action)
	{
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		button.addListener(SWT.Selection, event -> action.run());
		return button;
	}

	private void show(AbstractPage step)
	{
		for (Control control : m_content.getChildren())
		{
			control.dispose();
		}
		if (m_page instanceof AbstractMultiPage)
		{
			((AbstractMultiPage) m_page).setCurrentPage(step);
		}
		step.setBackend(m_backend);
		m_backend.setPage(step);
		m_step = step;
		m_shell.setText(step.doGetTitle());
		m_title.setText(step.doGetTitle());
		m_description.setText(step.doGetDescription());
		m_page.createControls(m_content);
		m_backend.doShowPage(step);
		validate();
	}

	/** shows the messages of doValidate and the button states the page was given */
	private void validate()
	{
		List<String> messages = new ArrayList<String>();
		for (ValidationResult result : m_backend.doValidate())
		{
			if (result.getStatus() != null)
			{
				messages.add(result.getStatus().getErrorMessage(true, false));
			}
		}
		m_messages.setText(String.join("\n", messages));
		boolean hasNext = m_page instanceof AbstractMultiPage && ((AbstractMultiPage) m_page).doHasNextPage();
		m_next.setEnabled(hasNext && m_step.isNextButtonEnabled());
		m_back.setEnabled(!m_previousSteps.isEmpty() && m_step.isPreviousButtonEnabled());
		m_finish.setEnabled(!hasNext);
		m_shell.layout(true, true);
	}

	public void next()
	{
		AbstractPage nextStep = ((AbstractMultiPage) m_page).doGetNextPage();
		m_previousSteps.push(m_step);
		show(nextStep);
	}

	public void back()
	{
		show(m_previousSteps.pop());
	}

	/** runs doRun, closes the window and returns the statuses of doRun */
	public List<APIOperationStatus> finish()
	{
		m_result = m_backend.doRun();
		m_shell.dispose();
		return m_result;
	}

	public String getMessages()
	{
		return m_messages.getText();
	}

	public boolean isNextEnabled()
	{
		return m_next.getEnabled();
	}
}
