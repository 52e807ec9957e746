package cz.norsavo.rockforchurchill2016.domain.dto;

/**
 * A stage, mapped from the database's "places" node; the id is the node's key. Sorted by code,
 * which gives the stage order that the schedule and the bands' filter rely on.
 */
public class PlaceDto implements Comparable<PlaceDto> {

    private String id;
    private String code;
    private String description;
    private String colorHex;

    @Override
    public int compareTo(PlaceDto another) {
        return code.compareTo(another.code);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getColorHex() {
        return colorHex;
    }
}
