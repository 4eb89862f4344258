package app.dispatch

import charorder.OrderStrategy

import com.norraren.dialview.DialView

import decoding.CompositeDecoder
import decoding.Decoder

import descriptors.Descriptor

import generated.GeneratedDescriptor

import kotlin.Pair

import kotlinx.serialization.SerializationException

import modules.ModuleCollector

import progress.StepInput
import progress.StepResult

import serializers.Deserializer
import serializers.EncodingStrategy
import serializers.Serializer

import types.TypeRef

import widgets.ViewCallback

/**
 * Reads only integer types; float, double, boolean, char, string and enum reads throw
 * SerializationException.
 */
abstract class AbstractDecoder : Decoder, CompositeDecoder, ViewCallback, OrderStrategy {

    constructor()

    constructor(view: DialView)

    abstract fun findSerializer(segment: TypeRef, value: List<*>): Serializer<*>?

    abstract fun findPolymorphicSerializer(encoder: Any, segment: TypeRef): EncodingStrategy<Any>?

    abstract fun findDeserializer(id: String, segment: TypeRef): Deserializer<Any>?

    override fun validateCharPool(
        sourceText: String?,
        targetText: CharSequence,
        charPool: List<Collection<Char>>
    ) {}

    override fun pairAt(
        sourceText: String?,
        targetText: CharSequence,
        index: Int,
        charPool: List<Collection<Char>>
    ): Pair<*, *> {
        // Both texts are right-aligned and the shorter is padded on the left with NUL. Example:
        // source "9", target "10", index 0 gives c0 = NUL, c1 = '1'. A null sourceText throws.
        val maxLen = maxOf(sourceText!!.length, targetText.length)
        val offset0 = maxLen - sourceText.length
        val offset1 = maxLen - targetText.length
        val c0 = if (index >= offset0) sourceText[index - offset0] else '\u0000'
        val c1 = if (index >= offset1) targetText[index - offset1] else '\u0000'
        // Takes the first pool that holds both characters, or null if none does; NUL matches only
        // a pool that contains it.
        val entry = charPool.firstOrNull { entry ->
            entry.contains(c0) && entry.contains(c1)
        }
        return buildPair(c0, c1, entry)
    }

    abstract fun buildPair(c0: Char, c1: Char, entry: Iterable<Char>?): Pair<*, *>

    override fun interpolate(ring: Int, state: StepInput, buckets: List<List<*>>): StepResult {
        val temp = buckets.size
        val charList = buckets[ring]
        // Maps progress onto this ring's list. Example: 5 chars at progress 0.6 gives 4 * 0.6 =
        // 2.4, so index 2 with offset 0.4. Negative progress truncates toward zero and gets offset
        // 0.
        val pool0Max = (charList.size - 1).toDouble()
        val temp2 = pool0Max * state.progress
        val temp3 = temp2.toInt()
        val fraction = temp2 - temp3
        val offset = if (fraction >= 0.0) fraction * 1.0 - 0.0 else 0.0
        return StepResult(temp3, offset, state.progress)
    }

    abstract fun encodeTo(sink: ModuleCollector)

    open fun throwUnsupported(): Nothing = throw SerializationException("${this::class} can't retrieve untyped values")
    abstract override fun decodeInt(): Int
    abstract override fun decodeByte(): Byte
    abstract override fun decodeShort(): Short
    abstract override fun decodeLong(): Long
    override fun decodeFloat() = throwUnsupported()
    override fun decodeDouble() = throwUnsupported()
    override fun decodeBoolean() = throwUnsupported()
    override fun decodeChar() = throwUnsupported()
    override fun decodeString() = throwUnsupported()
    override fun decodeEnum(enumDescriptor: Descriptor) = throwUnsupported()

    /**
     * Nested structures reuse this same decoder, and endStructure has nothing to close.
     */
    override fun beginStructure(descriptor: Descriptor): CompositeDecoder = this
    override fun endStructure(descriptor: Descriptor) {}

    override fun <T> decodeSerializableValue(deserializer: Deserializer<T>): T = deserializer.deserialize(this)

    override fun skipUnknown() {}
    override fun decodeNull() {}
    override fun skipUnknownElement() {}
    override fun decodeNotNullMark() = true
    override fun decodeBooleanElement(descriptor: Descriptor, index: Int) = decodeBoolean()

    override fun decodeDoubleElement(descriptor: GeneratedDescriptor, index: Int) = decodeDouble()

    override fun decodeFloatElement(descriptor: Descriptor, index: Int) = decodeFloat()

    override fun decodeShortElement(descriptor: GeneratedDescriptor, index: Int) = decodeShort()

    override fun decodeByteElement(descriptor: GeneratedDescriptor, index: Int) = decodeByte()

    override fun decodeCharElement(descriptor: GeneratedDescriptor, index: Int) = decodeChar()

    override fun decodeIntElement(descriptor: Descriptor, index: Int) = decodeInt()

    override fun decodeLongElement(descriptor: Descriptor, index: Int) = decodeLong()

    override fun decodeStringElement(descriptor: Descriptor, index: Int) = decodeString()

    override fun decodeInline(descriptor: Descriptor): Decoder = this

    /**
     * Inline elements are decoded with the element's own descriptor.
     */
    override fun decodeInlineElement(descriptor: GeneratedDescriptor, index: Int): Decoder = decodeInline(descriptor.getElementDescriptor(index))

    /**
     * A nullable serializer reads the value directly; otherwise decodeNotNullMark, true here
     * unless overridden, decides.
     */
    override fun <T> decodeNullableSerializableElement(
        descriptor: Descriptor,
        index: Int,
        deserializer: Serializer<T>,
        previousValue: T?
    ): T? = if (deserializer.descriptor.isNullable || decodeNotNullMark()) decodeSerializableValue(deserializer) else {
        decodeNull()
        null
    }

    override fun <T> decodeSerializableElement(
        descriptor: Descriptor,
        index: Int,
        deserializer: Deserializer<T>,
        previousValue: T?
    ) = decodeSerializableValue(deserializer)
}
