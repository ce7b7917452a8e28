package com.fenrolia.sc.views.photopicker;

import java.io.Serializable;

/**
 * Picture filter settings that PhotoPickerIntent can pass along. The system picker offers every
 * image, so no setting is read yet and the class holds none.
 */
public class ImageConfig implements Serializable {
}
