package app.json

import builtins.MapSerializer
import com.google.gson.internal.c
import descriptors.SerialDescriptor
import encoding.Decoder
import encoding.Encoder
import serialization.KSerializer
import serializers.StringSerializer

public object JsonObjectSerializer : KSerializer<ReadOnlyJsonObject> {
    /**
     * Keeps the map descriptor's structure but reports the JsonObject serial name, so formats
     * treat it as that type.
     */
    public object ObjectDescriptor : SerialDescriptor by MapSerializer(StringSerializer, JsonElementSerializer).descriptor {
        override val serialName: String = "kotlinx.serialization.json.JsonObject"
    }

    override val descriptor: SerialDescriptor = ObjectDescriptor

    override fun deserialize(decoder: Decoder): ReadOnlyJsonObject {
        c.f(decoder)

        return ReadOnlyJsonObject(MapSerializer(StringSerializer, JsonElementSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: ReadOnlyJsonObject) {
        c.g(encoder)
        // The object is passed directly as the Map, since it implements Map by delegation.
        MapSerializer(StringSerializer, JsonElementSerializer).serialize(encoder, value)
    }
}
