package library;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

// Closes each dialog as it opens and records its message
public class Dialogs {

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
}
