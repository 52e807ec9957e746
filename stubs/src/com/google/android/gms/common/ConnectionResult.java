// Stand-in for Google Play services availability: the device host is taken as present; not the real library.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
