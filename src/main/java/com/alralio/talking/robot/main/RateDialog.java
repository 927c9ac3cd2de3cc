package com.alralio.talking.robot.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alralio.talking.robot.R;
import com.alralio.talking.robot.util.GameConfig;

/**
 * Asks the user to rate the app: one button opens its market page, the other closes the dialog.
 */
public class RateDialog extends AlertDialog {

	public RateDialog(final Context context) {
		super(context);
		setTitle(R.string.app_name);
		setMessage("Do you like this robot? Please rate it in the market.");
		setButton(BUTTON_POSITIVE, "Rate", (dialog, which) -> context.startActivity(
				new Intent(Intent.ACTION_VIEW, Uri.parse(GameConfig.marketUrl))));
		setButton(BUTTON_NEGATIVE, "Later", (dialog, which) -> dismiss());
	}
}
