/*
 * A dialog with no title and a transparent window that shows the progress_dialog layout. It spins
 * its img_loading image with the loading animation each time it is shown.
 */
package com.t20.ipl2017liveupdates.utility;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.t20.ipl2017liveupdates.R;

public class LoadingDialog extends Dialog {

    /**
     * Kept so onStart can load the animation.
     */
    private Context context;
    private ImageView loadingImage;

    /**
     * Creates the loading dialog.
     *
     * @param context The context in which the dialog should run.
     */
    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void initViews() {
        loadingImage = findViewById(R.id.img_loading);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, or Android throws once content has been
        // added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Runs after setContentView, because img_loading exists only once the layout is inflated.
        initViews();
    }

    @Override
    protected void onStart() {
        // onStart runs on every show() and always after onCreate, so loadingImage is set and the
        // spin restarts each time.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading);
        loadingImage.startAnimation(animation);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
