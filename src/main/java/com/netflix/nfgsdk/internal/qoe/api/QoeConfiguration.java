/*
 * Immutable value holder for six integer sample percentages: battery, CPU, frame rate, memory,
 * navigation level and network. The constructor fixes all six fields, and the accessors return
 * them unchanged. equals, hashCode and toString each cover all six fields, so two instances with
 * the same six values compare equal and hash alike. No range check is applied, so values outside 0
 * to 100 are stored exactly as given.
 */
package com.netflix.nfgsdk.internal.qoe.api;

public final class QoeConfiguration {
    private final int batteryTrackingSamplePercentage;
    private final int cpuTrackingSamplePercentage;
    private final int fpsPerfTrackingSamplePercentage;
    private final int memoryTrackingSamplePercentage;
    private final int navigationLevelTrackingSamplePercentage;
    private final int networkPerfTrackingSamplePercentage;

    /**
     * All six parameters are plain ints stored in this order without validation, so swapping two
     * arguments at a call site compiles and goes unnoticed.
     */
    public QoeConfiguration(int batteryTrackingSamplePercentage, int cpuTrackingSamplePercentage, int fpsPerfTrackingSamplePercentage, int memoryTrackingSamplePercentage, int navigationLevelTrackingSamplePercentage, int networkPerfTrackingSamplePercentage) {
        this.batteryTrackingSamplePercentage = batteryTrackingSamplePercentage;
        this.cpuTrackingSamplePercentage = cpuTrackingSamplePercentage;
        this.fpsPerfTrackingSamplePercentage = fpsPerfTrackingSamplePercentage;
        this.memoryTrackingSamplePercentage = memoryTrackingSamplePercentage;
        this.navigationLevelTrackingSamplePercentage = navigationLevelTrackingSamplePercentage;
        this.networkPerfTrackingSamplePercentage = networkPerfTrackingSamplePercentage;
    }

    public final int cpuTrackingSamplePercentage() {
        return this.cpuTrackingSamplePercentage;
    }

    public final int navigationLevelTrackingSamplePercentage() {
        return this.navigationLevelTrackingSamplePercentage;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QoeConfiguration)) {
            return false;
        }
        QoeConfiguration metrics = (QoeConfiguration) other;
        if (this.batteryTrackingSamplePercentage != metrics.batteryTrackingSamplePercentage) {
            return false;
        }
        if (this.cpuTrackingSamplePercentage != metrics.cpuTrackingSamplePercentage) {
            return false;
        }
        if (this.fpsPerfTrackingSamplePercentage != metrics.fpsPerfTrackingSamplePercentage) {
            return false;
        }
        if (this.memoryTrackingSamplePercentage != metrics.memoryTrackingSamplePercentage) {
            return false;
        }
        if (this.navigationLevelTrackingSamplePercentage != metrics.navigationLevelTrackingSamplePercentage) {
            return false;
        }
        return this.networkPerfTrackingSamplePercentage == metrics.networkPerfTrackingSamplePercentage;
    }

    public final int batteryTrackingSamplePercentage() {
        return this.batteryTrackingSamplePercentage;
    }

    @Override
    public final int hashCode() {
        // The six values are folded in field order as h = 31*h + next, starting from battery;
        // Integer.hashCode returns the value itself. For example, with all six values equal to 1
        // the result is 28629151+923521+29791+961+31+1 = 29583456. Large values wrap on overflow,
        // which only affects the spread of the hash.
        return Integer.hashCode(this.networkPerfTrackingSamplePercentage) + ((Integer.hashCode(this.navigationLevelTrackingSamplePercentage) + ((Integer.hashCode(this.memoryTrackingSamplePercentage) + ((Integer.hashCode(this.fpsPerfTrackingSamplePercentage) + ((Integer.hashCode(this.cpuTrackingSamplePercentage) + (Integer.hashCode(this.batteryTrackingSamplePercentage) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final int fpsPerfTrackingSamplePercentage() {
        return this.fpsPerfTrackingSamplePercentage;
    }

    public final int memoryTrackingSamplePercentage() {
        return this.memoryTrackingSamplePercentage;
    }

    public final int networkPerfTrackingSamplePercentage() {
        return this.networkPerfTrackingSamplePercentage;
    }

    @Override
    public final String toString() {
        // Each field is appended as name=value in declaration order, separated by a comma and a
        // space, and the text ends with a closing parenthesis.
        StringBuilder sb = new StringBuilder("QoeClConfiguration(batteryTrackingSamplePercentage=");
        sb.append(this.batteryTrackingSamplePercentage);
        sb.append(", cpuTrackingSamplePercentage=");
        sb.append(this.cpuTrackingSamplePercentage);
        sb.append(", fpsPerfTrackingSamplePercentage=");
        sb.append(this.fpsPerfTrackingSamplePercentage);
        sb.append(", memoryTrackingSamplePercentage=");
        sb.append(this.memoryTrackingSamplePercentage);
        sb.append(", navigationLevelTrackingSamplePercentage=");
        sb.append(this.navigationLevelTrackingSamplePercentage);
        sb.append(", networkPerfTrackingSamplePercentage=");
        sb.append(this.networkPerfTrackingSamplePercentage);
        sb.append(')');
        return sb.toString();
    }
}
