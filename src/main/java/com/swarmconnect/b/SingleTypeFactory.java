package com.swarmconnect.b;

import com.swarmconnect.b.c.TypeToken;

final class SingleTypeFactory
implements TypeAdapterFactory {
    private final JsonSerializer serializer;
    private final JsonDeserializer deserializer;
    private final TypeToken exactType;
    private final boolean matchRawType;
    private final Class hierarchyType;

    private SingleTypeFactory(Object object, TypeToken typeToken) {
        boolean valid;
        // The object may implement JsonSerializer, JsonDeserializer or both. A missing half stays
        // null, and TreeTypeAdapter falls back to its delegate for that direction.
        this.serializer = object instanceof JsonSerializer ? (JsonSerializer)object : null;
        this.deserializer = object instanceof JsonDeserializer ? (JsonDeserializer)object : null;
        // valid is false only when the object implements neither of the two.
        if (this.serializer == null) {
            if (this.deserializer == null) {
                valid = false;
                com.swarmconnect.b.b.Preconditions.checkArgument(valid);
                this.exactType = typeToken;
                this.matchRawType = false;
                this.hierarchyType = null;
                return;
            }
        }
        valid = true;
        com.swarmconnect.b.b.Preconditions.checkArgument(valid);
        this.exactType = typeToken;
        this.matchRawType = false;
        this.hierarchyType = null;
    }

    SingleTypeFactory(Object object, TypeToken typeToken, byte ignored) {
        this(object, typeToken);
    }

    @Override
    public final TypeAdapter create(Gson registry, TypeToken typeToken) {
        // matchRawType is always false here, so only a token equal to exactType matches. A
        // non-matching token returns null.
        boolean matches = this.exactType != null ? (this.exactType.equals(typeToken) || this.matchRawType && this.exactType.getType() == typeToken.getRawType()) : this.hierarchyType.isAssignableFrom(typeToken.getRawType());
        if (matches) {
            return new TreeTypeAdapter(this.serializer, this.deserializer, registry, typeToken, this, (byte)0);
        }
        return null;
    }
}
