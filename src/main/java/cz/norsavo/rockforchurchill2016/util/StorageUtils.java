package cz.norsavo.rockforchurchill2016.util;

import android.content.Context;

import java.io.File;

public class StorageUtils {

	private static final String TEMP_FILE_NAME = "profile_photo.jpg";

	/**
	 * The one file the camera writes the profile photo to and ImageUtils.handleBitmap reads it
	 * from: the same path on every call, in the external cache folder, or in the internal one when
	 * there is no external storage. The folder is created when missing; the file is not.
	 */
	public static File getTempFile(Context context) {
		File folder = context.getExternalCacheDir();
		if (folder == null) {
			folder = context.getCacheDir();
		}
		if (!folder.exists()) {
			folder.mkdirs();
		}
		return new File(folder, TEMP_FILE_NAME);
	}
}
