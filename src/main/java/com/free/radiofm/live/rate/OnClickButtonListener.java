package com.free.radiofm.live.rate;

import android.view.View;

/**
 * Told which of the rate dialog's buttons was pressed, after the dialog has stored the choice.
 */
public interface OnClickButtonListener {
    void onClickButton(View view);
}
