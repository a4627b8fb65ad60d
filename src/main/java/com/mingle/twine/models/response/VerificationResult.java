package com.mingle.twine.models.response;

import java.io.Serializable;

/** Result of the user's verification; only a field type of User so far. */
public class VerificationResult implements Serializable {
}
