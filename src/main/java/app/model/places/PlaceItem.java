package app.model.places;

/**
 * One place suggestion of the manual location search: its place id and the text shown for it.
 */
public class PlaceItem {

    /**
     * Both fields stay null until they are set.
     */
    public String placeId;
    public String description;

    public PlaceItem() {
    }
}
