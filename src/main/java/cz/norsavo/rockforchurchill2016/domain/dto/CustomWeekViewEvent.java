/*
 * Value holder that CustomWeekView lays out as one block: the two times set its top and bottom,
 * the place picks its column and colour, and the favourite flag adds a border and a star.
 */
package cz.norsavo.rockforchurchill2016.domain.dto;

import java.util.Calendar;

/**
 * A block on the schedule's timeline: a band's name and times, the event it opens, its stage and
 * whether it is a favourite.
 */
public class CustomWeekViewEvent {

    private long id;
    private String name;
    /**
     * The getters return these same Calendar objects, so changing one shifts the block at the next
     * layout.
     */
    private Calendar startTime;
    private Calendar endTime;
    private String eventId;
    /**
     * A null place sends the block to the shared last column, drawn in grey.
     */
    private PlaceDto place;
    private boolean favorite;

    public CustomWeekViewEvent(long id, String name, Calendar startTime, Calendar endTime, String eventId,
                               PlaceDto place, boolean favorite) {
        this.id = id;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
        this.eventId = eventId;
        this.place = place;
        this.favorite = favorite;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public String getEventId() {
        return eventId;
    }

    public PlaceDto getPlace() {
        return place;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
