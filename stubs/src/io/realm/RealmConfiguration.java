// Stand-in for Realm's RealmConfiguration: only the members the app calls; not the real library.
package io.realm;

import android.content.Context;

public class RealmConfiguration {

    private final Context context;

    private RealmConfiguration(Context context) {
        this.context = context;
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(context);
        }
    }
}
