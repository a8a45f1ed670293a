package library;

import java.sql.SQLException;

/**
 * A music album: a row of the albums table.
 */
public class Album extends Item {

    private String musican;

    // The year comes as text, as Database reads it; empty text gives 0
    public Album(int id, String name, String musican, String year, String category) {
        setId(id);
        setName(name);
        setYear(year.isEmpty() ? 0 : Integer.parseInt(year));
        setCategory(category);
        this.musican = musican;
    }

    @Override
    public void insertToDB() throws SQLException {
        MainWindow.db.insertAlbumQ(this);
    }

    @Override
    public void delFromDB() throws SQLException {
        MainWindow.db.deleteQ(this);
    }

    @Override
    public void editInDB() throws SQLException {
        MainWindow.db.updateQ(this);
    }

    public String getMusican() {
        return this.musican;
    }

    // Wypelnia wiersz y kolumnami w kolejnosci tabeli albums
    public static Object[][] insertRowToTable(Object[][] tab, int y, Album a) {
        tab[y] = new Object[]{a.getId(), a.getName(), a.getMusican(), a.getYear(), a.getCategory()};
        return tab;
    }
}
