package library;

import java.sql.SQLException;

/**
 * A movie: a row of the movies table.
 */
public class Movie extends Item {

    private String director;

    // The year comes as text, as Database reads it; empty text gives 0
    public Movie(int id, String name, String director, String year, String category) {
        setId(id);
        setName(name);
        setYear(year.isEmpty() ? 0 : Integer.parseInt(year));
        setCategory(category);
        this.director = director;
    }

    @Override
    public void insertToDB() throws SQLException {
        MainWindow.db.insertMovieQ(this);
    }

    @Override
    public void delFromDB() throws SQLException {
        MainWindow.db.deleteQ(this);
    }

    @Override
    public void editInDB() throws SQLException {
        MainWindow.db.updateQ(this);
    }

    public String getDirector() {
        return this.director;
    }

    // Wypelnia wiersz y kolumnami w kolejnosci tabeli movies
    public static Object[][] insertRowToTable(Object[][] tab, int y, Movie m) {
        tab[y] = new Object[]{m.getId(), m.getName(), m.getDirector(), m.getYear(), m.getCategory()};
        return tab;
    }
}
