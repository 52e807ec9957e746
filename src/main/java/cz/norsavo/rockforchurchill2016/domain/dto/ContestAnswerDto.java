package cz.norsavo.rockforchurchill2016.domain.dto;

/**
 * One contest answer, stored under the sanitised e-mail; the timestamp is in seconds.
 */
public class ContestAnswerDto {

    private String answer;
    private String name;
    private String surname;
    private String email;
    private long timestamp;

    public ContestAnswerDto() {
    }

    public ContestAnswerDto(String answer, String name, String surname, String email, long timestamp) {
        this.answer = answer;
        this.name = name;
        this.surname = surname;
        this.email = email;
        this.timestamp = timestamp;
    }
}
