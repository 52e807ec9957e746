/*
 * Builds and fills views for display: it shows or hides a labeled text, checks the format of an
 * email, and inflates item layouts for a place, a speaker or a file, binding their fields into the
 * child views. Each inflated view is returned unattached for the caller to add.
 */
package cz.norsavo.rockforchurchill2016.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.domain.dto.PlaceDto;
import cz.norsavo.rockforchurchill2016.domain.model.File;
import cz.norsavo.rockforchurchill2016.domain.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayoutUtils {

	/**
	 * Empty or null text hides the view with GONE, so it takes no space. A headline is put in
	 * front in bold: headline Room and text A1 show as Room: A1, with Room: in bold.
	 */
	public static void showOrHideText(String headline, String text, TextView container) {
		if (TextUtils.isEmpty(text)) {
			container.setVisibility(View.GONE);
		} else {
			container.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(headline)) {
				// The headline and text go into the HTML markup as given, so any tags in them are
				// interpreted.
				container.setText(Html.fromHtml("<b>" + headline + ":</b> " + text));
			} else {
				container.setText(text);
			}
		}
	}

	/**
	 * Null or empty input returns false; otherwise the whole sequence must match Android's email
	 * pattern.
	 */
	public static boolean isValidEmail(CharSequence target) {
		return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}

	public static View getPlaceItemLayout(Activity ctx, PlaceDto place) {
		// Inflating with a null parent leaves the layout unattached and without the parent's
		// layout params.
		View itemView = ctx.getLayoutInflater().inflate(R.layout.item_place_layout, null);

		TextView txtPlaceCode = (TextView) itemView.findViewById(R.id.txt_place_code);
		TextView txtPlaceDescription = (TextView) itemView.findViewById(R.id.txt_place_description);
		View viewPlaceColor = itemView.findViewById(R.id.indicator_color);

		txtPlaceCode.setText(place.getCode());
		txtPlaceDescription.setText(place.getDescription());
		// The hex string must be one that Color.parseColor accepts, such as #RRGGBB, or it throws
		// IllegalArgumentException.
		viewPlaceColor.setBackgroundColor(Color.parseColor(place.getColorHex()));

		return itemView;
	}

	public static View getSpeakerItemLayout(Activity ctx, User speaker) {
		View itemView = ctx.getLayoutInflater().inflate(R.layout.item_speaker_layout, null);

		CircleImageView imgSpeakerImage = (CircleImageView) itemView.findViewById(R.id.image_user_profile);
		TextView txtSpeakerFullname = (TextView) itemView.findViewById(R.id.txt_user_fullname);
		TextView txtSpeakerEmail = (TextView) itemView.findViewById(R.id.txt_user_email);

		// Without a URL, the image view keeps whatever its layout sets. Glide caches both the
		// source and the resized image on disk.
		if (speaker.getProfileImageUrl() != null && speaker.getProfileImageUrl().length() > 0) {
			Glide.with(ctx).load(speaker.getProfileImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imgSpeakerImage);
		}
		// The first name and surname fill the two arguments of the placeholder_with_space string.
		txtSpeakerFullname.setText(ctx.getString(R.string.placeholder_with_space, speaker.getFirstName(), speaker.getSurname()));
		txtSpeakerEmail.setText(speaker.getEmail());

		return itemView;
	}

	public static View getFileItemLayout(Activity ctx, File file) {
		View itemView = ctx.getLayoutInflater().inflate(R.layout.item_file_layout, null);

		TextView txtFileFormat = (TextView) itemView.findViewById(R.id.txt_file_format);
		TextView txtFileName = (TextView) itemView.findViewById(R.id.txt_file_name);
		TextView txtFileDesc = (TextView) itemView.findViewById(R.id.txt_file_description);

		txtFileFormat.setText(file.getFormat());
		txtFileName.setText(file.getFileName());
		txtFileDesc.setText(file.getFileDescription());

		return itemView;
	}

}
