package cz.norsavo.rockforchurchill2016.domain.dto;

/**
 * A news item, mapped from the database's "news" node; the timestamp is in seconds. Sorted newest
 * first.
 */
public class NewsDto implements Comparable<NewsDto> {

    private String id;
    private String title;
    private String description;
    private long timestamp;

    @Override
    public int compareTo(NewsDto another) {
        return Long.compare(another.timestamp, timestamp);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
