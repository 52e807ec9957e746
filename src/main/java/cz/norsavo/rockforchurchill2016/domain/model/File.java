/*
 * Plain data for one attached file, laid out for Realm: each field has a realmGet$ and realmSet$
 * pair, and the public getters read only through those accessors, so a Realm proxy that overrides
 * them serves its own values.
 */
package cz.norsavo.rockforchurchill2016.domain.model;

import io.realm.FileRealmProxyInterface;

/**
 * A file attached to an event. The getters go through the Realm proxy accessors.
 */
public class File implements FileRealmProxyInterface {

    private int fileId;
    private String url;
    private String format;
    private String fileName;
    private String fileDescription;

    /**
     * There are no public setters, so outside code writes values through the realmSet$ methods.
     */
    public int getFileId() {
        return realmGet$fileId();
    }

    public String getUrl() {
        return realmGet$url();
    }

    public String getFormat() {
        return realmGet$format();
    }

    public String getFileName() {
        return realmGet$fileName();
    }

    public String getFileDescription() {
        return realmGet$fileDescription();
    }

    /**
     * On an unmanaged instance each accessor just reads or writes its own field.
     */
    @Override
    public int realmGet$fileId() {
        return fileId;
    }

    @Override
    public void realmSet$fileId(int value) {
        fileId = value;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String value) {
        url = value;
    }

    @Override
    public String realmGet$format() {
        return format;
    }

    @Override
    public void realmSet$format(String value) {
        format = value;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public void realmSet$fileName(String value) {
        fileName = value;
    }

    @Override
    public String realmGet$fileDescription() {
        return fileDescription;
    }

    @Override
    public void realmSet$fileDescription(String value) {
        fileDescription = value;
    }
}
