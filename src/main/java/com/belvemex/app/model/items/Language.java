package com.belvemex.app.model.items;

/**
 * One entry of the language picker: the name shown and the locale code saved.
 */
public class Language {
    public String name;
    public String code;

    /**
     * Both fields stay null until the caller sets them.
     */
    public Language() {
    }
}
