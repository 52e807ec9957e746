/*
 * Declares Realm proxy accessors for a message type's id and name.
 */
package io.realm;

public interface MessageTypeRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
