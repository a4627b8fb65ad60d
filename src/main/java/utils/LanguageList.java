package utils;

/**
 * The languages a user can say they speak: ISO 639-1 codes, named through java.util.Locale.
 */
public final class LanguageList {
    private static final String[] CODES = {
            "en", "hi", "bn", "te", "mr", "ta", "ur", "gu", "kn", "ml", "pa", "or", "as", "ne", "ar", "fr", "es", "de"
    };

    private LanguageList() {
    }

    public static String[] getLanguageCodes() {
        // Returns a copy, so callers cannot reorder or overwrite the shared array.
        return CODES.clone();
    }
}
