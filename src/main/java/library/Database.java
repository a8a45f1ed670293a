/*
 * Database keeps one SQLite connection and one shared Statement, both opened in the constructor,
 * which then creates the books, albums and movies tables if they are missing. The insert, update
 * and delete methods bind an item's fields into prepared statements, show a dialog on success or
 * failure, and rethrow any failure as a new SQLException. The select methods either run a default
 * ordered query or caller-supplied SQL on the shared Statement, or build a WHERE clause from the
 * filled-in fields of a search object; each maps the rows back into Book, Album or Movie objects.
 * convertToTable turns such a list into a two-dimensional Object array, and closeConnection ends
 * the session, so it belongs after every other call.
 */
package library;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

public class Database {

    /**
     * Class name loaded by reflection in the constructor so that DriverManager can resolve DB_URL.
     */
    public static final String DRIVER = "org.sqlite.JDBC";
    /**
     * The file name is relative, so the database file is resolved against the process working
     * directory, and SQLite creates it if it is absent.
     */
    public static final String DB_URL = "jdbc:sqlite:biblioteka.db";
    /**
     * Opened once per Database and shared by every method; the prepared statements are created
     * from it on each call.
     */
    private Connection conn;
    /**
     * Reused by createTables and by the string-query selects; under JDBC a new executeQuery on it
     * closes the ResultSet from the previous one.
     */
    private Statement stat;

    /**
     * If loading the driver fails, the error is printed and construction carries on. If connecting
     * fails, a dialog is shown and construction stops with IllegalStateException.
     */
    public Database() {
        try {
            // A missing driver is only logged, so the connection attempt below still runs and
            // fails there if no driver can serve the URL.
            Class.forName(Database.DRIVER);
        } catch (ClassNotFoundException e) {
            System.err.println("Brak sterownika JDBC");
            e.printStackTrace();
        }
        try {
            conn = DriverManager.getConnection(Database.DB_URL);
            stat = conn.createStatement();
        } catch (SQLException e) {
            System.err.println("Problem z otwarciem polaczenia");
            e.printStackTrace();
            JOptionPane.showMessageDialog(null, "Problem z otwarciem połączenia.", "Error:", JOptionPane.INFORMATION_MESSAGE);
            // Throwing here means a constructed Database never has a null conn or stat.
            throw new IllegalStateException("Problem z otwarciem polaczenia", e);
        }
        // Runs on every construction; IF NOT EXISTS leaves existing tables and rows as they are,
        // and the boolean result is ignored, so a failure only shows the dialog.
        createTables();
    }

