/*
 * Maps the numbers 1 to 8 to eight strings resolved through StringResolver; initStrings fills them
 * when the class loads and again each time it is called.
 */
package com.netflix.mediaclient.util;

public abstract class OptionLookup {
    static String option1;
    static String option2;
    static String option3;
    static String option4;
    static String option5;
    static String option6;
    static String option7;
    static String option8;

    static {
        OptionLookup.initStrings(false);
    }

    /**
     * Each case returns the matching field as initStrings last set it, so a reload changes what
     * later calls return.
     */
    public static String getOption(int option) {
        switch (option) {
            case 1: {
                return option1;
            }
            case 2: {
                return option2;
            }
            case 3: {
                return option3;
            }
            case 4: {
                return option4;
            }
            case 5: {
                return option5;
            }
            case 6: {
                return option6;
            }
            case 7: {
                return option7;
            }
            case 8: {
                return option8;
            }
            default: {
                // Throwing null raises a NullPointerException, so 0, negative numbers and anything
                // above 8 fail instead of returning a default.
                throw null;
            }
        }
    }

    public static void initStrings(boolean reload) {
        if (reload) {
            OptionLookup.initStrings(false);
        }
        // The fields are assigned out of numeric order; only their final values matter to
        // getOption.
        OptionLookup.option6 = StringResolver.resolve("");
        OptionLookup.option2 = StringResolver.resolve("");
        OptionLookup.option7 = StringResolver.resolve("");
        OptionLookup.option4 = StringResolver.resolve("");
        OptionLookup.option1 = StringResolver.resolve("");
        OptionLookup.option5 = StringResolver.resolve("");
        OptionLookup.option8 = StringResolver.resolve("");
        OptionLookup.option3 = StringResolver.resolve("");
    }
}
