/*
 * Escapes strings by mode: PLAIN leaves them unchanged, and HTML turns five special characters
 * into entities.
 */
package app.escape

public enum class EscapeMode {

    PLAIN {
        override fun escape(string: String): String = string
    },
    HTML {
        override fun escape(string: String): String {
            // & is replaced first so the ampersands in later entities are not escaped again.
            return string.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;")
        }
    };

    public abstract fun escape(string: String): String
}
