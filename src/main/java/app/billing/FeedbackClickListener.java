/*
 * Opens the feedback address when a dialog button is clicked. The URL string comes from the
 * feedback resource through the supplied resolver. It is parsed into a Uri and started as an
 * ACTION_VIEW intent from the held activity.
 */
package app.billing;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalmenix.android.spylock.R;

import kotlin.jvm.functions.Function1;

public final class FeedbackClickListener implements DialogInterface.OnClickListener {

    public final Function1<Integer, String> stringResolver;

    public final Activity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) this.stringResolver.invoke(R.string.spylock_feedback_url)));
        activity.startActivity(intent);
    }

    public FeedbackClickListener(Function1 stringResolver, Activity activity) {
        super();
        this.stringResolver = stringResolver;
        this.activity = activity;
    }
}
