package library;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.extension.ExtensionContext;
import org.junit.jupiter.api.extension.InvocationInterceptor;
import org.junit.jupiter.api.extension.ReflectiveInvocationContext;

// Closes each dialog as it opens and records its message. Tests run on the event thread, as the
// window's buttons do: a modal dialog shown from another thread can miss its close and hang.
public class Dialogs implements InvocationInterceptor {

    public static final List<String> messages = new ArrayList<>();

    static {
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            if (e.getID() == WindowEvent.WINDOW_OPENED && e.getSource() instanceof JDialog d) {
                messages.add(String.valueOf(((JOptionPane) d.getContentPane().getComponent(0)).getMessage()));
                d.dispose();
            }
        }, AWTEvent.WINDOW_EVENT_MASK);
    }

    // The last message shown; clears the list
    public static String last() {
        String m = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        messages.clear();
        return m;
    }

    @Override
    public void interceptBeforeEachMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> method, ExtensionContext context) throws Throwable {
        onEventThread(invocation);
    }

    @Override
    public void interceptTestMethod(Invocation<Void> invocation, ReflectiveInvocationContext<Method> method, ExtensionContext context) throws Throwable {
        onEventThread(invocation);
    }

    private static void onEventThread(Invocation<Void> invocation) throws Throwable {
        Throwable[] thrown = new Throwable[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                invocation.proceed();
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        if (thrown[0] != null) {
            throw thrown[0];
        }
    }
}
