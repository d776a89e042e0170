/*
 * Stand-in support (not app code): writes strings in JSON form for the loopback stand-in servers
 * in this folder (ModuleStoreServer, DropboxStandInServer), which read JSON through the
 * platform's org.json.
 */
package servers;

public final class MiniJson {
    private MiniJson() {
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
}
