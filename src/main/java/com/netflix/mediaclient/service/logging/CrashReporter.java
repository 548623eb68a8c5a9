/*
 * Saves a crash description to preferences, and on a later run reads it back, turns it into a
 * GameTermination event, logs it through Logger and deletes the stored copy. loadLastCrash accepts
 * two stored shapes: a serialized GameTermination, parsed with Gson, or a nested code/debug layout
 * rebuilt by parseTermination, which gets one field name from decodeString. The class also
 * installs a default uncaught-exception handler that chains to the previous one, and it logs
 * handled exceptions and one-shot sessions. saveLastCrashToSendLater must have run earlier for
 * reportLastCrash to find anything.
 */
package com.netflix.mediaclient.service.logging;

import android.content.Context;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.cipher.state.CipherState;
import com.netflix.cl.Logger;
import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.model.event.discrete.game.mobile.GameTermination;
import com.netflix.cl.model.event.session.command.Command;
import com.netflix.cl.model.game.TerminationType;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.games.internal.Clock;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.reflect.ReflectionCache;
import com.netflix.mediaclient.service.logging.error.CrashHandler;
import com.netflix.mediaclient.util.JsonUtils;
import com.netflix.mediaclient.util.PreferenceUtils;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReporter {
    /**
     * Used twice in decodeString: XORed with a constant to seed CipherState.prepare, and passed
     * unchanged as the third argument of each per-character call.
     */
    private static long key = 577908073590228836L;

    // Decodes an obfuscated string; every character passes through reflectively resolved helper methods
    private static void decodeString(String str, int startPos, Object[] array) {
        try {
            char[] encoded = (char[]) (str != null ? str.toCharArray() : str);
            CipherState state = new CipherState();
            char[] chars = CipherState.prepare(key ^ 0x7ea7d381492d2a41L, encoded, startPos);
            // Decoding starts at index 4 because the first four prepared characters act as XOR
            // partners and are dropped from the result.
            state.index = 4;

            while (state.index < chars.length) {
                state.offset = state.index - 4;
                int position = state.index;
                // Each character is XORed with one of the first four, chosen by index modulo 4;
                // for example, index 9 pairs with index 1.
                long mixed = chars[state.index] ^ chars[state.index % 4];
                long offset = state.offset;
                long seed = key;
                try {
                    Object[] charArgs = new Object[3];
                    charArgs[2] = seed;
                    charArgs[1] = offset;
                    charArgs[0] = mixed;
                    // The per-character method is resolved only when the lookup returns null. It
                    // takes three long arguments and returns a Character that overwrites the
                    // current slot.
                    Object charMethod = ReflectionCache.lookup(1705335354);
                    if (charMethod == null) {
                        char kind = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        charMethod = ReflectionCache.resolve(kind, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 57,
                                TextUtils.indexOf("", "") + 121, 1471269823, false, "",
                                new Class[]{long.class, long.class, long.class});
                    }
                    char decodedChar = (Character) ((Method) charMethod).invoke(null, charArgs);
                    chars[position] = decodedChar;

                    Object[] stepArgs = new Object[2];
                    stepArgs[1] = state;
                    stepArgs[0] = state;
                    // The step method receives the same CipherState in both arguments; the loop
                    // never changes state.index itself, so only this call can move it toward the
                    // end.
                    Object stepMethod = ReflectionCache.lookup(2001851304);
                    if (stepMethod == null) {
                        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                        long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        stepMethod = ReflectionCache.resolve((char) (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1),
                                (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 58,
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 121, 1162166829, false, "",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);
                } catch (Throwable failure) {
                    // A reflective invoke wraps exceptions thrown by its target, so the cause is
                    // rethrown when present to surface the original error.
                    Throwable cause = failure.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw failure;
                }
            }

            // The result skips the four leading characters and is handed back through array[0].
            array[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable thrown) {
            // Lets checked exceptions from reflection escape even though the method declares none.
            throw sneakyThrow(thrown);
        }
    }

    public static void initializeGameTerminationHandler(final boolean shouldExit, final CrashHandler uncaughtExceptionHandler) {
        // Captured before the replacement so the CrashHandler receives the earlier handler and can
        // pass the exception on to it.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaughtExceptionHandler.handleUncaughtException(t, e, previousHandler));
    }

    public static void saveLastCrashToSendLater(final Context context, final String crashInfo) {
        Log.debug("", "saveLastCrashToSendLater %s", new Object[]{crashInfo});
        // Uses the same key that loadLastCrash reads and then removes.
        PreferenceUtils.putString(context, "NF_CrashReport", crashInfo);
        PreferenceUtils.commit(context);
    }

    public static long currentTimeMs() {
        return Clock.INSTANCE.currentTimeMillis();
    }

    private static GameTermination loadLastCrash(Context context) throws IllegalArgumentException {
        String lastReport = PreferenceUtils.getString(context, "NF_CrashReport", (String)null);
        // With nothing saved, the method returns null and leaves preferences untouched.
        if(lastReport == null) {
            Log.debug("", "No last crash report found");
            return null;
        } else {
            Log.debug("", "Crash report found: %s", new Object[]{lastReport});

            GameTermination lastGameTermination;
            try {
                JSONObject rawTermination = new JSONObject(lastReport);
                // optString returns an empty string when terminationType is absent, so such
                // reports take the nested-layout path and all others go to Gson.
                if(rawTermination.optString("terminationType").isEmpty()) {
                    lastGameTermination = parseTermination(rawTermination);
                } else {
                    lastGameTermination = JsonUtils.getGson().fromJson(lastReport, GameTermination.class);
                }
            } catch (Throwable failure) {
                // Any parse failure, including a missing key in the nested layout, is logged and
                // becomes a null result.
                Log.exception("", failure, "Failed report last crash! %s", new Object[]{lastReport});
                lastGameTermination = null;
            }

            // Removed whether or not parsing succeeded, so a malformed report is not retried on
            // every start.
            PreferenceUtils.remove(context, "NF_CrashReport");
            return lastGameTermination;
        }
    }

    private static GameTermination parseTermination(JSONObject rawTermination) throws JSONException {
        // Expects code and debug at the top level. debug is itself a JSON string whose data member
        // is another JSON string holding stackTrace and the decoded field.
        String terminationCode = rawTermination.getString("code");
        String debug = rawTermination.getString("debug");
        JSONObject data = new JSONObject(debug);
        JSONObject jsonData = new JSONObject(data.getString("data"));
        String errorStack = jsonData.getString("stackTrace");
        long elapsedNanos = SystemClock.elapsedRealtimeNanos();
        // The sign of elapsed realtime (-1, 0 or 1) becomes the start position passed to
        // decodeString.
        int decodeStart = elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1;
        Object[] decoded = new Object[1];
        decodeString("", decodeStart, decoded);
        // If the decoded key is missing from the inner object, getString throws a JSONException,
        // which loadLastCrash catches.
        String fieldValue = jsonData.getString(((String) decoded[0]).intern());
        ErrorDetails mClError = new ErrorDetails(fieldValue, terminationCode, null, errorStack, null);
        // The event always gets a zero timestamp and TerminationType.crash, whatever the stored
        // code says.
        GameTermination mClGameTermination = new GameTermination(0L, TerminationType.crash, null, null, mClError, null, null, null);
        return mClGameTermination;
    }

    public static void logSession(Command createReportCommand) {
        // Wraps the command in a session that ends at once.
        Long sessionId = Logger.INSTANCE.startSession(createReportCommand);
        Logger.INSTANCE.endSession(sessionId);
    }

    public static void reportLastCrash(Context context) {
        GameTermination lastCrash = loadLastCrash(context);
        if(lastCrash != null) {
            Log.debug("", "Reporting last crash");
            Logger.INSTANCE.logEvent(lastCrash);
        }

    }

    public static void logHandledException(Throwable e) {
        ExceptionOccurred ex;
        try {
            // If the error cannot be turned into JSON, the exception goes only to the local error
            // log and no event is sent.
            ex = new ExceptionOccurred(false, ExtCLUtils.toError("handledException", e).toJSONObject().toString());
            Logger.INSTANCE.logEvent(ex);
        } catch (JSONException exu) {
            Log.error("", "HandledException", e);

        }

    }

    public static void logHandledExceptionWithoutCrashingInDebug(String message) {
        Log.error("", "logHandledExceptionWithoutCrashingInDebug %s", new Object[]{message});
        // The new Throwable carries the message, with a stack trace taken at this call.
        logHandledException(new Throwable(message));
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so checked exceptions need no catch.
        // The method never returns; its return type only lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
