/*
 * Empty class whose companion object is empty, so it declares no conversions.
 */
package com.mingle.twine.models.converters

class ArrayListAvailableItemConverter {

    companion object
}
