/*
 * Produces list serializers for the Gemini and Groq request and response models, chosen by an
 * integer kind so that one class can back several serializer providers. Each case wraps an element
 * type's serializer in ArrayListSerializer. Kinds 0 to 3 give Gemini parts, contents, safety
 * settings and candidates. Kinds 4 and 5 give Groq messages and choices, and every other kind
 * gives Groq stream choices.
 */
package eu.kanade.tachiyomi.data.ai;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;

public final class AiSerializerProvider implements Function0 {
    /**
     * Fixed at construction; it decides which serializer each invoke() returns.
     */
    public final int kind;

    public AiSerializerProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Values outside 0 to 5, negatives included, all reach default. For example, kind 9 yields
        // the GroqStreamChoice list serializer.
        switch (kind) {
            case 0:
                AiManager.GeminiContent.Companion companion = AiManager.GeminiContent.Companion;
                return new ArrayListSerializer(AiManager.GeminiPart.Companion.serializer());
            case 1:
                AiManager.GeminiRequest.Companion companion2 = AiManager.GeminiRequest.Companion;
                return new ArrayListSerializer(AiManager.GeminiContent.Companion.serializer());
            case 2:
                AiManager.GeminiRequest.Companion companion3 = AiManager.GeminiRequest.Companion;
                return new ArrayListSerializer(AiManager.GeminiSafetySetting.Companion.serializer());
            case 3:
                AiManager.GeminiResponse.Companion companion4 = AiManager.GeminiResponse.Companion;
                return new ArrayListSerializer(AiManager.GeminiCandidate.Companion.serializer());
            case 4:
                AiManager.GroqRequest.Companion companion5 = AiManager.GroqRequest.Companion;
                return new ArrayListSerializer(AiManager.GroqMessage.Companion.serializer());
            case 5:
                AiManager.GroqResponse.Companion companion6 = AiManager.GroqResponse.Companion;
                return new ArrayListSerializer(AiManager.GroqChoice.Companion.serializer());
            default:
                AiManager.GroqStreamResponse.Companion companion7 = AiManager.GroqStreamResponse.Companion;
                return new ArrayListSerializer(AiManager.GroqStreamChoice.Companion.serializer());
        }
    }
}