    /**
     * Returns true when all three statements ran; on the first failure the remaining ones are
     * skipped, tables already created stay, and false is returned.
     */
    public boolean createTables() {
        // The column order matters because the inserts use positional VALUES: id, name,
        // author_name, author_surname, publishing, year, isbn, category.
        String createBooks = "CREATE TABLE IF NOT EXISTS books (id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(255), author_name varchar(50), author_surname varchar(50), publishing varchar(50), year int, isbn varchar(20), category varchar(100))";
        // The column name musican is used with this same spelling by the album insert, select and
        // update statements.
        String createAlbums = "CREATE TABLE IF NOT EXISTS albums (id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(255), musican varchar(50), year int, category varchar(100))";
        String createMovies = "CREATE TABLE IF NOT EXISTS movies (id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(255), director varchar(50), year int, category varchar(100))";

        try {
            stat.execute(createBooks);
            stat.execute(createAlbums);
            stat.execute(createMovies);
        } catch (SQLException e) {
            /* Wyskakuje bląd przy odczycie z bazy. */
            JOptionPane.showMessageDialog(null, "Błąd przy odczycie zbazy danych.", "Error:", JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return true;
    }

    //Metoda dodaje rekord do tabeli ksiazki
    public void insertBookQ(Book b) throws SQLException {
        try {
            // The NULL in the id position lets SQLite assign the next id, since id is an INTEGER
            // PRIMARY KEY AUTOINCREMENT; the seven placeholders follow the books column order.
            PreparedStatement prepStmt = conn.prepareStatement("INSERT INTO books VALUES (NULL, ?, ?, ?, ?, ?, ?, ?);");
            prepStmt.setString(1, b.getName());
            prepStmt.setString(2, b.getAuthorName());
            prepStmt.setString(3, b.getAuthorSurname());
            prepStmt.setString(4, b.getPublishing());
            prepStmt.setInt(5, b.getYear());
            prepStmt.setString(6, b.getISBN());
            prepStmt.setString(7, b.getCategory());
            prepStmt.execute();
            prepStmt.close();
            // The dialog blocks until dismissed, so this method returns only after the user closes
            // it.
            JOptionPane.showMessageDialog(null, "Dodano poprawnie.", "Informacja:", JOptionPane.INFORMATION_MESSAGE);
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy dodawaniu do bazy", "Error:", JOptionPane.INFORMATION_MESSAGE);
            e.printStackTrace();
            // Callers see only this message; the original driver details are in the stack trace
            // printed just above.
            throw new SQLException("Error dodawania ksiazki");
        }
    }

    //Metoda dodaje rekord do tabeli album
    public void insertAlbumQ(Album a) throws SQLException {
        try {
            // NULL fills id and the four placeholders follow the albums column order: name,
            // musican, year, category.
            PreparedStatement prepStmt = conn.prepareStatement("INSERT INTO albums VALUES (NULL, ?, ?, ?, ?);");
            prepStmt.setString(1, a.getName());
            prepStmt.setString(2, a.getMusican());
            prepStmt.setInt(3, a.getYear());
            prepStmt.setString(4, a.getCategory());
            prepStmt.execute();
            prepStmt.close();
            JOptionPane.showMessageDialog(null, "Dodano poprawnie.", "Informacja:", JOptionPane.INFORMATION_MESSAGE);
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy dodawaniu albumu do bazy", "Error:", JOptionPane.INFORMATION_MESSAGE);
            e.printStackTrace();
            throw new SQLException("Error dodawania albumu");
        }
    }

    //Metoda dodaje rekord do tabeli film
    public void insertMovieQ(Movie m) throws SQLException {
        try {
            // NULL fills id and the four placeholders follow the movies column order: name,
            // director, year, category.
            PreparedStatement prepStmt = conn.prepareStatement("INSERT INTO movies VALUES (NULL, ?, ?, ?, ?);");
            prepStmt.setString(1, m.getName());
            prepStmt.setString(2, m.getDirector());
            prepStmt.setInt(3, m.getYear());
            prepStmt.setString(4, m.getCategory());
            prepStmt.execute();
            prepStmt.close();
            JOptionPane.showMessageDialog(null, "Dodano poprawnie.", "Informacja:", JOptionPane.INFORMATION_MESSAGE);
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy dodawaniu do bazy", "Error:", JOptionPane.INFORMATION_MESSAGE);
            e.printStackTrace();
            throw new SQLException("Error dodawania filmu");
        }
    }

    //Metoda zwraca WSZYSTKIE ksiazki z bazy
    //lub pobiera jako parametr dzialajace polecenie
    public List<Book> selectBooks(String... ownQuery) {
        // Never returns null; on a read error the list holds whatever rows were mapped before the
        // failure.
        List<Book> books = new ArrayList<>();
        try {
            ResultSet result;
            // Only index 0 is read, so at least one argument is expected; an empty string selects
            // all books sorted by name, e.g. selectBooks(""), while any other text is run as given
            // and must return the books columns, since rows are read by column name.
            if (ownQuery[0].length() > 0) {
                result = stat.executeQuery(ownQuery[0]);
            } else {
                result = stat.executeQuery("SELECT * FROM books ORDER BY name");
            }
            while (result.next()) {
                int id = result.getInt("id");
                // year is read as text because the Book constructor takes it in that form; note
                // that the constructor order (year before isbn, isbn before publishing) differs
                // from the column order.
                String year = result.getString("year");
                String name = result.getString("name");
                String authorName = result.getString("author_name");
                String authorSurname = result.getString("author_surname");
                String publishing = result.getString("publishing");
                String isbn = result.getString("isbn");
                String category = result.getString("category");
                books.add(new Book(id, name, authorName, authorSurname, year, isbn, publishing, category));
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy odczycie z bazy.", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
        return books;
    }

    //Metoda przyjmuje obiekt zawierajacy elementy szukane(czy raczej te, ktore nie sa NULL(null) lub 0
    //Ktore uzupelnil uzytkownik)
    //Pobiera to co nie jest puste i wykonuje zapytanie zbudowane przy uyciu tych wartosci
    public List<Book> selectBooks(Book searchData) {
        List<Book> books = new ArrayList<>();
        // Stays empty when no field is set, in which case nothing is queried and an empty list is
        // returned.
        String query = "";
        try {
            List<String> wheres = new ArrayList<>();
            List<Object> params = new ArrayList<>();
            // Every text getter must return a non-null string, with an empty string meaning the
            // field is not searched; values go in without wildcards, so unless the user types % or
            // _ the match is on the whole value, case-insensitive for ASCII letters under SQLite's
            // LIKE.
            if (searchData.getName().length() > 0) {
                wheres.add("name LIKE ?");
                params.add(searchData.getName());
            }
            if (searchData.getAuthorName().length() > 0) {
                wheres.add("author_name LIKE ?");
                params.add(searchData.getAuthorName());
            }
            if (searchData.getAuthorSurname().length() > 0) {
                wheres.add("author_surname LIKE ?");
                params.add(searchData.getAuthorSurname());
            }
            if (searchData.getPublishing().length() > 0) {
                wheres.add("publishing LIKE ?");
                params.add(searchData.getPublishing());
            }
            // A year of 0 or less means the year is not searched; a positive year must match
            // exactly.
            if (searchData.getYear() > 0) {
                wheres.add("year = ?");
                params.add(searchData.getYear());
            }
            if (searchData.getISBN().length() > 0) {
                wheres.add("isbn LIKE ?");
                params.add(searchData.getISBN());
            }
            // Category must be at least two characters long to count as a condition, while the
            // other text fields need only one.
            if (searchData.getCategory().length() > 1) {
                wheres.add("category LIKE ?");
                params.add(searchData.getCategory());
            }
            if (!wheres.isEmpty()) {
                // Joins the conditions with AND; e.g. name and year set give wheres [name LIKE ?,
                // year = ?], so i=0 writes SELECT * FROM books WHERE name LIKE ? and i=1, the
                // last, appends AND year = ? with the closing semicolon; with three conditions the
                // middle one is appended without a semicolon.
                if (wheres.size() == 1) {
                    query = "SELECT * FROM books WHERE " + wheres.get(0) + ";";
                } else if (wheres.size() > 1) {
                    for (int i = 0; i < wheres.size(); i++) {
                        if (i == 0) {
                            query = "SELECT * FROM books WHERE " + wheres.get(0);
                        } else if (i > 0 && i < wheres.size() - 1) {
                            query = query + " AND " + wheres.get(i);
                        } else if (i == wheres.size() - 1) {
                            query = query + " AND " + wheres.get(i) + ";";
                        }
                    }
                }
                // Prints the SQL with its placeholders, not the bound values.
                System.out.println(query);
                PreparedStatement prepStmt = conn.prepareStatement(query);
                // params were added in the same order as wheres, so placeholder i+1 receives
                // params[i]; setObject lets the Integer year and the String fields share this one
                // loop.
                for (int i = 0; i < params.size(); i++) {
                    prepStmt.setObject(i + 1, params.get(i));
                }
                ResultSet result = prepStmt.executeQuery();
                 while (result.next()) {
                int id = result.getInt("id");
                String year = result.getString("year");
                String name = result.getString("name");
                String authorName = result.getString("author_name");
                String authorSurname = result.getString("author_surname");
                String publishing = result.getString("publishing");
                String isbn = result.getString("isbn");
                String category = result.getString("category");
                books.add(new Book(id, name, authorName, authorSurname, year, isbn, publishing, category));
                 }
                // Closing the statement also closes the ResultSet it produced.
                prepStmt.close();
            }
        } catch (SQLException e) {
            // On failure the rows mapped so far are returned, possibly none.
            JOptionPane.showMessageDialog(null, "Błąd przy odczycie z bazy.", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
        return books;
    }

    //Metoda zwraca WSZYSTKIE ALBUMy z bazy
    //Jesli zostanie wywolana latwo przekazac warunki wyszukiwania w stringu
    public List<Album> selectAlbums(String... ownQuery) {
        List<Album> albums = new ArrayList<>();
        try {
            ResultSet result;
            // As in selectBooks, only index 0 is read; an empty string lists all albums by name,
            // and custom SQL must return the albums columns.
            if (ownQuery[0].length() > 0) {
                result = stat.executeQuery(ownQuery[0]);
            } else {
                result = stat.executeQuery("SELECT * FROM albums ORDER BY name");
            }
            while (result.next()) {
                int id = result.getInt("id");
                String year = result.getString("year");
                String name = result.getString("name");
                String musican = result.getString("musican");
                String category = result.getString("category");
                albums.add(new Album(id, name, musican, year, category));
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy odczycie z bazy.", "Error:", JOptionPane.INFORMATION_MESSAGE);
            // Unlike the book variant, the stack trace is printed as well.
            e.printStackTrace();
        }
        return albums;
    }

    //Metoda przyjmuje obiekt z roznymi parametrami wyszukiwania
    //Zaleznie od roznych parametrow zostaje tworzone polecenie
    public List<Album> selectAlbums(Album searchData) {
        List<Album> albums = new ArrayList<>();
        // Stays empty when no condition applies, and then an empty list is returned without a
        // query.
        String query = "";
        try {
            List<String> wheres = new ArrayList<>();
            List<Object> params = new ArrayList<>();
            if (searchData.getName().length() > 0) {
                wheres.add("name LIKE ?");
                params.add(searchData.getName());
            }
            if (searchData.getMusican().length() > 0) {
                wheres.add("musican LIKE ?");
                params.add(searchData.getMusican());
            }
            if (searchData.getYear() > 0) {
                wheres.add("year = ?");
                params.add(searchData.getYear());
            }
            // Same two-character threshold for category as the book search.
            if (searchData.getCategory().length() > 1) {
                wheres.add("category LIKE ?");
                params.add(searchData.getCategory());
            }
            // Same AND-joining as the book search, with the albums table; e.g. only musican set
            // gives SELECT * FROM albums WHERE musican LIKE ?;.
            if (!wheres.isEmpty()) {
                if (wheres.size() == 1) {
                    query = "SELECT * FROM albums WHERE " + wheres.get(0) + ";";
                } else if (wheres.size() > 1) {
                    for (int i = 0; i < wheres.size(); i++) {
                        if (i == 0) {
                            query = "SELECT * FROM albums WHERE " + wheres.get(0);
                        } else if (i > 0 && i < wheres.size() - 1) {
                            query = query + " AND " + wheres.get(i);
                        } else if (i == wheres.size() - 1) {
                            query = query + " AND " + wheres.get(i) + ";";
                        }
                    }
                }
                System.out.println(query);
                PreparedStatement prepStmt = conn.prepareStatement(query);
                for (int i = 0; i < params.size(); i++) {
                    // Placeholder i+1 is bound to params[i], kept in step with wheres.
                    prepStmt.setObject(i + 1, params.get(i));
                }
                 ResultSet result = prepStmt.executeQuery();
                 while (result.next()) {
                int id = result.getInt("id");
                String year = result.getString("year");
                String name = result.getString("name");
                String musican = result.getString("musican");
                String category = result.getString("category");
                albums.add(new Album(id, name, musican, year, category));
                 }
                prepStmt.close();
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy odczycie z bazy.", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
        return albums;
    }

    //Metoda zwraca Filmy z bazy.
    //Jesli zostanie wywolana latwo przekazac warunki wyszukiwania w stringu
    public List<Movie> selectMovies(String... ownQuery) {
        List<Movie> movies = new ArrayList<>();
        try {
            ResultSet result;
            // Only index 0 is read; an empty string lists all movies by name, and custom SQL must
            // return the movies columns.
            if (ownQuery[0].length() > 0) {
                result = stat.executeQuery(ownQuery[0]);
            } else {
                result = stat.executeQuery("SELECT * FROM movies ORDER BY name;");
            }
            while (result.next()) {
                int id = result.getInt("id");
                String year = result.getString("year");
                String name = result.getString("name");
                String director = result.getString("director");
                String category = result.getString("category");
                movies.add(new Movie(id, name, director, year, category));
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy odczycie z bazy.", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
        return movies;
    }

    //Metoda przyjmuje obiekt z roznymi parametrami wyszukiwania
    //Zaleznie od roznych parametrow zostaje tworzone polecenie
    public List<Movie> selectMovies(Movie searchData) {
        List<Movie> movies = new ArrayList<>();
        // An empty string, the same starting point as in the other search methods.
        String query = new String();
        try {
            List<String> wheres = new ArrayList<>();
            List<Object> params = new ArrayList<>();
            if (searchData.getName().length() > 0) {
                wheres.add("name LIKE ?");
                params.add(searchData.getName());
            }
            if (searchData.getDirector().length() > 0) {
                wheres.add("director LIKE ?");
                params.add(searchData.getDirector());
            }
            if (searchData.getYear() > 0) {
                wheres.add("year = ?");
                params.add(searchData.getYear());
            }
            // Same two-character threshold for category as the other searches.
            if (searchData.getCategory().length() > 1) {
                wheres.add("category LIKE ?");
                params.add(searchData.getCategory());
            }
            if (!wheres.isEmpty()) {
                // Prints how many conditions were collected, before the query is built.
                System.out.println(wheres.size());
                if (wheres.size() == 1) {
                    query = "SELECT * FROM movies WHERE " + wheres.get(0) + ";";
                } else if (wheres.size() > 1) {
                    for (int i = 0; i < wheres.size(); i++) {
                        if (i == 0) {
                            query = "SELECT * FROM movies WHERE " + wheres.get(0);
                        } else if (i > 0 && i < wheres.size() - 1) {
                            query = query + " AND " + wheres.get(i);
                        } else if (i == wheres.size() - 1) {
                            query = query + " AND " + wheres.get(i) + ";";
                        }
                    }
                }
                System.out.println(query);
                PreparedStatement prepStmt = conn.prepareStatement(query);
                // Placeholder i+1 is bound to params[i], in step with wheres.
                for (int i = 0; i < params.size(); i++) {
                    prepStmt.setObject(i + 1, params.get(i));
                }
                ResultSet result = prepStmt.executeQuery();
                 while (result.next()) {
                int id = result.getInt("id");
                String year = result.getString("year");
                String name = result.getString("name");
                String director = result.getString("director");
                String category = result.getString("category");
                movies.add(new Movie(id, name, director, year, category));
                 }
                // Closing the statement also closes the ResultSet read above.
                prepStmt.close();
            }
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy odczycie z bazy.", "Error:", JOptionPane.INFORMATION_MESSAGE);
        }
        return movies;
    }

    //Zwraca ile jest wszystkich rekordow w tabeli z zakresu jednej kategorii(ksiazki, albumy, filmy)
    public int countAll(String tableName) {
        // tableName is put into the SQL text rather than bound, because JDBC placeholders cannot
        // stand for table names; it must name an existing table such as books, albums or movies.
        try {
            int count = 0;
            String query = "SELECT COUNT (*) FROM " + tableName + ";";
            PreparedStatement prepStmt = conn.prepareStatement(query);
            ResultSet rs = prepStmt.executeQuery();
            // COUNT returns a single row, so the loop runs once and count takes its value.
            while (rs.next()) {
                count = rs.getInt(1);
            }
            prepStmt.close();
            return count;
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Błąd przy odczycie ilości.", "Error:", JOptionPane.INFORMATION_MESSAGE);
            e.printStackTrace();
        }
        // Reached only after an error, so a failure returns the same 0 as an empty table.
        return 0;
    }

    //Polecenie aktualizujace wpis
    //Categoria zaleznie od obiektu
    public <T> void updateQ(T obj) throws SQLException {
        // Chooses the table by runtime type; for any other type, and for null, nothing is run and
        // no dialog appears.
        if (obj instanceof Book) {
            try {
                Book b = (Book) obj;
                // Every column is overwritten with the object's current values for the row whose
                // id matches; the update count is not checked, so the success dialog shows even
                // when no row matched.
                PreparedStatement prepStmt = conn.prepareStatement("UPDATE books SET name = ?, author_name = ?, author_surname = ?, publishing = ?, year = ?, isbn = ?, category = ? WHERE id = ?;");
                prepStmt.setString(1, b.getName());
                prepStmt.setString(2, b.getAuthorName());
                prepStmt.setString(3, b.getAuthorSurname());
                prepStmt.setString(4, b.getPublishing());
                prepStmt.setInt(5, b.getYear());
                prepStmt.setString(6, b.getISBN());
                prepStmt.setString(7, b.getCategory());
                // The id goes last, matching the placeholder in the WHERE clause.
                prepStmt.setInt(8, b.getId());
                prepStmt.executeUpdate();
                prepStmt.close();
                JOptionPane.showMessageDialog(null, "Zaktualizowano książkę poprawnie.", "Informacja:", JOptionPane.INFORMATION_MESSAGE);
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(null, "Błąd przy aktualiacji bazy", "Error:", JOptionPane.INFORMATION_MESSAGE);
                e.printStackTrace();
                throw new SQLException("Error aktualizacji ksiazki");
            }
        } else if (obj instanceof Album) {
            try {
                Album a = (Album) obj;
                // Same pattern for albums, with id in placeholder 5.
                PreparedStatement prepStmt = conn.prepareStatement("UPDATE albums SET name = ?, musican = ?,  year = ?, category = ? WHERE id = ?;");
                prepStmt.setString(1, a.getName());
                prepStmt.setString(2, a.getMusican());
                prepStmt.setInt(3, a.getYear());
                prepStmt.setString(4, a.getCategory());
                prepStmt.setInt(5, a.getId());
                prepStmt.executeUpdate();
                prepStmt.close();
                JOptionPane.showMessageDialog(null, "Zaktualizowano album poprawnie.", "Informacja:", JOptionPane.INFORMATION_MESSAGE);
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(null, "Błąd przy aktualiacji bazy", "Error:", JOptionPane.INFORMATION_MESSAGE);
                e.printStackTrace();
                throw new SQLException("Error aktualizacji albumu");
            }
        } else if (obj instanceof Movie) {
            try {
                Movie m = (Movie) obj;
                // Same pattern for movies, with id in placeholder 5.
                PreparedStatement prepStmt = conn.prepareStatement("UPDATE movies SET name = ?, director = ?,  year = ?, category = ? WHERE id = ?;");
                prepStmt.setString(1, m.getName());
                prepStmt.setString(2, m.getDirector());
                prepStmt.setInt(3, m.getYear());
                prepStmt.setString(4, m.getCategory());
                prepStmt.setInt(5, m.getId());
                prepStmt.executeUpdate();
                prepStmt.close();
                JOptionPane.showMessageDialog(null, "Zaktualizowano film poprawnie.", "Informacja:", JOptionPane.INFORMATION_MESSAGE);
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(null, "Błąd przy aktualiacji bazy", "Error:", JOptionPane.INFORMATION_MESSAGE);
                e.printStackTrace();
                throw new SQLException("Error aktualizacji filmu");
            }
        }

    }

    //Metoda usuwa zaznaczonego rekordu
    public <T> void deleteQ(T obj) throws SQLException {
        // Only the id of the object is used; an id that matches no row deletes nothing and the
        // dialog still appears.
        if (obj instanceof Book) {
            try {
                Book b = (Book) obj;
                PreparedStatement prepStmt = conn.prepareStatement("DELETE FROM books WHERE id = ?;");
                prepStmt.setInt(1, b.getId());
                prepStmt.executeUpdate();
                prepStmt.close();
                JOptionPane.showMessageDialog(null, "Usunięto.", "Informacja:", JOptionPane.INFORMATION_MESSAGE);
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(null, "Błąd przy usuwaniu z bazy", "Error:", JOptionPane.INFORMATION_MESSAGE);
                e.printStackTrace();
                throw new SQLException("Error usuwania ksiazki");
            }
        } else if (obj instanceof Album) {
            // The cast cannot fail here, since the instanceof test above has already passed.
            Album a = (Album) obj;
            try {
                PreparedStatement prepStmt = conn.prepareStatement("DELETE FROM albums WHERE id = ?;");
                prepStmt.setInt(1, a.getId());
                prepStmt.executeUpdate();
                prepStmt.close();
                JOptionPane.showMessageDialog(null, "Usunięto.", "Informacja:", JOptionPane.INFORMATION_MESSAGE);
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(null, "Błąd przy usuwaniu z bazy", "Error:", JOptionPane.INFORMATION_MESSAGE);
                e.printStackTrace();
                throw new SQLException("Error usuwania albumu");
            }
        } else if (obj instanceof Movie) {
            Movie m = (Movie) obj;
            try {
                PreparedStatement prepStmt = conn.prepareStatement("DELETE FROM movies WHERE id = ?;");
                prepStmt.setInt(1, m.getId());
                prepStmt.executeUpdate();
                prepStmt.close();
                JOptionPane.showMessageDialog(null, "Usunięto.", "Informacja:", JOptionPane.INFORMATION_MESSAGE);
            } catch (SQLException e) {
                JOptionPane.showMessageDialog(null, "Błąd przy usuwaniu z bazy", "Error:", JOptionPane.INFORMATION_MESSAGE);
                e.printStackTrace();
                throw new SQLException("Error usuwania filmu");
            }
        }

    }
    //Metoda przekazuje sobie rozne elementy listy i zwraca je jako tablice dynamiczna
    public Object[][] convertToTable(List<?> l) {

        try {
            // The first element decides the table shape; an empty list makes this get throw, which
            // the catch below turns into a dialog and a new IndexOutOfBoundsException.
            Object first = l.get(0);

            int i = l.size();
            if (first instanceof Book) {
                // Eight columns per book row and five per album or movie row; every element is
                // cast to the first element's type.
                Object[][] tab = new Object[i][8];
                for (int y = 0; y < i; y++) {
                    // tab takes whatever the helper returns, so the helper may hand back the same
                    // array or a new one.
                    tab = Book.insertRowToTable(tab, y, (Book) l.get(y));
                }
                return tab;

            } else if (first instanceof Album) {
                Object[][] tab = new Object[i][5];
                for (int y = 0; y < i; y++) {
                    tab = Album.insertRowToTable(tab, y, (Album) l.get(y));
                }
                return tab;
            } else if (first instanceof Movie) {
                Object[][] tab = new Object[i][5];
                for (int y = 0; y < i; y++) {
                    tab = Movie.insertRowToTable(tab, y, (Movie) l.get(y));
                }
                return tab;
            }
            
            } catch (IndexOutOfBoundsException e) {
                JOptionPane.showMessageDialog(null, "Brak danych.", "Error:", JOptionPane.INFORMATION_MESSAGE);
                throw new IndexOutOfBoundsException("dł.tablicy = 0");
                
              }

        // Returned when the first element is not a Book, Album or Movie.
        return null;
    }

    public void closeConnection() {
        try {
            // Closing the connection also releases the shared statement, so any later call on this
            // Database fails with SQLException.
            conn.close();
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(null, "Problem z zamknięciem połączenia.", "Error:", JOptionPane.INFORMATION_MESSAGE);
            e.printStackTrace();
        }
    }
}
