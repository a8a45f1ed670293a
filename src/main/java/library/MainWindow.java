/*
 * Builds the Swing window: one tab per record kind, each an ItemTab given its table name, column
 * headers, a factory from row strings to an Item, a supplier of all records and a search function.
 * main must set db before the window is built, since each ItemTab's constructor already queries it
 * to fill its table. Every button reads the text fields or the selected row into an Item, runs one
 * of that Item's database methods, and then shows the full list and count again. Closing the
 * window closes the database connection.
 */
package library;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * The start class: holds the program's one Database and shows a tab for books, albums and movies.
 */
public class MainWindow extends JFrame {

    /**
     * Set in main before the window exists; ItemTab and the Book, Album and Movie database methods
     * all reach the database through this field, and the tests assign it directly.
     */
    public static Database db;

    public MainWindow() {
        super("Biblioteka");
        // The book factory reorders a row {id, title, name, surname, publisher, year, isbn,
        // category} into the constructor's order, passing v[5] as year, v[6] as ISBN and v[4] as
        // publisher.
        JTabbedPane tabs = new JTabbedPane();
        // Kolumny w kolejnosci insertRowToTable; v[0] to id
        tabs.addTab("Książki", new ItemTab("books",
                new String[]{"Id", "Tytuł", "Imię autora", "Nazwisko autora", "Wydawnictwo", "Rok", "ISBN", "Kategoria"},
                v -> new Book(Integer.parseInt(v[0]), v[1], v[2], v[3], v[5], v[6], v[4], v[7]),
                () -> db.selectBooks(""), i -> db.selectBooks((Book) i)));
        // Album and Movie constructors take their values in the same order as their columns, so v
        // is passed straight through.
        tabs.addTab("Albumy", new ItemTab("albums",
                new String[]{"Id", "Tytuł", "Wykonawca", "Rok", "Kategoria"},
                v -> new Album(Integer.parseInt(v[0]), v[1], v[2], v[3], v[4]),
                () -> db.selectAlbums(""), i -> db.selectAlbums((Album) i)));
        tabs.addTab("Filmy", new ItemTab("movies",
                new String[]{"Id", "Tytuł", "Reżyser", "Rok", "Kategoria"},
                v -> new Movie(Integer.parseInt(v[0]), v[1], v[2], v[3], v[4]),
                () -> db.selectMovies(""), i -> db.selectMovies((Movie) i)));
        add(tabs);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Runs when the user closes the window, so the connection is closed before the
                // program exits.
                db.closeConnection();
            }
        });
        pack();
    }

    public static void main(String[] args) {
        db = new Database();
        // The Database is created on the main thread before the window is built on the event
        // thread, so db is ready when the tabs first query it.
        SwingUtilities.invokeLater(() -> new MainWindow().setVisible(true));
    }

    // Metoda bazy wywolywana na rekordzie: insertToDB, editInDB lub delFromDB
    interface DbAction {
        /**
         * A functional interface that may throw SQLException, so Item::insertToDB and the like fit
         * as method references where Consumer could not.
         */
        void run(Item item) throws SQLException;
    }

    // Jedna zakladka: tabela, pola, przyciski i liczba rekordow jednego rodzaju
    static class ItemTab extends JPanel {

        private final String tableName;
        private final String[] columns;
        /**
         * Takes an array of columns.length strings with the id at index 0, parses id and year, and
         * throws NumberFormatException on non-numeric text.
         */
        private final Function<String[], Item> make;
        /**
         * Used by "Pokaż wszystkie", after every save and once when the tab is built.
         */
        private final Supplier<List<?>> all;
        private final Function<Item, List<?>> search;
        private final DefaultTableModel model = new DefaultTableModel();
        private final JTable table = new JTable(model);
        /**
         * One field per column except the id, so fields[i - 1] holds column i.
         */
        private final JTextField[] fields;
        private final JLabel count = new JLabel();

        ItemTab(String tableName, String[] columns, Function<String[], Item> make, Supplier<List<?>> all, Function<Item, List<?>> search) {
            super(new BorderLayout());
            this.tableName = tableName;
            this.columns = columns;
            this.make = make;
            this.all = all;
            this.search = search;
            // The id column gets no field, so users cannot type an id.
            this.fields = new JTextField[columns.length - 1];
            // With no editor for Object, and DefaultTableModel reporting Object for every column,
            // no cell can be edited in place; changes go only through the buttons.
            table.setDefaultEditor(Object.class, null);
            // Klikniety wiersz trafia do pol, by Edytuj wyslal wszystkie wartosci
            table.getSelectionModel().addListSelectionListener(e -> {
                // The listener also fires when the selection is cleared, for example when
                // setDataVector replaces the rows, and then getSelectedRow is -1.
                if (table.getSelectedRow() >= 0) {
                    String[] v = rowValues(table.getSelectedRow());
                    for (int i = 1; i < v.length; i++) {
                        fields[i - 1].setText(v[i]);
                    }
                }
            });
            // Zero rows means as many rows as needed, with two columns: each label sits beside its
            // field.
            JPanel form = new JPanel(new GridLayout(0, 2));
            for (int i = 1; i < columns.length; i++) {
                form.add(new JLabel(columns[i]));
                form.add(fields[i - 1] = new JTextField(20));
            }
            JPanel buttons = new JPanel();
            // The "0" id is only a placeholder; the tests expect stored ids to come out as 1, 2
            // and so on.
            button(buttons, "Dodaj", () -> save(read("0"), Item::insertToDB));
            button(buttons, "Edytuj", () -> {
                if (selected()) {
                    // Keeps the selected row's id but takes every other value from the fields, so
                    // whatever the user typed replaces the stored row.
                    save(read(rowValues(table.getSelectedRow())[0]), Item::editInDB);
                }
            });
            button(buttons, "Usuń", () -> {
                if (selected()) {
                    // Built from the row itself, not the fields, so text typed in the fields has
                    // no effect on which record is deleted.
                    save(make.apply(rowValues(table.getSelectedRow())), Item::delFromDB);
                }
            });
            button(buttons, "Szukaj", () -> {
                // Uses the same field reading as Dodaj, so a non-numeric year shows the year
                // message and runs no search.
                Item i = read("0");
                if (i != null) {
                    display(search.apply(i));
                }
            });
            button(buttons, "Pokaż wszystkie", () -> display(all.get()));
            buttons.add(count);
            JPanel south = new JPanel(new BorderLayout());
            south.add(form, BorderLayout.CENTER);
            south.add(buttons, BorderLayout.SOUTH);
            add(new JScrollPane(table), BorderLayout.CENTER);
            add(south, BorderLayout.SOUTH);
            // Fills the tab as soon as it is built, which is why db must already be set.
            display(all.get());
        }

        private void button(JPanel panel, String text, Runnable action) {
            JButton b = new JButton(text);
            b.addActionListener(e -> action.run());
            panel.add(b);
        }

        /**
         * Turns each cell into text so the make factory can parse the id and year back; for
         * example the Integer 1890 becomes "1890".
         */
        private String[] rowValues(int row) {
            String[] v = new String[columns.length];
            for (int i = 0; i < v.length; i++) {
                v[i] = String.valueOf(model.getValueAt(row, i));
            }
            return v;
        }

        // Rekord z pol; null, gdy rok nie jest liczba
        private Item read(String id) {
            String[] v = new String[columns.length];
            v[0] = id;
            for (int i = 1; i < v.length; i++) {
                v[i] = fields[i - 1].getText();
            }
            try {
                // The id in v[0] is "0" or comes from a table row, so in practice only a bad year
                // ends up in the catch block.
                return make.apply(v);
            } catch (NumberFormatException e) {
                JOptionPane.showMessageDialog(null, "Rok musi być liczbą.", "Error:", JOptionPane.INFORMATION_MESSAGE);
                return null;
            }
        }

        private boolean selected() {
            if (table.getSelectedRow() < 0) {
                JOptionPane.showMessageDialog(null, "Nie zaznaczono rekordu.", "Error:", JOptionPane.INFORMATION_MESSAGE);
            }
            // Returns false, and shows its message, when no row is selected; the Edytuj and Usuń
            // buttons then do nothing.
            return table.getSelectedRow() >= 0;
        }

        private void save(Item item, DbAction action) {
            if (item == null) {
                // A null item means read has already shown its year message, so the table is not
                // redrawn.
                return;
            }
            try {
                action.run(item);
            } catch (SQLException e) {
                // Database pokazal juz komunikat bledu
            }
            // Redraws after success and after failure alike, so the table always shows what the
            // database holds.
            display(all.get());
        }

        // Pusta lista: convertToTable pokazuje "Brak danych." i tabela zostaje pusta
        private void display(List<?> items) {
            Object[][] data;
            try {
                // convertToTable throws IndexOutOfBoundsException for an empty list after showing
                // its message; the catch turns that into zero rows.
                data = db.convertToTable(items);
            } catch (IndexOutOfBoundsException e) {
                data = new Object[0][];
            }
            model.setDataVector(data, columns);
            // The count comes from db.countAll over this tab's whole table, not from the rows
            // shown, so it stays the same after a search.
            count.setText("Liczba: " + db.countAll(tableName));
        }
    }
}
