/*
 * Holds fixed values shared across the app: schedule hours, timing delays, an API base URL, intent
 * extra keys, request codes, chat path names, map coordinates, image capture size and preference
 * keys.
 */
package cz.norsavo.rockforchurchill2016;

/**
 * Application-wide constants.
 */
@SuppressWarnings("all")
public class Constants {

	/**
	 * Evaluates to the fully qualified class name, cz.norsavo.rockforchurchill2016.Constants.
	 */
	public static final String TAG = Constants.class.getName();

	public static final int SCHEDULE_NUMBER_OF_HOURS = 19;
	public static final int SCHEDULE_START_OF_DAY_HOUR = 11;
	public static final int SCHEDULE_END_OF_DAY_HOUR = 7;

	/**
	 * In milliseconds; 60 * 1000 is computed in int arithmetic and widened to long, giving 60000.
	 */
	public static final long AUTO_REFRESH_DELAY = 60 * 1000; //60 sec

	public static final String ENDPOINT_API_URL = "http://conference-api.example";

	public static final long SPLASH_SCREEN_DELAY = 2500;


	// intents & extras
	public static final String EXTRA_EVENT_KEY = "extra_event_key";
	public static final String EXTRA_EVENT_LIST = "event_list_extra";
	public static final String EXTRA_NOTIFICATION_LINK = "extra_notification_link";


	/**
	 * The request codes 45, 82, 88, 89 and 127 are all different, so a result callback can tell
	 * which request it answers.
	 */
	public static final int REQUEST_PHONE_CALL = 45;

	// Request Codes
	public static final int REQUEST_CODE_CAMERA = 88;
	public static final int REQUEST_CODE_GALLERY = 89;
	public static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 82;
	public static final int REQUEST_IMAGE_CAPTURE = 127;

	public static final String CHAT_TYPE_KEY = "chat_type_key";
	public static final String ITEM_ID = "item_id_key";
	public static final String USER_ID_EXTRA = "user_id_extra";

	public enum EventType {
		CHILD_ADDED,
		CHILD_CHANGED,
		CHILD_REMOVED,
		CHILD_MOVED
	}

	public static final String PUBLIC_CHAT_FIREBASE_REF_SUBDIRECTORY = "public-chat";
	public static final String PRIVATE_CHAT_FIREBASE_REF_SUBDIRECTORY = "private-chat";
	public static final String PRESENTATION_CHAT_FIREBASE_REF_SUBDIRECTORY = "presentation-chat";

	public static final double NAVIGATION_LAT = 50.185699;
	public static final double NAVIGATION_LNG = 13.379992;

	public static final int CAPTURE_IMAGE_HEIGHT = 576;
	/**
	 * Together with the height, 1024 by 576 is a 16:9 ratio.
	 */
	public static final int CAPTURE_IMAGE_WIDTH = 1024;

	public static final String PREFERENCES_SHOWN_TUTORIAL = "preferences_shown_tutorial";
	public static final String PREFERENCES_SHOWN_BAND_TUTORIAL = "preferences_shown_band_tutorial";

}
