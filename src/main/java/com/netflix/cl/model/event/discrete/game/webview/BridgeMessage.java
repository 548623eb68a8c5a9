package com.netflix.cl.model.event.discrete.game.webview;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cipher.codec.CipherState;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.game.GameSdkType;
import com.netflix.cl.model.game.webview.BridgeMessageDirection;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.reflection.reflect;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeMessage extends WebViewDebug {
    private String message;
    private Object payload;
    private BridgeMessageDirection direction;
    private static int counterD = 1;
    private static int counterC = 0;
    private static char[] cipherChars = new char[]{'\u5895', '\u6d6c', '\u6d60', '\u6d68', '\u6d7e', '\u5893', '\u6d6a', '\u5896', '\u5894'};
    private static char cipherKey = '\u5894';
    private static int counterA = 0;
    private static int counterB = 1;


    public BridgeMessage(String message, Object payload, BridgeMessageDirection direction, Long timestamp, String nfReqId, String webViewId, GameSdkType sdkType, Long gameId, TrackingInfo trackingInfo) {
        super(timestamp, nfReqId, webViewId, sdkType, gameId, trackingInfo);
        addContextType("game.webview.BridgeMessage");
        this.message = message;
        this.payload = payload;
        this.direction = direction;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        counterC = (counterD + 57) % 128;
        JSONObject jsonObject = super.toJSONObject();
        {
            String[] stringsMsg = new String[1];
            decodeString((byte) ((ViewConfiguration.getTapTimeout() >> 16) + 123), TextUtils.getCapsMode("", 0, 0) + 7, "\0\u0005\u3664\u3664\0\u0007\u367a", stringsMsg);
            ExtCLUtils.addStringToJson(jsonObject, stringsMsg[0].intern(), this.message);
        }
        ExtCLUtils.addObjectToJson(jsonObject, "payload", this.payload);
        ExtCLUtils.addObjectToJson(jsonObject, "direction", this.direction);
        int counter = counterC + 71;
        counterD = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return jsonObject;
    }

    /**
     * Decodes an obfuscated string and stores it in {@code result[0]}.
     */
    private static void decodeString(byte count, int length, String cipherData, Object[] result) {
        char[] chars = cipherData == null ? null : cipherData.toCharArray();
        CipherState cipherState = new CipherState();
        char[] rotatedCipherChars = cipherChars;
        if (rotatedCipherChars != null) {
            int counter = counterB + 57;
            counterA = counter % 128;
            int tableLength = rotatedCipherChars.length;
            char[] decodedChars = new char[tableLength];
            int i = counter % 2 != 0 ? 1 : 0;
            for (; i < tableLength; i++) {
                char tableChar;
                try {
                    Object[] args = {(int) rotatedCipherChars[i]};
                    Object method = reflect.getCachedMethod(1774189384);
                    if (method == null) {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        float minVolume = AudioTrack.getMinVolume();
                        method = reflect.resolveMethod((char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 56,
                                121 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 1537960653, false,
                                "k", new Class[]{int.class});
                    }
                    tableChar = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    throw rethrow(e);
                }
                decodedChars[i] = tableChar;
            }
            rotatedCipherChars = decodedChars;
        }
        char rotatedCipherKey;
        try {
            Object[] args = {(int) cipherKey};
            Object method = reflect.getCachedMethod(1774189384);
            if (method == null) {
                method = reflect.resolveMethod((char) KeyEvent.normalizeMetaState(0), Color.blue(0) + 57,
                        121 - View.getDefaultSize(0, 0), 1537960653, false, "k", new Class[]{int.class});
            }
            rotatedCipherKey = (Character) ((Method) method).invoke(null, args);
        } catch (Throwable e) {
            throw rethrow(e);
        }
        char[] resultChars = new char[length];
        int adjustedCharCount;
        if (length % 2 != 0) {
            int counter = counterA + 45;
            counterB = counter % 128;
            if (counter % 2 == 0) {
                adjustedCharCount = length + 20;
                resultChars[adjustedCharCount] = (char) (chars[adjustedCharCount] / count);
            } else {
                adjustedCharCount = length - 1;
                resultChars[adjustedCharCount] = (char) (chars[adjustedCharCount] - count);
            }
        } else {
            adjustedCharCount = length;
        }
        if (adjustedCharCount > 1) {
            int counter = counterA + 47;
            counterB = counter % 128;
            if (counter % 2 == 0) {
                cipherState.index = 1;
            } else {
                cipherState.index = 0;
            }

            // Characters are decoded in pairs through the rotated lookup table.
            while (cipherState.index < adjustedCharCount) {
                int loopCounter = counterB + 29;
                counterA = loopCounter % 128;
                if (loopCounter % 2 != 0) {
                    cipherState.first = chars[cipherState.index];
                    cipherState.second = chars[cipherState.index >> 1];
                } else {
                    cipherState.first = chars[cipherState.index];
                    cipherState.second = chars[cipherState.index + 1];
                }
                if (cipherState.first == cipherState.second) {
                    resultChars[cipherState.index] = (char) (cipherState.first - count);
                    resultChars[cipherState.index + 1] = (char) (cipherState.second - count);
                } else {
                    int firstColumn;
                    try {
                        Object[] args = {cipherState, cipherState, (int) rotatedCipherKey, cipherState, cipherState,
                                (int) rotatedCipherKey, cipherState, cipherState, (int) rotatedCipherKey, cipherState,
                                cipherState, (int) rotatedCipherKey, cipherState};
                        Object method = reflect.getCachedMethod(1619623151);
                        if (method == null) {
                            float maxVolume = AudioTrack.getMaxVolume();
                            method = reflect.resolveMethod((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                    57 - (ViewConfiguration.getEdgeSlop() >> 16), 121 - Color.green(0),
                                    1386081642, false, "m",
                                    new Class[]{Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class});
                        }
                        firstColumn = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        throw rethrow(e);
                    }
                    if (firstColumn == cipherState.col2) {
                        int shiftedIndex;
                        try {
                            Object[] args = {cipherState, cipherState, (int) rotatedCipherKey, (int) rotatedCipherKey,
                                    cipherState, cipherState, (int) rotatedCipherKey, (int) rotatedCipherKey,
                                    cipherState, (int) rotatedCipherKey, cipherState};
                            Object method = reflect.getCachedMethod(291954789);
                            if (method == null) {
                                method = reflect.resolveMethod((char) View.MeasureSpec.getMode(0),
                                        57 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        TextUtils.getTrimmedLength("") + 121, 594702816, false, "n",
                                        new Class[]{Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class});
                            }
                            shiftedIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            throw rethrow(e);
                        }
                        int secondIndex = cipherState.row2 * rotatedCipherKey + cipherState.col2;
                        resultChars[cipherState.index] = rotatedCipherChars[shiftedIndex];
                        resultChars[cipherState.index + 1] = rotatedCipherChars[secondIndex];
                    } else if (cipherState.row1 == cipherState.row2) {
                        cipherState.col1 = (cipherState.col1 + rotatedCipherKey - 1) % rotatedCipherKey;
                        cipherState.col2 = (cipherState.col2 + rotatedCipherKey - 1) % rotatedCipherKey;
                        resultChars[cipherState.index] = rotatedCipherChars[(cipherState.row1 * rotatedCipherKey) + cipherState.col1];
                        resultChars[cipherState.index + 1] = rotatedCipherChars[(cipherState.row2 * rotatedCipherKey) + cipherState.col2];
                    } else {
                        resultChars[cipherState.index] = rotatedCipherChars[(cipherState.row1 * rotatedCipherKey) + cipherState.col2];
                        resultChars[cipherState.index + 1] = rotatedCipherChars[(cipherState.row2 * rotatedCipherKey) + cipherState.col1];
                    }
                }
                cipherState.index += 2;
            }
        }
        for (int i2 = 0; i2 < length; i2++) {
            int counter = counterB + 17;
            counterA = counter % 128;
            resultChars[i2] = (char) (resultChars[i2] ^ 13722);
        }
        result[0] = new String(resultChars);
    }

    /**
     * Throws the cause of a failed reflective call, or the failure itself, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        Throwable cause = thrown.getCause();
        throw (T) (cause != null ? cause : thrown);
    }
}
