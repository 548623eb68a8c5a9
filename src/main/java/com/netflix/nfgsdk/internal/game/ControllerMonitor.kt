/*
 * Watches input devices being added and removed and logs an analytics event when a game controller
 * connects or disconnects. The connect event records the controller's capabilities, read from its
 * keys, motion axes, vibrators and sensors. Each connect event is kept in a map by device id, so
 * the matching disconnect event can reuse its capabilities, id, name and number. The listener only
 * sees devices added after construction, so devices already attached are reported only when
 * scanDevices is called.
 */
package com.netflix.nfgsdk.internal.game

import android.content.Context
import android.hardware.Sensor
import android.hardware.input.InputManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ExternalControllerConnected
import com.netflix.cl.model.event.discrete.game.mobile.ExternalControllerDisconnected
import com.netflix.cl.model.game.mobile.ControllerCharacteristics
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * Detects and reports external controllers using the Android InputDevice APIs.
 */
internal class ControllerMonitor(
    context: Context,
    private val sessionIdProvider: () -> String,
) {
    /**
     * Only devices that pass the gamepad or joystick filter are added here, so removing any other
     * device logs nothing.
     */
    private val connectedControllers = mutableMapOf<Int, ExternalControllerConnected>()

    private val inputDeviceListener =
        object : InputManager.InputDeviceListener {
            override fun onInputDeviceAdded(deviceId: Int) {
                reportDevice(deviceId)
            }

            // Changes are ignored, so the capabilities recorded at connect time stay as they are.
            override fun onInputDeviceChanged(deviceId: Int) {}

            override fun onInputDeviceRemoved(deviceId: Int) {
                reportDisconnect(deviceId)
            }
        }

    /**
     * If the InputManager service is null, no listener is registered and only scanDevices reports
     * devices.
     */
    init {
        ContextCompat
            .getSystemService(
                context,
                InputManager::class.java,
            )?.registerInputDeviceListener(
                inputDeviceListener,
                Handler(Looper.getMainLooper()),
            )
    }

    private fun reportDevice(deviceId: Int) {
        // The device may already be gone by the time its id is looked up.
        val device = InputDevice.getDevice(deviceId) ?: return

        // Skip non-game controllers.
        if ((device.sources and InputDevice.SOURCE_GAMEPAD != InputDevice.SOURCE_GAMEPAD) &&
            (device.sources and InputDevice.SOURCE_JOYSTICK != InputDevice.SOURCE_JOYSTICK)
        ) {
            return
        }

        val deviceName = device.name
        device.keyCharacterMap

        // hasKeys returns one boolean per keycode, so "contains(false).not()" means all of them
        // exist. A D-pad counts if all four keys exist or both hat axes have ranges.
        val hasDpad =
            device
                .hasKeys(
                    KeyEvent.KEYCODE_DPAD_UP,
                    KeyEvent.KEYCODE_DPAD_DOWN,
                    KeyEvent.KEYCODE_DPAD_LEFT,
                    KeyEvent.KEYCODE_DPAD_RIGHT,
                ).contains(false)
                .not() ||
                (device.getMotionRange(MotionEvent.AXIS_HAT_X) != null &&
                    device.getMotionRange(
                        MotionEvent.AXIS_HAT_Y,
                    ) != null)
        val hasFace =
            device
                .hasKeys(
                    KeyEvent.KEYCODE_BUTTON_A,
                    KeyEvent.KEYCODE_BUTTON_B,
                    KeyEvent.KEYCODE_BUTTON_X,
                    KeyEvent.KEYCODE_BUTTON_Y,
                ).contains(false)
                .not()
        val hasStart = device.hasKeys(KeyEvent.KEYCODE_BUTTON_START).contains(false).not()
        val hasSelect = device.hasKeys(KeyEvent.KEYCODE_BUTTON_SELECT).contains(false).not()
        // Bumpers count as either shoulder key; triggers count as either a key or an analog axis.
        val hasBumpers =
            device
                .hasKeys(
                    KeyEvent.KEYCODE_BUTTON_L1,
                ).contains(false)
                .not() || device.hasKeys(KeyEvent.KEYCODE_BUTTON_R1).contains(false).not()
        // Only the right trigger is checked, either as the R2 key or as the analog AXIS_RTRIGGER.
        val hasTriggers =
            device
                .hasKeys(
                    KeyEvent.KEYCODE_BUTTON_R2,
                ).contains(false)
                .not() || device.getMotionRange(MotionEvent.AXIS_RTRIGGER) != null
        // Either the HOME key or the MODE button counts as a home button.
        val hasHome =
            device.hasKeys(KeyEvent.KEYCODE_HOME).contains(false).not() ||
                device
                    .hasKeys(
                        KeyEvent.KEYCODE_BUTTON_MODE,
                    ).contains(false)
                    .not()
        val hasLeftStick = device.getMotionRange(MotionEvent.AXIS_X) != null && device.getMotionRange(MotionEvent.AXIS_Y) != null
        // Either of two axis pairs counts as a right stick: Z/RZ or RX/RY.
        val hasRightStick =
            (device.getMotionRange(MotionEvent.AXIS_Z) != null && device.getMotionRange(MotionEvent.AXIS_RZ) != null) ||
                (device.getMotionRange(MotionEvent.AXIS_RX) != null && device.getMotionRange(MotionEvent.AXIS_RY) != null)

        val hasMicrophone = device.hasMicrophone()
        // vibratorManager needs API 31 or later; older versions fall back to the deprecated single
        // vibrator.
        val hasVibrator =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                device.vibratorManager.vibratorIds.isNotEmpty()
            } else {
                @Suppress("DEPRECATION")
                device.vibrator.hasVibrator()
            }

        // A gyroscope is looked for only on API 31 or later; older versions always report false.
        val hasMotionSensor =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                device.sensorManager
                    .getSensorList(
                        Sensor.TYPE_GYROSCOPE,
                    ).isNotEmpty()
            } else {
                false
            }

        val characteristics =
            ControllerCharacteristics(
                hasFace,
                hasDpad,
                hasStart,
                hasMotionSensor,
                hasTriggers,
                hasSelect,
                hasRightStick,
                hasVibrator,
                hasLeftStick,
                hasBumpers,
                hasHome,
                hasMicrophone,
            )

        // The product id becomes the controller id string, and the controller number is widened to
        // Long.
        val event =
            ExternalControllerConnected(
                characteristics,
                device.productId.toString(),
                deviceName,
                device.controllerNumber.toLong(),
                sessionIdProvider(),
                NetflixPlatformProvider.gameSdkType,
                null,
            )

        // The event is stored before logging so a later removal can find it. Reporting the same id
        // again logs a second connect event and overwrites the stored one.
        connectedControllers[deviceId] = event
        Logger.logEvent(event)
    }

    private fun reportDisconnect(deviceId: Int) {
        // A removal for an id that was never reported logs nothing.
        val event = connectedControllers.remove(deviceId) ?: return
        // The session id is read again here, so it can differ from the one in the connect event.
        Logger.logEvent(
            ExternalControllerDisconnected(
                event.controllerCharacteristics,
                event.controllerId,
                event.controllerName,
                event.controllerNbr,
                sessionIdProvider(),
                NetflixPlatformProvider.gameSdkType,
                null,
            ),
        )
    }

    /**
     * Reports every device attached right now; calling it twice logs the same controllers twice.
     */
    fun scanDevices() {
        InputDevice.getDeviceIds().forEach(::reportDevice)
    }
}
