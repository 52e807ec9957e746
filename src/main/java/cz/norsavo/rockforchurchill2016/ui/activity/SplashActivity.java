/*
 * Launcher activity that only shows the splash layout and waits for its presenter to call
 * startNextActivity with the class of the next screen.
 */
package cz.norsavo.rockforchurchill2016.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import cz.norsavo.rockforchurchill2016.R;
import cz.norsavo.rockforchurchill2016.mvp.presenter.SplashPresenter;
import cz.norsavo.rockforchurchill2016.mvp.view.ISplashView;

import nucleus.factory.RequiresPresenter;
import nucleus.view.NucleusAppCompatActivity;

/**
 * The launcher screen. SplashPresenter decides which activity follows it.
 */
@RequiresPresenter(SplashPresenter.class)
public class SplashActivity extends NucleusAppCompatActivity<SplashPresenter> implements ISplashView {
    public static final String TAG = SplashActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void startNextActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }
}
