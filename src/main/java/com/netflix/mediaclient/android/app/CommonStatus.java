/*
 * Prebuilt Status values shared across the platform. Each constant wraps one StatusCode in an
 * ImmutableStatus, is created once when the class loads, and is reused by every caller that
 * reports that outcome. Many constants wrap the same code under different names: the constant
 * chosen tells a reader which outcome was meant, while the code is all the two have in common.
 * Because they are distinct instances, two constants compare unequal by reference even when their
 * codes match.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * The shared statuses, one for each outcome that the platform reports without a message.
 */
public final class CommonStatus {
    public static final Status ACCOUNT_ALREADY_EXISTS = new ImmutableStatus(StatusCode.ACCOUNT_ALREADY_EXISTS);
    public static final Status AGENT_NOT_INITIALIZED = new ImmutableStatus(StatusCode.AGENT_NOT_INITIALIZED);
    public static final Status APP_UPDATE_REQUIRED = new ImmutableStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED);
    /**
     * Nine constants wrap INTERNAL_ERROR: CLIENT_QUERY_FAILED, ERROR, FAILURE, GENERIC_ERROR,
     * GENERIC_FAILURE, INTERNAL_ERROR, INCORRECT_SEQUENCE, DEFAULT_FAILURE and AGENT_RUN_FAILURE.
     * Anything that handles statuses by code sees all nine as one outcome.
     */
    public static final Status CLIENT_QUERY_FAILED = new ImmutableStatus(StatusCode.INTERNAL_ERROR);
    /**
     * Five constants wrap RESPONSE_PARSE_ERROR: this one, INVALID_RESPONSE, MISSING_DATA,
     * UNKNOWN_RESPONSE and MISSING_RESPONSE. By code alone, a missing response cannot be told from
     * an unparsable one.
     */
    public static final Status CLIENT_TRANSFORM_FAILED = new ImmutableStatus(StatusCode.RESPONSE_PARSE_ERROR);
    public static final Status CLOSE_MENU = new ImmutableStatus(StatusCode.CLOSE_MENU);
    public static final Status CRYPTO_UNSUPPORTED_SCHEME = new ImmutableStatus(StatusCode.MSL_LEGACY_CRYPTO);
    public static final Status DEVICE_BLACKLISTED = new ImmutableStatus(StatusCode.MSL_BLACKLISTED_DEVICE_FATAL);
    public static final Status DRM_UNSUPPORTED_SCHEME = new ImmutableStatus(StatusCode.MSL_DRM_UNSUPPORTED_SCHEME);
    /**
     * EMAIL_NOT_RECOGNIZED and UNRECOGNIZED_EMAIL wrap the same ERROR_UNRECOGNIZED_EMAIL code, so
     * either one can be used where that code is expected.
     */
    public static final Status EMAIL_NOT_RECOGNIZED = new ImmutableStatus(StatusCode.ERROR_UNRECOGNIZED_EMAIL);
    public static final Status ERROR = new ImmutableStatus(StatusCode.INTERNAL_ERROR);
    public static final Status ESN_CREATION_FAILED = new ImmutableStatus(StatusCode.ESN_CREATION_FAILED);
    /**
     * The two ESN migration failures wrap different codes, NO_CONNECTIVITY and NETWORK_ERROR, so
     * handling by code can treat them separately.
     */
    public static final Status ESN_MIGRATION_NO_CONNECTIVITY = new ImmutableStatus(StatusCode.NO_CONNECTIVITY);
    public static final Status ESN_MIGRATION_NO_NETWORK = new ImmutableStatus(StatusCode.NETWORK_ERROR);
    public static final Status FAILURE = new ImmutableStatus(StatusCode.INTERNAL_ERROR);
    public static final Status GENERIC_ERROR = new ImmutableStatus(StatusCode.INTERNAL_ERROR);
    public static final Status GENERIC_FAILURE = new ImmutableStatus(StatusCode.INTERNAL_ERROR);
    /**
     * GameForceUpdateRequired wraps the same NGP_ACCESS_APP_UPDATE_REQUIRED code as
     * APP_UPDATE_REQUIRED.
     */
    public static final Status GameForceUpdateRequired = new ImmutableStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED);
    public static final Status INACTIVE_SUBSCRIPTION = new ImmutableStatus(StatusCode.INACTIVE_SUBSCRIPTION);
    public static final Status INCORRECT_LOGIN_ID = new ImmutableStatus(StatusCode.INCORRECT_LOGIN_ID);
    public static final Status INCORRECT_PASSWORD = new ImmutableStatus(StatusCode.ERROR_INCORRECT_PASSWORD);
    public static final Status INCORRECT_PHONE_NUMBER = new ImmutableStatus(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER);
    public static final Status INELIGIBLE = new ImmutableStatus(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE);
    public static final Status INTERNAL_ERROR = new ImmutableStatus(StatusCode.INTERNAL_ERROR);
    public static final Status INVALID_PROFILE = new ImmutableStatus(StatusCode.SWITCH_PROFILE_DELETED);
    public static final Status INVALID_RESPONSE = new ImmutableStatus(StatusCode.RESPONSE_PARSE_ERROR);
    public static final Status KEY_REQUEST_FAILED = new ImmutableStatus(StatusCode.DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST);
    /**
     * LOGIN_TIMEOUT, PROFILE_SELECT_TIMEOUT, TIMEOUT and PROFILE_NOT_READY all wrap
     * INIT_SERVICE_TIMEOUT, so by code alone a login timeout cannot be told from a profile one.
     */
    public static final Status LOGIN_TIMEOUT = new ImmutableStatus(StatusCode.INIT_SERVICE_TIMEOUT);
    public static final Status LOGOUT_FAILED = new ImmutableStatus(StatusCode.MSL_LOGOUT_FAILED);
    public static final Status MEDIADRM_STATE_EXCEPTION = new ImmutableStatus(StatusCode.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION);
    public static final Status MISSING_ACCOUNT_DATA = new ImmutableStatus(StatusCode.MISSING_ACCOUNT_DATA);
    public static final Status MISSING_DATA = new ImmutableStatus(StatusCode.RESPONSE_PARSE_ERROR);
    public static final Status MISSING_FIELDS = new ImmutableStatus(StatusCode.MISSING_FIELDS);
    public static final Status MISSING_SIGNUP_INIT = new ImmutableStatus(StatusCode.MISSING_SIGNUP_INIT);
    /**
     * MSL_NOT_READY wraps this same MSL_CLIENT_INIT_FAILED code.
     */
    public static final Status MSL_CLIENT_INIT_FAILED = new ImmutableStatus(StatusCode.MSL_CLIENT_INIT_FAILED);
    public static final Status NGP_LOGIN_CONFIG_BAD_RESPONSE = new ImmutableStatus(StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE);
    public static final Status NO_CONNECTIVITY = new ImmutableStatus(StatusCode.NO_CONNECTIVITY);
    /**
     * MISSING_GAMER_TOKEN wraps this same NO_GAMER_ACCESS_TOKEN code.
     */
    public static final Status NO_GAMER_ACCESS_TOKEN = new ImmutableStatus(StatusCode.NO_GAMER_ACCESS_TOKEN);
    public static final Status NO_PRIMARY_PROFILE = new ImmutableStatus(StatusCode.NO_PRIMARY_PROFILE);
    public static final Status NO_SSO_TOKEN = new ImmutableStatus(StatusCode.SIGNIN_NO_SSO_TOKEN);
    public static final Status NO_USER_ID_TOKEN = new ImmutableStatus(StatusCode.NO_USER_ID_TOKEN);
    public static final Status NetworkError = new ImmutableStatus(StatusCode.NETWORK_ERROR);
    /**
     * OK and SUCCESS wrap the same code, yet a Java check such as status == CommonStatus.OK is
     * false for SUCCESS, because they are separate instances.
     */
    public static final Status OK = new ImmutableStatus(StatusCode.OK);
    public static final Status PASSWORD_NOT_SET = new ImmutableStatus(StatusCode.ERROR_ACCOUNT_PASSWORD_NOT_SET);
    public static final Status PHONE_NOT_RECOGNIZED = new ImmutableStatus(StatusCode.ERROR_UNRECOGNIZED_PHONE);
    /**
     * INVALID_PIN wraps this same PROFILE_ACCESS_PIN_INCORRECT code.
     */
    public static final Status PIN_MISMATCH = new ImmutableStatus(StatusCode.PROFILE_ACCESS_PIN_INCORRECT);
    public static final Status PROFILE_SELECT_TIMEOUT = new ImmutableStatus(StatusCode.INIT_SERVICE_TIMEOUT);
    /**
     * PROFILE_SWITCH_FAILED, PROFILE_SELECTION_FAILED and MSL_SWITCH_FAILED all wrap
     * MSL_SWITCH_PROFILE_FAILED.
     */
    public static final Status PROFILE_SWITCH_FAILED = new ImmutableStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED);
    public static final Status PROVIDE_KEY_RESPONSE_FAILED = new ImmutableStatus(StatusCode.DRM_FAILURE_MEDIADRM_PROVIDE_KEY_RESPONSE);
    public static final Status PUSH_REGISTER_FAILED = new ImmutableStatus(StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN);
    public static final Status PUSH_REVOKE_FAILED = new ImmutableStatus(StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN);
    public static final Status RESPONSE_ERROR = new ImmutableStatus(StatusCode.SERVER_ERROR);
    public static final Status RESTORE_KEY_FAILED = new ImmutableStatus(StatusCode.DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED);
    public static final Status SIGNUP_REQUIRED = new ImmutableStatus(StatusCode.NGP_ACCESS_NEEDS_SIGNUP);
    public static final Status SUCCESS = new ImmutableStatus(StatusCode.OK);
    public static final Status THROTTLED = new ImmutableStatus(StatusCode.NGP_LIMIT_TOKENS_EXCEEDED);
    public static final Status TIMEOUT = new ImmutableStatus(StatusCode.INIT_SERVICE_TIMEOUT);
    /**
     * UNKNOWN_FAILURE wraps UNKNOWN, not INTERNAL_ERROR, so by code it stays apart from ERROR and
     * the other generic failures.
     */
    public static final Status UNKNOWN_FAILURE = new ImmutableStatus(StatusCode.UNKNOWN);
    public static final Status UNKNOWN_RESPONSE = new ImmutableStatus(StatusCode.RESPONSE_PARSE_ERROR);
    public static final Status UNRECOGNIZED_EMAIL = new ImmutableStatus(StatusCode.ERROR_UNRECOGNIZED_EMAIL);
    public static final Status UNRECOGNIZED_LOGIN_ERROR = new ImmutableStatus(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
    public static final Status WIDEVINE_LOAD_FAILED = new ImmutableStatus(StatusCode.WIDEVINE_LOAD_FAILED);
    public static final Status WIDEVINE_NOT_SUPPORTED = new ImmutableStatus(StatusCode.WIDEVINE_NOT_SUPPORTED);
    /**
     * PLUGIN_BLACKLISTED wraps this same WIDEVINE_PLUGIN_IN_BAD_STATE code.
     */
    public static final Status WIDEVINE_PLUGIN_BAD_STATE = new ImmutableStatus(StatusCode.WIDEVINE_PLUGIN_IN_BAD_STATE);
    public static final Status WIDEVINE_ZERO_SIGNATURE = new ImmutableStatus(StatusCode.WIDEVINE_L1_ALL_ZEROS_SIGNATURE_CHALLENGE);
    public static final Status MISSING_RESPONSE = new ImmutableStatus(StatusCode.RESPONSE_PARSE_ERROR);
    public static final Status ACCOUNT_NOT_CREATED = new ImmutableStatus(StatusCode.NGP_CREATE_GUEST_ACCOUNT_FAILURE);
    public static final Status INCORRECT_SEQUENCE = new ImmutableStatus(StatusCode.INTERNAL_ERROR);
    public static final Status DEFAULT_FAILURE = new ImmutableStatus(StatusCode.INTERNAL_ERROR);
    public static final Status SIGNUP_CONFIRM_ERROR = new ImmutableStatus(StatusCode.NGP_SIGNUP_ACCOUNT_CONFIRM_BAD_RESPONSE);
    public static final Status SIGNUP_INIT_ERROR = new ImmutableStatus(StatusCode.NGP_SIGNUP_INIT_BAD_RESPONSE);
    public static final Status AGENT_INIT_FAILURE = new ImmutableStatus(StatusCode.AGENT_NOT_INITIALIZED);
    public static final Status AGENT_RUN_FAILURE = new ImmutableStatus(StatusCode.INTERNAL_ERROR);
    /**
     * Six constants wrap DRM_FAILURE_CDM_GENERIC_ERROR: DRM_FATAL_ERROR, PROVISIONING_DENIED,
     * PROVISIONING_ERROR, PROVISION_DENIED, PROVISION_FAILED and PROVISION_REJECTED.
     * PROVISIONING_NO_RESPONSE and PROVISION_EMPTY_RESPONSE wrap NETWORK_ERROR instead.
     */
    public static final Status DRM_FATAL_ERROR = new ImmutableStatus(StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR);
    public static final Status INVALID_PIN = new ImmutableStatus(StatusCode.PROFILE_ACCESS_PIN_INCORRECT);
    public static final Status MISSING_GAMER_TOKEN = new ImmutableStatus(StatusCode.NO_GAMER_ACCESS_TOKEN);
    public static final Status MSL_NOT_READY = new ImmutableStatus(StatusCode.MSL_CLIENT_INIT_FAILED);
    public static final Status PLUGIN_BLACKLISTED = new ImmutableStatus(StatusCode.WIDEVINE_PLUGIN_IN_BAD_STATE);
    public static final Status PROFILE_SELECTION_FAILED = new ImmutableStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED);
    public static final Status PROVISIONING_DENIED = new ImmutableStatus(StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR);
    public static final Status PROVISIONING_ERROR = new ImmutableStatus(StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR);
    public static final Status PROVISIONING_NO_RESPONSE = new ImmutableStatus(StatusCode.NETWORK_ERROR);
    public static final Status PROVISION_DENIED = new ImmutableStatus(StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR);
    public static final Status PROVISION_EMPTY_RESPONSE = new ImmutableStatus(StatusCode.NETWORK_ERROR);
    public static final Status PROVISION_FAILED = new ImmutableStatus(StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR);
    public static final Status PROVISION_REJECTED = new ImmutableStatus(StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR);
    /**
     * NOT_INITIALIZED and SDK_INIT_FAILED share NGP_PLATFORM_NOT_CREATED, while
     * AGENT_NOT_INITIALIZED and AGENT_INIT_FAILURE share AGENT_NOT_INITIALIZED, so platform and
     * agent set-up failures stay apart by code.
     */
    public static final Status NOT_INITIALIZED = new ImmutableStatus(StatusCode.NGP_PLATFORM_NOT_CREATED);
    public static final Status OFFLINE_ACCESS_ERROR = new ImmutableStatus(StatusCode.NGP_OFFLINE_TOKEN_EXPIRED);
    public static final Status SDK_INIT_FAILED = new ImmutableStatus(StatusCode.NGP_PLATFORM_NOT_CREATED);
    public static final Status MSL_SWITCH_FAILED = new ImmutableStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED);
    public static final Status PROFILE_NOT_ACTIVATED = new ImmutableStatus(StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH);
    public static final Status PROFILE_NOT_READY = new ImmutableStatus(StatusCode.INIT_SERVICE_TIMEOUT);

    /**
     * Private and empty so the class is never instantiated; it only holds the constants.
     */
    private CommonStatus() {
    }
}
