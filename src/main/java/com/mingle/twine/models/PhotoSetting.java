package com.mingle.twine.models;

import java.io.Serializable;

/** The user's photo settings; only a field type of User so far. */
public class PhotoSetting implements Serializable {
}
