package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/**
 * Replaces InvokeListener of the TakePhoto library (com.jph, not served by any registry).
 * Asked before every call on the TakePhoto proxy; a WAIT answer holds the call back.
 */
public interface InvokeListener {

    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
