package com.mingle.twine.models;

import java.io.Serializable;

/** The user's screen view tracking settings; only a field type of User so far. */
public class ScreenViewTracking implements Serializable {
}
