/*
 * Holds one book record with title, author name and surname, publisher, year, ISBN and category,
 * and hands itself to the shared MainWindow.db to be inserted, updated or deleted. The constructor
 * takes year, ISBN and publisher in that order, but insertRowToTable puts publisher before year
 * and ISBN, so code that builds a Book from a table row has to reorder the values, as MainWindow's
 * book factory does.
 */
package library;

import java.sql.SQLException;

/**
 * A book: a row of the books table.
 */
public class Book extends Item {

    private String authorName;
    private String authorSurname;
    private String publishing;
    private String isbn;

    // The year comes as text, as Database reads it; empty text gives 0
    public Book(int id, String name, String authorName, String authorSurname, String year, String isbn, String publishing, String category) {
        setId(id);
        setName(name);
        // Integer.parseInt throws NumberFormatException on text such as "abc"; ItemTab.read
        // catches it and shows its year message, so a bad year never reaches the database.
        setYear(year.isEmpty() ? 0 : Integer.parseInt(year));
        setCategory(category);
        this.authorName = authorName;
        this.authorSurname = authorSurname;
        this.publishing = publishing;
        this.isbn = isbn;
    }

    @Override
    public void insertToDB() throws SQLException {
        MainWindow.db.insertBookQ(this);
    }

    @Override
    public void delFromDB() throws SQLException {
        MainWindow.db.deleteQ(this);
    }

    @Override
    public void editInDB() throws SQLException {
        MainWindow.db.updateQ(this);
    }

    public String getAuthorName() {
        return this.authorName;
    }
    public String getAuthorSurname() {
        return this.authorSurname;
    }
    public String getPublishing() {
        return this.publishing;
    }
    public String getISBN() {
        return this.isbn;
    }

    // Wypelnia wiersz y kolumnami w kolejnosci tabeli books
    public static Object[][] insertRowToTable(Object[][] tab, int y, Book b) {
        // The order here must match the headers of the books tab in MainWindow, because ItemTab
        // reads row values back by position.
        tab[y] = new Object[]{b.getId(), b.getName(), b.getAuthorName(), b.getAuthorSurname(), b.getPublishing(), b.getYear(), b.getISBN(), b.getCategory()};
        return tab;
    }
}
