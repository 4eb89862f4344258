package app.json

import serialization.Serializable

/**
 * Base class of the primitive JSON values.
 */
@Serializable(with = JsonPrimitiveSerializer::class)
public abstract class JsonPrimitiveBase : JsonElement() {
    /**
     * toString always returns render(), so subclasses define their text only there.
     */
    override fun toString(): String = render()
    public abstract fun render(): String
}
