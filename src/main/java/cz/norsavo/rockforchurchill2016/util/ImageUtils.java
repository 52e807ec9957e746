/*
 * Captures and loads profile photos. takeProfilePicture checks connectivity when asked, then the
 * camera and storage permissions, and only then starts the camera with the file from
 * StorageUtils.getTempFile as output. handleBitmap later decodes that file at a reduced size,
 * retries in RGB_565 if the ARGB_8888 decode fails, turns the image upright from its EXIF
 * orientation through rotateBitmap, and deletes the file. Failures are logged to Crashlytics and
 * return null instead of an exception.
 */
package cz.norsavo.rockforchurchill2016.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;

import com.crashlytics.android.Crashlytics;

import cz.norsavo.rockforchurchill2016.Constants;
import cz.norsavo.rockforchurchill2016.R;

import java.io.File;

public class ImageUtils {

	public static Bitmap handleBitmap(Context ctx) {
		Bitmap bm = null;
		try {
			File file = StorageUtils.getTempFile(ctx);

			BitmapFactory.Options bfoOptions = new BitmapFactory.Options();
			// The first pass reads only the image size, not the pixels, so the sample size can be
			// chosen before any memory is spent.
			bfoOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getPath(), bfoOptions);
			int photoW = bfoOptions.outWidth;
			int photoH = bfoOptions.outHeight;

			// Integer division, and the smaller ratio wins: a photo 4 times the target width and 3
			// times the target height gives 3, which keeps both sides at least the target size.
			int scaleFactor = Math.min(photoW / Constants.CAPTURE_IMAGE_WIDTH, photoH / Constants.CAPTURE_IMAGE_HEIGHT);
			bfoOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
			bfoOptions.inJustDecodeBounds = false;

			// Ratios of 0 or 1 still halve the image, since inSampleSize 2 keeps every second
			// pixel in each direction.
			if (scaleFactor <= 1) {
				bfoOptions.inSampleSize = 2;
			} else {
				bfoOptions.inSampleSize = scaleFactor;
			}

			try {
				bm = BitmapFactory.decodeFile(file.getPath(), bfoOptions);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				Crashlytics.logException(e);
			}

			// Retry with a lower-memory pixel format
			if (bm == null) {
				bfoOptions.inPreferredConfig = Bitmap.Config.RGB_565;
				bfoOptions.inDither = true;
				try {
					bm = BitmapFactory.decodeFile(file.getPath(), bfoOptions);
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
					Crashlytics.logException(e);
				}
			}

			int orientation;
			final ExifInterface exif = new ExifInterface(file.getPath());

			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

			bm = rotateBitmap(bm, orientation);
			// This line runs only when nothing above threw; an exception skips the delete and
			// leaves the temp file in place.
			file.delete();

		} catch (Exception e) {
			e.printStackTrace();
			Crashlytics.logException(e);
			bm = null;
		}

		return bm;
	}

	/**
	 * Returns the same bitmap for orientations that need no change, a new transformed copy
	 * otherwise, or null when memory runs out while copying.
	 */
	private static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {

		Matrix matrix = new Matrix();
		int angle = 0;
		boolean shouldFlip = false;

		switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				angle = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				angle = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				// Turning by -90 gives the same result as turning by 270.
				angle = -90;
				break;
			case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
				shouldFlip = true;
				break;
			case ExifInterface.ORIENTATION_FLIP_VERTICAL:
				angle = 180;
				shouldFlip = true;
				break;
			case ExifInterface.ORIENTATION_TRANSPOSE:
				angle = 90;
				shouldFlip = true;
				break;
			case ExifInterface.ORIENTATION_TRANSVERSE:
				angle = -90;
				shouldFlip = true;
				break;
			default:
				return bitmap;
		}

		try {
			matrix.postRotate(angle);

			if (shouldFlip) {
				// The mirror across the vertical axis is applied after the rotation, so TRANSPOSE
				// turns the image 90 and then flips it left to right.
				matrix.postScale(-1, 1);
			}

			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		} catch (OutOfMemoryError o) {
			o.printStackTrace();
			Crashlytics.logException(o);
			bitmap = null;
		}

		return bitmap;
	}

	/**
	 * Each call does at most one step. If a permission is missing, it requests only that one and
	 * returns, so the caller must call again from its permission result to reach the camera.
	 */
	public static void takeProfilePicture(Activity ctx, boolean withInternetCheck) {
		if (!ConnectivityUtils.isConnectedToInternet(ctx) && withInternetCheck) {
			Snackbar.make(ctx.findViewById(android.R.id.content), R.string.connectivity_error, Snackbar.LENGTH_LONG).show();
			return;
		}
		if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(ctx,
					new String[]{Manifest.permission.CAMERA},
					Constants.REQUEST_CODE_CAMERA);
		} else {
			if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)
					!= PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(ctx,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						Constants.REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
			} else {
				final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(StorageUtils.getTempFile(ctx)));
				ctx.startActivityForResult(takePictureIntent,
						Constants.REQUEST_IMAGE_CAPTURE);
			}
		}
	}
}
