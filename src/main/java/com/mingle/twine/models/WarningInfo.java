package com.mingle.twine.models;

import java.io.Serializable;

/** The user's warning the server sends; only a field type of User so far. */
public class WarningInfo implements Serializable {
}
