/*
 * Item holds the name, category, year and database row id shared by stored entries, with plain
 * getters and setters, and leaves saving, removing and editing in the database to subclasses.
 */
package library;

import java.sql.SQLException;

public abstract class Item {

    private String name;
    private String category; 
    private int year;
    /**
     * Row id from the table; an int, so it reads 0 until set.
     */
    private int id; //id z tablicy

    public Item() {
    }

    public abstract void insertToDB() throws SQLException;
    public abstract void delFromDB() throws SQLException;
    public abstract void editInDB() throws SQLException;
    
    public void setName(String s){
        this.name = s;
    }
    public void setCategory(String s){
        this.category = s;
    }
    public void setYear(int i){
        this.year = i;
    }
    public void setId(int i){
        this.id = i;
    }
    public String getName(){
        return this.name;
    }
    public String getCategory(){
        return this.category;
    }
    public int getYear(){
        return this.year;
    }
    public int getId(){
        return this.id;
    }
    
}
