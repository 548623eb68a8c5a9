/*
 * Builds a session-ending event that records an error string and writes it into the JSON form of
 * the parent event. toJSONObject first gets the parent's JSON, then calls decodeString to produce
 * the field name under which the error is added. decodeString copies two key strings, adjusts them
 * with the caller's char and int, and for each data character calls reflectively looked-up helpers
 * that advance a shared CipherState and rework the keys before XOR-ing the character. The counter
 * fields are static and shared by all instances, and helper failures are unwrapped and rethrown
 * unchecked through sneakyThrow.
 */
package com.netflix.cl.model.event.session.action;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cipher.codec.CipherState;
import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.event.session.SessionEnded;
import com.netflix.mediaclient.reflection.reflect;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describes reaction on failed action.
 */
public class ActionFailed extends SessionEnded {

    private String error;

    /**
     * Registers the extra context type before storing the error, so the type is added after
     * whatever the parent constructor sets up.
     */
    public ActionFailed(Session session, String error) {
        super(session);
        addContextType("ActionFailed");
        this.error = error;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        int ignored = 2 % 2;
        // Example: with jsonCounter at 0, round is 37, which is odd, so the second branch runs and
        // jsonCounterMirror becomes 37.
        int round = jsonCounter + 37;
        jsonCounterMirror = round % 128;
        JSONObject jsonObject;
        Object key;
        if (round % 2 == 0) {
            jsonObject = super.toJSONObject();
            char c = (char) (45631 / KeyEvent.getDeadChar(0, 0));
            int shift = 2121473197 >>> View.MeasureSpec.makeMeasureSpec(1, 1);
            Object[] out;
            Object[] outRef = out = new Object[1];
            decodeString("\u31fc\u8f2c\u7d56\ua87e\u7dae", c, "\0\0\0\0", "\uadba\u731c\u3f7e\uf9b2", shift, out);
            key = outRef[0];
        } else {
            jsonObject = super.toJSONObject();
            // The char and shift come from framework calls added to fixed constants, and they are
            // the adjustments decodeString applies to its two keys.
            char c = (char) (KeyEvent.getDeadChar(0, 0) + 45631);
            int shift = View.MeasureSpec.makeMeasureSpec(0, 0) + 2121473197;
            Object[] out;
            // out and outRef are the same one-element array, so decodeString's result written to
            // out[0] is read back through outRef[0].
            Object[] outRef = out = new Object[1];
            decodeString("\u31fc\u8f2c\u7d56\ua87e\u7dae", c, "\0\0\0\0", "\uadba\u731c\u3f7e\uf9b2", shift, out);
            key = outRef[0];
        }
        // The decoded string is interned and used as the JSON field name for the stored error.
        addStringToJson(jsonObject, ((String) key).intern(), error);
        return jsonObject;
    }

    /**
     * Static counters shared by every call, so their values depend on the order of calls across
     * all instances and threads.
     */
    private static int decodeCounter;
    private static int decodeCounterMirror = 1;
    /**
     * Each mask is XORed with the same 64-bit constant where a decoded character is built, and the
     * three results are mixed into every output character.
     */
    private static long longMask = 9064666853446589687L;
    private static char charMask = '\ua901';
    private static int intMask = -17752841;
    private static int jsonCounterMirror = 1;
    private static int jsonCounter;

