package com.melvalor.android;

import android.app.Activity;
import android.os.Bundle;

/**
 * Receives the SDK's own links (schemes starting with "evg", e.g. evg://test/all) and hands them
 * to {@link Melvalor#handleIntent}. Disabled in the manifest; the SDK enables it at run time when
 * the host app is debuggable or the config sets enableManifestComponents.
 */
public class MelvalorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Melvalor.getInstance().handleIntent(getIntent());
        // Finishes whether or not the intent was handled, so this activity never stays on screen.
        finish();
    }
}
