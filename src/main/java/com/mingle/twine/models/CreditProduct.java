package com.mingle.twine.models;

import java.io.Serializable;

/** The user's credit package; only a field type of User so far. */
public class CreditProduct implements Serializable {
}
