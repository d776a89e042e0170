/*
 * Stand-in support (not app code): a small JSON reader and writer for the loopback stand-in
 * servers in this folder (ModuleStoreServer, DropboxStandInServer). It reads JSON text into
 * Map<String,Object> (objects, key order kept), List<Object> (arrays), String, Long or Double
 * (numbers), Boolean and null, and writes strings with the escapes JSON needs.
 */
package servers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MiniJson {
    private final String fText;
    private int fPos;

    private MiniJson(String text) {
        fText = text;
        fPos = 0;
    }

    /** Reads one JSON value; throws IllegalArgumentException on text that is not JSON. */
    public static Object Parse(String text) {
        if (text == null)
            throw new IllegalArgumentException("no JSON text");
        MiniJson theReader = new MiniJson(text);
        theReader.SkipSpace();
        Object theValue = theReader.ReadValue();
        theReader.SkipSpace();
        if (theReader.fPos != text.length())
            throw new IllegalArgumentException("text after the JSON value at " + theReader.fPos);
        return theValue;
    }

    /** The object's string member, or null when it is missing or not a string. */
    @SuppressWarnings("unchecked")
    public static String GetString(Object object, String key) {
        if (!(object instanceof Map))
            return null;
        Object theValue = ((Map<String, Object>) object).get(key);
        return (theValue instanceof String) ? (String) theValue : null;
    }

    /** A string in JSON form, quotes included; characters outside ASCII are written as \\uXXXX. */
    public static String Quote(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append('"');
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    case '\b': sb.append("\\b"); break;
                    case '\f': sb.append("\\f"); break;
                    default:
                        if (c < 0x20 || c > 0x7e)
                            sb.append(String.format("\\u%04x", (int) c));
                        else
                            sb.append(c);
                }
            }
        }
        sb.append('"');
        return sb.toString();
    }

    private void SkipSpace() {
        while (fPos < fText.length() && Character.isWhitespace(fText.charAt(fPos)))
            fPos++;
    }

    private IllegalArgumentException Error(String what) {
        return new IllegalArgumentException(what + " at " + fPos);
    }

    private Object ReadValue() {
        if (fPos >= fText.length())
            throw Error("missing value");
        char c = fText.charAt(fPos);
        switch (c) {
            case '{': return ReadObject();
            case '[': return ReadArray();
            case '"': return ReadString();
            case 't': return ReadWord("true", Boolean.TRUE);
            case 'f': return ReadWord("false", Boolean.FALSE);
            case 'n': return ReadWord("null", null);
            default:
                if (c == '-' || (c >= '0' && c <= '9'))
                    return ReadNumber();
                throw Error("unexpected '" + c + "'");
        }
    }

    private Object ReadWord(String word, Object value) {
        if (!fText.startsWith(word, fPos))
            throw Error("expected " + word);
        fPos += word.length();
        return value;
    }

    private Object ReadNumber() {
        int start = fPos;
        boolean isFraction = false;
        while (fPos < fText.length()) {
            char c = fText.charAt(fPos);
            if (c == '.' || c == 'e' || c == 'E')
                isFraction = true;
            else if (!(c == '-' || c == '+' || (c >= '0' && c <= '9')))
                break;
            fPos++;
        }
        String theNumber = fText.substring(start, fPos);
        try {
            return isFraction ? (Object) Double.valueOf(theNumber) : (Object) Long.valueOf(theNumber);
        } catch (NumberFormatException e) {
            throw Error("bad number " + theNumber);
        }
    }

    private String ReadString() {
        StringBuilder sb = new StringBuilder();
        fPos++; // opening quote
        while (true) {
            if (fPos >= fText.length())
                throw Error("unterminated string");
            char c = fText.charAt(fPos++);
            if (c == '"')
                return sb.toString();
            if (c != '\\') {
                sb.append(c);
                continue;
            }
            if (fPos >= fText.length())
                throw Error("unterminated escape");
            char e = fText.charAt(fPos++);
            switch (e) {
                case '"': sb.append('"'); break;
                case '\\': sb.append('\\'); break;
                case '/': sb.append('/'); break;
                case 'b': sb.append('\b'); break;
                case 'f': sb.append('\f'); break;
                case 'n': sb.append('\n'); break;
                case 'r': sb.append('\r'); break;
                case 't': sb.append('\t'); break;
                case 'u':
                    if (fPos + 4 > fText.length())
                        throw Error("short \\u escape");
                    sb.append((char) Integer.parseInt(fText.substring(fPos, fPos + 4), 16));
                    fPos += 4;
                    break;
                default:
                    throw Error("bad escape \\" + e);
            }
        }
    }

    private List<Object> ReadArray() {
        List<Object> theList = new ArrayList<>();
        fPos++; // [
        SkipSpace();
        if (fPos < fText.length() && fText.charAt(fPos) == ']') {
            fPos++;
            return theList;
        }
        while (true) {
            SkipSpace();
            theList.add(ReadValue());
            SkipSpace();
            if (fPos >= fText.length())
                throw Error("unterminated array");
            char c = fText.charAt(fPos++);
            if (c == ']')
                return theList;
            if (c != ',')
                throw Error("expected , or ]");
        }
    }

    private Map<String, Object> ReadObject() {
        Map<String, Object> theMap = new LinkedHashMap<>();
        fPos++; // {
        SkipSpace();
        if (fPos < fText.length() && fText.charAt(fPos) == '}') {
            fPos++;
            return theMap;
        }
        while (true) {
            SkipSpace();
            if (fPos >= fText.length() || fText.charAt(fPos) != '"')
                throw Error("expected a member name");
            String theKey = ReadString();
            SkipSpace();
            if (fPos >= fText.length() || fText.charAt(fPos) != ':')
                throw Error("expected :");
            fPos++;
            SkipSpace();
            theMap.put(theKey, ReadValue());
            SkipSpace();
            if (fPos >= fText.length())
                throw Error("unterminated object");
            char c = fText.charAt(fPos++);
            if (c == '}')
                return theMap;
            if (c != ',')
                throw Error("expected , or }");
        }
    }
}
