package com.mingle.twine.models;

import java.io.Serializable;

/** The user's A/B test groups; only a field type of User so far. */
public class ABTest implements Serializable {
}
