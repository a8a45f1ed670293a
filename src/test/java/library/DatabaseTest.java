/*
 * Tests Database through the Book, Album and Movie database methods, with a fresh database for
 * every test. Each test deletes biblioteka.db, opens a new Database assigned to MainWindow.db (the
 * Item methods use that field) and clears old dialog messages. The Dialogs extension closes each
 * message dialog and records its text so that tests can check it. The tests cover listing order,
 * search on filled fields only, editing, deleting by id, counting, converting an empty list, a raw
 * query and an insert after the connection is closed.
 */
package library;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.sql.SQLException;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * Runs setup and every test on the event thread and captures each dialog's message.
 */
@ExtendWith(Dialogs.class)
public class DatabaseTest {

    private Database db;

    @BeforeEach
    void open() {
        // Deleting the file first gives an empty database, so the ids that the assertions expect
        // start at 1.
        new File("biblioteka.db").delete();
        db = MainWindow.db = new Database();
        // Discards any messages shown while the database was being opened.
        Dialogs.last();
    }

    @AfterEach
    void close() {
        db.closeConnection();
    }

    private Book book(int id, String name, String year) {
        return new Book(id, name, "Jan", "Kowalski", year, "123", "Znak", "powieść");
    }

    // The rows as the window shows them
    private Object[][] rows(List<?> items) {
        // Gives rows in the column order the window uses, with the year as an Integer.
        return db.convertToTable(items);
    }

    @Test
    void addsAndListsEachKindByName() throws SQLException {
        book(0, "Zorza", "2001").insertToDB();
        assertEquals("Dodano poprawnie.", Dialogs.last());
        book(0, "Antek", "1999").insertToDB();
        new Album(0, "Kind of Blue", "Davis", "1959", "jazz").insertToDB();
        new Movie(0, "Rejs", "Piwowski", "1970", "komedia").insertToDB();

        // The rows come back sorted by title: "Antek" with id 2 comes before "Zorza" with id 1,
        // and the year "1999" is read back as the int 1999.
        assertArrayEquals(new Object[][]{{2, "Antek", "Jan", "Kowalski", "Znak", 1999, "123", "powieść"},
                {1, "Zorza", "Jan", "Kowalski", "Znak", 2001, "123", "powieść"}}, rows(db.selectBooks("")));
        assertArrayEquals(new Object[]{1, "Kind of Blue", "Davis", 1959, "jazz"}, rows(db.selectAlbums(""))[0]);
        assertArrayEquals(new Object[]{1, "Rejs", "Piwowski", 1970, "komedia"}, rows(db.selectMovies(""))[0]);
    }

    @Test
    void searchesOnFilledFieldsOnly() throws SQLException {
        book(0, "Lalka", "1890").insertToDB();
        book(0, "Lalka", "1990").insertToDB();
        new Album(0, "Blue", "Davis", "1959", "jazz").insertToDB();
        new Album(0, "Blue", "Mitchell", "1971", "folk").insertToDB();
        new Movie(0, "Rejs", "Piwowski", "1970", "komedia").insertToDB();
        new Movie(0, "Miś", "Bareja", "1981", "komedia").insertToDB();

        // Lowercase "lalka" finds "Lalka" and category "p" finds "powieść", so title and category
        // match by part regardless of that case difference, while year 1990 leaves out the 1890
        // copy.
        List<Book> books = db.selectBooks(new Book(0, "lalka", "", "Kowalski", "1990", "", "", "p"));
        assertEquals(1, books.size());
        assertEquals(1990, books.get(0).getYear());
        List<Album> albums = db.selectAlbums(new Album(0, "Blue", "", "", "folk"));
        assertEquals(1, albums.size());
        assertEquals("Mitchell", albums.get(0).getMusican());
        assertEquals("Miś", db.selectMovies(new Movie(0, "", "Bareja", "1981", "")).get(0).getName());
        // nothing filled: no query, an empty list
        assertTrue(db.selectBooks(new Book(0, "", "", "", "", "", "", "")).isEmpty());
        // The year "0" counts as unfilled, just like empty text, which the constructor also turns
        // into 0.
        assertTrue(db.selectMovies(new Movie(0, "", "", "0", "")).isEmpty());
    }

    @Test
    void editsEveryColumn() throws SQLException {
        book(0, "Lalka", "1890").insertToDB();
        new Album(0, "Blue", "Davis", "1959", "jazz").insertToDB();
        new Movie(0, "Rejs", "Piwowski", "1970", "komedia").insertToDB();

        // Editing uses only id 1 to find the row and then replaces every other column.
        new Book(1, "Faraon", "Bolesław", "Prus", "1897", "456", "PIW", "historia").editInDB();
        assertEquals("Zaktualizowano książkę poprawnie.", Dialogs.last());
        new Album(1, "Hejira", "Mitchell", "1976", "folk").editInDB();
        new Movie(1, "Miś", "Bareja", "1981", "satyra").editInDB();

        assertArrayEquals(new Object[]{1, "Faraon", "Bolesław", "Prus", "PIW", 1897, "456", "historia"}, rows(db.selectBooks(""))[0]);
        assertArrayEquals(new Object[]{1, "Hejira", "Mitchell", 1976, "folk"}, rows(db.selectAlbums(""))[0]);
        assertArrayEquals(new Object[]{1, "Miś", "Bareja", 1981, "satyra"}, rows(db.selectMovies(""))[0]);
    }

    @Test
    void deletesByIdAndCounts() throws SQLException {
        book(0, "Lalka", "1890").insertToDB();
        book(0, "Faraon", "1897").insertToDB();
        new Album(0, "Blue", "Davis", "1959", "jazz").insertToDB();
        new Movie(0, "Rejs", "Piwowski", "1970", "komedia").insertToDB();
        assertEquals(2, db.countAll("books"));

        // Deletion needs only the id; an empty year becomes 0 and the other values are ignored.
        book(1, "", "").delFromDB();
        assertEquals("Usunięto.", Dialogs.last());
        new Album(1, "", "", "", "").delFromDB();
        new Movie(1, "", "", "", "").delFromDB();
        assertEquals("Faraon", db.selectBooks("").get(0).getName());
        // Only the second book remains, so the counts are 1, 0 and 0.
        assertEquals(List.of(1, 0, 0), List.of(db.countAll("books"), db.countAll("albums"), db.countAll("movies")));
    }

    @Test
    void convertsAnEmptyListToNoData() {
        // MainWindow.display relies on this exception, which comes after the "Brak danych."
        // message.
        assertThrows(IndexOutOfBoundsException.class, () -> rows(db.selectAlbums("")));
        assertEquals("Brak danych.", Dialogs.last());
    }

    @Test
    void listsThroughGivenQuery() throws SQLException {
        book(0, "Lalka", "1890").insertToDB();
        book(0, "Faraon", "1897").insertToDB();
        // The string overload runs the query it is given, while an empty string lists the whole
        // table.
        List<Book> books = db.selectBooks("SELECT * FROM books WHERE year > 1895");
        assertEquals(1, books.size());
        assertEquals("Faraon", books.get(0).getName());
    }

    @Test
    void insertAfterCloseFails() {
        db.closeConnection();
        // ItemTab.save ignores this exception because the failure message has already been shown.
        SQLException e = assertThrows(SQLException.class, () -> book(0, "Lalka", "1890").insertToDB());
        assertEquals("Error dodawania ksiazki", e.getMessage());
        assertEquals("Błąd przy dodawaniu do bazy", Dialogs.last());
    }
}
