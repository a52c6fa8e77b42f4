/*
 * Immutable pair of a row id and a path read from the recent table; it does not override equals,
 * so list removals match by identity.
 */
package com.zalradex.binfilereaderbinfileviewer;

/**
 * One row of the recent-files table: its database id and the file's path.
 */
public class Model_Path {
    private final int id;
    private final String path;

    public Model_Path(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
