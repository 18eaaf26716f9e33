/*
 * Serializes a map to UTF-8 XML as one map element with one child per entry, typed by its value. A
 * null gives a null element, a String gives its text, a Long gives a value attribute, and any
 * other type throws. For a="x" and n=5L the output holds string name="a" with text x, and long
 * name="n" with value="5".
 */
package com.melmera;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/** Writes a map as the platform's preferences XML: <map> with one typed element per entry. */
final class MapXmlWriter {
	private MapXmlWriter() {
	}

	static void writeMap(Map map, OutputStream out) throws XmlPullParserException, IOException {
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(out, "utf-8");
		serializer.startDocument(null, true);
		serializer.startTag(null, "map");
		for (Object o : map.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			Object value = entry.getValue();
			String tag;
			if (value == null) {
				tag = "null";
			} else if (value instanceof String) {
				tag = "string";
			} else if (value instanceof Long) {
				tag = "long";
			} else {
				throw new XmlPullParserException("cannot write " + value.getClass().getName());
			}
			serializer.startTag(null, tag);
			serializer.attribute(null, "name", String.valueOf(entry.getKey()));
			if (value instanceof String) {
				serializer.text((String) value);
			} else if (value != null) {
				serializer.attribute(null, "value", value.toString());
			}
			serializer.endTag(null, tag);
		}
		serializer.endTag(null, "map");
		serializer.endDocument();
		// The stream is flushed but not closed, so the caller keeps ownership of it.
		out.flush();
	}
}
