/*
 * Stateless display helpers: second-based timestamps become date or time strings through
 * Joda-Time, dp values become pixels using the given resources' display metrics, and a
 * presentation type id picks a fixed color.
 */
package cz.norsavo.rockforchurchill2016.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ConvertUtils {

	public static String getFormattedDateTimeString(long timestamp) {
		// The timestamp is in seconds and is multiplied by 1000 to get Joda's milliseconds, shown
		// in the device's default time zone; for example, 60 becomes 60000 ms.
		final DateTime dateTime = new DateTime(timestamp * 1000L);
		final DateTimeFormatter outputFormatter = DateTimeFormat
				.forPattern("dd.MM.YYYY HH:mm");
		return dateTime.toString(outputFormatter);
	}

	public static String getFormattedTimeString(long timestamp) {
		final DateTime dateTime = new DateTime(timestamp * 1000L);
		final DateTimeFormatter outputFormatter = DateTimeFormat
				.forPattern("HH:mm");
		return dateTime.toString(outputFormatter);
	}

	public static float formatDpToPx(Resources resources, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
	}

	/**
	 * Ids 0 to 5 map to cyan, blue, green, yellow, magenta and red. Any other id, negative ones
	 * included, gives black.
	 */
	public static int resolvePresentationColor(int presentationTypeId) {
		int color;
		switch (presentationTypeId) {
			case 0:
				color = Color.CYAN;
				break;
			case 1:
				color = Color.BLUE;
				break;
			case 2:
				color = Color.GREEN;
				break;
			case 3:
				color = Color.YELLOW;
				break;
			case 4:
				color = Color.MAGENTA;
				break;
			case 5:
				color = Color.RED;
				break;
			default:
				color = Color.BLACK;
		}
		return color;
	}

}
