/*
 * Launches LaunchScreenActivity as the home launcher would and checks where it leads: with nothing
 * stored, to the login form in MainActivity; with a stored subscriber id and password, on through
 * MainActivity to RootFunction.
 */
package com.dallelio.nexgetalkclass5.app;

import android.content.Intent;
import android.view.View;

import com.dallelio.fastway.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTest {

    private void launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(LaunchScreenActivity.class, launcher).setup();
    }

    @Test
    public void firstRunShowsTheLoginScreen() throws Exception {
        launch();
        MainActivity main = follow(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_submit_btn).getVisibility());
    }

    @Test
    public void storedCredentialsGoStraightToTheMainScreen() throws Exception {
        // Committed before launch, so the start finds the credentials and skips the form.
        appPrefs().edit().putString(app.getString(R.string.subscriber_id), "1001")
                .putString(app.getString(R.string.password), "pass1001").commit();
        launch();
        follow(MainActivity.class);
        follow(RootFunction.class);
    }
}
