package com.swarmconnect.b;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class DefaultDateTypeAdapter implements JsonSerializer,
JsonDeserializer {
    private final DateFormat iso8601Format;
    private final DateFormat enUsFormat;
    private final DateFormat localFormat;

    DefaultDateTypeAdapter() {
        // Both styles are 2, which is DateFormat.MEDIUM. One format is fixed to Locale.US and the
        // other uses the default locale.
        this(DateFormat.getDateTimeInstance(2, 2, Locale.US), SimpleDateFormat.getDateTimeInstance(2, 2));
    }

    public DefaultDateTypeAdapter(int dateStyle, int timeStyle) {
        this(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US), SimpleDateFormat.getDateTimeInstance(dateStyle, timeStyle));
    }

    private DefaultDateTypeAdapter(DateFormat usFormat, DateFormat localFormat) {
        this.enUsFormat = usFormat;
        this.localFormat = localFormat;
        // The third format is a fixed ISO-style UTC pattern with a literal Z. It is only ever used
        // as the last parsing fallback.
        this.iso8601Format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        this.iso8601Format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    DefaultDateTypeAdapter(String pattern) {
        this(new SimpleDateFormat(pattern, Locale.US), new SimpleDateFormat(pattern));
    }

    /**
     * Output always uses the US format. The lock is still taken on the local format, so every
     * format is used under one shared lock.
     */
    private JsonElement serialize(Date date) {
        synchronized (this.localFormat) {
            return new JsonPrimitive(this.enUsFormat.format(date));
        }
    }

    /**
     * The same lock on the local format guards all three formats, because SimpleDateFormat keeps
     * mutable state between calls.
     */
    private Date deserializeToDate(JsonElement element) {
        synchronized (this.localFormat) {
            try {
                // Parsing tries the local format, then the US format, then the UTC pattern; the
                // first success wins.
                return this.localFormat.parse(element.getAsString());
            } catch (ParseException localError) {
                try {
                    return this.enUsFormat.parse(element.getAsString());
                } catch (ParseException usError) {
                    try {
                        return this.iso8601Format.parse(element.getAsString());
                    } catch (ParseException isoError) {
                        // If all three formats fail, the text is reported in JsonSyntaxException
                        // together with the last ParseException.
                        throw new JsonSyntaxException(element.getAsString(), isoError);
                    }
                }
            }
        }
    }

    @Override
    public final JsonElement serialize(Object object) {
        return this.serialize((Date)object);
    }

    @Override
    public final Object deserialize(JsonElement element, Type type) {
        // Only JsonPrimitive elements are accepted. Anything else throws JsonParseException before
        // any parsing happens.
        if (!(element instanceof JsonPrimitive)) {
            throw new JsonParseException("The date should be a string value");
        }
        Date date = this.deserializeToDate(element);
        // Only Date, Timestamp and java.sql.Date are supported, and each keeps the same epoch
        // milliseconds. Any other type throws.
        if (type != Date.class) {
            if (type == Timestamp.class) {
                return new Timestamp(date.getTime());
            }
            if (type == java.sql.Date.class) {
                return new java.sql.Date(date.getTime());
            }
            throw new IllegalArgumentException(this.getClass() + " cannot deserialize to " + type);
        }
        return date;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DefaultDateTypeAdapter.class.getSimpleName());
        // The output shows only the class of the local format.
        stringBuilder.append('(').append(this.localFormat.getClass().getSimpleName()).append(')');
        return stringBuilder.toString();
    }
}
