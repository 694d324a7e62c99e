/*
 * Builds and shows a reminder dialog that asks the user to confirm a phone call. The dialog comes
 * from an AlertDialog builder and is shown first. Its window content is then replaced with a
 * custom layout, and the image, title and tip text are filled from resources. The cancel button
 * only closes the dialog. The confirm button dials the number, reports the confirmation to the
 * callback and then closes the dialog.
 */
package com.cybelor.repairhelperfactorys.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybelor.repairhelperfactorys.R;

public class CancelDialogHelper {

    public static void showCallDialog(final Context context, final String phone,
            final ConfirmCallback callback) {
        final Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        // show() must come first, because the window content is set up on show; calling
        // setContentView afterwards is what makes the custom layout replace it.
        dialog.show();
        final Window window = dialog.getWindow();
        // Clearing this flag lets the dialog window interact with the input method, which an
        // AlertDialog window may otherwise keep from doing so.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.publish_dialog2);
        ImageView imgView;
        TextView titleView;
        Button cancelBtn;
        Button submitBtn;
        TextView tipView;
        View layoutSub;
        tipView = (TextView) window.findViewById(R.id.publish_text);
        imgView = (ImageView) window.findViewById(R.id.publish_dialog_img);
        cancelBtn = (Button) window.findViewById(R.id.button_multi_cacel);
        titleView = (TextView) window.findViewById(R.id.publish_title_text);
        layoutSub = window.findViewById(R.id.publish_type_sure);
        layoutSub.setVisibility(View.GONE);
        imgView.setBackgroundResource(R.drawable.remind_pic);
        tipView.setText(R.string.publish_dialog_cacle_text_yj);
        titleView.setText(R.string.publish_dialog_cacle_title_yj);
        layoutSub.setVisibility(View.VISIBLE);
        submitBtn = (Button) window.findViewById(R.id.button_type_sure_ok);
        cancelBtn.setOnClickListener(new DismissPublishDialogListener(dialog));
        submitBtn.setOnClickListener(new CallAndConfirmClickListener(phone, context, callback,
                dialog));
    }
}
