// Stand-in for Realm: only the members the app calls (no storage); not the real library.
package io.realm;

public class Realm {

    private final RealmConfiguration configuration;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }
}
