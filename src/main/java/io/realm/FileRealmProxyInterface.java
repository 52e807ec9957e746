/*
 * Declares getter and setter pairs that Realm's proxy classes implement to read and write each
 * stored field of a file record: id, url, format, name and description.
 */
package io.realm;

public interface FileRealmProxyInterface {
    public int realmGet$fileId();
    public void realmSet$fileId(int value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$format();
    public void realmSet$format(String value);
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
    public String realmGet$fileDescription();
    public void realmSet$fileDescription(String value);
}
