/*
 * Input value for NGPAndroidSdkConfigParams that describes the device through ten Optional fields.
 * All of them default to Absent, so callers set only what they know. Equality, hashing and
 * toString cover every field, and several no-argument methods with unrelated names each return one
 * field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo.api.Optional

class TimingEventArgs(
    val memoryInMB: Optional<Int> = Optional.Absent,
    val manufacturer: Optional<String?> = Optional.Absent,
    val modelName: Optional<String?> = Optional.Absent,
    val osApi: Optional<Int?> = Optional.Absent,
    val chipset: Optional<String?> = Optional.Absent,
    val chipsetHardware: Optional<String?> = Optional.Absent,
    val webViewPackageName: Optional<String?> = Optional.Absent,
    val webViewVersionName: Optional<String?> = Optional.Absent,
    val formFactor: Optional<String?> = Optional.Absent,
    val nrdpDeviceModel: Optional<String?> = Optional.Absent
) {
    /**
     * CompositeMetrics() gives chipset, and CompositeMetricsCollectorBuilder() gives
     * nrdpDeviceModel.
     */
    fun CompositeMetrics(): Optional<String?> {
        return chipset
    }

    fun CompositeMetricsCollectorBuilder(): Optional<String?> {
        return nrdpDeviceModel
    }

    fun diff(): Optional<String?> {
        return modelName
    }

    /**
     * This no-argument overload returns webViewVersionName. It has no effect on equals(Any?)
     * below.
     */
    fun equals(): Optional<String?> {
        return webViewVersionName
    }

    /**
     * Checks the ten fields in declaration order and returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TimingEventArgs) {
            return false
        }
        if (memoryInMB != other.memoryInMB) {
            return false
        }
        if (manufacturer != other.manufacturer) {
            return false
        }
        if (modelName != other.modelName) {
            return false
        }
        if (osApi != other.osApi) {
            return false
        }
        if (chipset != other.chipset) {
            return false
        }
        if (chipsetHardware != other.chipsetHardware) {
            return false
        }
        if (webViewPackageName != other.webViewPackageName) {
            return false
        }
        if (webViewVersionName != other.webViewVersionName) {
            return false
        }
        if (formFactor != other.formFactor) {
            return false
        }
        if (nrdpDeviceModel != other.nrdpDeviceModel) {
            return false
        }
        return true
    }

    /**
     * getMetric() returns osApi, while getMetrics() returns formFactor.
     */
    fun getMetric(): Optional<Int?> {
        return osApi
    }

    fun getMetrics(): Optional<String?> {
        return formFactor
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, starting
        // from memoryInMB and ending with nrdpDeviceModel. Int overflow wraps.
        return ((((((((memoryInMB.hashCode() * 31 + manufacturer.hashCode()) * 31 + modelName.hashCode()) * 31 +
            osApi.hashCode()) * 31 + chipset.hashCode()) * 31 + chipsetHardware.hashCode()) * 31 +
            webViewPackageName.hashCode()) * 31 + webViewVersionName.hashCode()) * 31 + formFactor.hashCode()) * 31 +
            nrdpDeviceModel.hashCode()
    }

    /**
     * isValid() returns chipsetHardware, putMetric() returns manufacturer, set() returns
     * memoryInMB and setIsValid() returns webViewPackageName. None of them performs any check.
     */
    fun isValid(): Optional<String?> {
        return chipsetHardware
    }

    fun putMetric(): Optional<String?> {
        return manufacturer
    }

    fun set(): Optional<Int> {
        return memoryInMB
    }

    fun setIsValid(): Optional<String?> {
        return webViewPackageName
    }

    override fun toString(): String {
        return "NGPAndroidSdkConfigParams(memoryInMB=" + memoryInMB + ", manufacturer=" + manufacturer +
            ", modelName=" + modelName + ", osApi=" + osApi + ", chipset=" + chipset + ", chipsetHardware=" +
            chipsetHardware + ", webViewPackageName=" + webViewPackageName + ", webViewVersionName=" +
            webViewVersionName + ", formFactor=" + formFactor + ", nrdpDeviceModel=" + nrdpDeviceModel + ")"
    }
}
