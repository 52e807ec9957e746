package cz.norsavo.rockforchurchill2016.domain.dto;

/**
 * One chat message and the id of the user who wrote it.
 */
public class MessageDto {

    private int userId;
    private String message;

    public MessageDto() {
    }

    public MessageDto(int userId, String message) {
        this.userId = userId;
        this.message = message;
    }

    public int getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }
}
