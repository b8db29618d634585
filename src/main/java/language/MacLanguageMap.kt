/*
 * Maps the numeric Macintosh language id of a font's name record to a language tag, as one
 * read-only map built when the object is first used.
 */
package language

/**
 * Language tags for the Macintosh language ids of the OpenType 'name' table (platform 1).
 */
object MacLanguageMap {
    /**
     * Ids run 0 to 94 and then 128 to 150, with nothing in between, so get() on 95–127 or on any
     * other id returns null and a caller must handle that. Tags are not unique: 35 and 146 both
     * give "ga", so inverting this map to find an id from a tag would lose one of them.
     */
    val languageTags: Map<Int, String> = mapOf(
        0 to "en", 1 to "fr", 2 to "de", 3 to "it", 4 to "nl", 5 to "sv", 6 to "es", 7 to "da",
        8 to "pt", 9 to "nb", 10 to "he", 11 to "ja", 12 to "ar", 13 to "fi", 14 to "el", 15 to "is",
        16 to "mt", 17 to "tr", 18 to "hr", 19 to "zh-Hant", 20 to "ur", 21 to "hi", 22 to "th",
        23 to "ko", 24 to "lt", 25 to "pl", 26 to "hu", 27 to "et", 28 to "lv", 29 to "se",
        30 to "fo", 31 to "fa", 32 to "ru", 33 to "zh-Hans", 34 to "nl-BE", 35 to "ga", 36 to "sq",
        37 to "ro", 38 to "cs", 39 to "sk", 40 to "sl", 41 to "yi", 42 to "sr", 43 to "mk",
        44 to "bg", 45 to "uk", 46 to "be", 47 to "uz", 48 to "kk", 49 to "az-Cyrl", 50 to "az-Arab",
        51 to "hy", 52 to "ka", 53 to "ro-MD", 54 to "ky", 55 to "tg", 56 to "tk", 57 to "mn-Mong",
        58 to "mn-Cyrl", 59 to "ps", 60 to "ku", 61 to "ks", 62 to "sd", 63 to "bo", 64 to "ne",
        65 to "sa", 66 to "mr", 67 to "bn", 68 to "as", 69 to "gu", 70 to "pa", 71 to "or",
        72 to "ml", 73 to "kn", 74 to "ta", 75 to "te", 76 to "si", 77 to "my", 78 to "km",
        79 to "lo", 80 to "vi", 81 to "id", 82 to "tl", 83 to "ms", 84 to "ms-Arab", 85 to "am",
        86 to "ti", 87 to "om", 88 to "so", 89 to "sw", 90 to "rw", 91 to "rn", 92 to "ny",
        93 to "mg", 94 to "eo", 128 to "cy", 129 to "eu", 130 to "ca", 131 to "la", 132 to "qu",
        133 to "gn", 134 to "ay", 135 to "tt", 136 to "ug", 137 to "dz", 138 to "jv", 139 to "su",
        140 to "gl", 141 to "af", 142 to "br", 143 to "iu", 144 to "gd", 145 to "gv", 146 to "ga",
        147 to "to", 148 to "el-polyton", 149 to "kl", 150 to "az-Latn",
    )
}
