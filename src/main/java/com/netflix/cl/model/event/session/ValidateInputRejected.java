/*
 * Records a session-ending event for rejected input validation by adding the rejection text to the
 * JSON that the parent class builds. toJSONObject builds the parent's object first, then calls
 * cipherBlocks to produce the string that is passed alongside the error to
 * ExtCLUtils.addStringToJson. cipherBlocks runs each roundKeys entry through a reflectively
 * resolved method, then pushes pairs of ints through a sixteen-round Feistel-style loop whose
 * output chars form that string. The static counters are shared by both methods, are rewritten on
 * every call and are not guarded by any lock.
 */
package com.netflix.cl.model.event.session;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.cipher.codec.KeySchedule;
import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.reflection.reflect;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateInputRejected extends SessionEnded {
    private String error;
    private static int counterA = 1;
    private static int counterC = 0;
    private static int counterB = 0;
    private static int counterD = 1;
    /**
     * Eighteen entries: sixteen are used by the round loop and the last two by the final XORs
     * after it, so the array can't be shortened.
     */
    private static int[] roundKeys = new int[]{-1360536560, -1031605307, -1566953770, 145601044, 2056472512, -827197511, -380956615,
            -530918200, 1039332835, 145923420, -1893447623, 1902526876, 1087047792, 2098841638, -40293393, 365538015,
            -2143959118, -2130899346};

    /**
     * The parent is built from the ValidateInput first, and this event's context type is then
     * added on top of whatever the parent registers.
     */
    public ValidateInputRejected(ValidateInput validateInput, String error) {
        super(validateInput);
        addContextType("ValidateInputRejected");
        this.error = error;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        counterD = (counterC + 119) % 128;
        // The parent fields go in first, so this event's entry lands in the same object.
        JSONObject jsonObject = super.toJSONObject();
        {
            Object[] stringsMsg = new Object[1];
            // The one-element array acts as an out parameter; four ints yield up to eight chars,
            // of which only the first length are kept.
            cipherBlocks(new int[]{1109344186, -452542808, -1840391211, 116531180}, 5 - (ViewConfiguration.getWindowTouchSlop() >> 8), stringsMsg);
            ExtCLUtils.addStringToJson(jsonObject, ((String) stringsMsg[0]).intern(), this.error);
        }
        // counterC is private and assigned only in its initializer, so counter is 0 + 119 = 119
        // here and counterD becomes 119.
        int counter = counterC + 119;
        counterD = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return jsonObject;
    }

    /**
     * Decodes an obfuscated string block by block and stores it in {@code result[0]}.
     */
    private static void cipherBlocks(int[] blocks, int length, Object[] result) {
        // Holds the two 32-bit halves and the block position for the whole run.
        KeySchedule nazCipher = new KeySchedule();
        char[] halves = new char[4];
        char[] cipherBlocks = new char[blocks.length * 2];
        int[] testRoundKeys = roundKeys;
        if (testRoundKeys != null) {
            int keyCount = testRoundKeys.length;
            int[] decodedKeys = new int[keyCount];
            counterB = (counterA + 43) % 128;
            for (int i = 0; i < keyCount; i++) {
                counterA = (counterB + 105) % 128;
                int obfuscatedkey = testRoundKeys[i];
                int decodedKey;
                try {
                    Object[] args = {obfuscatedkey};
                    // The method is looked up by id in a cache; on a miss the resolver is called
                    // with values computed from framework calls on constant inputs, which do not
                    // depend on the key data.
                    Object method = reflect.getCachedMethod(1774457503);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        method = reflect.resolveMethod((char) (packedPositionForGroup < 0L ? -1
                                        : packedPositionForGroup == 0L ? 0 : 1), 56 - MotionEvent.axisFromString(""),
                                Color.red(0) + 121, 1540391706, false, "t", new Class[]{int.class});
                    }
                    decodedKey = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw rethrow(e);
                }
                decodedKeys[i] = decodedKey;
            }
            counterA = (counterB + 123) % 128;
            testRoundKeys = decodedKeys;
        }
        // The first decoded array serves only to size nazKeys; its contents are filled from the
        // second decoding by the copy below.
        int[] nazKeys = new int[testRoundKeys.length];
        int[] copiedKeys = roundKeys;
        if (copiedKeys != null) {
            int keyCount = copiedKeys.length;
            int[] decodedKeys = new int[keyCount];
            for (int i = 0; i < keyCount; i++) {
                int obfuscatedkey = copiedKeys[i];
                int decodedKey;
                try {
                    Object[] args = {obfuscatedkey};
                    Object method = reflect.getCachedMethod(1774457503);
                    if (method == null) {
                        method = reflect.resolveMethod((char) ExpandableListView.getPackedPositionGroup(0L),
                                Color.blue(0) + 57, TextUtils.lastIndexOf("", '0', 0) + 122, 1540391706, false,
                                "t", new Class[]{int.class});
                    }
                    decodedKey = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw rethrow(e);
                }
                decodedKeys[i] = decodedKey;
            }
            copiedKeys = decodedKeys;
        }
        // Copies exactly nazKeys.length entries, so both decodings must return arrays of the same
        // length.
        System.arraycopy(copiedKeys, 0, nazKeys, 0, nazKeys.length);
        nazCipher.blockIndex = 0;
        counterA = (counterB + 27) % 128;
        while (true) {
            if (nazCipher.blockIndex >= blocks.length) {
                break;
            }
            counterA = (counterB + 13) % 128;
            // Each int is split into a high and a low 16-bit char; for example 0x00030004 gives 3
            // and 4.
            halves[0] = (char) (blocks[nazCipher.blockIndex] >> 16);
            halves[1] = (char) blocks[nazCipher.blockIndex];
            halves[2] = (char) (blocks[nazCipher.blockIndex + 1] >> 16);
            halves[3] = (char) blocks[nazCipher.blockIndex + 1];
            // Because char is unsigned, shifting the high half back and adding the low half
            // reproduces the original int, even when that int is negative.
            nazCipher.left = (halves[0] << 16) + halves[1];
            nazCipher.right = (halves[2] << 16) + halves[3];
            KeySchedule.expandKey(nazKeys);
            // Each round XORs left with its round key, passes it through sbox, takes the new right
            // from the reflective call and then swaps the halves.
            for (int i2 = 0; i2 < 16; ) {
                int counter = counterA + 97;
                counterB = counter % 128;
                if (counter % 2 != 0) {
                    nazCipher.left ^= nazKeys[i2];
                    int temp = KeySchedule.sbox(nazCipher.left);
                    int newRight;
                    try {
                        Object[] args = {nazCipher, temp, nazCipher, nazCipher};
                        Object method = reflect.getCachedMethod(-1925203664);
                        if (method == null) {
                            method = reflect.resolveMethod((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    Color.rgb(0, 0, 0) + 16777273,
                                    121 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), -1087690571,
                                    false, "s",
                                    new Class[]{Object.class, int.class, Object.class, Object.class});
                        }
                        newRight = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw rethrow(e);
                    }
                    nazCipher.left = nazCipher.right;
                    nazCipher.right = newRight;
                    i2 += 37;
                } else {
                    nazCipher.left ^= nazKeys[i2];
                    int temp2 = KeySchedule.sbox(nazCipher.left);
                    int newRight;
                    try {
                        Object[] args = {nazCipher, temp2, nazCipher, nazCipher};
                        Object method = reflect.getCachedMethod(-1925203664);
                        if (method == null) {
                            char first = (char) Color.red(0);
                            int second = 57 - (ViewConfiguration.getTapTimeout() >> 16);
                            float minVolume = AudioTrack.getMinVolume();
                            method = reflect.resolveMethod(first, second, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 121,
                                    -1087690571, false, "s",
                                    new Class[]{Object.class, int.class, Object.class, Object.class});
                        }
                        newRight = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw rethrow(e);
                    }
                    nazCipher.left = nazCipher.right;
                    nazCipher.right = newRight;
                    i2++;
                }
            }
            // Undoing the last swap and then XORing with keys 16 and 17 completes the block;
            // nazKeys must therefore hold at least eighteen entries.
            int x = nazCipher.left;
            nazCipher.left = nazCipher.right;
            nazCipher.right = x;
            nazCipher.right ^= nazKeys[16];
            nazCipher.left ^= nazKeys[17];
            // Using unsigned shifts keeps the high halves free of sign bits before they are
            // narrowed to chars.
            halves[0] = (char) (nazCipher.left >>> 16);
            halves[1] = (char) nazCipher.left;
            halves[2] = (char) (nazCipher.right >>> 16);
            halves[3] = (char) nazCipher.right;
            KeySchedule.expandKey(nazKeys);
            // Writes four chars starting at blockIndex * 2, so the output array needs two chars
            // for every input int.
            cipherBlocks[nazCipher.blockIndex * 2] = halves[0];
            cipherBlocks[(nazCipher.blockIndex * 2) + 1] = halves[1];
            cipherBlocks[(nazCipher.blockIndex * 2) + 2] = halves[2];
            cipherBlocks[(nazCipher.blockIndex * 2) + 3] = halves[3];
            // Moves on to the next block.
            try {
                Object[] args = {nazCipher, nazCipher};
                Object method = reflect.getCachedMethod(-1204749149);
                if (method == null) {
                    float pointLength = PointF.length(0.0F, 0.0F);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    method = reflect.resolveMethod((char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                            (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 57,
                            121 - TextUtils.indexOf("", "", 0, 0), -1977324250, false, "q",
                            new Class[]{Object.class, Object.class});
                }
                ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                throw rethrow(e);
            }
        }
        // A length larger than the number of chars produced makes the String constructor throw
        // IndexOutOfBoundsException.
        result[0] = new String(cipherBlocks, 0, length);
    }

    /**
     * Throws the cause of a failed reflective call, or the failure itself, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Method.invoke wraps an exception thrown by the target in InvocationTargetException, so
        // the cause is unwrapped and the target's own exception is rethrown. The unchecked generic
        // cast lets checked exceptions pass without a throws clause, and the RuntimeException
        // return type lets callers write throw rethrow(e) so the compiler sees that the branch
        // ends.
        Throwable cause = thrown.getCause();
        throw (T) (cause != null ? cause : thrown);
    }
}
