package com.belvemex.app.model.items;

/**
 * One country of the picker, built from an entry of all_country_phones.json (name, code,
 * dial_code).
 */
public class Country {
    public String name;
    /** The dial code, e.g. "+49": what the picker row shows next to the name. */
    public String dialCode;
    /** The ISO code, e.g. "DE": what the picker returns and CountryList looks up. */
    public String iso;
    /** Stored and filtered as the country name, as the profile's nationality is. */
    public String nationality;

    public Country(String name, String iso, String dialCode) {
        this.name = name;
        this.iso = iso;
        this.dialCode = dialCode;
        // A separate field: assigning name later leaves nationality at the constructor's value.
        this.nationality = name;
    }
}
