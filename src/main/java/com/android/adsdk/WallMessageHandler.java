/*
 * Applies web view and toast updates posted to this handler by the wall code. Code 0 loads
 * message.obj as a URL, which is how the javascript: calls reach the page. Code 1 goes back in the
 * web view history, and code 3 shows message.obj as a long custom toast. Other codes are ignored,
 * and codes 0 and 1 do nothing when no web view exists.
 */
package com.android.adsdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;

final class WallMessageHandler extends Handler {
    final HiActivity activity;

    WallMessageHandler(HiActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 0:
            if (HiActivity.webView != null) {
                HiActivity.webView.loadUrl("" + message.obj);
            }
            break;
        case 1:
            if (HiActivity.webView != null) {
                HiActivity.webView.goBack();
            }
            break;
        case 3:
            // Joining with "" turns a null obj into the text "null" instead of throwing.
            String text = "" + message.obj;
            Toast toast = new Toast(this.activity.getApplicationContext());
            toast.setDuration(Toast.LENGTH_LONG);
            LinearLayout toastLayout = new LinearLayout(this.activity.getApplicationContext());
            TextView toastText = new TextView(this.activity.getApplicationContext());
            toastText.setText(text);
            toastText.setTextSize(20.0F);
            toastText.setTextColor(Color.RED);
            // This value is set after Color.RED, so it is the text color shown.
            toastText.setTextColor(-16640);
            toastLayout.addView(toastText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            toastLayout.setBackgroundColor(-14872316);
            toast.setView(toastLayout);
            toast.show();
            // show the toast again later to keep it visible longer
            Timer timer = new Timer();
            // Both tasks share one timer thread and run at 3 and 6 seconds; only the second also
            // receives the timer.
            timer.schedule(new FirstToastShowTask(this, toast), 3000L);
            timer.schedule(new SecondToastShowTask(this, toast, timer), 6000L);
            break;
        default:
            break;
        }

    }
}
