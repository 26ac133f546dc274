package com.swarmconnect.b;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class ak implements ad,
v {
    private final DateFormat c;
    private final DateFormat a;
    private final DateFormat b;

    ak() {
        // Both styles are 2, which is DateFormat.MEDIUM. One format is fixed to Locale.US and the
        // other uses the default locale.
        this(DateFormat.getDateTimeInstance(2, 2, Locale.US), SimpleDateFormat.getDateTimeInstance(2, 2));
    }

    public ak(int dateStyle, int timeStyle) {
        this(DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US), SimpleDateFormat.getDateTimeInstance(dateStyle, timeStyle));
    }

    private ak(DateFormat usFormat, DateFormat localFormat) {
        this.a = usFormat;
        this.b = localFormat;
        // The third format is a fixed ISO-style UTC pattern with a literal Z. It is only ever used
        // as the last parsing fallback.
        this.c = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        this.c.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    ak(String pattern) {
        this(new SimpleDateFormat(pattern, Locale.US), new SimpleDateFormat(pattern));
    }

    /**
     * Output always uses the US format a. The lock is still taken on b, so every format is used
     * under one shared lock.
     */
    private w a(Date date) {
        DateFormat dateFormat = this.b;
        synchronized (dateFormat) {
            String string = this.a.format(date);
            return new ab(string);
        }
    }

    /**
     * The same lock on b guards all three formats, because SimpleDateFormat keeps mutable state
     * between calls.
     */
    private Date a(w element) {
        DateFormat dateFormat = this.b;
        synchronized (dateFormat) {
            try {
                // Parsing tries the local format, then the US format, then the UTC pattern; the
                // first success wins.
                return this.b.parse(element.b());
            } catch (ParseException localError) {
                try {
                    return this.a.parse(element.b());
                } catch (ParseException usError) {
                    try {
                        Date date = this.c.parse(element.b());
                        return date;
                    } catch (ParseException isoError) {
                        // If all three formats fail, the text is reported in ae together with the
                        // last ParseException.
                        throw new ae(element.b(), isoError);
                    }
                }
            }
        }
    }

    @Override
    public final w a(Object object) {
        return this.a((Date)object);
    }

    @Override
    public final Object a(w element, Type type) {
        // Only ab elements are accepted. Anything else throws aa before any parsing happens.
        if (!(element instanceof ab)) {
            throw new aa("The date should be a string value");
        }
        Date date = this.a(element);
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
        stringBuilder.append(ak.class.getSimpleName());
        // The output shows only the class of the local format b.
        stringBuilder.append('(').append(this.b.getClass().getSimpleName()).append(')');
        return stringBuilder.toString();
    }
}
