package library;

/**
 * The start class; holds the program's one Database.
 */
public class MainWindow {

    public static Database db;
}
