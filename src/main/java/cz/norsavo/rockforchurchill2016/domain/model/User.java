package cz.norsavo.rockforchurchill2016.domain.model;

/**
 * A festival user, as stored in the database's "users" node under the user's access code.
 */
public class User {

    private int userId;
    private String firstName;
    private String surname;
    private String email;
    private String profileImageUrl;
    private String job;
    private String company;

    public int getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getSurname() {
        return surname;
    }

    public String getEmail() {
        return email;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getJob() {
        return job;
    }

    public String getCompany() {
        return company;
    }
}
