/*
 * Persists app state in a private SharedPreferences file named "sharedPrefs". Objects such as the
 * logged user and the general info are stored as Gson JSON strings, favorites as per-event
 * booleans, and plain values through the generic save/get pairs. Settings are read instead from
 * the default shared preferences of app, which the constructor sets and which injection can
 * overwrite. All writes go through apply, so the in-memory values change at once while the disk
 * write happens in the background.
 */
package cz.norsavo.rockforchurchill2016.db.preferences;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

import com.google.gson.Gson;

import cz.norsavo.rockforchurchill2016.App;
import cz.norsavo.rockforchurchill2016.domain.dto.GeneralDto;
import cz.norsavo.rockforchurchill2016.domain.model.User;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

/**
 * Preferences that will be managed applications preferences such as user session for example.
 *
 */
@SuppressWarnings("all")
public class DataPreferences {

	public static final String TAG = DataPreferences.class.getName();

	private static String SHARED_PREFS_NAME = "sharedPrefs";

	private static final String LOGGED_USER_PREFERENCES = "loggedUser";
	private static final String GENERAL_PREFERENCES = "general_preference";

	public static final String FAVORITE_EVENT_PREFERENCES = "favorite_event_preferences";

	public static final String USER_PROFILE_AVATAR= "user_profile_avatar";

	@Inject
	Application app;

	SharedPreferences preferences;
	Gson gson;

	// Constructors
	public DataPreferences(App app) {
		this.app = app;
		this.gson = new Gson();
		// Opened once here; every non-settings method reads and writes this same instance.
		this.preferences = app.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
	}


	public boolean containsPreference(String preferenceName) {
		return preferences.contains(preferenceName);
	}

	// Logged user
	public void saveLoggedUser(User userResponse) {
		SharedPreferences.Editor editor = preferences.edit();

		String userJson = gson.toJson(userResponse);
		editor.putString(LOGGED_USER_PREFERENCES, userJson);

		editor.apply();
	}

	public User getLoggedUser() {
		String userJson = preferences.getString(LOGGED_USER_PREFERENCES, null);
		// With nothing saved, getString yields null and Gson returns null for null input, so
		// callers get null rather than an empty User.
		return gson.fromJson(userJson, User.class);
	}

	public Observable<Boolean> saveGeneralInfo(GeneralDto generalDto) {
		// Nothing is written until the Observable is subscribed; each subscription saves the DTO
		// again, then emits true and completes.
		return Observable.create(sub -> {
			SharedPreferences.Editor editor = preferences.edit();

			String generalInfoJson = gson.toJson(generalDto);
			editor.putString(GENERAL_PREFERENCES, generalInfoJson);

			editor.apply();

			sub.onNext(true);
			sub.onCompleted();
		});
	}

	public GeneralDto getGeneralInfo() {
		String generalInfoJson = preferences.getString(GENERAL_PREFERENCES, null);
		return gson.fromJson(generalInfoJson, GeneralDto.class);
	}


	public void saveFavoriteEvent(String eventId, boolean isFavorite) {
		SharedPreferences.Editor editor = preferences.edit();

		// The key is the prefix joined to the id, so eventId "42" gives
		// "favorite_event_preferences42"; an unsaved event reads as false.
		editor.putBoolean(DataPreferences.FAVORITE_EVENT_PREFERENCES+eventId, isFavorite);

		editor.apply();
	}

	public boolean isFavoriteEvent(String eventId) {
		return preferences.getBoolean(DataPreferences.FAVORITE_EVENT_PREFERENCES+eventId, false);
	}

	public void saveProfileImage(String userAvatarBase64) {
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(USER_PROFILE_AVATAR, userAvatarBase64);

		editor.apply();
	}

	public String getProfileImage() {
		return preferences.getString(USER_PROFILE_AVATAR, null);
	}


	// GENERIC METHODS


	public void saveString(String key, String value) {
		SharedPreferences.Editor editor = preferences.edit();

		editor.putString(key, value);

		editor.apply();
	}

	public String getString(String key) {
		return preferences.getString(key, null);
	}

	public void saveInt(String key, int value) {
		SharedPreferences.Editor editor = preferences.edit();

		editor.putInt(key, value);

		editor.apply();
	}

	public int getInt(String key) {
		// Returns 0 both for a stored 0 and for a missing key; containsPreference tells the two
		// apart.
		return preferences.getInt(key, 0);
	}

	public void saveBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = preferences.edit();

		editor.putBoolean(key, value);

		editor.apply();
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	/* Settings preferences */
	public String getSettingsString(String key) {
		// Settings come from the default preferences, not "sharedPrefs"; a missing key yields "".
		return PreferenceManager.getDefaultSharedPreferences(app).getString(key, "");
	}

	public int getSettingsInt(String key) {
		// The value is kept as a string, so a missing key parses "0" to 0, while non-numeric text
		// throws NumberFormatException.
		return Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(app).getString(key, "0"));
	}

	public boolean getSettingsBoolean(String key, boolean defaultValue) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(app);
		return sharedPref.getBoolean(key, defaultValue);
	}



}
