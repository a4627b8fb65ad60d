package com.mingle.twine.models;

import java.io.Serializable;

/** The user's profile question and answer; only a field type of User so far. */
public class UserQuestionAnswer implements Serializable {
}
