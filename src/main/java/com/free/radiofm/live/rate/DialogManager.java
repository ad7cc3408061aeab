/*
 * Builds and shows a rating dialog from a layout view supplied by the caller, with a later button
 * and a rate button. Rate opens the app's store page through UriHelper, targeting the Google Play
 * package when it is installed, and records through PreferenceHelper that the dialog should not be
 * shown again. Later records a remind interval instead. Each button then notifies the optional
 * listener and dismisses the dialog.
 */
package com.free.radiofm.live.rate;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.free.radiofm.live.R;

@SuppressLint("NewApi")
final class DialogManager {
    private static final String GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending";

    private DialogManager() {

    }

    /**
     * mView must contain buttons with the ids rate_late and rate_oke. The title is shown only when
     * isShowTitle is true.
     */
    static Dialog create(final Context context, boolean isShowNeutralButton, boolean isShowTitle, final OnClickButtonListener listener, View mView) {
        final Dialog dialog = new Dialog(context);
        if (!isShowTitle) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            dialog.setTitle(R.string.rate_dialog_title);
        }

        if (mView != null) {
            dialog.setContentView(mView);
        }
        // A transparent window background lets only the supplied layout draw the dialog's visible
        // background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and touches outside the dialog don't close it, so only the two buttons can
        // dismiss it.
        dialog.setCancelable(false);

        Button rate_later = mView.findViewById(R.id.rate_late);
        Button rate_oke = mView.findViewById(R.id.rate_oke);

        // When this is false the later button gets no click listener, so tapping it does nothing,
        // though the button stays visible.
        if (isShowNeutralButton) {
            rate_later.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {

                    PreferenceHelper.setRemindInterval(context);
                    if (listener != null) {
                        listener.onClickButton(v);
                    }
                    dialog.dismiss();

                }
            });
        }

        rate_oke.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                final String appPackageName = context.getPackageName();
                final Intent intent = new Intent(Intent.ACTION_VIEW, UriHelper.getGooglePlay(appPackageName));
                // Without the store package installed, the intent stays open to any app that can
                // handle the Uri.
                if (UriHelper.isPackageExists(context, GOOGLE_PLAY_PACKAGE_NAME)) {
                    intent.setPackage(GOOGLE_PLAY_PACKAGE_NAME);
                }
                context.startActivity(intent);
                // The preference is stored right after the store launch, so the prompt is marked
                // as answered even if the user leaves the store without rating.
                PreferenceHelper.setAgreeShowDialog(context, false);

                if (listener != null) {
                    listener.onClickButton(v);
                }
                dialog.dismiss();

            }
        });

        dialog.show();

        // The dialog is returned already showing, so the caller can dismiss it or keep a
        // reference.
        return dialog;
    }

}
