/*
 * Carries one performance between screens as a Parcelable and orders lists by name. Parcelling
 * writes the scalar fields, three of the maps and the favourite flag in one fixed order, and the
 * Parcel constructor reads them back in that order; the files map is left out, so an unparcelled
 * copy has null files.
 */
package cz.norsavo.rockforchurchill2016.domain.dto;

import android.os.Parcel;
import android.os.Parcelable;

import cz.norsavo.rockforchurchill2016.domain.model.File;

import java.util.HashMap;
import java.util.Map;

/**
 * One band's performance, mapped from the database's "events" node. Places, files, users and
 * event types are maps keyed by id; timestamps are in seconds. The favorite flag is local only.
 * Sorted by name, so the fast-scroll letter follows the list.
 */
public class EventDto implements Parcelable, Comparable<EventDto> {

    private String id;
    private String name;
    private String description;
    private long timestampFrom;
    private long timestampTo;
    private Map<String, String> places;
    private Map<String, File> files;
    private Map<String, String> users;
    private Map<String, String> eventType;
    private String imageUrl;
    private String videoURL;
    /**
     * Kept through parcelling as a single byte: 1 for true and 0 for false.
     */
    private transient boolean favorite;

    public EventDto() {
    }

    /**
     * Reads must follow writeToParcel's order exactly; swapping two reads of the same type would
     * silently mix up fields rather than fail.
     */
    protected EventDto(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        timestampFrom = in.readLong();
        timestampTo = in.readLong();
        // A map written as null comes back as an empty HashMap, because readStringMap always
        // creates one.
        places = readStringMap(in);
        users = readStringMap(in);
        eventType = readStringMap(in);
        imageUrl = in.readString();
        videoURL = in.readString();
        favorite = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild an EventDto, or an array of them, when reading it back from a Parcel or
     * Bundle.
     */
    public static final Creator<EventDto> CREATOR = new Creator<EventDto>() {
        @Override
        public EventDto createFromParcel(Parcel in) {
            return new EventDto(in);
        }

        @Override
        public EventDto[] newArray(int size) {
            return new EventDto[size];
        }
    };

    /**
     * Copies the parcel's entries into a new HashMap; String's class loader is enough because
     * these maps hold only strings.
     */
    private static Map<String, String> readStringMap(Parcel in) {
        Map<String, String> map = new HashMap<>();
        in.readMap(map, String.class.getClassLoader());
        return map;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeLong(timestampFrom);
        dest.writeLong(timestampTo);
        dest.writeMap(places);
        dest.writeMap(users);
        dest.writeMap(eventType);
        dest.writeString(imageUrl);
        dest.writeString(videoURL);
        dest.writeByte((byte) (favorite ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The comparison ignores case, so "abba" sorts before "ACDC"; a null name on either side
     * throws NullPointerException, so every sorted event needs a name.
     */
    @Override
    public int compareTo(EventDto another) {
        return name.compareToIgnoreCase(another.name);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public long getTimestampFrom() {
        return timestampFrom;
    }

    public long getTimestampTo() {
        return timestampTo;
    }

    /**
     * The getters hand out the held maps themselves, so changes made through them alter this
     * event.
     */
    public Map<String, String> getPlaces() {
        return places;
    }

    public void setPlaces(Map<String, String> places) {
        this.places = places;
    }

    public Map<String, File> getFiles() {
        return files;
    }

    public void setFiles(Map<String, File> files) {
        this.files = files;
    }

    public Map<String, String> getUsers() {
        return users;
    }

    public void setUsers(Map<String, String> users) {
        this.users = users;
    }

    public Map<String, String> getEventType() {
        return eventType;
    }

    public void setEventType(Map<String, String> eventType) {
        this.eventType = eventType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
