/*
 * Crop save callback that receives the output Uri on success.
 */
package com.fenrolia.sc.ui.upload;

import android.net.Uri;

public interface SaveCallback extends Callback {

  void onSuccess(Uri outputUri);

}
