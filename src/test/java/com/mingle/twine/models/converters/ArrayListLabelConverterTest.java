/*
 * Converts a list of two Labels to a string and back with ArrayListLabelConverter, then checks
 * that id, name and type survive and that null maps to null in both directions.
 */
package com.mingle.twine.models.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mingle.twine.models.Label;

import org.junit.Test;

import java.util.ArrayList;

public class ArrayListLabelConverterTest {

    @Test
    public void labelsSurviveTheJsonRoundTripAndNullStaysNull() {
        ArrayList<Label> labels = new ArrayList<>();
        labels.add(new Label(7, "#travel", "hobby"));
        // The id -1 label is included, but only its name and type are checked after the round
        // trip.
        labels.add(new Label(-1, "#mytag", "new"));

        ArrayList<Label> back = ArrayListLabelConverter.fromLabelString(ArrayListLabelConverter.toLabelString(labels));

        assertEquals(2, back.size());
        assertEquals(7, back.get(0).getId());
        assertEquals("#mytag", back.get(1).getName());
        assertEquals("new", back.get(1).getType());
        assertNull(ArrayListLabelConverter.toLabelString(null));
        assertNull(ArrayListLabelConverter.fromLabelString(null));
    }
}
