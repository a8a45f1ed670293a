/*
 * Drives the books tab through its buttons the way a user would. Each test deletes biblioteka.db,
 * opens a new Database, builds MainWindow without showing it and walks the component tree to find
 * the seven text fields in form order, the table and the count label. click presses a button by
 * its text and returns the last dialog message, which Dialogs captures and closes.
 */
package library;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(Dialogs.class)
public class MainWindowTest {

    private Container tab;
    private List<JTextField> fields;
    private JTable table;
    private JLabel count;

    @BeforeEach
    void open() {
        new File("biblioteka.db").delete();
        MainWindow.db = new Database();
        Dialogs.last();
        MainWindow w = new MainWindow();
        // the empty tables each say "Brak danych."
        assertEquals("Brak danych.", Dialogs.last());
        // Index 0 is the books tab, the first one added.
        tab = (Container) find(w, JTabbedPane.class).get(0).getComponentAt(0);
        fields = find(tab, JTextField.class);
        table = find(tab, JTable.class).get(0);
        List<JLabel> labels = find(tab, JLabel.class);
        // The count label is the last JLabel found, because the buttons panel comes after the form
        // and count is added after the buttons.
        count = labels.get(labels.size() - 1);
    }

    @AfterEach
    void close() {
        MainWindow.db.closeConnection();
    }

    /**
     * Searches depth first in each container's component order, including c itself.
     */
    private static <T> List<T> find(Component c, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        if (c instanceof Container p) {
            for (Component child : p.getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    private String click(String text) {
        // doClick runs the action listeners at once on this thread, so the dialog has already been
        // recorded when it returns; last returns null if no dialog appeared.
        find(tab, AbstractButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().get().doClick();
        return Dialogs.last();
    }

    /**
     * Fills fields from the first one; fields after the given values keep their text.
     */
    private void type(String... values) {
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
    }

    @Test
    void addsSearchesEditsAndDeletesABook() {
        // The order is title, first name, surname, publisher, year, ISBN and category.
        type("Lalka", "Bolesław", "Prus", "PIW", "1890", "123", "powieść");
        assertEquals("Dodano poprawnie.", click("Dodaj"));
        type("Faraon", "Bolesław", "Prus", "PIW", "1897", "456", "powieść");
        click("Dodaj");
        assertEquals(2, table.getRowCount());
        assertEquals("Liczba: 2", count.getText());

        // Only surname and year are filled, so blank fields do not narrow the search.
        type("", "", "Prus", "", "1890", "", "");
        click("Szukaj");
        assertEquals(1, table.getRowCount());
        assertEquals("Lalka", table.getValueAt(0, 1));

        // Selecting the row copies its values into the fields, so Edytuj resends all of them with
        // only the year changed.
        table.setRowSelectionInterval(0, 0);
        assertEquals("Lalka", fields.get(0).getText());
        fields.get(4).setText("1887");
        assertEquals("Zaktualizowano książkę poprawnie.", click("Edytuj"));
        // After the edit the table shows every book again, sorted by title, so Lalka with id 1 is
        // now row 1 below Faraon.
        assertEquals(List.of(1, "Lalka", "Bolesław", "Prus", "PIW", 1887, "123", "powieść"),
                IntStream.range(0, 8).mapToObj(c -> table.getValueAt(1, c)).toList());

        // Row 0 is now Faraon, so it is the one deleted.
        table.setRowSelectionInterval(0, 0);
        assertEquals("Usunięto.", click("Usuń"));
        assertEquals(1, table.getRowCount());
        assertEquals("Lalka", table.getValueAt(0, 1));
        assertEquals("Liczba: 1", count.getText());
    }

    @Test
    void changesNothingWithoutSelectionOrWithABadYear() {
        type("Lalka", "", "", "", "abc", "", "");
        // "abc" makes Integer.parseInt fail, so both Dodaj and Szukaj stop at the year message.
        assertEquals("Rok musi być liczbą.", click("Dodaj"));
        assertEquals("Rok musi być liczbą.", click("Szukaj"));
        assertEquals("Liczba: 0", count.getText());
        // No row has been selected, so Edytuj and Usuń show their message and change nothing.
        assertEquals("Nie zaznaczono rekordu.", click("Edytuj"));
        assertEquals("Nie zaznaczono rekordu.", click("Usuń"));
        assertEquals(0, MainWindow.db.countAll("books"));
    }
}