    /**
     * Decodes {@code str} with the two key strings and stores the result in {@code objArr[0]}.
     */
    private static void decodeString(String str, char c, String str2, String str3, int shift, Object[] objArr) {
        try {
            int ignored = 2 % 2;
            int round = decodeCounter + 41;
            decodeCounterMirror = round % 128;
            if (round % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // str3 becomes the first key and str2 the second; str holds the data to decode, and
            // its length sets the output length.
            char[] charArray = (char[]) (str3 != null ? str3.toCharArray() : str3);
            Object keySource;
            if (str2 != null) {
                int nextRound = decodeCounterMirror + 125;
                decodeCounter = nextRound % 128;
                int parity = nextRound % 2;
                keySource = str2.toCharArray();
            } else {
                keySource = str2;
            }
            char[] charArray3 = (char[]) keySource;
            char[] charArray2 = (char[]) (str != null ? str.toCharArray() : str);
            CipherState state = new CipherState();
            int keyLength = charArray.length;
            char[] cArr = new char[keyLength];
            int key2Length = charArray3.length;
            char[] cArr2 = new char[key2Length];
            // Working copies are taken so the per-character key changes never touch the arrays
            // built from the arguments.
            System.arraycopy(charArray, 0, cArr, 0, keyLength);
            System.arraycopy(charArray3, 0, cArr2, 0, key2Length);
            // The first key needs at least one char and the second at least three for these
            // adjustments; the keys passed here have four chars each.
            cArr[0] ^= c;
            cArr2[2] += (char) shift;
            int dataLength = charArray2.length;
            char[] cArr3 = new char[dataLength];
            state.index = 0;
            while (state.index < dataLength) {
                int nextRound = decodeCounterMirror + 45;
                decodeCounter = nextRound % 128;
                int parity = nextRound % 2;
                Throwable failure;
                step: {
                    int firstIndex;
                    int secondIndex;
                    try {
                        Object[] args = {state};
                        // Each helper is looked up in the reflect cache by id and resolved only on
                        // a miss; it is static, so it is invoked with a null receiver and takes
                        // the shared state.
                        Object method = reflect.getCachedMethod(-634850651);
                        if (method == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = reflect.resolveMethod((char) (1
                                    - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                    57 - (ViewConfiguration.getScrollBarSize() >> 8),
                                    121 - (android.os.Process.myPid() >> 22), -398695648, false, "c",
                                    new Class[]{Object.class});
                        }
                        // firstIndex indexes the second key and secondIndex indexes both keys, so
                        // the helpers must return values within those arrays' lengths.
                        firstIndex = (Integer) ((Method) method).invoke(null, args);
                        Object[] args2 = {state};
                        Object method2 = reflect.getCachedMethod(-423499738);
                        if (method2 == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            method2 = reflect.resolveMethod((char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 57, Color.red(0) + 121, -724207197, false,
                                    "d", new Class[]{Object.class});
                        }
                        secondIndex = (Integer) ((Method) method2).invoke(null, args2);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    // state.index % 4 cycles through the first key, so it needs at least four
                    // chars.
                    int scaled = cArr[state.index % 4] * 32718;
                    char keyChar = cArr2[firstIndex];
                    try {
                        Object[] args = new Object[3];
                        args[2] = (int) keyChar;
                        args[1] = scaled;
                        args[0] = state;
                        Object method = reflect.getCachedMethod(9466691);
                        if (method == null) {
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            char first = (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            int second = View.MeasureSpec.makeMeasureSpec(0, 0) + 57;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            method = reflect.resolveMethod(first, second, 122 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                    847569606, false, "a", new Class[]{Object.class, int.class, int.class});
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    int scaled2 = cArr[secondIndex] * 32718;
                    char keyChar2 = cArr2[firstIndex];
                    char mixed;
                    try {
                        Object[] args = new Object[2];
                        args[1] = (int) keyChar2;
                        args[0] = scaled2;
                        Object method = reflect.getCachedMethod(864416408);
                        if (method == null) {
                            char first = (char) (-1 - TextUtils.indexOf("", '0', 0));
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = reflect.resolveMethod(first,
                                    57 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                    121 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 26305309, false, "f",
                                    new Class[]{int.class, int.class});
                        }
                        // The helper's boxed Character result becomes the new second-key char at
                        // secondIndex.
                        mixed = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    cArr2[secondIndex] = mixed;
                    // Writing state.key back into the first key makes each character's key depend
                    // on the characters before it, so the output must be built strictly in order.
                    cArr[secondIndex] = (char) state.key;
                    // The result is truncated to a char, so only the low 16 bits of the combined
                    // long value are kept.
                    cArr3[state.index] = (char) (int) (charArray2[state.index] ^ cArr[secondIndex]
                            ^ (longMask ^ 0x7dcc2a79fef11cf7L) ^ (int) (intMask ^ 0x7dcc2a79fef11cf7L)
                            ^ (char) (int) (charMask ^ 0x7dcc2a79fef11cf7L));
                    state.index++;
                    continue;
                }
                // Reflective calls wrap a helper's exception, so the cause is rethrown when there
                // is one; otherwise the failure is rethrown as it is.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // The result goes into objArr[0] only once every character has been decoded, so a
            // failure leaves objArr unchanged.
            objArr[0] = new String(cArr3);
        } catch (Throwable undeclared) {
            // sneakyThrow throws before it returns, so the outer throw never runs; it only lets
            // the method compile without declaring Throwable.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The unchecked cast to T is erased, so the original Throwable, checked or not, goes up to the
     * caller unchanged and without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
