package app.hashing;

/**
 * One step of a data class hashCode: adds the hash of the next field to the running hash, then
 * multiplies by the factor (31).
 */
public final class HashCodes {

    private HashCodes() {
    }

    public static int mixFloat(int hash, float value, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }
}
