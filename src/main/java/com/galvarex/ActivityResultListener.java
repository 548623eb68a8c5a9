package com.galvarex;

import android.content.Intent;

/** Called by GalvaRexUnityActivity with every activity result, for Java plugins that registered. */
public interface ActivityResultListener {
	void OnActivityResult(int requestCode, int resultCode, Intent data);
}
