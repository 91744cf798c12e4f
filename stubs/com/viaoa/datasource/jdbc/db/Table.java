// Stand-in for the com.viaoa library, written from this project's calls: not the original.
package com.viaoa.datasource.jdbc.db;

import java.util.ArrayList;
import java.util.List;

/**
 * A table: the class whose objects it stores, its columns, indexes and links, and the row mapper
 * that builds an object from a row.
 */
public class Table {
    private final String name;
    private final Class supportClass;
    private Column[] columns = new Column[0];
    private DataAccessObject dataAccessObject;
    private final List<Index> indexes = new ArrayList<>();
    private final List<Link> links = new ArrayList<>();

    /**
     * A link from this table's objects to another table's: propertyName here, reversePropertyName
     * there. The positions are of this table's columns: the foreign-key column for a link to one
     * object, 0 (the id) for a link to many.
     */
    public static class Link {
        public String propertyName;
        public Table toTable;
        public String reversePropertyName;
        public int[] columnPositions;
    }

    public Table(String name, Class c) {
        this.name = name;
        this.supportClass = c;
    }

    public String getName() {
        return name;
    }

    public Class getSupportClass() {
        return supportClass;
    }

    public void setColumns(Column[] columns) {
        this.columns = columns;
    }

    public Column[] getColumns() {
        return columns;
    }

    public void setDataAccessObject(DataAccessObject dao) {
        this.dataAccessObject = dao;
    }

    public DataAccessObject getDataAccessObject() {
        return dataAccessObject;
    }

    public void addIndex(Index index) {
        indexes.add(index);
    }

    public Index[] getIndexes() {
        return indexes.toArray(new Index[0]);
    }

    public void addLink(String propertyName, Table toTable, String reversePropertyName, int[] columnPositions) {
        Link link = new Link();
        link.propertyName = propertyName;
        link.toTable = toTable;
        link.reversePropertyName = reversePropertyName;
        link.columnPositions = columnPositions;
        links.add(link);
    }

    public Link[] getLinks() {
        return links.toArray(new Link[0]);
    }
}
