// Not a decoder: the app's hidden strings are not decoded; decode(data, key) hands back data unchanged.
package strings;

public final class StringDecoder {
    private StringDecoder() {}

    public static String decode(String data, String key) {
        return data;
    }
}
