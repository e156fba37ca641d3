/*
 * Gives code a logging-style call surface: static methods v, i, d, e and w. Each is overloaded for
 * int, float, long, boolean and String values, optionally preceded by a class-name String and
 * followed by a Throwable. Java still evaluates the arguments before each call, so a message built
 * with string concatenation costs as much as before even though the call records nothing.
 */
package mx.com.dravalor.segundasemanainternacionalencienciaregulatoria.utils;

/**
 * Clase de apoyo para administrar los logs.
 * Todos los métodos están vacíos: no se registra nada.
 */
public class Print {
    private static final String TAG = "Print";

    /**
     * Overload choice follows Java's rules: d(5) picks the int version, d(5L) the long one, and a
     * char or short argument widens to int.
     */
    public static void v(int verbose) {
    }

    public static void i(int info) {
    }

    public static void d(int debug) {
    }

    public static void e(int error) {
    }

    public static void w(int warning) {
    }

    /**
     * There is no double overload and a double cannot narrow to float, so d(2.5) does not compile;
     * write d(2.5f).
     */
    public static void v(float verbose) {
    }

    public static void i(float info) {
    }

    public static void d(float debug) {
    }

    public static void e(float error) {
    }

    public static void w(float warning) {
    }

    /**
     * Any int value also fits the long overloads, but d(7) still picks int because an exact match
     * is more specific.
     */
    public static void v(long verbose) {
    }

    public static void i(long info) {
    }

    public static void d(long debug) {
    }

    public static void e(long error) {
    }

    public static void w(long warning) {
    }

    /**
     * Throwable variants exist only for v, d, e and w; with no i overload taking a Throwable, a
     * call like i(5, t) does not compile.
     */
    public static void v(int verbose, Throwable throwable) {
    }

    public static void d(int debug, Throwable throwable) {
    }

    public static void e(int error, Throwable throwable) {
    }

    public static void w(int warning, Throwable throwable) {
    }

    public static void v(float verbose, Throwable throwable) {
    }

    public static void d(float debug, Throwable throwable) {
    }

    public static void e(float error, Throwable throwable) {
    }

    public static void w(float warning, Throwable throwable) {
    }

    public static void v(long verbose, Throwable throwable) {
    }

    public static void d(long debug, Throwable throwable) {
    }

    public static void e(long error, Throwable throwable) {
    }

    public static void w(long warning, Throwable throwable) {
    }

    /**
     * An Integer or Boolean argument is unboxed to reach the matching primitive version.
     */
    public static void v(boolean verbose) {
    }

    public static void i(boolean info) {
    }

    public static void d(boolean debug) {
    }

    public static void e(boolean error) {
    }

    public static void w(boolean warning) {
    }

    public static void v(boolean verbose, Throwable throwable) {
    }

    public static void d(boolean debug, Throwable throwable) {
    }

    public static void e(boolean error, Throwable throwable) {
    }

    public static void w(boolean warning, Throwable throwable) {
    }

    /**
     * d(null) resolves here, because String is the only reference type among the single-argument
     * overloads.
     */
    public static void v(String verbose) {
    }

    public static void i(String info) {
    }

    public static void d(String debug) {
    }

    public static void e(String error) {
    }

    public static void w(String warning) {
    }

    public static void v(String verbose, Throwable throwable) {
    }

    public static void d(String debug, Throwable throwable) {
    }

    public static void e(String error, Throwable throwable) {
    }

    public static void w(String warning, Throwable throwable) {
    }

    /**
     * In these forms the first String is the className parameter and the second argument the
     * value, so d("A", 3) resolves here.
     */
    public static void v(String className, int verbose) {
    }

    public static void i(String className, int info) {
    }

    public static void d(String className, int debug) {
    }

    public static void e(String className, int error) {
    }

    public static void w(String className, int warning) {
    }

    public static void v(String className, float verbose) {
    }

    public static void i(String className, float info) {
    }

    public static void d(String className, float debug) {
    }

    public static void e(String className, float error) {
    }

    public static void w(String className, float warning) {
    }

    public static void v(String className, long verbose) {
    }

    public static void i(String className, long info) {
    }

    public static void d(String className, long debug) {
    }

    public static void e(String className, long error) {
    }

    public static void w(String className, long warning) {
    }

    /**
     * With two Strings, d("A", "msg") picks this className form; passing a Throwable second
     * instead picks d(String, Throwable).
     */
    public static void v(String className, String verbose) {
    }

    public static void i(String className, String info) {
    }

    public static void d(String className, String debug) {
    }

    public static void e(String className, String error) {
    }

    public static void w(String className, String warning) {
    }

    public static void v(String className, boolean verbose) {
    }

    public static void i(String className, boolean info) {
    }

    public static void d(String className, boolean debug) {
    }

    public static void e(String className, boolean error) {
    }

    public static void w(String className, boolean warning) {
    }

    /**
     * Three-argument forms combine className, value and Throwable, again only for v, d, e and w.
     */
    public static void v(String className, int verbose, Throwable throwable) {
    }

    public static void d(String className, int debug, Throwable throwable) {
    }

    public static void e(String className, int error, Throwable throwable) {
    }

    public static void w(String className, int warning, Throwable throwable) {
    }

    public static void v(String className, float verbose, Throwable throwable) {
    }

    public static void d(String className, float debug, Throwable throwable) {
    }

    public static void e(String className, float error, Throwable throwable) {
    }

    public static void w(String className, float warning, Throwable throwable) {
    }

    public static void v(String className, long verbose, Throwable throwable) {
    }

    public static void d(String className, long debug, Throwable throwable) {
    }

    public static void e(String className, long error, Throwable throwable) {
    }

    public static void w(String className, long warning, Throwable throwable) {
    }

    /**
     * A null middle argument, as in d("A", null, t), can only resolve here, since the other
     * three-argument forms take primitives.
     */
    public static void v(String className, String verbose, Throwable throwable) {
    }

    public static void d(String className, String debug, Throwable throwable) {
    }

    public static void e(String className, String error, Throwable throwable) {
    }

    public static void w(String className, String warning, Throwable throwable) {
    }

    public static void v(String className, boolean verbose, Throwable throwable) {
    }

    public static void d(String className, boolean debug, Throwable throwable) {
    }

    public static void e(String className, boolean error, Throwable throwable) {
    }

    /**
     * Removing an overload breaks the build for any caller that uses it, though runtime behaviour
     * would not change.
     */
    public static void w(String className, boolean warning, Throwable throwable) {
    }
}
