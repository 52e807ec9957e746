package cz.norsavo.rockforchurchill2016;

/**
 * The permission name is the application ID plus a suffix, which keeps it unique to this app.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission to receive remote notifications from Google Play Services Notifications
     * will only be delivered if the receiving app is granted this permission.
     */
    public static final String C2D_MESSAGE = "cz.norsavo.rockforchurchill2016.permission.C2D_MESSAGE";
  }
}
