package com.zenrenor.yuncai;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class ScreensTest extends AppTest {
    @Test
    public void everyScreenOpensWithItsViewsBound() {
        LoginActivity login = launch(LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_btn).getVisibility());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("url", "http://app.example/x.html")).setup().get();
        assertNotNull(register.findViewById(R.id.login_web_view));
    }
}
