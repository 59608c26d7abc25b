/*
 * Country list with a linear, case-insensitive lookup by iso code that returns the index or -1; a
 * null code throws when the list is not empty.
 */
package app.ui.adapters;

import com.belvemex.app.model.items.Country;

import java.util.ArrayList;

public class CountryList extends ArrayList<Country> {
    public int indexOfCode(String code) {
        for (int i = 0; i < size(); i++) {
            if (get(i).iso.toUpperCase().equals(code.toUpperCase())) {
                return i;
            }
        }
        return -1;
    }
}
