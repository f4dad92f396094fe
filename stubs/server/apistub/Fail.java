// Stand-in for the app's server (not the real one): a refused request, answered as {code, msg}.
package apistub;

/** Thrown by a handler to answer with a failure code (never 1) and a message. */
final class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;
    static final int REFUSED = 0;
    static final int RELOGIN = 402;

    final int code;

    Fail(int code, String msg) {
        super(msg, null, false, false);
        this.code = code;
    }

    static Fail of(String msg) {
        return new Fail(REFUSED, msg);
    }

    /** Throws {@link #of} when the condition does not hold. */
    static void unless(boolean ok, String msg) {
        if (!ok) {
            throw of(msg);
        }
    }
}
