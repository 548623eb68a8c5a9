package com.netflix.cl.model.event.discrete.game.mobile;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.codec.state.DecodeCursor;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.ErrorType;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.runtime.MethodResolver;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorOccurred extends DiscreteEvent {
  private static int decodeCounter = 0;
  private static int decodeCounterSeed = 1;
  private static int jsonCounter = 0;
  private static int jsonCounterSeed = 1;
  private static char[] encodedChars = {};
  private com.netflix.cl.model.game.mobile.Error error;
  private ErrorType errorType;

  public ErrorOccurred(ErrorType errorType, com.netflix.cl.model.game.mobile.Error error) {
    super();
    this.addContextType("game.mobile.ErrorOccurred");
    this.errorType = errorType;
    this.error = error;
  }

  // Decodes an obfuscated string into out[0] using reflectively resolved character transforms.
  private static void decode(boolean reverse, String encoded, int[] params, Object[] out) {
    try {
      int zero = 2 % 2;
      byte[] flags = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
      DecodeCursor cursor = new DecodeCursor();
      int offset = params[0];
      int length = params[1];
      int shift = params[2];
      int rotation = params[3];
      char[] chars = encodedChars;
      Throwable failure;
      decoding: {
        if (chars != null) {
          int charCount = chars.length;
          char[] mapped = new char[charCount];
          for (int i = 0; i < charCount; ++i) {
            int counter = decodeCounter + 83;
            decodeCounterSeed = counter % 128;
            int parity = counter % 2;
            char current = chars[i];
            char mappedChar;
            try {
              Object[] args = {(int) current};
              Object method = MethodResolver.lookup(1774159593);
              if (method == null) {
                method = MethodResolver.resolve((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 57,
                    ExpandableListView.getPackedPositionChild(0L) + 122, 1537939308, false, "",
                    new Class[]{int.class});
              }
              mappedChar = (Character) ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decoding;
            }
            mapped[i] = mappedChar;
          }
          chars = mapped;
        }
        char[] window = new char[length];
        System.arraycopy(chars, offset, window, 0, length);
        if (flags != null) {
          char[] decoded = new char[length];
          cursor.index = 0;
          char previous = '\u0000';
          while (cursor.index < length) {
            int counter = decodeCounter + 121;
            decodeCounterSeed = counter % 128;
            if (counter % 2 == 0 ? flags[cursor.index] == 1 : flags[cursor.index] == 1) {
              int position = cursor.index;
              char current = window[cursor.index];
              char decodedChar;
              try {
                Object[] args = new Object[2];
                args[1] = (int) previous;
                args[0] = (int) current;
                Object method = MethodResolver.lookup(1751920089);
                if (method == null) {
                  char key = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
                  long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                  float scrollFriction = ViewConfiguration.getScrollFriction();
                  method = MethodResolver.resolve(key,
                      58 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                      (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 120,
                      1517861980, false, "", new Class[]{int.class, int.class});
                }
                decodedChar = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                failure = thrown;
                break decoding;
              }
              decoded[position] = decodedChar;
            } else {
              int position = cursor.index;
              char current = window[cursor.index];
              char decodedChar;
              try {
                Object[] args = new Object[2];
                args[1] = (int) previous;
                args[0] = (int) current;
                Object method = MethodResolver.lookup(-1655543526);
                if (method == null) {
                  char key = (char) Gravity.getAbsoluteGravity(0, 0);
                  long uptimeMillis = SystemClock.uptimeMillis();
                  method = MethodResolver.resolve(key, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 56,
                      TextUtils.indexOf("", "") + 121, -1354303329, false, "",
                      new Class[]{int.class, int.class});
                }
                decodedChar = (Character) ((Method) method).invoke(null, args);
              } catch (Throwable thrown) {
                failure = thrown;
                break decoding;
              }
              decoded[position] = decodedChar;
            }
            previous = decoded[cursor.index];
            // Advances the cursor through a reflectively resolved method.
            try {
              Object[] args = new Object[2];
              args[1] = cursor;
              args[0] = cursor;
              Object method = MethodResolver.lookup(1395631259);
              if (method == null) {
                float pointLength = PointF.length(0.0F, 0.0F);
                char key = (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
                int second = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 57;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                method = MethodResolver.resolve(key, second,
                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 121,
                    1631270174, false, "", new Class[]{Object.class, Object.class});
              }
              ((Method) method).invoke(null, args);
            } catch (Throwable thrown) {
              failure = thrown;
              break decoding;
            }
          }
          window = decoded;
        }
        if (rotation > 0) {
          char[] copy = new char[length];
          System.arraycopy(window, 0, copy, 0, length);
          int split = length - rotation;
          System.arraycopy(copy, 0, window, split, rotation);
          System.arraycopy(copy, rotation, window, 0, split);
        }
        if (reverse) {
          char[] reversed = new char[length];
          cursor.index = 0;
          while (cursor.index < length) {
            reversed[cursor.index] = window[length - cursor.index - 1];
            cursor.index++;
          }
          window = reversed;
        }
        if (shift > 0) {
          cursor.index = 0;
          while (cursor.index < length) {
            window[cursor.index] = (char) (window[cursor.index] - params[2]);
            cursor.index++;
          }
        }
        String result = new String(window);
        int counter = decodeCounterSeed + 109;
        decodeCounter = counter % 128;
        int parity = counter % 2;
        out[0] = result;
        return;
      }
      Throwable cause = failure.getCause();
      if (cause != null) {
        throw cause;
      }
      throw failure;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public JSONObject toJSONObject() throws JSONException {
    int zero = 2 % 2;
    int counter = jsonCounterSeed + 81;
    jsonCounter = counter % 128;
    JSONObject jSONObject;
    Object key;
    if (counter % 2 != 0) {
      jSONObject = super.toJSONObject();
      ExtCLUtils.addObjectToJson(jSONObject, "errorType", this.errorType);
      int[] params = {};
      Object[] decoded = new Object[1];
      decode(false, "", params, decoded);
      key = decoded[0];
    } else {
      jSONObject = super.toJSONObject();
      ExtCLUtils.addObjectToJson(jSONObject, "errorType", this.errorType);
      int[] params = {};
      Object[] decoded = new Object[1];
      decode(false, "", params, decoded);
      key = decoded[0];
    }
    ExtCLUtils.addObjectToJson(jSONObject, ((String) key).intern(), this.error);
    int nextCounter = jsonCounter + 47;
    jsonCounterSeed = nextCounter % 128;
    int parity = nextCounter % 2;
    return jSONObject;
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
