/*
 * Holds a profile tag with an id, name and type, plus a selected flag that callers toggle.
 */
package com.mingle.twine.models;

import java.io.Serializable;

/**
 * A profile tag. A label the user typed has id -1.
 */
public class Label implements Serializable {
    /**
     * A typed label has id -1, so this id cannot be used to look up a server label.
     */
    private int id;
    private String name;
    private String type;
    /**
     * The constructor does not set this, so it starts false. Because setSelected changes the
     * object in place, every list holding the same Label sees the new state.
     */
    private boolean selected;

    public Label(int id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
