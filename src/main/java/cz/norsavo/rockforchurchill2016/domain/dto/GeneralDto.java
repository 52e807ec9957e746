package cz.norsavo.rockforchurchill2016.domain.dto;

/**
 * The festival's general info: its name, contact e-mail and location.
 */
public class GeneralDto {

    private String name;
    private String email;
    private double lat;
    private double lng;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
