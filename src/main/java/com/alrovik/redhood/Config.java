/*
 * Shows the preferences inflated from R.xml.setting, which PreferenceActivity saves to the default
 * shared preferences that BgMusic.play reads.
 */
package com.alrovik.redhood;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen: the background music switch that BgMusic reads.
 */
public class Config extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting);
	}
}
