package com.mingle.twine.models;

import java.io.Serializable;

/** The user's sale campaign; only a field type of User so far. */
public class SaleEventCampaign implements Serializable {
}
